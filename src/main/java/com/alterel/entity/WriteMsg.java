/*
 * Holds four String values on top of BaseModel with plain accessors. Each setter stores its
 * argument unchanged, including null or empty text, and the getters return it as stored.
 */
package com.alterel.entity;

public class WriteMsg extends BaseModel {


    String errType;
    String contactMsg;
    String payType;
    String payWay;

    public String getContactMsg() {
        return contactMsg;
    }

    public String getErrType() {
        return errType;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setContactMsg(String contactMsg) {
        this.contactMsg = contactMsg;
    }

    public void setErrType(String errType) {
        this.errType = errType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    @Override
    public String toString() {
        // Each value is wrapped in quotes, so a null field prints as 'null' and an empty one
        // prints as ''.
        return "WriteMsg{" +
                "errType='" + errType + '\'' +
                ", contactMsg='" + contactMsg + '\'' +
                ", payType='" + payType + '\'' +
                ", payWay='" + payWay + '\'' +
                '}';
    }
}
