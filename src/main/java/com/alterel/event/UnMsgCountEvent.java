/*
 * Has no fields; an instance carries nothing beyond its type.
 */
package com.alterel.event;

public class UnMsgCountEvent {
    public UnMsgCountEvent() {
    }
}
