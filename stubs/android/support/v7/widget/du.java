package android.support.v7.widget;

import android.view.View;

/** Stand-in for RecyclerView.ViewHolder under its obfuscated name; {@code a} is the item view. */
public abstract class du extends RecyclerView.ViewHolder {
    public final View a;

    public du(View itemView) {
        super(itemView);
        a = itemView;
    }
}
