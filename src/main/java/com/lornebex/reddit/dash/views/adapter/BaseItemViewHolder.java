/*
 * Shared row holder for the expandable list. The constructor finds the icon and label and makes
 * the whole row its own click target. bind stores the item and shows its drawable and title, and
 * clicks report the stored item to the adapter's listener.
 */
package com.lornebex.reddit.dash.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornebex.reddit.dash.R;

public abstract class BaseItemViewHolder extends com.h6ah4i.android.widget.advrecyclerview.c.c_2 implements View.OnClickListener {

	final ExpandableItemAdapter adapter;

	public ImageView icon;
	public TextView label;
	public ListItem item;

	public BaseItemViewHolder(ExpandableItemAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		view.setOnClickListener(this);

		icon = (ImageView) view.findViewById(R.id.imageView);
		label = (TextView) view.findViewById(R.id.textView);
	}

	public void bind(ListItem item) {
		this.item = item;
		icon.setImageDrawable(item.getDrawable());
		label.setText(item.getTitle());
	}

	@Override
	public void onClick(View view) {
		// A null listener drops the click. Before any bind, item is null and is passed on as null.
		if (adapter.listener != null) {
			adapter.listener.onItemClick(item);
		}
	}
}
