/*
 * Marks a wrapped value as the loading state by subclassing Value without adding any behavior.
 */
package com.lornebex.reddit.dash.base.listing;

public class LoadingValue<T> extends Value<T>{
    public LoadingValue(T t) {
        super(t);
    }
}
