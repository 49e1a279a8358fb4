/*
 * Carries no data; it declares only an empty public constructor.
 */
package com.alterel.event;

public class MatchUpdate {
    public MatchUpdate() {
    }
}
