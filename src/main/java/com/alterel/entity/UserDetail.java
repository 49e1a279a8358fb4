/*
 * Wraps one User in userEnglish on top of BaseModel; the setter stores the given object, including
 * null, and the getter returns that same reference.
 */
package com.alterel.entity;

/**
 * <p>描述：用户详情返回数据处理</p>
 *
 */
public class UserDetail extends BaseModel {

    User userEnglish;
    public User getUserEnglish() {
        return userEnglish;
    }
    public void setUserEnglish(User userEnglish) {
        this.userEnglish = userEnglish;
    }
    @Override
    public String toString() {
        return "UserDetail{" +
                "userEnglish=" + userEnglish +
                '}';
    }
}
