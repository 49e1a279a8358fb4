/* Stand-in server (see StubServer): everything it keeps, in memory. */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
        /** Profile: occupation and interests by dictionary key ("1|3"), area as the app's Area. */
        public int occupation;
        public String listHobby;
        public String monologue;
        public Map<String, Object> area;
        /** Cards (CardEndpoints): the last uploaded location, and the uids this user liked. */
        public Double latitude;
        public Double longitude;
        public final Set<String> liked = new LinkedHashSet<>();
        public final Map<String, Object> extra = new HashMap<>();
    }

    /** Two users who liked each other, since matchTime. */
    public static class Match {
        public String uid1;
        public String uid2;
        public long matchTime;
    }

    /** A user's report: who sent it, the reason chosen and the words added, about whom. */
    public static class Report {
        public String reporterUid;
        public String uid;
        public String reason;
        public String content;
    }

    public static final Map<String, Account> ACCOUNTS = new LinkedHashMap<>();
    /** The account last registered or logged in from each device (by its platform info). */
    public static final Map<String, Account> DEVICE_ACCOUNTS = new HashMap<>();
    public static final List<Match> MATCHES = new ArrayList<>();
    public static final List<Report> REPORTS = new ArrayList<>();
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
