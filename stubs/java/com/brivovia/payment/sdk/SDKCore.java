/*
 * Stand-in for the payment SDK (a billing service, not rebuilt). Initialising answers type 100;
 * paying answers unpaid (an error), since nothing here can take a payment. Answers come on the
 * main thread, as the SDK's do.
 */
package com.brivovia.payment.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class SDKCore {

    /** The code of the error that pay() answers: the payment was not made. */
    public static final int NOT_PAID = 1;

    public static void initSDK(Activity activity, Intent intent, final SDKCallbackListener listener) throws SDKError {
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onSuccessful(0, new Response(100, null));
            }
        });
    }

    public static void pay(Activity activity, Intent intent, final SDKCallbackListener listener) {
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onErrorResponse(new SDKError(NOT_PAID, "not paid"));
            }
        });
    }

    public static void exitSDK(Activity activity) {
    }

    private static void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
