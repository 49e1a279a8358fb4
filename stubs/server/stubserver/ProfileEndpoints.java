/* Stand-in server (see StubServer): the user's own profile, photos, password and photo marks. */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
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
            State.Account account = null; // TODO device lookup from issue start
            if (account == null) {
                return answer("0", "Unknown device", null);
            }
            synchronized (State.class) {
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
            Map<String, Object> result = answer("1", "Photo uploaded", null);
            result.put("image", image(account, id));
            return result;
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

    /** The account as the app's User with its UserBase: main photo first in listImage, hobbies by name. */
    static synchronized Map<String, Object> userEnglish(State.Account account) {
        Map<String, Object> base = new HashMap<>();
        base.put("id", account.uid);
        base.put("nickName", account.nickName);
        base.put("sex", account.gender);
        base.put("monologue", account.monologue);
        base.put("area", account.area);
        base.put("isMonthly", account.isMonthly);
        base.put("isBeanUser", account.isBeanUser);
        int[] date = date(account.birthday);
        if (date != null) {
            Calendar now = Calendar.getInstance();
            int month = now.get(Calendar.MONTH) + 1;
            boolean hadBirthday = month > date[1] || month == date[1] && now.get(Calendar.DAY_OF_MONTH) >= date[2];
            base.put("age", now.get(Calendar.YEAR) - date[0] - (hadBirthday ? 0 : 1));
        }
        List<Object> images = new ArrayList<>();
        for (String id : account.imageIds) {
            images.add(image(account, id));
        }
        if (!images.isEmpty()) {
            base.put("image", images.get(0));
        }
        Map<String, Object> user = new HashMap<>();
        user.put("userBaseEnglish", base);
        user.put("listImage", images);
        user.put("occupation", account.occupation);
        if (date != null) {
            int[] signStarts = {20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22};
            user.put("sign", (date[1] + (date[2] < signStarts[date[1] - 1] ? 8 : 9)) % 12 + 1);
        }
        user.put("listHobby", hobbyNames(account.listHobby));
        user.put("birthday", account.birthday);
        user.put("account", account.account);
        user.put("password", account.password);
        user.put("beanCurrencyCount", account.beanCurrencyCount);
        return user;
    }

    private static Map<String, Object> image(State.Account account, String id) {
        Map<String, Object> image = new HashMap<>();
        image.put("id", id);
        image.put("isMain", id.equals(account.imageIds.get(0)) ? 1 : 0);
        image.put("imageUrl", State.fileUrl(id));
        image.put("thumbnailUrl", State.fileUrl(id));
        image.put("status", account.imageStatus.getOrDefault(id, "1"));
        return image;
    }

    /** A birthday as year, month, day; the app sends year-month-day (register) or month-day-year. */
    private static int[] date(String birthday) {
        String[] parts = birthday == null ? new String[0] : birthday.split("-");
        if (parts.length != 3) {
            return null;
        }
        int[] numbers = new int[3];
        for (int i = 0; i < 3; i++) {
            numbers[i] = Integer.parseInt(parts[i].trim());
        }
        return parts[0].trim().length() == 4 ? numbers : new int[]{numbers[2], numbers[0], numbers[1]};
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
