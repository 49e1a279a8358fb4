/*
 * Keeps three search settings (minimum age, maximum age and distance) as strings in the "setting"
 * preferences file. Each getter returns a fixed default, "18", "50" or "60", until its setter has
 * run once.
 */
package com.alterel.prefs;

import android.content.Context;

import com.alterel.app.BaseApplication;
import com.alterel.utils.SharedPreferenceUtil;

public class SettingPrefs {
    private static Context context = BaseApplication.a();

    /**
     * Values are stored and returned as text with no parsing or range check, so nothing here keeps
     * the minimum at or below the maximum.
     */
    public static String getAgeMin() {
        return SharedPreferenceUtil.getStringValue(context,
                "setting", "setting_age_min", "18");
    }

    public static void setAgeMin(String ageMin) {
        SharedPreferenceUtil.setStringValue(context,
                "setting", "setting_age_min", ageMin);
    }

    public static String getAgeMax() {
        return SharedPreferenceUtil.getStringValue(context,
                "setting", "setting_age_max", "50");
    }

    public static void setAgeMax(String ageMax) {
        SharedPreferenceUtil.setStringValue(context,
                "setting", "setting_age_max", ageMax);
    }

    public static String getDistance() {
        return SharedPreferenceUtil.getStringValue(context,
                "setting", "setting_distance", "60");
    }

    public static void setDistance(String distance) {
        SharedPreferenceUtil.setStringValue(context,
                "setting", "setting_distance", distance);
    }
}
