/* Stand-in server (see StubServer): the user's own profile, photos, password and photo marks. */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileEndpoints {

    static void register() {
        StubServer.register("space/myInfo.json", request -> withUser(request, account -> answer("1", null, account)));
        StubServer.register("photo/uploadImg.json", request -> withUser(request, uploadImage(request)));
        StubServer.register("photo/deleteImg.json", request -> withUser(request, account -> {
            synchronized (State.class) {
                if (!account.imageIds.remove(request.get("imgId"))) {
                    return answer("0", "This photo is not yours", null);
                }
            }
            return answer("1", "Photo deleted", null);
        }));
        StubServer.register("setting/uploadMyInfoEnglish.json", request -> withUser(request, account -> {
            synchronized (State.class) {
                if (request.get("occupation") != null) {
                    account.occupation = Integer.parseInt(request.get("occupation"));
                }
                if (request.get("listHobby") != null) {
                    account.listHobby = request.get("listHobby");
                }
                if (request.get("monologue") != null) {
                    account.monologue = request.get("monologue");
                }
                if (request.get("area") != null) {
                    account.area = JSON.parseObject(request.get("area")).getJSONObject("area");
                }
                if (request.get("nickName") != null) {
                    account.nickName = request.get("nickName");
                }
                if (request.get("birthday") != null) {
                    account.birthday = request.get("birthday");
                }
            }
            return answer("1", "Saved", account);
        }));
        StubServer.register("setting/modifyPwd.json", request -> withUser(request, account -> {
            synchronized (State.class) {
                if (account.password == null || !account.password.equals(request.get("password"))) {
                    return answer("0", "The current password is wrong", null);
                }
                account.password = request.get("newPassword");
            }
            return answer("1", "Password changed", null);
        }));
        StubServer.register("photo/markPhotos.json", request -> {
            synchronized (State.class) {
                State.Account account = State.DEVICE_ACCOUNTS.get(AccountEndpoints.device(request));
                if (account == null) {
                    return answer("0", "Unknown device", null);
                }
                for (String id : request.get("photoIds").split(",")) {
                    account.markedPhotoIds.add(id.trim());
                }
            }
            return answer("1", null, null);
        });
    }

    private interface UserAction {
        Object handle(State.Account account) throws Exception;
    }

    private static Object withUser(Request request, UserAction action) throws Exception {
        State.Account account = State.byToken(request.token());
        return account == null ? answer("0", "Please log in", null) : action.handle(account);
    }

    private static UserAction uploadImage(Request request) {
        return account -> {
            byte[] file = request.files.get("file");
            if (file == null) {
                return answer("0", "No photo", null);
            }
            String id = State.saveFile(file);
            synchronized (State.class) {
                int index = account.imageIds.indexOf(request.get("imgId"));
                if ("1".equals(request.get("isMain"))) {
                    if (account.imageIds.isEmpty()) {
                        account.imageIds.add(id);
                    } else {
                        account.imageIds.set(0, id);
                    }
                } else if (index > 0) {
                    account.imageIds.set(index, id);
                } else {
                    account.imageIds.add(id);
                }
            }
            return answer("1", "Photo uploaded", null);
        };
    }

    private static Map<String, Object> answer(String isSucceed, String msg, State.Account account) {
        Map<String, Object> result = new HashMap<>();
        result.put("isSucceed", isSucceed);
        result.put("msg", msg);
        if (account != null) {
            result.put("userEnglish", userEnglish(account));
        }
        return result;
    }

    /** The user as CardEndpoints gives it, with the account, photo reviews and interests by name. */
    @SuppressWarnings("unchecked")
    static synchronized Map<String, Object> userEnglish(State.Account account) {
        Map<String, Object> user = CardEndpoints.user(account);
        Map<String, Object> image = (Map<String, Object>) ((Map<String, Object>) user.get("userBaseEnglish")).get("image");
        ((Map<String, Object>) user.get("userBaseEnglish")).put("isMonthly", account.isMonthly);
        ((Map<String, Object>) user.get("userBaseEnglish")).put("isBeanUser", account.isBeanUser);
        if (image != null) {
            image.put("status", account.imageStatus.getOrDefault(image.get("id"), "1"));
        }
        for (Object photo : (List<Object>) user.get("listImage")) {
            ((Map<String, Object>) photo).put("status", account.imageStatus.getOrDefault(((Map<String, Object>) photo).get("id"), "1"));
        }
        user.put("listHobby", hobbyNames(account.listHobby));
        user.put("birthday", account.birthday);
        user.put("account", account.account);
        user.put("password", account.password);
        user.put("beanCurrencyCount", account.beanCurrencyCount);
        return user;
    }

    /** The kept interest keys ("1|3") as the names of the interest dictionary. */
    private static String hobbyNames(String keys) {
        if (keys == null) {
            return null;
        }
        JSONObject interests;
        try (InputStream in = SysEndpoints.class.getResourceAsStream("parameterinit.json")) {
            interests = JSON.<JSONObject>parseObject(in, JSONObject.class).getJSONObject("interestMap2");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        StringBuilder names = new StringBuilder();
        for (String key : keys.split("\\|")) {
            names.append(names.length() > 0 ? "|" : "").append(interests.getString(key));
        }
        return names.toString();
    }
}
