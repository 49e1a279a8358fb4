package com.alterel.entity;

/**
 * The overrides use the fields declared here, so the inherited public fields isSucceed and
 * msg are never touched by them. Use the getters, not the fields.
 */
public class ChangePwdEntity extends BaseModel{

    String isSucceed;//成功
    String msg;


    @Override
    public String getIsSucceed() {
        return isSucceed;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setIsSucceed(String isSucceed) {
        this.isSucceed = isSucceed;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ChangePwdEntity{" +
                "isSucceed='" + isSucceed + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
