/*
 * Interface with one method that receives a String value.
 */
package com.lornebex.reddit.dash.views;

public interface StringListener {
    void deliver(String s);
}
