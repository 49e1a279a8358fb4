/*
 * Stateless: no fields, so instances differ only by identity.
 */
package com.alterel.event;

public class MessageEvent {
    public MessageEvent() {
    }
}
