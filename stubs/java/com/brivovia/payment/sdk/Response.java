/* Stand-in for the payment SDK (see SDKCore): a successful answer, 100 initialised, 101 paid. */
package com.brivovia.payment.sdk;

public class Response {

    private final int type;
    private final String data;
    private String message;

    public Response(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
