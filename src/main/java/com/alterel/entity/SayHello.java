/*
 * Holds the result of a greeting: a match flag kept as a string and the matched User, on top of
 * whatever BaseModel carries. toString prints only these two fields.
 */
package com.alterel.entity;

/**
* @description: 打招呼
*/
public class SayHello extends BaseModel {

    String isMatched;
    User matchUser;

    public String getIsMatched() {
        return isMatched;
    }

    public User getMatchUser() {
        return matchUser;
    }

    public void setIsMatched(String isMatched) {
        this.isMatched = isMatched;
    }

    public void setMatchUser(User matchUser) {
        this.matchUser = matchUser;
    }

    @Override
    public String toString() {
        return "SayHello{" +
                "isMatched='" + isMatched + '\'' +
                ", matchUser=" + matchUser +
                '}';
    }
}
