/*
 * Drawer item that can expand, built on the custom expandable layout with ArrowViewHolder rows
 * made by a ViewHolderFactory bound to the drawer given to the constructor. Binding recolors the
 * arrow and sets its angle from g(). e() supplies a shared always-true predicate, and f() supplies
 * a per-item predicate that calls handleClick.
 */
package com.lornebex.reddit.dash.views;

import android.content.Context;
import android.support.v4.view.bs;
import android.view.View;

import com.lornebex.reddit.dash.R;

/**
 슬라이드 메뉴에서 사용하는 확장 가능한 메뉴의 아이템 모델
 */
public class ExpandableDrawerItem extends com.mikepenz.materialdrawer.d.c_2<ExpandableDrawerItem, ArrowViewHolder>
        implements com.mikepenz.a.l {

    protected com.mikepenz.materialdrawer.a.b_2 colorHolder; // 화살표 아이콘 색상
    
    /**
     * Returned by c() and consulted by handleClick, so both see the same listener or the same
     * null.
     */
    private com.mikepenz.materialdrawer.d_2 clickListener;

    private com.mikepenz.materialdrawer.c_2 adapter;

    public ExpandableDrawerItem(com.mikepenz.materialdrawer.c_2 drawer) {
        adapter = drawer;
    }

    /**
     * Without a listener the result is false. Otherwise it is the listener's answer for this
     * position and this item, not for the item argument.
     */
    final boolean handleClick(View view, com.mikepenz.a.k adapter, com.mikepenz.a.o item, int position) {
        return clickListener != null && clickListener.a(view, position, this);
    }

    static boolean alwaysTrue(View view, com.mikepenz.a.k adapter, com.mikepenz.a.o item, int position) {
        return true;
    }

    @Override
    public int a() {
        return R.id.material_drawer_item_expandable;
    }

    @Override
    public void a(ArrowViewHolder holder) {
        Context context = holder.a.getContext();
        a((com.mikepenz.materialdrawer.d.d_2) holder);
        holder.arrow.setColor(colorHolder != null ? colorHolder.a(context) : d(context));
        // Cancels any animation running on the arrow before a fixed angle is set for the item now
        // bound.
        holder.arrow.clearAnimation();
        // 0 goes with g() false and 180 with g() true, the reverse of the pairing in toggleArrow.
        if (!g()) {
            bs.d(holder.arrow, 0);
        } else {
            bs.d(holder.arrow, 180);
        }

        a(this, holder.a);
    }

    @Override
    public int b() {
        return R.layout.material_drawer_item_custom_expandable;
    }

    @Override
    public com.mikepenz.materialdrawer.d_2 c() {
        return clickListener;
    }

    @Override
    public com.mikepenz.a.b.c_2<ArrowViewHolder> d() {
        return new ViewHolderFactory(adapter);
    }

    @Override
    public com.mikepenz.a.e_2 e() {
        return ConstantTruePredicate.getInstance();
    }

    @Override
    public com.mikepenz.a.e_2 f() {
        return ExpandablePredicate.of(this);
    }

}
