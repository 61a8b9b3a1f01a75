/*
 * Group-row holder whose view lookup, binding and click forwarding come from BaseItemViewHolder.
 */
package com.lornebex.reddit.dash.views.adapter;

import android.view.View;

public class GroupViewHolder extends BaseItemViewHolder {

	final ExpandableItemAdapter adapter;

	public GroupViewHolder(ExpandableItemAdapter adapter, View view) {
		super(adapter, view);
		this.adapter = adapter;
	}
}
