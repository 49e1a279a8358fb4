/*
 * Caches the signed-in user's profile as strings in the "user_info" preferences file and exposes
 * each entry through a getter, along with a few flags and opaque strings kept in the same file.
 * saveUser flattens a User and its UserBase into fixed keys. It writes some entries every time,
 * skips others when their source is null or zero so earlier values survive, and removes image keys
 * when a slot is empty. The getters read those keys back with null or a fixed default. The login
 * flag, intercept flag, init params and chat message are written only by their own setters, never
 * by saveUser.
 */
package com.alterel.prefs;

import android.content.Context;

import com.alterel.app.BaseApplication;
import com.alterel.entity.User;
import com.alterel.entity.UserBase;
import com.alterel.utils.SharedPreferenceUtil;
import com.amorIn.online.R;

public class UserPrefs {
    /**
     * Set once at class initialization and shared by every read and write in this class.
     */
    private static Context context = BaseApplication.a();

    /**
     * Does nothing when user is null. Writes happen one key at a time, so a partly filled user
     * updates only the keys whose guards pass and leaves the rest as they were.
     */
    public static void saveUser(User user) {
        if (user != null) {
            SharedPreferenceUtil.setStringValue(context, "user_info", "username", user.getAccount());
            SharedPreferenceUtil.setStringValue(context, "user_info", "password", user.getPassword());
            UserBase userBase = user.getUserBaseEnglish();
            // With no UserBase, gender, nickname, age, area, monologue, membership flags, head
            // image and uid all keep their previously stored values.
            if (userBase != null) {
                // Stored as the text of the sex code, which getGender later maps to a label: "0"
                // means male and any other text means female.
                SharedPreferenceUtil.setStringValue(context, "user_info", "gender", String.valueOf(userBase.getSex()));
                if (userBase.getNickName() != null) {
                    SharedPreferenceUtil.setStringValue(context, "user_info", "nickName", userBase.getNickName());
                }
                // An age of 0 is not written, so a previously cached age stays in place.
                if (userBase.getAge() != 0) {
                    SharedPreferenceUtil.setStringValue(context, "user_info", "age", "" + userBase.getAge());
                }
                if (userBase.getArea() != null) {
                    SharedPreferenceUtil.setStringValue(context, "user_info", "provinceName", userBase.getArea().getProvinceName());
                }
                // The monologue goes under the "zodiac" key, which getMonologue reads; the
                // constellation has its own key further down.
                if (user.getUserBaseEnglish().getMonologue() != null) {
                    SharedPreferenceUtil.setStringValue(context, "user_info", "zodiac", user.getUserBaseEnglish().getMonologue());
                }
                // Concatenating with "" turns the value into its text form; isBeanUser and
                // isMonthly later treat only the exact text "1" as true.
                SharedPreferenceUtil.setStringValue(context, "user_info", "isBeanUser", "" + user.getUserBaseEnglish().getIsBeanUser());
                SharedPreferenceUtil.setStringValue(context, "user_info", "isMonthly", "" + user.getUserBaseEnglish().getIsMonthly());
                // When an image exists, each of its fields is stored as text. A null field becomes
                // the literal string "null" through the "" + concatenation rather than a missing
                // entry.
                if (user.getUserBaseEnglish().getImage() != null) {
                    SharedPreferenceUtil.setStringValue(context, "user_info", "headUrlC", "" + user.getUserBaseEnglish().getImage().getThumbnailUrl());
                    SharedPreferenceUtil.setStringValue(context, "user_info", "headUrl", "" + user.getUserBaseEnglish().getImage().getImageUrl());
                    SharedPreferenceUtil.setStringValue(context, "user_info", "headUrlStatus", "" + user.getUserBaseEnglish().getImage().getStatus());
                    SharedPreferenceUtil.setStringValue(context, "user_info", "headUrlId", "" + user.getUserBaseEnglish().getImage().getId());
                } else {
                    SharedPreferenceUtil.removeXml(context, "user_info", "headUrlC");
                    SharedPreferenceUtil.removeXml(context, "user_info", "headUrl");
                    SharedPreferenceUtil.removeXml(context, "user_info", "headUrlStatus");
                    SharedPreferenceUtil.removeXml(context, "user_info", "headUrlId");
                }
                if (user.getUserBaseEnglish().getId() != null) {
                    SharedPreferenceUtil.setStringValue(context, "user_info", "uid", "" + user.getUserBaseEnglish().getId());
                }
            }
            // If the list itself is null, no image key is touched and earlier gallery entries
            // remain. Index 0 is never read here.
            if (user.getListImage() != null) {
                // List index 1 feeds the "imageOne" keys, index 2 the "imageTwo" keys, and so on
                // up to 5. The size check runs first and short-circuits, so a short list never
                // reaches get. For a list of size 3, slots One and Two are written and Three, Four
                // and Five are removed.
                if (user.getListImage().size() > 1 && user.getListImage().get(1) != null) {
                    SharedPreferenceUtil.setStringValue(context, "user_info", "imageOne", "" + user.getListImage().get(1).getImageUrl());
                    SharedPreferenceUtil.setStringValue(context, "user_info", "imageOneStatus", "" + user.getListImage().get(1).getStatus());
                    SharedPreferenceUtil.setStringValue(context, "user_info", "imageOneId", "" + user.getListImage().get(1).getId());
                    SharedPreferenceUtil.setStringValue(context, "user_info", "imageOneC", "" + user.getListImage().get(1).getThumbnailUrl());
                } else {
                    SharedPreferenceUtil.removeXml(context, "user_info", "imageOne");
                    SharedPreferenceUtil.removeXml(context, "user_info", "imageOneStatus");
                    SharedPreferenceUtil.removeXml(context, "user_info", "imageOneId");
                    SharedPreferenceUtil.removeXml(context, "user_info", "imageOneC");
                }
                if (user.getListImage().size() > 2 && user.getListImage().get(2) != null) {
                    SharedPreferenceUtil.setStringValue(context, "user_info", "imageTwo", "" + user.getListImage().get(2).getImageUrl());
                    SharedPreferenceUtil.setStringValue(context, "user_info", "imageTwoStatus", "" + user.getListImage().get(2).getStatus());
                    SharedPreferenceUtil.setStringValue(context, "user_info", "imageTwoId", "" + user.getListImage().get(2).getId());
                    SharedPreferenceUtil.setStringValue(context, "user_info", "imageTwoC", "" + user.getListImage().get(2).getThumbnailUrl());
                } else {
                    SharedPreferenceUtil.removeXml(context, "user_info", "imageTwo");
                    SharedPreferenceUtil.removeXml(context, "user_info", "imageTwoStatus");
                    SharedPreferenceUtil.removeXml(context, "user_info", "imageTwoId");
                    SharedPreferenceUtil.removeXml(context, "user_info", "imageTwoC");
                }
                if (user.getListImage().size() > 3 && user.getListImage().get(3) != null) {
                    SharedPreferenceUtil.setStringValue(context, "user_info", "imageThree", "" + user.getListImage().get(3).getImageUrl());
                    SharedPreferenceUtil.setStringValue(context, "user_info", "imageThreeStatus", "" + user.getListImage().get(3).getStatus());
                    SharedPreferenceUtil.setStringValue(context, "user_info", "imageThreeId", "" + user.getListImage().get(3).getId());
                    SharedPreferenceUtil.setStringValue(context, "user_info", "imageThreeC", "" + user.getListImage().get(3).getThumbnailUrl());
                } else {
                    SharedPreferenceUtil.removeXml(context, "user_info", "imageThree");
                    SharedPreferenceUtil.removeXml(context, "user_info", "imageThreeStatus");
                    SharedPreferenceUtil.removeXml(context, "user_info", "imageThreeId");
                    SharedPreferenceUtil.removeXml(context, "user_info", "imageThreeC");
                }
                if (user.getListImage().size() > 4 && user.getListImage().get(4) != null) {
                    SharedPreferenceUtil.setStringValue(context, "user_info", "imageFour", "" + user.getListImage().get(4).getImageUrl());
                    SharedPreferenceUtil.setStringValue(context, "user_info", "imageFourStatus", "" + user.getListImage().get(4).getStatus());
                    SharedPreferenceUtil.setStringValue(context, "user_info", "imageFourId", "" + user.getListImage().get(4).getId());
                    SharedPreferenceUtil.setStringValue(context, "user_info", "imageFourC", "" + user.getListImage().get(4).getThumbnailUrl());
                } else {
                    SharedPreferenceUtil.removeXml(context, "user_info", "imageFour");
                    SharedPreferenceUtil.removeXml(context, "user_info", "imageFourStatus");
                    SharedPreferenceUtil.removeXml(context, "user_info", "imageFourId");
                    SharedPreferenceUtil.removeXml(context, "user_info", "imageFourC");
                }
                if (user.getListImage().size() > 5 && user.getListImage().get(5) != null) {
                    SharedPreferenceUtil.setStringValue(context, "user_info", "imageFive", "" + user.getListImage().get(5).getImageUrl());
                    SharedPreferenceUtil.setStringValue(context, "user_info", "imageFiveStatus", "" + user.getListImage().get(5).getStatus());
                    SharedPreferenceUtil.setStringValue(context, "user_info", "imageFiveId", "" + user.getListImage().get(5).getId());
                    SharedPreferenceUtil.setStringValue(context, "user_info", "imageFiveC", "" + user.getListImage().get(5).getThumbnailUrl());
                } else {
                    SharedPreferenceUtil.removeXml(context, "user_info", "imageFive");
                    SharedPreferenceUtil.removeXml(context, "user_info", "imageFiveStatus");
                    SharedPreferenceUtil.removeXml(context, "user_info", "imageFiveId");
                    SharedPreferenceUtil.removeXml(context, "user_info", "imageFiveC");
                }
            }
            // Birthday, bean count and work are always written; a null source value is stored as
            // the text "null" because of the "" + concatenation.
            SharedPreferenceUtil.setStringValue(context, "user_info", "birthday", "" + user.getBirthday());
            SharedPreferenceUtil.setStringValue(context, "user_info", "beanCount", "" + user.getBeanCurrencyCount());
            // A null hobby list is skipped, keeping any earlier interest value.
            if (user.getListHobby() != null) {
                SharedPreferenceUtil.setStringValue(context, "user_info", "interest", user.getListHobby());
            }
            SharedPreferenceUtil.setStringValue(context, "user_info", "work", "" + user.getOccupation());
            // String.valueOf gives the text form of the sign, which getConstellation reads back.
            SharedPreferenceUtil.setStringValue(context, "user_info", "constellation", String.valueOf(user.getSign()));
        }
    }

    /**
     * Defaults to false until markLoggedIn has run; saveUser does not change this flag.
     */
    public static boolean isLogin() {
        return SharedPreferenceUtil.getBooleanValue(context, "user_info", "isLogin", false);
    }

    /**
     * Only ever sets the flag to true; nothing in this class sets it back to false.
     */
    public static void markLoggedIn() {
        SharedPreferenceUtil.setBooleanValue(context, "user_info", "isLogin", true);
    }

    public static String getGender() {
        // Returns a localized label rather than the stored code. A missing entry defaults to "0"
        // and yields R.string.male, while "1" or any other stored text yields R.string.female.
        return "0".equals(SharedPreferenceUtil.getStringValue(context, "user_info", "gender", "0")) ? context.getResources().getString(R.string.male) : context.getResources().getString(R.string.female);
    }

    public static String getAge() {
        // Returns the text written by saveUser, or null if no nonzero age has been saved.
        return SharedPreferenceUtil.getStringValue(context, "user_info", "age", null);
    }

    public static String getProvinceName() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "provinceName", null);
    }

    public static String getUsername() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "username", null);
    }

    public static String getPassword() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "password", null);
    }

    public static void setPassword(String password) {
        SharedPreferenceUtil.setStringValue(context, "user_info", "password", password);
    }

    public static String getUid() {
        // Null until saveUser has seen a UserBase with a non-null id.
        return SharedPreferenceUtil.getStringValue(context, "user_info", "uid", null);
    }

    public static String getHeadUrlC() {
        // Returns the head image's thumbnail URL from the "headUrlC" key; saveUser removes this
        // key when the image is absent.
        return SharedPreferenceUtil.getStringValue(context, "user_info", "headUrlC", null);
    }

    public static String getHeadUrl() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "headUrl", null);
    }

    public static String getHeadUrlStatus() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "headUrlStatus", null);
    }

    public static String getHeadUrlId() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "headUrlId", null);
    }

    public static String getImageOneC() {
        // The "C" getters return the thumbnail URL saved for that gallery slot, and the Status and
        // Id getters return its status and id. All of them return null after the slot has been
        // cleared.
        return SharedPreferenceUtil.getStringValue(context, "user_info", "imageOneC", null);
    }

    public static String getImageOneStatus() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "imageOneStatus", null);
    }

    public static String getImageOneId() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "imageOneId", null);
    }

    public static String getImageTwoC() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "imageTwoC", null);
    }

    public static String getImageTwoStatus() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "imageTwoStatus", null);
    }

    public static String getImageTwoId() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "imageTwoId", null);
    }

    public static String getImageThreeC() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "imageThreeC", null);
    }

    public static String getImageThreeStatus() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "imageThreeStatus", null);
    }

    public static String getImageThreeId() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "imageThreeId", null);
    }

    public static String getImageFourC() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "imageFourC", null);
    }

    public static String getImageFourStatus() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "imageFourStatus", null);
    }

    public static String getImageFourId() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "imageFourId", null);
    }

    public static String getImageFiveC() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "imageFiveC", null);
    }

    public static String getImageFiveStatus() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "imageFiveStatus", null);
    }

    public static String getImageFiveId() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "imageFiveId", null);
    }

    public static String getNickName() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "nickName", null);
    }

    public static String getBirthday() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "birthday", null);
    }

    public static String getBeanCount() {
        // Defaults to "0" before any user has been saved; after a save it holds the text form of
        // the bean count.
        return SharedPreferenceUtil.getStringValue(context, "user_info", "beanCount", "0");
    }

    public static boolean isBeanUser() {
        // True only for the exact stored text "1"; a missing entry defaults to "0" and gives
        // false.
        return SharedPreferenceUtil.getStringValue(context, "user_info", "isBeanUser", "0").equals("1");
    }

    public static boolean isMonthly() {
        // Same rule as isBeanUser, applied to the "isMonthly" key.
        return SharedPreferenceUtil.getStringValue(context, "user_info", "isMonthly", "0").equals("1");
    }

    public static String getInterest() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "interest", null);
    }

    public static String getWork() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "work", null);
    }

    /**
     * Stores the string as given, overwriting any earlier value; this class does not interpret it.
     */
    public static void setParamsInit(String params) {
        SharedPreferenceUtil.setStringValue(context, "user_info", "paramsInit", params);
    }

    public static String getParamsInit() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "paramsInit", null);
    }

    public static void setChatMsg(String msg) {
        // The entry's key is "chatMag", and getChatMsg reads the same key, so changing either one
        // alone would lose the saved message.
        SharedPreferenceUtil.setStringValue(context, "user_info", "chatMag", msg);
    }

    public static String getChatMsg() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "chatMag", null);
    }

    public static void setIntercept(boolean interceptTag) {
        SharedPreferenceUtil.setBooleanValue(context, "user_info", "isIntercept", interceptTag);
    }

    public static boolean isIntercept() {
        // Defaults to false when setIntercept has never run.
        return SharedPreferenceUtil.getBooleanValue(context, "user_info", "isIntercept", false);
    }

    public static String getConstellation() {
        return SharedPreferenceUtil.getStringValue(context, "user_info", "constellation", null);
    }

    public static String getMonologue() {
        // Reads the "zodiac" key, which saveUser fills from the UserBase monologue.
        return SharedPreferenceUtil.getStringValue(context, "user_info", "zodiac", null);
    }
}
