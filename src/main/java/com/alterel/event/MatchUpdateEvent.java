/*
 * Carries one boolean, set once in the constructor and readable only through isUpdated.
 */
package com.alterel.event;

public class MatchUpdateEvent {

    private boolean updated;

    public MatchUpdateEvent(boolean updated) {
        this.updated = updated;
    }

    public boolean isUpdated() {
        return updated;
    }
}
