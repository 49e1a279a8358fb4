/*
 * Holds a single boolean fixed at construction; no setter exists, so it never changes afterwards.
 */
package com.alterel.event;

@SuppressWarnings("WeakerAccess")
public class MsgUpdateEvent {

    private boolean updated;

    public MsgUpdateEvent(boolean updated) {
        this.updated = updated;
    }

    public boolean isUpdated() {
        return updated;
    }
}
