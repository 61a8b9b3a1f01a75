/*
 * Row holder for ExpandableDrawerItem. The constructor fetches the arrow view, gives it an icon,
 * and routes clicks on the arrow container through ArrowClickListener to toggleArrow with the
 * drawer it received. toggleArrow reads the bound item back from the tag on a, sets an arrow angle
 * only in some states, and then always runs the two drawer calls.
 */
package com.lornebex.reddit.dash.views;

import android.graphics.Color;
import android.support.v4.view.bs;
import android.view.View;

import com.lornebex.reddit.dash.R;
import com.mikepenz.iconics.view.IconicsImageView;

/**
 슬라이드 메뉴의 그룹메뉴의 커스텀 뷰홀더
 화살표 모양이 접혀져있으면 아래를, 펼쳐져있으면 위를 가리키는 동작만 추가
 */
public class ArrowViewHolder extends com.mikepenz.materialdrawer.d.d_2 {

    public IconicsImageView arrow;

    public ArrowViewHolder(View view, com.mikepenz.materialdrawer.c_2 drawer) {
        super(view);
        arrow = (IconicsImageView) view.findViewById(R.id.material_drawer_arrow);

        arrow.setIcon(new com.mikepenz.iconics.b_2(view.getContext(), com.mikepenz.materialdrawer.b.b_2.mdf_expand_more)
                .i(16)
                .f(2)
                .a(Color.BLACK));

        final View arrowContainer = this.a.findViewById(R.id.material_drawer_arrow_container);

        arrowContainer.setOnClickListener(ArrowClickListener.of(this, drawer));
    }

    void toggleArrow(com.mikepenz.materialdrawer.c_2 drawer, View view) {
        // The tag must hold an ExpandableDrawerItem, and any other type fails this cast.
        ExpandableDrawerItem drawerItem = (ExpandableDrawerItem) this.a.getTag();

        // Nothing is set on the arrow unless j() is true and h() is non-null. 180 goes with g()
        // false and 0 with g() true, which is the reverse of the pairing in ExpandableDrawerItem's
        // bind method.
        if (drawerItem.j()) {
            if (drawerItem.h() != null) {
                if (!drawerItem.g()) {
                    bs.r(arrow).d(180).c();
                } else {
                    bs.r(arrow).d(0).c();
                }
            }
        }
        int position = drawer.a(drawerItem);
        drawer.e().n(position);
    }

}
