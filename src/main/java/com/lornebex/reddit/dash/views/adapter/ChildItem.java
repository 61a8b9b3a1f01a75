package com.lornebex.reddit.dash.views.adapter;

import android.graphics.drawable.Drawable;

/**
 RecyclerView로 보여주는 ExpandableItem 형태의 하위 메뉴 아이템 모델
 */
public class ChildItem extends ListItem {

    /**
     * Adds no state to ListItem; instances are held in GroupItem.children.
     */
    public ChildItem(int id, Drawable drawable, String title) {
        super(id, drawable, title);
    }

}
