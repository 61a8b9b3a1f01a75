/*
 * Adapter for a flat list of ListItem rows. c() gives BadgeItem entries view type 1 and the rest
 * 0, and createViewHolder inflates row_item_badge or row_item to match. Binding hands
 * items.get(position) to the holder. Views are filled by ButterKnife, and each row reports clicks
 * to listener.
 */
package com.lornebex.reddit.dash.views.adapter;

import android.support.v7.widget.cv;
import android.support.v7.widget.du;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

import java.util.List;

/**
 RecyclerView로 보여주는 DrawerItem 형태의 메뉴 아이템 어댑터
 */
public class ItemAdapter extends cv<du> {

    /**
     * Held by reference; count, view type and binding all read it on each call.
     */
    private List<ListItem> items;
    ItemSelectListener listener; // 아이템 클릭 핸들링 리스너

    public ItemAdapter(List<ListItem> items, ItemSelectListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public static class ItemViewHolder extends du implements View.OnClickListener {
        final ItemAdapter adapter;

        @Bind(R.id.imageView) ImageView imageView;
        @Bind(R.id.textView) TextView textView;
        public ListItem item;

        public ItemViewHolder(ItemAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            // Fills the @Bind fields from view, so it must run before bind() touches imageView or
            // textView. It receives the runtime instance, so a badge holder's badgeView is filled
            // here too.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        public void bind(ListItem item) {
            this.item = item;
            imageView.setImageDrawable(item.getDrawable());
            textView.setText(item.getTitle());
        }

        @Override
        public void onClick(View view) {
            // A null listener drops the click. The item passed on is whatever was bound last.
            if (adapter.listener != null) {
                adapter.listener.onItemClick(item);
            }
        }
    }

    public static class ItemWithBadgeViewHolder extends ItemViewHolder {
        final ItemAdapter adapter;
        @Bind(R.id.badgeView) TextView badgeView;

        public ItemWithBadgeViewHolder(ItemAdapter adapter, View view) {
            super(adapter, view);
            this.adapter = adapter;
        }

        @Override
        public void bind(ListItem item) {
            super.bind(item);
            // The cast holds when the type from c() reaches createViewHolder, since only a
            // BadgeItem gets type 1.
            BadgeItem badgeItem = (BadgeItem) item;
            badgeView.setText(badgeItem.getBadgeText());
            badgeView.setBackground(badgeItem.getBadgeBackground());
        }

    }

    /**
     * Any type other than 1 falls to the plain row, so an unexpected value never gets the badge
     * layout.
     */
    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType)
    {
        // 뷰 타입 1은 배지가 있는 아이템
        if (viewType == 1)
        {
        	View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_badge, parent, false);
            return new ItemWithBadgeViewHolder(this, itemView);
        }
        else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item, parent, false);
            return new ItemViewHolder(this, itemView);
        }
    }

    /**
     * Both holder kinds pass this cast because the badge holder extends ItemViewHolder, and its
     * override of bind adds the badge.
     */
    @Override
    public void a(du holder, int position)
    {
        ((ItemViewHolder) holder).bind(items.get(position));
    }

    @Override
    public du b(ViewGroup parent, int viewType)
    {
        return createViewHolder(parent, viewType);
    }

    @Override
    public int z_()
    {
        return items.size();
    }

    @Override
    public int c(int position) {
        // Example: [ListItem, BadgeItem, ListItem] gives types 0, 1, 0.
        return items.get(position) instanceof BadgeItem ? 1 : 0;
    }

}
