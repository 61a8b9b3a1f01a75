package com.lornebex.reddit.dash.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

/**
 * Holds the text and the remove control of one filter row. Binding happens once, when the row view
 * is created.
 */
public class FilterFragment$FilterAdapter$StringViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.keyword) TextView keyword;
    @Bind(R.id.remove) View remove;

    public FilterFragment$FilterAdapter$StringViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
