/* Stand-in for the payment SDK (see SDKCore): an error it answers with. */
package com.brivovia.payment.sdk;

public class SDKError extends Exception {

    private final int code;

    public SDKError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
