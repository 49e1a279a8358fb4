/*
 * Has no fields; only its type distinguishes it from other objects.
 */
package com.alterel.event;

public class NearByUpdate {
    public NearByUpdate() {
    }
}
