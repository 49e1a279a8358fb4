package com.alterel.event;

public class UnMegCountEvent {
    /**
     * Carries no data; only the type of the event matters.
     */
    public UnMegCountEvent() {
    }
}
