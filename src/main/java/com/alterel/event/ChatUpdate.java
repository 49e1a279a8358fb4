/*
 * Has no fields; any two instances differ only by object identity.
 */
package com.alterel.event;

public class ChatUpdate {

    public ChatUpdate() {
    }
}
