/*
 * Carries no data and declares only an empty public constructor.
 */
package com.alterel.event;

public class RegisterSuccessEvent {
    public RegisterSuccessEvent() {
    }
}
