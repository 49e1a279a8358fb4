/* Stand-in server (see StubServer): everything it keeps, in memory. */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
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
        /** 1 while the account is a member (what the chat's pay wall asks). */
        public int isMonthly;
        public int isBeanUser;
        public int beanCurrencyCount;
        /** Where the push service reaches this user's device: the pushToken sent at login or register. */
        public String pushToken;
        public final List<String> imageIds = new ArrayList<>();
        /** Profile: occupation and interests by dictionary key ("1|3"), area as the app's Area. */
        public int occupation;
        public String listHobby;
        public String monologue;
        public Map<String, Object> area;
        /** A photo's review status by id ("-1" failed); "1" where none is kept. */
        public final Map<String, String> imageStatus = new HashMap<>();
        public final List<String> markedPhotoIds = new ArrayList<>();
        /** Cards (CardEndpoints): the last uploaded location, and the uids this user liked. */
        public Double latitude;
        public Double longitude;
        public final Set<String> liked = new LinkedHashSet<>();
        public final Map<String, Object> extra = new HashMap<>();
    }

    /** Two users who liked each other, since matchTime; readBy: who has opened it (ChatEndpoints). */
    public static class Match {
        public String uid1;
        public String uid2;
        public long matchTime;
        public final Set<String> readBy = new HashSet<>();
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
        return id == null ? null : "https://server.example:8092/files/" + id;
    }

    /** A chat message from one user to another (ChatEndpoints). */
    public static class ChatMessage {
        public String id;
        public String from;
        public String to;
        public String msgType;
        public String content;
        public String audioUrl;
        public String audioTime;
        public Object qaQuestion;
        public long createDate;
        /** The receiver opened the conversation since; heard: played the voice. */
        public boolean read;
        public boolean heard;
        /** Users who deleted this message from their conversation list. */
        public final Set<String> deletedFor = new HashSet<>();
    }

    public static final List<ChatMessage> MESSAGES = new ArrayList<>();
    /** Where a user entered the pay screen: uid, serviceWay, fromTag. */
    public static final List<Map<String, String>> PAY_WAYS = new ArrayList<>();

    /** For tests only: makes the account a member, as a credited payment does. */
    public static synchronized void giveMembership(String uid) {
        ACCOUNTS.get(uid).isMonthly = 1;
    }
}
