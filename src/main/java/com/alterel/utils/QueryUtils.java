/*
 * Queries the billing service for items already bought and caches one found purchase and its
 * payload in static fields. Each getInstacnce call stores the context and calls newInstance, which
 * builds a new BillingHelper and starts setup asynchronously. On success, the inventory listener
 * checks six product ids in a fixed order and keeps the first one found. getPurchase and
 * getPayContent only return what the last completed query stored. They return null until a query
 * finishes, and they keep old values when a later query finds nothing.
 */
package com.alterel.utils;

import android.content.Context;

import com.alterel.payutil.BillingHelper;
import com.alterel.payutil.BillingResult;
import com.alterel.payutil.Inventory;
import com.alterel.payutil.Purchase;

public class QueryUtils {

    /**
     * Shared by all callers and replaced on every getInstacnce call. The listeners read this
     * field, so a later call changes which helper they check.
     */
    static BillingHelper mHelper;
    static Context mContext;
    private static QueryUtils queryUtils;

    /**
     * Billing setup restarts on every call, even when the singleton already exists. The returned
     * object holds no state of its own, because all data is static.
     */
    public static QueryUtils getInstacnce(Context c) {
        mContext = c;
        newInstance();
        if (queryUtils != null) {
            return queryUtils;
        } else {
            queryUtils = new QueryUtils();
            return queryUtils;
        }

    }

    /**
     * mContext must be set first, which getInstacnce does before it calls this method.
     */
    public static void newInstance() {
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        mHelper = new BillingHelper(mContext, base64EncodedPublicKey);
        mHelper.enableDebugLogging(false);
        mHelper.startSetup(new BillingHelper.SetupListener() {
            @Override
            public void onIabSetupFinished(BillingResult result) {
                if (!result.isSuccess()) {
                    return;
                }

                // Have we been disposed of in the meantime? If so,
                // quit.
                if (mHelper == null) {
                    return;
                }

                // IAB is fully set up. Now, let's get an inventory of
                // stuff we own.
                try {
                    // Any exception from starting the query is swallowed, and the cached purchase
                    // stays as it was.
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                } catch (Exception e) {
                }
            }
        });
    }

    static BillingHelper.InventoryListener mGotInventoryListener = new BillingHelper.InventoryListener() {
        @Override
        public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null || result.isFailure()) {
                return;
            }

            Purchase purchaseGoods3_7 = inventory.getPurchase("7dy7");
            Purchase purchaseGoods3_30 = inventory.getPurchase("30dy7");
            Purchase purchaseGoods3_90 = inventory.getPurchase("90dy7");

            Purchase purchaseGoods2_7 = inventory.getPurchase("7dy");
            Purchase purchaseGoods2_30 = inventory.getPurchase("30dy");
            Purchase purchaseGoods2_90 = inventory.getPurchase("90dy");

            // Order of priority: the ids without the trailing 7, as 7, 30, 90, then the ids with
            // it. Only the first id found is cached.
            if (purchaseGoods2_7 != null) {
                getPayload(purchaseGoods2_7);
                purchase = purchaseGoods2_7;

            } else if (purchaseGoods2_30 != null) {
                getPayload(purchaseGoods2_30);
                purchase = purchaseGoods2_30;
            } else if (purchaseGoods2_90 != null) {
                getPayload(purchaseGoods2_90);
                purchase = purchaseGoods2_90;
            } else if (purchaseGoods3_7 != null) {
                getPayload(purchaseGoods3_7);
                purchase = purchaseGoods3_7;

            } else if (purchaseGoods3_30 != null) {
                getPayload(purchaseGoods3_30);
                purchase = purchaseGoods3_30;
            } else if (purchaseGoods3_90 != null) {
                getPayload(purchaseGoods3_90);
                purchase = purchaseGoods3_90;
            }


        }
    };

    /**
     * Written from the inventory callback and read by getPurchase; it stays null until a query
     * finds a purchase.
     */
    static Purchase purchase;

    public static Purchase getPurchase() {

        return purchase;
    }

    static String payContent;

    /**
     * Stores the purchase payload in payContent and returns nothing.
     */
    public static void getPayload(Purchase purchase) {
        payContent = purchase.getPayload();
    }

    public static String getPayContent() {
        return payContent;
    }
}
