package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mikepenz.a.k;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.materialdrawer.d.a.a_2;

import java.util.List;

/** Stand-in for MaterialDrawer's Drawer: a panel of drawer items sliding over the activity content. */
public class c_2 {
    private final Activity activity;
    private final FrameLayout overlay;
    private final View header;
    private final k adapter;
    private final boolean closeOnClick;
    private final int closeDelay;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private d_2 listener;

    c_2(h builder) {
        activity = builder.activity;
        closeOnClick = builder.closeOnClick;
        closeDelay = builder.closeDelay;
        float d = activity.getResources().getDisplayMetrics().density;
        boolean end = builder.gravity == Gravity.END || builder.gravity == Gravity.RIGHT;

        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(0x99000000);
        overlay.setVisibility(View.GONE);
        overlay.setOnClickListener(v -> c());

        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true);
        panel.setElevation(16 * d);
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        panel.setBackgroundColor(a.getColor(0, 0xFFFAFAFA));
        a.recycle();
        int width = (int) Math.min(activity.getResources().getDisplayMetrics().widthPixels - 56 * d, 320 * d);
        overlay.addView(panel, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, end ? Gravity.END : Gravity.START));

        header = builder.headerRes != 0 ? LayoutInflater.from(activity).inflate(builder.headerRes, panel, false) : null;
        if (header != null) panel.addView(header);

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new k(this::onItemClick);
        list.setAdapter(adapter);
        panel.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void onItemClick(View view, int position, com.mikepenz.materialdrawer.d.c_2<?, ?> item) {
        com.mikepenz.a.e_2 pre = item.e();
        if (pre != null && !pre.a(view, adapter, item, position)) return;
        com.mikepenz.a.e_2 own = item.f();
        if (own != null && own.a(view, adapter, item, position)) return;
        d_2 itemListener = item.c();
        if (itemListener != null && itemListener.a(view, position, item)) return;
        boolean keepOpen = listener != null && listener.a(view, position, item);
        // Items with sub items stay open, so their children can be picked.
        if (!keepOpen && closeOnClick && item.h() == null) {
            if (closeDelay > 0) handler.postDelayed(this::c, closeDelay); else c();
        }
    }

    /** openDrawer */
    public void b() {
        overlay.setVisibility(View.VISIBLE);
        overlay.bringToFront();
    }

    /** closeDrawer */
    public void c() { overlay.setVisibility(View.GONE); }

    /** isDrawerOpen */
    public boolean d() { return overlay.getVisibility() == View.VISIBLE; }

    /** setToolbar: the toolbar's navigation button opens and closes this drawer. */
    public void a(Activity activity, Toolbar toolbar, boolean recreateToggle) {
        TypedArray a = toolbar.getContext().obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        int color = a.getColor(0, 0xFFFFFFFF);
        a.recycle();
        toolbar.setNavigationIcon(new IconicsDrawable(activity, '\u2261').a(color));
        toolbar.setNavigationOnClickListener(v -> {
            if (d()) c(); else b();
        });
    }

    /** setOnDrawerItemClickListener */
    public void a(d_2 listener) { this.listener = listener; }

    /** getHeader */
    public View g() { return header; }

    /** getAdapter */
    public k e() { return adapter; }

    /** removeAllItems */
    public void i() {
        adapter.getItems().clear();
        adapter.y_();
    }

    /** addItems */
    public void a(a_2... items) {
        for (a_2 item : items) adapter.getItems().add((com.mikepenz.materialdrawer.d.c_2<?, ?>) item);
        adapter.y_();
    }

    /** addItem */
    public void b(a_2 item) { a(new a_2[]{item}); }

    /** addItemAtPosition */
    public void a(a_2 item, int position) {
        List<com.mikepenz.materialdrawer.d.c_2<?, ?>> items = adapter.getItems();
        items.add(Math.max(0, Math.min(position, items.size())), (com.mikepenz.materialdrawer.d.c_2<?, ?>) item);
        adapter.y_();
    }

    /** getPosition(identifier); -1 when absent */
    public int a(long identifier) {
        List<com.mikepenz.materialdrawer.d.c_2<?, ?>> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) if (items.get(i).i() == identifier) return i;
        return -1;
    }

    /** getPosition(item); -1 when absent */
    public int a(a_2 item) { return adapter.getItems().indexOf(item); }

    /** getDrawerItem(identifier); null when absent */
    public a_2 b(long identifier) {
        int p = a(identifier);
        return p < 0 ? null : adapter.getItems().get(p);
    }
}
