/*
 * Pairs a store response code with a readable message; success means code 0, and toString shows
 * both for logging.
 */
package com.alterel.payutil;

/**
 * 计费操作结果：response 为商店的应答码，0 表示成功
 */
public class BillingResult {
    private final int mResponse;
    private final String mMessage;

    public BillingResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public boolean isSuccess() {
        return mResponse == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "BillingResult: " + mMessage + " (response " + mResponse + ")";
    }
}
