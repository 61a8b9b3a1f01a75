/*
 * Marks a wrapped value as the empty state by subclassing Value without adding any behavior.
 */
package com.lornebex.reddit.dash.base.listing;

public class EmptyValue<T> extends Value<T>{
    public EmptyValue(T t) {
        super(t);
    }
}
