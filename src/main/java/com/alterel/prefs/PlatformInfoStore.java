/*
 * Stores device and client attributes, the session token and the push token as string entries in
 * the "platform_info" preferences file through SharedPreferenceUtil, and reads them back.
 * savePlatformInfo writes a PlatformInfo field by field, and loadPlatformInfo builds a new
 * PlatformInfo from the same keys. getPlatformInfoJson serializes that rebuilt object. The token
 * and push token sit in the same file but only their own methods write and read them, so
 * loadPlatformInfo never includes them.
 */
package com.alterel.prefs;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alterel.app.BaseApplication;
import com.alterel.entity.PlatformInfo;
import com.alterel.utils.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.Map;

public class PlatformInfoStore {
    /**
     * Set once when the class is initialized and shared by every read and write below.
     */
    private static Context context = BaseApplication.a();

    /**
     * Writes each getter value under a fixed key, overwriting what that key held. info must be
     * non-null, or the first getter call throws NullPointerException. These key names must match
     * the ones read in loadPlatformInfo and the single-field getters.
     */
    public static void savePlatformInfo(PlatformInfo info) {
        SharedPreferenceUtil.setStringValue(context, "platform_info", "imsi", info.getImsi());
        SharedPreferenceUtil.setStringValue(context, "platform_info", "width", info.getW());
        SharedPreferenceUtil.setStringValue(context, "platform_info", "height", info.getH());
        SharedPreferenceUtil.setStringValue(context, "platform_info", "version", info.getVersion());
        SharedPreferenceUtil.setStringValue(context, "platform_info", "phonetype", info.getPhonetype());
        SharedPreferenceUtil.setStringValue(context, "platform_info", "fid", info.getFid());
        SharedPreferenceUtil.setStringValue(context, "platform_info", "productId", info.getProduct());
        SharedPreferenceUtil.setStringValue(context, "platform_info", "netType", info.getNetType());
        SharedPreferenceUtil.setStringValue(context, "platform_info", "mobileIP", info.getMobileIP());
        SharedPreferenceUtil.setStringValue(context, "platform_info", "releaseTime", info.getRelease());
        SharedPreferenceUtil.setStringValue(context, "platform_info", "platform", info.getPlatform());
        SharedPreferenceUtil.setStringValue(context, "platform_info", "systemVersion", info.getSystemVersion());
        SharedPreferenceUtil.setStringValue(context, "platform_info", "language", info.getLanguage());
        SharedPreferenceUtil.setStringValue(context, "platform_info", "country", info.getCountry());
        // the pid is persisted under the "ad_uid" key
        SharedPreferenceUtil.setStringValue(context, "platform_info", "ad_uid", info.getPid());
    }

    public static void saveToken(String token) {
        SharedPreferenceUtil.setStringValue(context, "platform_info", "token", token);
    }

    /**
     * Returns a new object on every call, with each field taken from its key or the null default
     * passed here. The keys mirror savePlatformInfo, including "productId" for product and
     * "releaseTime" for release.
     */
    public static PlatformInfo loadPlatformInfo() {
        PlatformInfo info = new PlatformInfo();
        info.setPid(SharedPreferenceUtil.getStringValue(context, "platform_info", "pid", null));
        info.setImsi(SharedPreferenceUtil.getStringValue(context, "platform_info", "imsi", null));
        info.setW(SharedPreferenceUtil.getStringValue(context, "platform_info", "width", null));
        info.setH(SharedPreferenceUtil.getStringValue(context, "platform_info", "height", null));
        info.setVersion(SharedPreferenceUtil.getStringValue(context, "platform_info", "version", null));
        info.setPhonetype(SharedPreferenceUtil.getStringValue(context, "platform_info", "phonetype", null));
        info.setFid(SharedPreferenceUtil.getStringValue(context, "platform_info", "fid", null));
        info.setProduct(SharedPreferenceUtil.getStringValue(context, "platform_info", "productId", null));
        info.setNetType(SharedPreferenceUtil.getStringValue(context, "platform_info", "netType", null));
        info.setMobileIP(SharedPreferenceUtil.getStringValue(context, "platform_info", "mobileIP", null));
        info.setRelease(SharedPreferenceUtil.getStringValue(context, "platform_info", "releaseTime", null));
        info.setPlatform(SharedPreferenceUtil.getStringValue(context, "platform_info", "platform", null));
        info.setSystemVersion(SharedPreferenceUtil.getStringValue(context, "platform_info", "systemVersion", null));
        info.setLanguage(SharedPreferenceUtil.getStringValue(context, "platform_info", "language", null));
        info.setCountry(SharedPreferenceUtil.getStringValue(context, "platform_info", "country", null));
        // This second setPid replaces the value read from "pid" above, so the pid returned is the
        // one savePlatformInfo stored under "ad_uid".
        info.setPid(SharedPreferenceUtil.getStringValue(context, "platform_info", "ad_uid", null));
        return info;
    }

    /**
     * Wraps the loaded object under the single key "platformInfo", so fastjson emits an outer
     * object such as {"platformInfo":{...}} rather than the bare fields.
     */
    public static String getPlatformInfoJson() {
        Map hashMap = new HashMap();
        hashMap.put("platformInfo", PlatformInfoStore.loadPlatformInfo());
        return JSON.toJSONString(hashMap);
    }

    public static String getToken() {
        return SharedPreferenceUtil.getStringValue(context, "platform_info", "token", null);
    }

    public static void savePushToken(String pushToken) {
        SharedPreferenceUtil.setStringValue(context, "platform_info", "push_token", pushToken);
    }

    public static String getPushToken() {
        // Unlike the other reads, falls back to "+" rather than null when no push token has been
        // saved.
        return SharedPreferenceUtil.getStringValue(context, "platform_info", "push_token", "+");
    }

    public static String getCountry() {
        return SharedPreferenceUtil.getStringValue(context, "platform_info", "country", null);
    }

    public static String getLanguage() {
        return SharedPreferenceUtil.getStringValue(context, "platform_info", "language", null);
    }

    /**
     * Reads the same entry that loadPlatformInfo places into pid.
     */
    public static String getAdUid() {
        return SharedPreferenceUtil.getStringValue(context, "platform_info", "ad_uid", null);
    }

}
