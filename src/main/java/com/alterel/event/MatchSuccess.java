/*
 * Has no fields; every instance is equivalent apart from object identity.
 */
package com.alterel.event;

public class MatchSuccess {
    public MatchSuccess() {
    }
}
