/*
 * Stand-in server (see StubServer): the msg/ endpoints of the matches, the conversations and the
 * chat, and pay/payWay.json. The server's own system account greets a new user with the messages
 * of the data file greeting.json beside this class.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class ChatEndpoints {

    /** The greeting data: the system account's user and its first messages. */
    static final JSONObject GREETING = load();
    public static final String SYSTEM_UID = GREETING.getJSONObject("user").getString("id");

    static void register() {
        StubServer.register("msg/getMatchers.json", r -> withUser(r, ChatEndpoints::matchers));
        StubServer.register("msg/deleteMatchers.json", r -> withUser(r, ChatEndpoints::deleteMatch));
        StubServer.register("msg/getChatListNew.json", r -> withUser(r, ChatEndpoints::chatList));
        StubServer.register("msg/deleteMsg.json", r -> withUser(r, ChatEndpoints::deleteChats));
        StubServer.register("msg/getMsgList.json", r -> withUser(r, ChatEndpoints::messageList));
        StubServer.register("msg/writeMsg.json", r -> withUser(r, ChatEndpoints::writeMessage));
        StubServer.register("msg/sendAudioMsg.json", r -> withUser(r, ChatEndpoints::sendAudio));
        StubServer.register("msg/updateAudioMsgStatus.json", r -> withUser(r, ChatEndpoints::audioHeard));
        StubServer.register("pay/payWay.json", r -> withUser(r, ChatEndpoints::payWay));
    }

    interface Handler {
        Map<String, Object> handle(State.Account me, Request request);
    }

    private static Object withUser(Request request, Handler handler) {
        synchronized (State.class) {
            State.Account me = State.byToken(request.token());
            return me == null ? result("0") : handler.handle(me, request);
        }
    }

    /** The system account's first messages to a newly registered account. */
    public static void greet(State.Account account) {
        synchronized (State.class) {
            for (Object item : GREETING.getJSONArray("messages")) {
                JSONObject message = (JSONObject) item;
                State.ChatMessage added = add(SYSTEM_UID, account.uid, message.getString("msgType"), message.getString("content"));
                added.qaQuestion = message.get("qaQuestion");
            }
        }
    }

    private static Map<String, Object> matchers(State.Account me, Request request) {
        List<Object> rows = new ArrayList<>();
        int unread = 0;
        for (int i = State.MATCHES.size() - 1; i >= 0; i--) {
            State.Match match = State.MATCHES.get(i);
            String other = match.uid1.equals(me.uid) ? match.uid2 : match.uid2.equals(me.uid) ? match.uid1 : null;
            if (other != null) {
                boolean read = match.readBy.contains(me.uid);
                unread += read ? 0 : 1;
                Map<String, Object> row = new HashMap<>();
                row.put("remoteUserId", other);
                row.put("matchTime", match.matchTime);
                row.put("userBaseEnglish", userBase(other));
                row.put("isRead", read ? "1" : "-1");
                row.put("status", "1");
                rows.add(row);
            }
        }
        Map<String, Object> result = result("1");
        result.put("matcherList", page(rows, request));
        result.put("totalCount", String.valueOf(rows.size()));
        result.put("unreadCount", String.valueOf(unread));
        result.put("pageNum", request.get("pageNum"));
        result.put("pageSize", request.get("pageSize"));
        return result;
    }

    /** Ends the match between the user and uid, for both. */
    private static Map<String, Object> deleteMatch(State.Account me, Request request) {
        State.Match match = CardEndpoints.match(me.uid, request.get("uid"));
        if (match == null) {
            return result("0");
        }
        State.MATCHES.remove(match);
        return result("1");
    }

    /** One row per conversation the user has not deleted, the latest first. */
    private static Map<String, Object> chatList(State.Account me, Request request) {
        Map<String, List<State.ChatMessage>> conversations = new LinkedHashMap<>();
        for (State.ChatMessage message : State.MESSAGES) {
            String other = otherParty(message, me.uid);
            if (other != null && !message.deletedFor.contains(me.uid)) {
                conversations.computeIfAbsent(other, k -> new ArrayList<>()).add(message);
            }
        }
        List<List<State.ChatMessage>> ordered = new ArrayList<>(conversations.values());
        ordered.sort((a, b) -> Long.compare(Long.parseLong(last(b).id), Long.parseLong(last(a).id)));
        List<Object> rows = new ArrayList<>();
        int totalUnread = 0;
        for (List<State.ChatMessage> messages : ordered) {
            String other = otherParty(messages.get(0), me.uid);
            int unread = 0;
            for (State.ChatMessage message : messages) {
                unread += message.to.equals(me.uid) && !message.read ? 1 : 0;
            }
            totalUnread += unread > 0 ? 1 : 0;
            Map<String, Object> chat = new HashMap<>();
            chat.put("id", other);
            chat.put("localUserId", me.uid);
            chat.put("remoteUserId", other);
            chat.put("chatStatus", SYSTEM_UID.equals(other) ? "5" : "1");
            chat.put("unreadCount", unread);
            chat.put("lastTime", String.valueOf(last(messages).createDate));
            chat.put("lastContent", "7".equals(last(messages).msgType) ? "[Voice]" : last(messages).content);
            chat.put("addTime", String.valueOf(messages.get(0).createDate));
            Map<String, Object> row = new HashMap<>();
            row.put("id", other);
            row.put("chat", chat);
            row.put("userBaseEnglish", userBase(other));
            rows.add(row);
        }
        Map<String, Object> result = result("1");
        result.put("listChat", page(rows, request));
        result.put("totalUnread", totalUnread);
        result.put("pageNum", request.get("pageNum"));
        result.put("pageSize", request.get("pageSize"));
        return result;
    }

    /** Deletes the conversations with remoteUserIds (comma-separated) from the user's list. */
    private static Map<String, Object> deleteChats(State.Account me, Request request) {
        for (String other : String.valueOf(request.get("remoteUserIds")).split(",")) {
            for (State.ChatMessage message : State.MESSAGES) {
                if (other.trim().equals(otherParty(message, me.uid))) {
                    message.deletedFor.add(me.uid);
                }
            }
        }
        return result("1");
    }

    /** The conversation with uid, oldest first; opening it reads it and the match. */
    private static Map<String, Object> messageList(State.Account me, Request request) {
        String other = request.get("uid");
        List<Object> rows = new ArrayList<>();
        String lastId = null;
        for (State.ChatMessage message : State.MESSAGES) {
            if (other != null && other.equals(otherParty(message, me.uid)) && !message.deletedFor.contains(me.uid)) {
                if (message.to.equals(me.uid)) {
                    message.read = true;
                }
                Map<String, Object> row = new HashMap<>();
                row.put("id", message.id);
                row.put("uid", message.from);
                row.put("msgType", message.msgType);
                row.put("content", message.content);
                row.put("audioUrl", message.audioUrl);
                row.put("audioTime", message.audioTime);
                row.put("recevStatus", message.heard ? "1" : "0");
                row.put("createDate", message.createDate);
                row.put("qaQuestion", message.qaQuestion);
                rows.add(row);
                lastId = message.id;
            }
        }
        State.Match match = CardEndpoints.match(me.uid, other);
        if (match != null) {
            match.readBy.add(me.uid);
        }
        Map<String, Object> result = result("1");
        result.put("listMsg", rows);
        result.put("lastMsgId", lastId);
        result.put("systemTime", System.currentTimeMillis());
        result.put("showWriteMsgIntercept", me.isMonthly == 1 ? "0" : "1");
        return result;
    }

    /** A text message, or with qaAnswerId the answer to one of the system account's questions. */
    private static Map<String, Object> writeMessage(State.Account me, Request request) {
        String to = request.get("uid");
        String answerId = request.get("qaAnswerId");
        if (answerId != null) {
            String answer = answerContent(answerId);
            if (answer == null || !known(to)) {
                return result("0");
            }
            add(me.uid, to, "3", answer);
            return result("1");
        }
        String content = request.get("content");
        if (content == null || content.isEmpty() || !known(to)) {
            return result("0");
        }
        if (!mayWrite(me, to)) {
            return payWall();
        }
        add(me.uid, to, "4", content);
        return result("1");
    }

    /** A voice message: the fields come as headers, the recording as the file "file". */
    private static Map<String, Object> sendAudio(State.Account me, Request request) {
        String to = request.get("uid");
        byte[] audio = request.files.get("file");
        if (audio == null || !known(to)) {
            return result("0");
        }
        if (!mayWrite(me, to)) {
            return payWall();
        }
        State.ChatMessage message = add(me.uid, to, "7", null);
        message.audioUrl = State.fileUrl(State.saveFile(audio));
        message.audioTime = request.get("audioSecond");
        return result("1");
    }

    /** The user has heard the voice message msgId. */
    private static Map<String, Object> audioHeard(State.Account me, Request request) {
        for (State.ChatMessage message : State.MESSAGES) {
            if (message.id.equals(request.get("msgId")) && message.to.equals(me.uid)) {
                message.heard = true;
            }
        }
        return result("1");
    }

    private static Map<String, Object> payWay(State.Account me, Request request) {
        Map<String, String> entry = new HashMap<>();
        entry.put("uid", me.uid);
        entry.put("serviceWay", request.get("serviceWay"));
        entry.put("fromTag", request.get("fromTag"));
        State.PAY_WAYS.add(entry);
        return result("1");
    }

    // ---------------------------------------------------------------------------------------------

    /** Only members write to other users; the system account's questions are answered by all. */
    private static boolean mayWrite(State.Account me, String to) {
        return me.isMonthly == 1 || SYSTEM_UID.equals(to);
    }

    private static Map<String, Object> payWall() {
        Map<String, Object> result = result("0");
        result.put("errType", "1");
        result.put("msg", "membership needed");
        return result;
    }

    private static State.ChatMessage add(String from, String to, String msgType, String content) {
        State.ChatMessage message = new State.ChatMessage();
        message.id = State.newId();
        message.from = from;
        message.to = to;
        message.msgType = msgType;
        message.content = content;
        message.createDate = System.currentTimeMillis();
        State.MESSAGES.add(message);
        return message;
    }

    private static String otherParty(State.ChatMessage message, String uid) {
        return message.from.equals(uid) ? message.to : message.to.equals(uid) ? message.from : null;
    }

    private static String answerContent(String answerId) {
        for (Object item : GREETING.getJSONArray("messages")) {
            JSONObject question = ((JSONObject) item).getJSONObject("qaQuestion");
            if (question != null) {
                for (Object answer : question.getJSONArray("listQaAnswer")) {
                    if (answerId.equals(((JSONObject) answer).getString("id"))) {
                        return ((JSONObject) answer).getString("content");
                    }
                }
            }
        }
        return null;
    }

    private static boolean known(String uid) {
        return SYSTEM_UID.equals(uid) || CardEndpoints.byUid(uid) != null;
    }

    /** What the app reads of another user (UserBase), with the thumbnail the lists show. */
    @SuppressWarnings("unchecked")
    private static Object userBase(String uid) {
        State.Account account = CardEndpoints.byUid(uid);
        if (account == null) {
            return GREETING.getJSONObject("user");
        }
        Map<String, Object> user = CardEndpoints.userBase(account);
        if (!account.imageIds.isEmpty()) {
            ((Map<String, Object>) user.get("image")).put("thumbnailUrlM", State.fileUrl(account.imageIds.get(0)));
        }
        return user;
    }

    private static List<Object> page(List<Object> rows, Request request) {
        int pageNum = number(request.get("pageNum"), 1);
        int pageSize = number(request.get("pageSize"), 20);
        int from = Math.min(rows.size(), Math.max(0, (pageNum - 1) * pageSize));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static State.ChatMessage last(List<State.ChatMessage> messages) {
        return messages.get(messages.size() - 1);
    }

    private static Map<String, Object> result(String isSucceed) {
        Map<String, Object> result = new HashMap<>();
        result.put("isSucceed", isSucceed);
        return result;
    }

    private static JSONObject load() {
        try (InputStream in = ChatEndpoints.class.getResourceAsStream("greeting.json")) {
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
