/*
 * Holds two unread counts, messageCount and matcherCount, as ints, together with an isSucceed
 * string.
 */
package com.alterel.entity;

/**
 * @description:未读的  聊天，匹信（牵线）条数
 */
public class UnreadMatchChat {
    /**
     * The counts are ints, so unset counts read as 0 rather than null, and a caller cannot tell a
     * zero count from a missing one; isSucceed stays null until it is set.
     */
    String isSucceed;
    int messageCount;
    int matcherCount;

    public String getIsSucceed() {
        return isSucceed;
    }

    public int getMatcherCount() {
        return matcherCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setIsSucceed(String isSucceed) {
        this.isSucceed = isSucceed;
    }

    public void setMatcherCount(int matcherCount) {
        this.matcherCount = matcherCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    @Override
    public String toString() {
        return "UnreadMatchChat{" +
                "isSucceed=" + isSucceed +
                ", messageCount=" + messageCount +
                ", matcherCount=" + matcherCount +
                '}';
    }
}
