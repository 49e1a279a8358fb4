/*
 * Holds one userId String fixed at construction, with a getter, no setter and no null check.
 */
package com.alterel.event;

@SuppressWarnings("WeakerAccess")
public class RelieveMatchSuccessEvent {


    private String userId;

    public RelieveMatchSuccessEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
