/*
 * Groups eight string values behind plain getters and setters, among them product, country,
 * language, user id and pay type. Nothing is validated, so any of them may be null.
 */
package com.alterel.entity;

/**
 * There is no toString override, so logging an instance shows only the class name and hash code,
 * not the field values.
 */
public class AttachInfo {
    private String product;//产品
    private String country;//国家
    private String language;//语言
    private String serviceId;
    private String uid;//用户id
    private String fid;
    private String payType;//支付类型
    private String pid;

    public String getCountry() {
        return country;
    }

    public String getFid() {
        return fid;
    }

    public String getLanguage() {
        return language;
    }

    public String getPayType() {
        return payType;
    }

    public String getPid() {
        return pid;
    }

    public String getProduct() {
        return product;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getUid() {
        return uid;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
