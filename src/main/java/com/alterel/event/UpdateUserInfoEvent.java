/*
 * Stateless: no fields, so only its type tells it apart.
 */
package com.alterel.event;

public class UpdateUserInfoEvent {
    public UpdateUserInfoEvent() {
    }
}
