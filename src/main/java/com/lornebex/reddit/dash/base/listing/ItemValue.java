/*
 * Marks a wrapped value as an ordinary list item by subclassing Value without adding any behavior.
 */
package com.lornebex.reddit.dash.base.listing;

public class ItemValue<T> extends Value<T>{
    public ItemValue(T t) {
        super(t);
    }
}
