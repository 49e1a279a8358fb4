/*
 * Converts heights between centimetres and foot-inch labels using one fixed table that maps in
 * both directions, from 150 cm to 231 cm in steps of 3 cm. Centimetre input is first rounded down
 * to a multiple of 3 and then looked up as a string key; label input is looked up directly. The
 * table is rebuilt as a new HashMap on every lookup.
 */
package com.alterel.utils;

import java.util.HashMap;
import java.util.Map;

public class HeightUtils {

    /**
     * Created lazily without synchronization; the field is public, so other code can replace it.
     */
    public static HeightUtils heightUtils;

    public static HeightUtils getInstance() {
        if (heightUtils == null) {
            heightUtils = new HeightUtils();
        }
        return heightUtils;
    }

    /**
     * Returns null for any label not in the table, such as anything below 4'11" or above 7'2".
     */
    public String getHeightCm(String inch) {
        return getTDictInch().get(inch);
    }

    public String getHeightInch(int cm) {
        // Example: 170 % 3 is 2, so 170 rounds to 168 and gives 5'5". Inputs below 150 or above
        // 233 round to keys absent from the table and give null.
        int i = roundDownToStep(cm);
        return getTDictInch().get(i + "");
    }

    /**
     * Integer division truncates toward zero, so positive values drop to the nearest lower
     * multiple of 3. The branch only skips the arithmetic for values that are already divisible.
     */
    public int roundDownToStep(int cm) {
        if (cm % 3 != 0) {
            return (cm / 3) * 3;
        }
        return cm;
    }

    // cm -> inch and inch -> cm
    public Map<String, String> getTDictInch() {
        // One map holds both directions, which works because no centimetre string equals any
        // label.
        Map<String, String> tDict = new HashMap<String, String>();
        tDict.put("150", "4'11\"");
        tDict.put("153", "5'0\"");
        tDict.put("156", "5'1\"");
        tDict.put("159", "5'2\"");
        tDict.put("162", "5'3\"");
        tDict.put("165", "5'4\"");
        tDict.put("168", "5'5\"");
        tDict.put("171", "5'6\"");
        tDict.put("174", "5'7\"");
        tDict.put("177", "5'8\"");
        tDict.put("180", "5'9\"");
        tDict.put("183", "5'10\"");
        tDict.put("186", "5'11\"");
        tDict.put("189", "6'0\"");
        tDict.put("192", "6'1\"");
        tDict.put("195", "6'2\"");
        tDict.put("198", "6'3\"");
        tDict.put("201", "6'4\"");
        tDict.put("204", "6'5\"");
        tDict.put("207", "6'6\"");
        tDict.put("210", "6'7\"");
        tDict.put("213", "6'8\"");
        tDict.put("216", "6'9\"");
        tDict.put("219", "6'10\"");
        tDict.put("222", "6'11\"");
        tDict.put("225", "7'0\"");
        tDict.put("228", "7'1\"");
        tDict.put("231", "7'2\"");

        tDict.put("4'11\"", "150");
        tDict.put("5'0\"", "153");
        tDict.put("5'1\"", "156");
        tDict.put("5'2\"", "159");
        tDict.put("5'3\"", "162");
        tDict.put("5'4\"", "165");
        tDict.put("5'5\"", "168");
        tDict.put("5'6\"", "171");
        tDict.put("5'7\"", "174");
        tDict.put("5'8\"", "177");
        tDict.put("5'9\"", "180");
        tDict.put("5'10\"", "183");
        tDict.put("5'11\"", "186");
        tDict.put("6'0\"", "189");
        tDict.put("6'1\"", "192");
        tDict.put("6'2\"", "195");
        tDict.put("6'3\"", "198");
        tDict.put("6'4\"", "201");
        tDict.put("6'5\"", "204");
        tDict.put("6'6\"", "207");
        tDict.put("6'7\"", "210");
        tDict.put("6'8\"", "213");
        tDict.put("6'9\"", "216");
        tDict.put("6'10\"", "219");
        tDict.put("6'11\"", "222");
        tDict.put("7'0\"", "225");
        tDict.put("7'1\"", "228");
        tDict.put("7'2\"", "231");
        return tDict;
    }
}
