package com.alterel.entity;

/**
 * The overrides read and write isSucceed2 and msg2, so the inherited public fields isSucceed and
 * msg are never touched by them. Use the getters, not the fields.
 */
public class ChangePwdEntity extends BaseModel{

    String isSucceed2;//成功
    String msg2;


    @Override
    public String getIsSucceed() {
        return isSucceed2;
    }

    @Override
    public String getMsg() {
        return msg2;
    }

    @Override
    public void setIsSucceed(String isSucceed) {
        this.isSucceed2 = isSucceed;
    }

    @Override
    public void setMsg(String msg) {
        this.msg2 = msg;
    }

    @Override
    public String toString() {
        return "ChangePwdEntity{" +
                "isSucceed='" + isSucceed2 + '\'' +
                ", msg='" + msg2 + '\'' +
                '}';
    }
}
