/*
 * Reports in-app events to AppsFlyer. Each public method builds a fresh event-value map and sends
 * it under a fixed event name, mostly through trackEvent, which calls the AppsFlyerLib singleton
 * with BaseApplication.a() as its context. Purchase events carry a fixed revenue in INR with the
 * same content type and id. Click, login, register and activation events carry one key set to 1.
 * appsFlyerRegister calls the library directly with a different context and with level and score
 * values.
 */
package com.alterel.utils;

import com.alterel.app.BaseApplication;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AppsflyerUtils {

    /**
     * Every public method except appsFlyerRegister sends through here, so they all share this
     * context source.
     */
    private static void trackEvent(String eventName, Map<String, Object> eventValue) {
        AppsFlyerLib.getInstance().trackEvent(BaseApplication.a(), eventName, eventValue);
    }

    /**
     * Uses "af_complete_registration" as a value key under the event name "register", while
     * appsFlyerRegister uses the same string as the event name itself.
     */
    public static void register() {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_complete_registration", 1);
        trackEvent("register", eventValue);
    }

    public static void login() {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_login", 1);
        trackEvent("login", eventValue);
    }

    /**
     * Reports a revenue of 150 INR. Content type and id are the same in all five purchase events,
     * so only the event name and the revenue tell them apart.
     */
    public static void appsFlyerStandardSevenDays() {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_revenue", 150);
        eventValue.put("af_content_type", "category_a");
        eventValue.put("af_content_id", "1234567");
        eventValue.put("af_currency", "INR");
        trackEvent("buy seven days standard service", eventValue);
    }

    public static void appsFlyerStandardOneMonth() {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_revenue", 250);
        eventValue.put("af_content_type", "category_a");
        eventValue.put("af_content_id", "1234567");
        eventValue.put("af_currency", "INR");
        trackEvent("buy one month standard service", eventValue);
    }

    /**
     * Reports 500, the same revenue as appsFlyerServiceEightHundredGoldCoins, so revenue alone
     * cannot separate these two purchases.
     */
    public static void appsFlyerStandardThreeMonths() {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_revenue", 500);
        eventValue.put("af_content_type", "category_a");
        eventValue.put("af_content_id", "1234567");
        eventValue.put("af_currency", "INR");
        trackEvent("buy three months standard service", eventValue);
    }

    public static void appsFlyerServiceEightHundredGoldCoins() {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_revenue", 500);
        eventValue.put("af_content_type", "category_a");
        eventValue.put("af_content_id", "1234567");
        eventValue.put("af_currency", "INR");
        trackEvent("buy eight hundred gold coins service", eventValue);
    }

    /**
     * Reports 150, the same revenue as appsFlyerStandardSevenDays.
     */
    public static void appsFlyerServiceThreeHundredGoldCoins() {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_revenue", 150);
        eventValue.put("af_content_type", "category_a");
        eventValue.put("af_content_id", "1234567");
        eventValue.put("af_currency", "INR");
        trackEvent("buy three hundred gold coins service", eventValue);
    }

    /**
     * Click events record interest only: one key with value 1 and no revenue or currency.
     */
    public static void sevenDaysClick() {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("seven_days_service", 1);
        trackEvent("click seven days service", eventValue);
    }

    public static void thirtyDaysClick() {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("one_month_service", 1);
        trackEvent("click one month service", eventValue);
    }

    public static void ninetyDaysClick() {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("three_months_service", 1);
        trackEvent("click three months service", eventValue);
    }

    public static void eightBeanClick() {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("eight_hundred_bean", 1);
        trackEvent("click eight hundred beans service", eventValue);
    }

    public static void threeBeanClick() {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("three_hundred_bean", 1);
        trackEvent("click three hundred beans service", eventValue);
    }

    /**
     * Bypasses trackEvent and passes TimeUtils.mContext as the context, with fixed values af_level
     * 9 and af_score 100.
     */
    public static void appsFlyerRegister() {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_level", 9);
        eventValue.put("af_score", 100);
        AppsFlyerLib.getInstance().trackEvent(TimeUtils.mContext, "af_complete_registration", eventValue);
    }


    public static void activate() {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("activate", 1);
        trackEvent("activation", eventValue);
    }

}
