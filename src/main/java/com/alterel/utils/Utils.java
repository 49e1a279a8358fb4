/*
 * Static helpers used across the app: converting text through TextEncoder, starting activities
 * with optional extras, building frame animations, showing and hiding the soft keyboard,
 * formatting decimals to a fixed number of places, and a null-or-empty list test that getFrameAnim
 * relies on. The gotoActivity overloads share one sequence: build an explicit Intent, attach
 * extras only when present, add FLAG_ACTIVITY_NEW_TASK, optionally finish the caller, then start
 * the target.
 */
package com.alterel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.external.codec.text.TextEncoder;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class Utils {
    /**
     * 转换文本，空文本返回null
     */
    public static String convertText(String srcText) {
        String convertText = null;
        // Null and "" both return null before the encoder is reached, so callers must handle a
        // null result.
        if (TextUtils.isEmpty(srcText)) {
            return convertText;
        } else {
            convertText = TextEncoder.encode(srcText, 0);
        }
        return convertText;
    }

    /**
     * Starts target with no extras; when isFinish is true, the caller is finished before
     * startActivity is issued on it.
     */
    public static void gotoActivity(Activity activity, Class<?> target, boolean isFinish) {
        Intent intent = new Intent(activity, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isFinish) {
            activity.finish();
        }
        activity.startActivity(intent);
    }

    /**
     * 启动一个Activity
     *
     * @param activity 启动当前Activity的类
     * @param target   要启动的Activity
     * @param isFinish 是否finish当前Activity
     */
    public static void gotoActivity(Activity activity, Class<?> target, boolean isFinish, String key, Parcelable value) {
        // A null value adds no extra, so the target finds no entry under key.
        Intent intent = new Intent(activity, target);
        if (null != value)
            intent.putExtra(key, value);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isFinish) {
            activity.finish();
        }
        activity.startActivity(intent);
    }

    /**
     * 启动一个Activity
     *
     * @param activity 启动当前Activity的类
     * @param target   要启动的Activity
     * @param isFinish 是否finish当前Activity
     */
    public static void gotoActivity(Activity activity, Class<?> target, boolean isFinish, String key, Serializable value) {
        // Works like the Parcelable overload, except that the value goes in as a Serializable
        // extra.
        Intent intent = new Intent(activity, target);
        if (null != value)
            intent.putExtra(key, value);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isFinish) {
            activity.finish();
        }
        activity.startActivity(intent);
    }

    /**
     * 启动一个Activity
     *
     * @param activity 启动当前Activity的类
     * @param target   要启动的Activity
     * @param isFinish 是否finish当前Activity
     */
    public static void gotoActivity(Activity activity, Class<?> target, boolean isFinish, Map<String, String> params) {
        Intent intent = new Intent(activity, target);
        // A null or empty map adds nothing. Any entry whose value is null or "" is skipped, so the
        // target finds no extra under that key.
        if (params != null && !params.isEmpty()) {
            for (String k : params.keySet()) {
                String v = params.get(k);
                if (!TextUtils.isEmpty(v))
                    intent.putExtra(k, v);
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isFinish)
            activity.finish();
        activity.startActivity(intent);
    }

    /**
     * 获取动画图
     *
     * @param listFrame  动画图数组
     * @param isLoop     为true时循环播放
     * @param frameSpeed 动画播放速度
     * @return 动画图
     */
    public static AnimationDrawable getFrameAnim(List<Drawable> listFrame, boolean isLoop, int frameSpeed) {
        // Each frame in listFrame is shown for frameSpeed milliseconds; a null or empty list
        // yields a drawable with no frames.
        AnimationDrawable animDrawable = new AnimationDrawable();
        // A looping animation is not one-shot.
        animDrawable.setOneShot(!isLoop);
        if (!isListEmpty(listFrame)) {
            for (int i = 0; i < listFrame.size(); i++) {
                animDrawable.addFrame(listFrame.get(i), frameSpeed);
            }
        }
        return animDrawable;
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(Context context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so calling this while the keyboard is already
        // open closes it.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses v's window token, so v should belong to the window whose keyboard is to be hidden.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 获取double相应小数余位之后double
     * 余位若过多不建议采用此方法（因为精度在double范围内）
     *
     * @param origin         传入之前的double
     * @param retainedDigits 需要保留的小数位数,当小于1时即不保留小数
     * @return 精度格式化之后的字符串
     */
    public static String getDecimal(double origin, int retainedDigits) {
        String endDouble = "";
        if (retainedDigits < 1) {
            // With fewer than one digit no decimals are kept, e.g. 3.6 -> "4".
            endDouble = new DecimalFormat("0").format(origin);
        } else {
            // For retainedDigits 2 the pattern becomes "0.00", so 3.14159 formats as "3.14";
            // trailing zeros are kept, so 2.5 becomes "2.50".
            StringBuilder bui = new StringBuilder("0.");
            for (int i = 0; i < retainedDigits; i++) {
                bui.append("0");
            }
            // DecimalFormat rounds HALF_EVEN by default and uses the default locale's symbols, so
            // the decimal separator may be a comma.
            DecimalFormat df = new DecimalFormat(bui.toString().trim());
            endDouble = df.format(origin);
        }
        return endDouble;
    }

    /**
     * 判断List是否为空
     */
    public static boolean isListEmpty(List<?> list) {
        // Treats null the same as an empty list.
        if (null == list || list.size() == 0) {
            return true;
        }
        return false;
    }

}
