/*
 * Wraps a single server time as a long, which stays 0 until setServerTime is called; toString
 * prints it bare, as in ServerTimeEvent{serverTime=0}.
 */
package com.alterel.entity;

/**
 * @description: 获取服务器时间
 */
public class ServerTimeEvent {
    long serverTime;

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    @Override
    public String toString() {
        return "ServerTimeEvent{" +
                "serverTime=" + serverTime +
                '}';
    }
}
