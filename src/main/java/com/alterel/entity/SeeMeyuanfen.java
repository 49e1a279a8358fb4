/*
 * Holds one list entry similar to SeeMe, but keeps its isRecUser and isSayHello flags and a result
 * type as strings, along with language, country and one UserBase named English. Unlike SeeMe, it
 * has no time field and no plain userBase field.
 */
package com.alterel.entity;

public class SeeMeyuanfen {

    /**
     * These flags are Strings, so null, empty and any other text are all possible; nothing here
     * maps them to true or false.
     */
    String isRecUser;
    String isSayHello;
    String language;
    String country;
    UserBase userBaseEnglish;
    String resultType;

    public String getCountry() {
        return country;
    }

    public String getIsRecUser() {
        return isRecUser;
    }

    public String getIsSayHello() {
        return isSayHello;
    }

    public String getLanguage() {
        return language;
    }

    public String getResultType() {
        return resultType;
    }

    public UserBase getUserBaseEnglish() {
        return userBaseEnglish;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setIsRecUser(String isRecUser) {
        this.isRecUser = isRecUser;
    }

    public void setIsSayHello(String isSayHello) {
        this.isSayHello = isSayHello;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public void setUserBaseEnglish(UserBase userBaseEnglish) {
        this.userBaseEnglish = userBaseEnglish;
    }

    /**
     * Prints every field, quoting the strings and passing userBaseEnglish to UserBase.toString.
     */
    @Override
    public String toString() {
        return "SeeMeyuanfen{" +
                "isRecUser='" + isRecUser + '\'' +
                ", isSayHello='" + isSayHello + '\'' +
                ", language='" + language + '\'' +
                ", country='" + country + '\'' +
                ", userBaseEnglish=" + userBaseEnglish +
                ", resultType='" + resultType + '\'' +
                '}';
    }
}
