/*
 * Reads three string maps (work, interest and constellation) from a JSON snapshot stored in
 * UserPrefs. For each map it offers the raw map, the values as a list, and a reverse lookup from a
 * value to its key. Every call parses the stored JSON again with fastjson, so nothing is cached
 * and results follow the latest saved string. The three groups share the same logic and differ
 * only in which ParamsInit getter they call.
 */
package com.alterel.utils;

import com.alibaba.fastjson.JSON;
import com.alterel.prefs.UserPrefs;
import com.alterel.entity.ParamsInit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ParamsUtils {

    public static Map<String, String> getWorkMap() {
        // Returns null when parsing yields no object. The returned map may itself be null if
        // ParamsInit holds none, which the callers below also handle.
        ParamsInit paramsInit = JSON.parseObject(UserPrefs.getParamsInit(), ParamsInit.class);
        if (paramsInit != null) {
            return paramsInit.getWorkMap2();
        }
        return null;
    }

    public static List<String> getWorkMapValue() {
        Map<String, String> workMap = getWorkMap();
        // Never returns null: a missing map gives an empty list. The values follow the iteration
        // order of whatever Map implementation ParamsInit supplies.
        List<String> list = new ArrayList<>();
        if (workMap == null) {
            return list;
        }
        for (Map.Entry<String, String> entry : workMap.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    /**
     * A linear scan that returns the first key whose value equals the argument; example: with
     * entries a→x and b→y, searching y returns b. If several keys share a value, the iteration
     * order decides which key wins. Returns null when the map is missing or nothing matches.
     */
    public static String getWorkMapKeyByValue(String value) {
        String key = null;
        Map<String, String> workMap = getWorkMap();
        if (workMap == null) {
            return key;
        }
        for (Map.Entry<String, String> entry : workMap.entrySet()) {
            if (entry.getValue().equals(value)) {
                key = entry.getKey();
                break;
            }
        }
        return key;
    }

    /**
     * Same pattern as getWorkMap, but reads getInterestMap2.
     */
    public static Map<String, String> getInterestMap() {
        ParamsInit paramsInit = JSON.parseObject(UserPrefs.getParamsInit(), ParamsInit.class);
        if (paramsInit != null) {
            return paramsInit.getInterestMap2();
        }
        return null;
    }

    public static List<String> getInterestMapValue() {
        Map<String, String> interestMap = getInterestMap();
        List<String> list = new ArrayList<>();
        if (interestMap == null) {
            return list;
        }
        for (Map.Entry<String, String> entry : interestMap.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    public static String getInterestMapKeyByValue(String value) {
        String key = null;
        Map<String, String> interestMap = getInterestMap();
        if (interestMap == null) {
            return key;
        }
        for (Map.Entry<String, String> entry : interestMap.entrySet()) {
            if (entry.getValue().equals(value)) {
                key = entry.getKey();
                break;
            }
        }
        return key;
    }

    public static Map<String, String> getConstellationMap() {
        ParamsInit paramsInit = JSON.parseObject(UserPrefs.getParamsInit(), ParamsInit.class);
        if (paramsInit != null) {
            return paramsInit.getConstellationMap2();
        }
        return null;
    }

    public static List<String> getConstellationMapValue() {
        Map<String, String> constellationMap = getConstellationMap();
        List<String> list = new ArrayList<>();
        if (constellationMap == null) {
            return list;
        }
        for (Map.Entry<String, String> entry : constellationMap.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    /**
     * equals is called on the stored value, so a null argument matches nothing and the method
     * returns null.
     */
    public static String getConstellationMapKeyByValue(String value) {
        String key = null;
        Map<String, String> constellationMap = getConstellationMap();
        if (constellationMap == null) {
            return key;
        }
        for (Map.Entry<String, String> entry : constellationMap.entrySet()) {
            if (entry.getValue().equals(value)) {
                key = entry.getKey();
                break;
            }
        }
        return key;
    }
}
