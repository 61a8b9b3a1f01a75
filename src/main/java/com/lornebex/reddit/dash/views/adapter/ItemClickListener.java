package com.lornebex.reddit.dash.views.adapter;

/**
 클릭된 아이템을 전달하는 클릭 리스너 인터페이스
 */
public interface ItemClickListener {
    /**
     * Called by BaseItemViewHolder with the item from the row's latest bind.
     */
    void onItemClick(ListItem item);
}
