/*
 * Stateless: it declares only an empty constructor and no fields.
 */
package com.alterel.event;

/**
 * 匹配已经聊过天的 标识
 */

public class MatchChatTag {
    public MatchChatTag() {
    }
}
