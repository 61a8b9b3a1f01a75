/*
 * Receives the ListItem of a row clicked in ItemAdapter.
 */
package com.lornebex.reddit.dash.views.adapter;

public interface ItemSelectListener {
    void onItemClick(ListItem item);
}
