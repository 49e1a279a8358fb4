/* Stand-in server (see StubServer): registering, logging in and the forgotten password. */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class AccountEndpoints {

    static void register() {
        StubServer.register("user/registerHavePhoto.json", AccountEndpoints::registerHavePhoto);
        StubServer.register("user/login.json", AccountEndpoints::login);
        StubServer.register("user/getPwd.json", AccountEndpoints::getPwd);
    }

    private static Object registerHavePhoto(Request request) throws Exception {
        byte[] photo = request.files.get("file");
        if (photo == null || request.get("birthday") == null) {
            return result("0", "A photo and a birthday are needed");
        }
        State.Account account = new State.Account();
        synchronized (State.class) {
            account.uid = State.newId();
            account.account = "u" + account.uid;
            account.password = String.valueOf(100000 + new Random().nextInt(900000));
            account.token = UUID.randomUUID().toString();
            String nickName = request.get("nickName");
            account.nickName = nickName != null && nickName.contains("%") ? URLDecoder.decode(nickName, "UTF-8") : nickName;
            account.gender = request.get("gender");
            account.birthday = request.get("birthday");
            account.pushToken = request.get("pushToken");
            account.imageIds.add(State.saveFile(photo));
            State.ACCOUNTS.put(account.uid, account);
            State.DEVICE_ACCOUNTS.put(device(request), account);
            ChatEndpoints.greet(account);
        }
        Map<String, Object> answer = result("1", null);
        answer.put("token", account.token);
        answer.put("userName", account.account);
        answer.put("password", account.password);
        answer.put("userPandora", user(account));
        return answer;
    }

    private static Object login(Request request) {
        String name = request.get("account");
        synchronized (State.class) {
            for (State.Account account : State.ACCOUNTS.values()) {
                if (account.account.equals(name) && account.password.equals(request.get("password"))) {
                    State.DEVICE_ACCOUNTS.put(device(request), account);
                    if (request.get("pushToken") != null) {
                        account.pushToken = request.get("pushToken");
                    }
                    Map<String, Object> answer = result("1", null);
                    answer.put("token", account.token);
                    answer.put("userEnglish", user(account));
                    return answer;
                }
            }
        }
        return result("0", "Wrong account or password");
    }

    private static Object getPwd(Request request) {
        Map<String, Object> answer = new HashMap<>();
        synchronized (State.class) {
            State.Account account = State.DEVICE_ACCOUNTS.get(device(request));
            if (account != null) {
                answer.put("account", account.account);
                answer.put("password", account.password);
            }
        }
        return answer;
    }

    /** The user as the app's entity User reads it: its base, main image and photos. */
    public static Map<String, Object> user(State.Account account) {
        List<Map<String, Object>> images = new ArrayList<>();
        for (String id : account.imageIds) {
            Map<String, Object> image = new HashMap<>();
            image.put("id", id);
            image.put("isMain", images.isEmpty() ? 1 : 0);
            image.put("status", "1");
            image.put("thumbnailUrl", State.fileUrl(id));
            image.put("thumbnailUrlM", State.fileUrl(id));
            image.put("imageUrl", State.fileUrl(id));
            images.add(image);
        }
        Map<String, Object> base = new HashMap<>();
        base.put("id", account.uid);
        base.put("nickName", account.nickName);
        base.put("sex", "1".equals(account.gender) ? 1 : 0);
        base.put("age", age(account.birthday));
        base.put("image", images.isEmpty() ? null : images.get(0));
        base.put("isMonthly", account.isMonthly);
        base.put("isBeanUser", account.isBeanUser);
        Map<String, Object> user = new HashMap<>();
        user.put("userBaseEnglish", base);
        user.put("account", account.account);
        user.put("password", account.password);
        user.put("birthday", account.birthday);
        user.put("sex", account.gender);
        user.put("listImage", images);
        user.put("beanCurrencyCount", account.beanCurrencyCount);
        return user;
    }

    private static int age(String birthday) {
        try {
            String[] parts = birthday.trim().split("\\D+");
            LocalDate born = LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            return Period.between(born, LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The device a request comes from: the ids in the platform info it sends. */
    static String device(Request request) {
        String info = request.get("platformInfo");
        try {
            JSONObject platform = JSON.parseObject(info).getJSONObject("platformInfo");
            return platform.getString("pid") + "/" + platform.getString("fid") + "/" + platform.getString("product");
        } catch (RuntimeException e) {
            return String.valueOf(info);
        }
    }

    private static Map<String, Object> result(String isSucceed, String msg) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("isSucceed", isSucceed);
        answer.put("msg", msg);
        return answer;
    }
}
