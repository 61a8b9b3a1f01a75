/*
 * Child-row holder whose lookup, binding and click forwarding all come from BaseItemViewHolder.
 */
package com.lornebex.reddit.dash.views.adapter;

import android.view.View;

public class ChildViewHolder extends BaseItemViewHolder {

	final ExpandableItemAdapter adapter;

	public ChildViewHolder(ExpandableItemAdapter adapter, View view) {
		super(adapter, view);
		this.adapter = adapter;
	}
}
