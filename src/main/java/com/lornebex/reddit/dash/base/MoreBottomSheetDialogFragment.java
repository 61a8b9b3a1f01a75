/*
 * Builds the sheet's content in code as a RecyclerView with a linear layout. An expandable adapter
 * over getItems() is wrapped by RecyclerViewExpandableItemManager. When the dialog is shown,
 * setupBottomSheet finds the sheet view and its behavior and keeps them. Each group expand or
 * collapse then reaches onLayoutRequested, which uses those kept references to size the sheet
 * again. The subclass must implement ItemClickListener, since setupDialog casts this to it.
 */
package com.lornebex.reddit.dash.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.ui.ThemeUtil;
import com.lornebex.reddit.dash.views.adapter.ExpandableItemAdapter;
import com.lornebex.reddit.dash.views.adapter.GroupItem;
import com.lornebex.reddit.dash.views.adapter.ItemClickListener;

import java.util.List;

/**
 * Bottom sheet listing the subclass's menu items, with groups that expand to their children.
 * Subclasses implement ItemClickListener to handle a tapped item.
 */
public abstract class MoreBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Both fields are null until setupBottomSheet runs and are always set together, so a non-null
     * sheet implies a non-null behavior.
     */
    private View bottomSheet;
    private BottomSheetBehavior bottomSheetBehavior;

    public abstract List<GroupItem> getItems();

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        RecyclerView recyclerView = new RecyclerView(l());
        recyclerView.setLayoutManager(new LinearLayoutManager(l()));

        RecyclerViewExpandableItemManager itemManager = new RecyclerViewExpandableItemManager();
        // If the subclass does not implement ItemClickListener, this cast throws
        // ClassCastException when the dialog is set up.
        ExpandableItemAdapter adapter = new ExpandableItemAdapter(getItems(), (ItemClickListener) this,
                ThemeUtil.resolveAttrData(l(), R.attr.secondaryBackgroundColor));
        recyclerView.setAdapter(itemManager.createWrappedAdapter(adapter));
        // Expand and collapse each get their own listener instance.
        itemManager.setOnGroupExpandListener(MoreBottomSheetExpandListener.create(this));
        itemManager.setOnGroupCollapseListener(MoreBottomSheetExpandListener.create(this));
        itemManager.attachRecyclerView(recyclerView);

        dialog.setContentView(recyclerView);
        dialog.setOnShowListener(MoreBottomSheetShowListener.create(this));
    }

    /**
     * The sheet opens fully expanded.
     */
    void setupBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.b(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * A group opened or closed: the sheet is measured again to fit its rows.
     */
    void onLayoutRequested(int groupPosition, boolean expand) {
        // Before the dialog has been shown, the sheet has not been found yet, so an expand or
        // collapse at that point is ignored; the group position and direction are not used.
        if (bottomSheet != null) {
            bottomSheet.requestLayout();
            bottomSheetBehavior.b(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
