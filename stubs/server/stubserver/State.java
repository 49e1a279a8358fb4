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
        public int isMonthly;
        public int isBeanUser;
        public int beanCurrencyCount;
        public final List<String> imageIds = new ArrayList<>();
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
