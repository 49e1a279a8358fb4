/*
 * Base response shape of two strings, a success flag and a message, exposed both as public fields
 * and through accessors.
 */
package com.alterel.entity;

/**
 * 功能描述：返回默认的实体
 */
public class BaseModel {
    /**
     * isSucceed is a String, not a boolean, so callers test it with equals.
     */
    public String isSucceed;//成功
    public String msg;


    public String getIsSucceed() {
        return isSucceed;
    }

    public String getMsg() {
        return msg;
    }

    public void setIsSucceed(String isSucceed) {
        this.isSucceed = isSucceed;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "BaseModel{" +
                "isSucceed='" + isSucceed + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
