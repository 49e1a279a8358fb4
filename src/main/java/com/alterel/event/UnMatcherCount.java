/*
 * Stateless: no fields, so every instance is interchangeable apart from identity.
 */
package com.alterel.event;

public class UnMatcherCount {
    public UnMatcherCount() {
    }
}
