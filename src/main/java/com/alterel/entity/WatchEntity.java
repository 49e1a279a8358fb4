/*
 * Holds one page of a list response: a list of Matcher items plus paging counters, a success flag
 * and an unread count, with every scalar kept as a String. The isSucceed accessors override
 * BaseModel's versions; the rest are plain accessors with no checks.
 */
package com.alterel.entity;

import java.util.List;

public class WatchEntity extends BaseModel {

    /**
     * These number-like values are Strings, so any arithmetic on them needs parsing first, and a
     * value that was never set stays null.
     */
    String pageSize;
    String isSucceed;
    String totalCount;
    String pageNum;
    /**
     * Stored by reference: the setter keeps the list it is given and the getter returns that same
     * object, so changes made through either one show up here.
     */
    List<Matcher> matcherList;
    String unreadCount;

    /**
     * Reads this class's isSucceed. setIsSucceed below writes the same field, so the pair stays
     * consistent.
     */
    @Override
    public String getIsSucceed() {
        return isSucceed;
    }

    public List<Matcher> getMatcherList() {
        return matcherList;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    @Override
    public void setIsSucceed(String isSucceed) {
        this.isSucceed = isSucceed;
    }

    public void setMatcherList(List<Matcher> matcherList) {
        this.matcherList = matcherList;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public String toString() {
        // matcherList prints through List.toString, which calls each Matcher's own toString; a
        // null list prints as null.
        return "WatchEntity{" +
                "pageSize='" + pageSize + '\'' +
                ", isSucceed='" + isSucceed + '\'' +
                ", totalCount='" + totalCount + '\'' +
                ", pageNum='" + pageNum + '\'' +
                ", matcherList=" + matcherList +
                ", unreadCount='" + unreadCount + '\'' +
                '}';
    }
}
