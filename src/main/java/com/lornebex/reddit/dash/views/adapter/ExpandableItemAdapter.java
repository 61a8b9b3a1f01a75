/*
 * Adapter that feeds a list of GroupItem, each owning its ChildItem list, to the expandable list
 * library. Counts come from list sizes and ids from each item's getId. Both row kinds inflate
 * row_item, and binding hands the GroupItem or ChildItem to the holder's bind. Every group is
 * allowed to expand.
 */
package com.lornebex.reddit.dash.views.adapter;

import android.support.v7.widget.du;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornebex.reddit.dash.R;

import java.util.List;

/**
 RecyclerView로 보여주는 ExpandableItem 형식의 메뉴 아이템 어댑터
 */
public class ExpandableItemAdapter extends com.h6ah4i.android.widget.advrecyclerview.c.b_2 {

	/**
	 * Package-private so BaseItemViewHolder can read it on every click; it may be null.
	 */
	ItemClickListener listener;
	/**
	 * Kept by reference, and counts and binding read it on each call, so later changes to the
	 * caller's list are seen there.
	 */
	private List<GroupItem> groups;
    private int backgroundColor;             // 하위 아이템 배경색, 0이면 변경하지 않음

    public ExpandableItemAdapter(List<GroupItem> groups, ItemClickListener listener, int backgroundColor) {
        a(true);             // ID 사용
        this.groups = groups;
        this.listener = listener;
        this.backgroundColor = backgroundColor;
    }

    // Static data functions

    @Override
    public int b()
    {
        return groups.size();
    }

    @Override
    public int a(int groupPosition)
    {
        // A bad groupPosition throws from List.get, and a group with no children reports 0.
        return groups.get(groupPosition).children.size();
    }

    @Override
    public long d(int groupPosition)
    {
        return groups.get(groupPosition).getId();
    }

    @Override
    public long a(int groupPosition, int childPosition)
    {
    	return groups.get(groupPosition).children.get(childPosition).getId();
    }

    // View creation functions

    public GroupViewHolder newGroupHolder(ViewGroup parent, int viewType)
    {
    	// Group rows keep the layout's own background; only child rows can be recolored.
    	View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item, parent, false);
    	return new GroupViewHolder(this, view);
    }

    @Override
    public du a(ViewGroup parent, int viewType)
    {
        return newGroupHolder(parent, viewType);
    }

    public ChildViewHolder newChildHolder(ViewGroup parent, int viewType)
    {
     	View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item, parent, false);
     	// setBackgroundColor takes a packed ARGB value, so 0 here cannot ask for a fully
     	// transparent background.
     	if (backgroundColor != 0) {
     		view.setBackgroundColor(backgroundColor);
     	}
        return new ChildViewHolder(this, view);
    }

    @Override
    public du a_(ViewGroup parent, int viewType)
    {
        return newChildHolder(parent, viewType);
    }

    // View binding functions

    public void bindGroup(GroupViewHolder holder,int groupPosition,int viewType)
    {
        holder.bind(groups.get(groupPosition));
    }

    @Override
    public void a(du holder, int groupPosition, int viewType)
    {
        // The holder must have come from newGroupHolder; a ChildViewHolder fails this cast.
        bindGroup((GroupViewHolder) holder, groupPosition, viewType);
    }

    public void bindChild(ChildViewHolder holder,int groupPosition,int childPosition,int viewType)
    {
        holder.bind(groups.get(groupPosition).children.get(childPosition));
    }

    @Override
    public void a(du holder, int groupPosition, int childPosition, int viewType)
    {
        // The holder must likewise be a ChildViewHolder made by newChildHolder.
        bindChild((ChildViewHolder) holder, groupPosition, childPosition, viewType);
    }

    // Interaction functions
    
    public boolean checkGroupExpandable(GroupViewHolder holder,int groupPosition,int childPosition,int viewType,boolean isExpand)
    {
    	// Answers true for every group and both directions, ignoring all arguments.
    	return true;
    }

    @Override
    public boolean a(du holder, int groupPosition, int childPosition, int viewType, boolean isExpand)
    {
        return checkGroupExpandable((GroupViewHolder) holder, groupPosition, childPosition, viewType, isExpand);
    }

}
