/*
 * Mutable holder for one value of type T, read through getValue and replaced through setValue; the
 * subclasses add no fields.
 */
package com.lornebex.reddit.dash.base.listing;

public class Value<T> {
    private T value;

    public Value(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
