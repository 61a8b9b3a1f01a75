/*
 * Builds the action menu for one comment in a bottom sheet and performs the chosen action.
 * newInstance stores the CommentItem through setState before the sheet is shown. getItems turns
 * that state into four top-level entries with ids 1 to 4, where entry 4 holds children 5 and 6,
 * and onItemClick dispatches on those same ids. The permalink and the trimmed body are rebuilt
 * from the stored state on every click.
 */
package com.lornebex.reddit.dash.profile.sheet;

import android.support.v7.widget.aj;
import android.widget.Toast;

import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.MoreBottomSheetDialogFragment;
import com.lornebex.reddit.dash.data.state.CommentItem;
import com.lornebex.reddit.dash.ui.AppUtils;
import com.lornebex.reddit.dash.ui.TextStyler;
import com.lornebex.reddit.dash.views.adapter.ChildItem;
import com.lornebex.reddit.dash.views.adapter.GroupItem;
import com.lornebex.reddit.dash.views.adapter.ItemClickListener;
import com.lornebex.reddit.dash.views.adapter.ListItem;
import com.mikepenz.iconics.b_2;

import java.util.ArrayList;
import java.util.List;

public class ProfileMenuSheet extends MoreBottomSheetDialogFragment implements ItemClickListener {

    /**
     * Comment the menu acts on; while it is null, getItems returns an empty list instead of
     * building entries.
     */
    private CommentItem state;

    public static ProfileMenuSheet newInstance(CommentItem state) {
        final ProfileMenuSheet fragment = new ProfileMenuSheet();
        fragment.setState(state);
        return fragment;
    }

    @Override
    public List<GroupItem> getItems() {
        if (state == null) {
            return new ArrayList<>();
        }
        // A single icon built from a space character is shared by both child rows.
        final b_2 emptyIcon = new b_2(l(), Character.valueOf(' '));

        final List<GroupItem> items = new ArrayList<>();
        // The author name is inserted into the user_profile string, and the same name is what id 1
        // opens in onItemClick.
        items.add(new GroupItem(1, aj.a().a(l(), R.drawable.ic_profile), l().getString(R.string.user_profile, state.getSubmissionAuthor())));
        items.add(new GroupItem(2, aj.a().a(l(), R.drawable.ic_browser), l().getString(R.string.open_in_browser)));
        items.add(new GroupItem(3, aj.a().a(l(), R.drawable.ic_share), l().getString(R.string.share)));

        // Id 4 is only a parent for the copy actions 5 and 6; onItemClick has no case for 4, so
        // clicking it performs nothing in that method.
        items.add(new GroupItem(4, aj.a().a(l(), R.drawable.ic_copy), l().getString(R.string.copy_ellipsis),
                new ChildItem(5, emptyIcon, l().getString(R.string.copy_permalink)),
                new ChildItem(6, emptyIcon, l().getString(R.string.copy_comment))));

        return items;
    }

    @Override
    public void onItemClick(ListItem item) {
        // Computed once for all branches: the permalink feeds ids 2, 3 and 5, and the trimmed body
        // is used only by id 6.
        final String comment = state.getBody().trim();
        final String permalink = TextStyler.appendCommentId(state.getUrl(), state.getComment());

        switch (item.getId()) {
            case 1:
                a();
                Navigator.openUserProfile(l(), state.getSubmissionAuthor());
                break;
            case 2:
                a();
                Navigator.openUri(l(), permalink);
                break;
            case 3:
                a();
                Navigator.shareText(l(), permalink, a(R.string.share_comment));
                break;
            case 5:
                a();
                AppUtils.copyToClipboard(l(), "reddit comment permalink", permalink);
                Toast.makeText(l(), a(R.string.permalink_copied), Toast.LENGTH_SHORT).show();
                break;
            case 6:
                a();
                AppUtils.copyToClipboard(l(), "reddit comment", comment);
                Toast.makeText(l(), a(R.string.comment_copied), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public void setState(CommentItem state) {
        this.state = state;
    }
}
