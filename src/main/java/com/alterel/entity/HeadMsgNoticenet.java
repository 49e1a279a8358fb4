/*
 * Holds one notice payload: two text fields, a success flag, displaySecond, an unread count, a
 * remote user object with a separate numeric id, a notice type and two URL strings. It has plain
 * getters and setters only. Nothing here keeps remoteUserId in step with the object in
 * remoteYuanfenUserBase.
 */
package com.alterel.entity;

public class HeadMsgNoticenet {
    /**
     * message and msg are separate fields with their own accessors, so setting one leaves the
     * other unchanged.
     */
    String message;
    String isSucceed;
    int displaySecond;
    int unreadMsg;
    String msg;
    SeeMeyuanfen remoteYuanfenUserBase;
    /**
     * remoteUserId is an int here, while Chat and Matcher keep remote user ids as Strings, so
     * matching them needs a conversion such as String.valueOf.
     */
    int remoteUserId;
    /**
     * noticeType and displaySecond default to 0 when never set.
     */
    int noticeType;
    String adminIconUrl;
    String advertiesUrl;
    public String getAdminIconUrl() {
        return adminIconUrl;
    }

    public String getAdvertiesUrl() {
        return advertiesUrl;
    }

    public int getDisplaySecond() {
        return displaySecond;
    }

    public String getIsSucceed() {
        return isSucceed;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public int getRemoteUserId() {
        return remoteUserId;
    }

    public SeeMeyuanfen getRemoteYuanfenUserBase() {
        return remoteYuanfenUserBase;
    }

    public int getUnreadMsg() {
        return unreadMsg;
    }

    public void setAdminIconUrl(String adminIconUrl) {
        this.adminIconUrl = adminIconUrl;
    }

    public void setAdvertiesUrl(String advertiesUrl) {
        this.advertiesUrl = advertiesUrl;
    }

    public void setDisplaySecond(int displaySecond) {
        this.displaySecond = displaySecond;
    }

    public void setIsSucceed(String isSucceed) {
        this.isSucceed = isSucceed;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setRemoteUserId(int remoteUserId) {
        this.remoteUserId = remoteUserId;
    }

    public void setRemoteYuanfenUserBase(SeeMeyuanfen remoteYuanfenUserBase) {
        this.remoteYuanfenUserBase = remoteYuanfenUserBase;
    }

    public void setUnreadMsg(int unreadMsg) {
        this.unreadMsg = unreadMsg;
    }

    @Override
    public String toString() {
        // Labels msg as Msg in the output and prints remoteYuanfenUserBase through that type's own
        // toString, or as null.
        return "HeadMsgNoticenet{" +
                "message='" + message + '\'' +
                ", isSucceed='" + isSucceed + '\'' +
                ", displaySecond=" + displaySecond +
                ", unreadMsg=" + unreadMsg +
                ", Msg='" + msg + '\'' +
                ", remoteYuanfenUserBase=" + remoteYuanfenUserBase +
                ", remoteUserId=" + remoteUserId +
                ", noticeType=" + noticeType +
                ", adminIconUrl='" + adminIconUrl + '\'' +
                ", advertiesUrl='" + advertiesUrl + '\'' +
                '}';
    }
}
