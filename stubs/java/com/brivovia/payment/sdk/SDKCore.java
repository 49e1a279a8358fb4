/*
 * Stand-in for the payment SDK (a billing service, not rebuilt). Initialising answers type 100;
 * paying answers unpaid (an error), since nothing here can take a payment. Only a test's own call
 * (payNextPayment) makes the next payment go through: the SDK then sends it to the app's
 * notify_url with the app's attach_info, as the pay center's notify, and answers type 101 with
 * the payment (PRO_ID, PAY_TYPE, TRADE_ID, ...). Answers come on the main thread, as the SDK's do.
 */
package com.brivovia.payment.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

public class SDKCore {

    /** The code of the error that pay() answers: the payment was not made. */
    public static final int NOT_PAID = 1;

    private static boolean payNext;

    /** For tests only: the next pay() takes the payment. */
    public static void payNextPayment() {
        payNext = true;
    }

    public static void initSDK(Activity activity, Intent intent, final SDKCallbackListener listener) throws SDKError {
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onSuccessful(0, new Response(100, null));
            }
        });
    }

    public static void pay(Activity activity, final Intent intent, final SDKCallbackListener listener) {
        if (payNext) {
            payNext = false;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    takePayment(intent, listener);
                }
            }, "payment-sdk").start();
            return;
        }
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onErrorResponse(new SDKError(NOT_PAID, "not paid"));
            }
        });
    }

    /** Notifies the pay center of the payment, then answers the app with it. */
    private static void takePayment(Intent intent, final SDKCallbackListener listener) {
        final Map<String, String> payment = new LinkedHashMap<>();
        payment.put("PRO_ID", intent.getStringExtra("product_id"));
        payment.put("PAY_TYPE", JSON.parseObject(intent.getStringExtra("attach_info")).getString("payType"));
        payment.put("TRADE_ID", UUID.randomUUID().toString());
        payment.put("ORDER_STATUS", "1");
        payment.put("ORDER_FINISH_TIME", String.valueOf(System.currentTimeMillis()));
        payment.put("ATTACH_INFO", intent.getStringExtra("attach_info"));
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : payment.entrySet()) {
            form.add(field.getKey(), field.getValue());
        }
        okhttp3.Request request = new okhttp3.Request.Builder().url(intent.getStringExtra("notify_url")).post(form.build()).build();
        try (okhttp3.Response notified = new OkHttpClient().newCall(request).execute()) {
            if (!notified.isSuccessful()) {
                throw new IllegalStateException("notify answered " + notified.code());
            }
        } catch (final Exception e) {
            answer(new Runnable() {
                @Override
                public void run() {
                    listener.onErrorResponse(new SDKError(NOT_PAID, String.valueOf(e)));
                }
            });
            return;
        }
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onSuccessful(0, new Response(101, JSON.toJSONString(payment)));
            }
        });
    }

    public static void exitSDK(Activity activity) {
    }

    private static void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
