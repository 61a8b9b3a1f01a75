/*
 * Marker view type for this package; it adds nothing to com.b.a.a.e_2.
 */
package com.lornebex.reddit.dash.base;

public interface MvpView extends com.b.a.a.e_2 {
}
