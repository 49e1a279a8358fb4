/*
 * Holds one conversation between a local and a remote user: the ids, status, unread count, the
 * latest message time and text, when and through which channel it was added, plus country and
 * language. Every value is a String except unreadCount, an int that starts at 0. Setters assign
 * without checks, and toString prints every field in declaration order.
 */
package com.alterel.entity;

public class Chat {
    String id;//聊天ID
    String localUserId;//本地用户ID
    String remoteUserId;//远程用户ID
    String chatStatus;//状态
    /**
     * unreadCount is the only numeric field, and setUnreadCount accepts any int, negatives
     * included, because there is no range check.
     */
    int unreadCount;//未读消息数
    /**
     * lastTime and addTime are kept as Strings, so ordering chats by time needs parsing; a plain
     * String compare orders them character by character.
     */
    String lastTime;//最后时间
    String lastContent;//最后内容
    String addTime;//添加时间
    String fromChannel;//添加渠道
    String country;//国家
    String language;//语言

    public String getAddTime() {
        return addTime;
    }

    public String getChatStatus() {
        return chatStatus;
    }

    public String getCountry() {
        return country;
    }

    public String getFromChannel() {
        return fromChannel;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastContent() {
        return lastContent;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getLocalUserId() {
        return localUserId;
    }

    public String getRemoteUserId() {
        return remoteUserId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setChatStatus(String chatStatus) {
        this.chatStatus = chatStatus;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFromChannel(String fromChannel) {
        this.fromChannel = fromChannel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastContent(String lastContent) {
        this.lastContent = lastContent;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setLocalUserId(String localUserId) {
        this.localUserId = localUserId;
    }

    public void setRemoteUserId(String remoteUserId) {
        this.remoteUserId = remoteUserId;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside quotes, as in id='null', which looks the same
        // as a stored string "null".
        return "Chat{" +
                "id='" + id + '\'' +
                ", localUserId='" + localUserId + '\'' +
                ", remoteUserId='" + remoteUserId + '\'' +
                ", chatStatus='" + chatStatus + '\'' +
                ", unreadCount=" + unreadCount +
                ", lastTime='" + lastTime + '\'' +
                ", lastContent='" + lastContent + '\'' +
                ", addTime='" + addTime + '\'' +
                ", fromChannel='" + fromChannel + '\'' +
                ", country='" + country + '\'' +
                ", language='" + language + '\'' +
                '}';
    }

}
