package com.alterel.event;

public class NearByUdate {
    /**
     * Has no fields; receivers act on the event type alone.
     */
    public NearByUdate() {
    }
}
