/*
 * Stand-in for the store's in-app billing service (the store app on a device, not available
 * here), which com.alterel.payutil.BillingHelper asks. It answers that billing is supported and
 * that the user owns no purchases.
 */
package com.android.vending.billing;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

public class InAppBillingService {

    public static final int RESULT_OK = 0;

    public InAppBillingService(Context context) {
    }

    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return RESULT_OK;
    }

    /** The purchases owned: RESPONSE_CODE, INAPP_PURCHASE_DATA_LIST, INAPP_DATA_SIGNATURE_LIST. */
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle owned = new Bundle();
        owned.putInt("RESPONSE_CODE", RESULT_OK);
        owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        owned.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
        return owned;
    }
}
