/*
 * Marks a wrapped value as the error state by subclassing Value without adding any behavior.
 */
package com.lornebex.reddit.dash.base.listing;

public class ErrorValue<T> extends Value<T>{
    public ErrorValue(T t) {
        super(t);
    }
}
