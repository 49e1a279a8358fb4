/*
 * Has no state at all, so only its type tells it apart.
 */
package com.alterel.event;

public class LikeEvent {

    public LikeEvent() {
    }
}
