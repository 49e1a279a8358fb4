/*
 * Holds one entry of a list of people who viewed the user: a time string, a greeting flag, two
 * UserBase records (one named English), plus language and country.
 */
package com.alterel.entity;

/**
* @description: 看我列表
*/
public class SeeMe {
    /**
     * isSayHello is a boolean, so it defaults to false. It is set through setSayHello and, within
     * this class, read only by toString.
     */
    boolean isSayHello;
    String time;
    UserBase userBase;
    UserBase userBaseEnglish;
    String language;
    String country;

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public String getTime() {
        return time;
    }

    public UserBase getUserBase() {
        return userBase;
    }

    public UserBase getUserBaseEnglish() {
        return userBaseEnglish;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSayHello(boolean sayHello) {
        isSayHello = sayHello;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserBase(UserBase userBase) {
        this.userBase = userBase;
    }

    public void setUserBaseEnglish(UserBase userBaseEnglish) {
        this.userBaseEnglish = userBaseEnglish;
    }

    /**
     * Prints time before the flag and the two UserBase records through their own toString, with
     * userBaseEnglish last.
     */
    @Override
    public String toString() {
        return "SeeMe{" +
                "time='" + time + '\'' +
                ", isSayHello=" + isSayHello +
                ", userBase=" + userBase +
                ", language='" + language + '\'' +
                ", country='" + country + '\'' +
                ", userBaseEnglish=" + userBaseEnglish +
                '}';
    }
}
