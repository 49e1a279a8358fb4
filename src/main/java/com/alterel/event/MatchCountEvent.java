/*
 * Holds one count String set once in the constructor; there is no setter and no check on the
 * value.
 */
package com.alterel.event;

@SuppressWarnings("WeakerAccess")
public class MatchCountEvent {


    public MatchCountEvent(String count) {
        this.count = count;
    }

    private String count;

    public String getCount() {
        return count;
    }
}
