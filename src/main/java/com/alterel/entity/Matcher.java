/*
 * Holds one pairing with a remote user: the remote id, when the pairing happened, a UserBase
 * object, language, country, a read flag and status.
 */
package com.alterel.entity;

/**
 * Shares its simple name with java.util.regex.Matcher, so a file that uses both must write one of
 * them fully qualified.
 */
public class Matcher {
    String remoteUserId;//用户ID
    /**
     * matchTime is the only long field and defaults to 0 when never set; toString prints it as a
     * bare number.
     */
    long matchTime;//配对时间
    UserBase userBaseEnglish;//用户
    String language;
    String country;
    /**
     * isRead is a String flag compared with equals, and null means it was never set.
     */
    String isRead;//是否已读
    String status; //状态

    public String getCountry() {
        return country;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getLanguage() {
        return language;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getRemoteUserId() {
        return remoteUserId;
    }

    public String getStatus() {
        return status;
    }

    public UserBase getUserBaseEnglish() {
        return userBaseEnglish;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public void setRemoteUserId(String remoteUserId) {
        this.remoteUserId = remoteUserId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserBaseEnglish(UserBase userBaseEnglish) {
        this.userBaseEnglish = userBaseEnglish;
    }

    @Override
    public String toString() {
        return "Matcher{" +
                "remoteUserId='" + remoteUserId + '\'' +
                ", matchTime=" + matchTime +
                ", userBaseEnglish=" + userBaseEnglish +
                ", language='" + language + '\'' +
                ", country='" + country + '\'' +
                ", isRead='" + isRead + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
