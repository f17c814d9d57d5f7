/*
 * Immutable holder for one char value, fixed at construction.
 */
package com.obsanix.satori.view;

public final class CharBox {

    private final char value;

    public CharBox(char value) {
        this.value = value;
    }

    public final char getValue() {
        return this.value;
    }
}
