package com.lornebex.reddit.dash.views.adapter;

import android.graphics.drawable.Drawable;

import java.util.Arrays;
import java.util.List;

/**
 RecyclerView로 보여주는 ExpandableItem 형태의 그룹 메뉴 모델
 그룹 아이템과 하위 아이템을 관리
 */
public class GroupItem extends ListItem {

    public final List<ChildItem> children;

    public GroupItem(int id, Drawable drawable, String title, ChildItem... children) {
        super(id, drawable, title);
        // Arrays.asList gives a fixed-size list backed by the varargs array; calling with no
        // children gives an empty group.
        this.children = Arrays.asList(children);
    }

}
