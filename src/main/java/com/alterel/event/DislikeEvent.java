/*
 * Carries no data; apart from identity, every instance is the same as any other.
 */
package com.alterel.event;

public class DislikeEvent {
    public DislikeEvent() {
    }
}
