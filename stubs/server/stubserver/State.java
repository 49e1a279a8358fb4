/* Stand-in server (see StubServer): everything it keeps, in memory. */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class State {

    /** An account and what its owner has told the server. */
    public static class Account {
        public String uid;
        public String account;
        public String password;
        public String token;
        public String nickName;
        public String gender;
        public String birthday;
        public final List<String> imageIds = new ArrayList<>();
        /** Profile (ProfileEndpoints): occupation and interests by dictionary key ("1|3"). */
        public int occupation;
        public String listHobby;
        public String monologue;
        public Map<String, Object> area;
        public int beanCurrencyCount;
        /** A photo's review status by id ("-1" failed); "1" where none is kept. */
        public final Map<String, String> imageStatus = new HashMap<>();
        public final List<String> markedPhotoIds = new ArrayList<>();
        public final Map<String, Object> extra = new HashMap<>();
    }

    public static final Map<String, Account> ACCOUNTS = new LinkedHashMap<>();
    /** Uploaded files by id, served back at /files/{id}. */
    public static final Map<String, byte[]> FILES = new HashMap<>();
    private static int nextId = 10000;

    public static synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public static synchronized Account byToken(String token) {
        for (Account account : ACCOUNTS.values()) {
            if (token != null && token.equals(account.token)) {
                return account;
            }
        }
        return null;
    }

    public static synchronized String saveFile(byte[] content) {
        String id = newId();
        FILES.put(id, content);
        return id;
    }

    public static String fileUrl(String id) {
        return id == null ? null : "http://server.example:8092/files/" + id;
    }
}
