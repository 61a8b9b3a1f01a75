package com.mikepenz.materialdrawer.d;

import android.support.v7.widget.du;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Stand-in for MaterialDrawer's ContainerDrawerItem: a row holding a given view. */
public class e_2 extends c_2<e_2, du> {
    private View view;

    public e_2() {
        c(false);
        disable();
    }

    /** withView */
    public e_2 a(View view) { this.view = view; return this; }

    @Override
    public View createView(ViewGroup parent) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return frame;
    }

    @Override
    public void a(d_2 holder) {
        holder.a.setTag(this);
        FrameLayout frame = (FrameLayout) holder.a;
        if (view == null || view.getParent() == frame) return;
        frame.removeAllViews();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        // Only the view is added; MaterialDrawer's ContainerDrawerItem can also add a divider
        // above or below it.
        frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
