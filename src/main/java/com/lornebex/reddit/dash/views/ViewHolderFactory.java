/*
 * Every ArrowViewHolder it makes, through createHolder or b(View), receives the drawer given to
 * the constructor. The holder passes that drawer on to its arrow click handling.
 */
package com.lornebex.reddit.dash.views;

import android.support.v7.widget.du;
import android.view.View;

/**
 슬라이드 메뉴의 그룹메뉴의 뷰홀더 팩토리
 */
public class ViewHolderFactory implements com.mikepenz.a.b.c_2 {

    private com.mikepenz.materialdrawer.c_2 drawer;

    public ViewHolderFactory(com.mikepenz.materialdrawer.c_2 drawer) {
        this.drawer = drawer;
    }

    public ArrowViewHolder createHolder(View view) {
        return new ArrowViewHolder(view, drawer);
    }

    @Override
    public du b(View view) {
        return createHolder(view);
    }

}
