/*
 * Checks that the store's billing service supports in-app items, then lists what the user owns. A
 * worker thread pages through getPurchases with a continuation token and keeps only purchases
 * whose signature verifies against the given RSA public key. It then posts the result and an
 * Inventory to the main thread. startSetup must run first, because it creates the service that
 * queryInventoryAsync needs; without it the query throws IllegalStateException. Response code 0
 * means success throughout.
 */
package com.alterel.payutil;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

/**
 * 商店内购帮助类：连接商店的计费服务，查询已购商品（签名经公钥校验）
 */
public class BillingHelper {
    private static final String TAG = "BillingHelper";
    /**
     * The API version passed to every service call.
     */
    private static final int API_VERSION = 3;

    private final Context mContext;
    private final String mSignatureBase64;
    private boolean mDebugLog = false;
    private InAppBillingService mService;

    public interface SetupListener {
        void onIabSetupFinished(BillingResult result);
    }

    public interface InventoryListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public BillingHelper(Context ctx, String base64PublicKey) {
        // Keeps the application context, so the helper holds no activity alive.
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    public void startSetup(SetupListener listener) {
        mService = new InAppBillingService(mContext);
        int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), "inapp");
        // Any non-zero response is reported as unsupported, and the listener runs on the caller's
        // thread.
        BillingResult result = new BillingResult(response, response == 0 ? "Setup successful." : "Billing not supported.");
        logDebug(result.toString());
        if (listener != null) {
            listener.onIabSetupFinished(result);
        }
    }

    /**
     * 在工作线程查询已购商品，结果回到主线程
     */
    public void queryInventoryAsync(final InventoryListener listener) {
        if (mService == null) {
            throw new IllegalStateException("BillingHelper is not set up.");
        }
        // Created on the calling thread but bound to the main looper, so the callback lands on the
        // main thread no matter which thread calls this.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Inventory inventory = new Inventory();
                // The service calls run here, on the worker thread.
                int response = queryPurchases(inventory);
                final BillingResult result = new BillingResult(response, response == 0 ? "Inventory refresh successful." : "Error refreshing inventory.");
                logDebug(result.toString());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onQueryInventoryFinished(result, inventory);
                    }
                });
            }
        }, "billing-query").start();
    }

    private int queryPurchases(Inventory inventory) {
        String continueToken = null;
        do {
            Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), "inapp", continueToken);
            int response = owned.getInt("RESPONSE_CODE");
            // A failed page ends the query, but purchases from earlier pages stay in the
            // inventory.
            if (response != 0) {
                return response;
            }
            List<String> dataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            List<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // The data and signature lists pair by index: entry i of one is signed by entry i of
            // the other.
            for (int i = 0; i < dataList.size(); i++) {
                if (verifyPurchase(dataList.get(i), signatureList.get(i))) {
                    inventory.addPurchase(new Purchase(dataList.get(i)));
                } else {
                    logDebug("Purchase signature verification failed: " + dataList.get(i));
                }
            }
            continueToken = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continueToken));
        return 0;
    }

    private boolean verifyPurchase(String signedData, String signature) {
        try {
            // The key is parsed again for each purchase.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // getBytes uses the platform's default charset.
            sig.update(signedData.getBytes());
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }

    private void logDebug(String msg) {
        if (mDebugLog) {
            Log.d(TAG, msg);
        }
    }
}
