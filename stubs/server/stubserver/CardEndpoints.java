/* Stand-in server (see StubServer): locations, nearby people, likes and matches, a user's profile and reports. */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardEndpoints {

    static final int PAGE_SIZE = 10;

    static void register() {
        StubServer.register("sys/uploadLocation.json", request -> withUser(request, account -> {
            JSONObject info = JSON.parseObject(request.get("locationInfo")).getJSONObject("locationInfo");
            account.latitude = Double.valueOf(info.getString("latitude"));
            account.longitude = Double.valueOf(info.getString("longitude"));
            return answer("1");
        }));
        StubServer.register("nearby/getNearbyUser.json", request -> withUser(request, account -> nearby(request, account)));
        StubServer.register("msg/sayHelloMatcher.json", request -> withUser(request, account -> sayHello(request.get("uid"), account)));
        StubServer.register("space/userInfo.json", request -> withUser(request, account -> {
            State.Account other = byUid(request.get("uid"));
            if (other == null) {
                return answer("0");
            }
            Map<String, Object> result = answer("1");
            result.put("userEnglish", user(other));
            return result;
        }));
        StubServer.register("space/report.json", request -> withUser(request, account -> {
            State.Report report = new State.Report();
            report.reporterUid = account.uid;
            report.uid = request.get("uid");
            report.reason = request.get("contentId");
            report.content = request.get("content");
            State.REPORTS.add(report);
            return answer("1");
        }));
    }

    private interface UserAction {
        Object handle(State.Account account) throws Exception;
    }

    private static Object withUser(Request request, UserAction action) throws Exception {
        synchronized (State.class) {
            State.Account account = State.byToken(request.token());
            return account == null ? answer("0") : action.handle(account);
        }
    }

    private static Map<String, Object> answer(String isSucceed) {
        Map<String, Object> result = new HashMap<>();
        result.put("isSucceed", isSucceed);
        return result;
    }

    static State.Account byUid(String uid) {
        for (State.Account account : State.ACCOUNTS.values()) {
            if (account.uid.equals(uid)) {
                return account;
            }
        }
        return null;
    }

    /** Other users in the age range of matcherInfo, and within distance (km) where both have a location. */
    private static Object nearby(Request request, State.Account account) {
        JSONObject matcher = JSON.parseObject(request.get("matcherInfo")).getJSONObject("matcherInfo");
        double maxKm = Double.parseDouble(request.get("distance"));
        List<Object> users = new ArrayList<>();
        for (State.Account other : State.ACCOUNTS.values()) {
            int age = age(other.birthday);
            Double km = km(account, other);
            if (other != account && age >= matcher.getIntValue("minAge") && age <= matcher.getIntValue("maxAge")
                    && (km == null || km <= maxKm)) {
                Map<String, Object> user = new HashMap<>();
                user.put("distance", String.format(java.util.Locale.US, "%.1fkm", km == null ? 0 : km));
                user.put("imgCount", other.imageIds.size());
                user.put("isSayHello", account.liked.contains(other.uid) ? "1" : "0");
                user.put("userBaseEnglish", userBase(other));
                users.add(user);
            }
        }
        int pageNum = Integer.parseInt(request.get("pageNum"));
        Map<String, Object> result = answer("1");
        result.put("pageNum", pageNum);
        result.put("listUser", users.subList(Math.min(users.size(), (pageNum - 1) * PAGE_SIZE),
                Math.min(users.size(), pageNum * PAGE_SIZE)));
        return result;
    }

    /** The user likes uid; where uid had liked the user, the two are matched. */
    private static Object sayHello(String uid, State.Account account) {
        State.Account other = byUid(uid);
        if (other == null) {
            return answer("0");
        }
        account.liked.add(uid);
        Map<String, Object> result = answer("1");
        boolean matched = other.liked.contains(account.uid);
        result.put("isMatched", matched ? "1" : "0");
        if (matched) {
            result.put("matchUser", user(other));
            if (match(account.uid, uid) == null) {
                State.Match match = new State.Match();
                match.uid1 = account.uid;
                match.uid2 = uid;
                match.matchTime = System.currentTimeMillis();
                State.MATCHES.add(match);
            }
        }
        return result;
    }

    static State.Match match(String uid1, String uid2) {
        for (State.Match match : State.MATCHES) {
            if (match.uid1.equals(uid1) && match.uid2.equals(uid2) || match.uid1.equals(uid2) && match.uid2.equals(uid1)) {
                return match;
            }
        }
        return null;
    }

    /** The app's User: its UserBase, photos (main first), sign and occupation, interests by dictionary key. */
    public static Map<String, Object> user(State.Account account) {
        Map<String, Object> user = new HashMap<>();
        user.put("userBaseEnglish", userBase(account));
        List<Object> images = new ArrayList<>();
        for (String id : account.imageIds) {
            images.add(image(id));
        }
        user.put("listImage", images);
        user.put("sign", sign(account.birthday));
        user.put("occupation", account.occupation);
        user.put("listHobby", account.listHobby);
        return user;
    }

    static Map<String, Object> userBase(State.Account account) {
        Map<String, Object> base = new HashMap<>();
        base.put("id", account.uid);
        base.put("nickName", account.nickName);
        base.put("sex", account.gender);
        base.put("age", age(account.birthday));
        base.put("monologue", account.monologue);
        base.put("area", account.area == null ? new HashMap<>() : account.area);
        if (!account.imageIds.isEmpty()) {
            base.put("image", image(account.imageIds.get(0)));
        }
        return base;
    }

    private static Map<String, Object> image(String id) {
        Map<String, Object> image = new HashMap<>();
        image.put("id", id);
        image.put("imageUrl", State.fileUrl(id));
        image.put("thumbnailUrl", State.fileUrl(id));
        return image;
    }

    /** Year, month, day of a birthday the app sent as year-month-day. */
    private static int[] date(String birthday) {
        String[] parts = birthday == null ? new String[0] : birthday.split("-");
        return parts.length != 3 ? null : new int[]{Integer.parseInt(parts[0].trim()),
                Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim())};
    }

    static int age(String birthday) {
        int[] date = date(birthday);
        if (date == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH) + 1;
        boolean hadBirthday = month > date[1] || month == date[1] && now.get(Calendar.DAY_OF_MONTH) >= date[2];
        return now.get(Calendar.YEAR) - date[0] - (hadBirthday ? 0 : 1);
    }

    /** The constellation dictionary's key (1 Aries .. 12 Pisces) of a birthday, 0 without one. */
    private static int sign(String birthday) {
        int[] date = date(birthday);
        int[] starts = {20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22};
        return date == null ? 0 : (date[1] + (date[2] < starts[date[1] - 1] ? 8 : 9)) % 12 + 1;
    }

    /** Great-circle distance in km, or null unless both have a location. */
    private static Double km(State.Account a, State.Account b) {
        if (a.latitude == null || b.latitude == null) {
            return null;
        }
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }
}
