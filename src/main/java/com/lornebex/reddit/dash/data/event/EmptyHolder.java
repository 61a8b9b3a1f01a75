/*
 * Carries no data, so an instance is told apart only by its type.
 */
package com.lornebex.reddit.dash.data.event;

public class EmptyHolder {
    public EmptyHolder() {

    }
}
