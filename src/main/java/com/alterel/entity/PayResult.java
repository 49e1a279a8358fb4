/*
 * Holds the fields of one payment result as plain strings, with no parsing or checks, so money,
 * status, finish time and rate stay exactly as set. Each field has a getter and setter named after
 * it in upper case with underscores, such as getAPP_ID for appId. Tools that read bean properties
 * through accessors therefore see names like APP_ID and ORDER_STATUS, while tools that read fields
 * directly see the camel-case names.
 */
package com.alterel.entity;

public class PayResult {


    /**
     * The fields are package-private and start as null, and no method sets a default, so a reader
     * must expect null for any value that was never set.
     */
    String appId;
    String attachInfo;
    String coinRate;
    String currencyId;
    String extInfo;

    String orderFinishTime;
    String orderStatus;
    String payMoney;
    String payType;
    String proId;

    String proName;
    String proType;
    String tradeId;

    /**
     * Under the JavaBeans naming rule, a name whose first two letters are capitals keeps its case,
     * so this getter and its setter map to the property APP_ID and not appId.
     */
    public String getAPP_ID() {
        return appId;
    }

    public String getATTACH_INFO() {
        return attachInfo;
    }

    public String getCOIN_RATE() {
        return coinRate;
    }

    public String getCURRENCY_ID() {
        return currencyId;
    }

    public String getEXT_INFO() {
        return extInfo;
    }

    public String getORDER_FINISH_TIME() {
        return orderFinishTime;
    }

    public String getORDER_STATUS() {
        return orderStatus;
    }

    public String getPAY_MONEY() {
        return payMoney;
    }

    public String getPAY_TYPE() {
        return payType;
    }

    public String getPRO_ID() {
        return proId;
    }

    public String getPRO_NAME() {
        return proName;
    }

    public String getPRO_TYPE() {
        return proType;
    }

    public String getTRADE_ID() {
        return tradeId;
    }

    public void setAPP_ID(String appId) {
        this.appId = appId;
    }

    public void setATTACH_INFO(String attachInfo) {
        this.attachInfo = attachInfo;
    }

    public void setCOIN_RATE(String coinRate) {
        this.coinRate = coinRate;
    }

    public void setCURRENCY_ID(String currencyId) {
        this.currencyId = currencyId;
    }

    public void setEXT_INFO(String extInfo) {
        this.extInfo = extInfo;
    }

    public void setORDER_FINISH_TIME(String orderFinishTime) {
        this.orderFinishTime = orderFinishTime;
    }

    public void setORDER_STATUS(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPAY_MONEY(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPAY_TYPE(String payType) {
        this.payType = payType;
    }

    public void setPRO_ID(String proId) {
        this.proId = proId;
    }

    public void setPRO_NAME(String proName) {
        this.proName = proName;
    }

    public void setPRO_TYPE(String proType) {
        this.proType = proType;
    }

    public void setTRADE_ID(String tradeId) {
        this.tradeId = tradeId;
    }
}
