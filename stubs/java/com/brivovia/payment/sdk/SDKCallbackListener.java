/* Stand-in for the payment SDK (see SDKCore): how it answers the app. */
package com.brivovia.payment.sdk;

public interface SDKCallbackListener {

    void onErrorResponse(SDKError error);

    void onSuccessful(int code, Response response);
}
