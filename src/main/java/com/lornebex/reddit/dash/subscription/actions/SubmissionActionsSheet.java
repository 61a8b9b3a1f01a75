/*
 * Builds the rows for a bottom sheet of actions on one reddit submission, and carries out the
 * action behind a tapped row. getItems turns the stored SubmissionItem into groups and child rows,
 * each tagged with an integer id. onItemClick switches on that same id to open a profile, a
 * subreddit or a URL, to share or copy text, or to add a filter. The ids in the two methods must
 * stay in step. Filter actions write to the application's FilterManager and then pass an
 * EmptyHolder to the application's bus.
 */
package com.lornebex.reddit.dash.subscription.actions;

import android.support.v7.widget.aj;
import android.widget.Toast;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.MoreBottomSheetDialogFragment;
import com.lornebex.reddit.dash.data.FilterManager;
import com.lornebex.reddit.dash.data.FilterType;
import com.lornebex.reddit.dash.data.event.EmptyHolder;
import com.lornebex.reddit.dash.data.state.SubmissionItem;
import com.lornebex.reddit.dash.ui.AppUtils;
import com.lornebex.reddit.dash.ui.TextStyler;
import com.lornebex.reddit.dash.views.adapter.ChildItem;
import com.lornebex.reddit.dash.views.adapter.GroupItem;
import com.lornebex.reddit.dash.views.adapter.ItemClickListener;
import com.lornebex.reddit.dash.views.adapter.ListItem;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.c_2;

public class SubmissionActionsSheet extends MoreBottomSheetDialogFragment implements ItemClickListener {

    /**
     * These three fields are read from the DashApplication singleton when the sheet object is
     * constructed, so that instance must already exist by then.
     */
    private DashApplication app = DashApplication.getInstance();
    private c_2 eventBus = app.getBus();
    private FilterManager filters = app.getFilterManager();

    private SubmissionItem submission;

    /**
     * The submission is set by the setter, not passed in arguments; it must be set before
     * onItemClick runs, or it dereferences null. Without it, getItems returns no rows.
     */
    public static SubmissionActionsSheet newInstance(SubmissionItem submission) {
        SubmissionActionsSheet fragment = new SubmissionActionsSheet();
        fragment.setSubmission(submission);
        return fragment;
    }

    @Override
    public List<GroupItem> getItems() {
        if (submission == null) {
            return new ArrayList<>();
        }
        // One drawable object is shared by every child row built below.
        IconicsDrawable front = new IconicsDrawable(l(), ' ');
        List<GroupItem> items = new ArrayList<>();
        // Ids 1 to 3 are plain rows with no children. Ids 4, 8 and 13 are group headers, and
        // onItemClick has no case for them.
        items.add(new GroupItem(1, aj.a().a(l(), R.drawable.ic_profile), l().getString(R.string.user_profile, submission.getAuthor())));
        items.add(new GroupItem(2, aj.a().a(l(), R.drawable.ic_subreddit), l().getString(R.string.subreddit, submission.getSubredditName())));
        items.add(new GroupItem(3, aj.a().a(l(), R.drawable.ic_browser), l().getString(R.string.open_in_browser)));
        // A self post gets a filter group with a subreddit child (14) and an author child (15).
        // Any other post also gets a domain child (16).
        if (submission.isSelfPost()) {
            items.add(new GroupItem(13, aj.a().a(l(), R.drawable.ic_filter), l().getString(R.string.filter_ellipsis), new ChildItem(14, front, l().getString(R.string.filter_var, submission.getSubredditName())), new ChildItem(15, front, l().getString(R.string.filter_var, submission.getAuthor()))));
        } else {
            items.add(new GroupItem(13, aj.a().a(l(), R.drawable.ic_filter), l().getString(R.string.filter_ellipsis), new ChildItem(14, front, l().getString(R.string.filter_var, submission.getSubredditName())), new ChildItem(15, front, l().getString(R.string.filter_var, submission.getAuthor())), new ChildItem(16, front, l().getString(R.string.filter_var, submission.getDomain()))));
        }
        items.add(new GroupItem(4, aj.a().a(l(), R.drawable.ic_share), l().getString(R.string.share_ellipsis), new ChildItem(5, front, l().getString(R.string.share_link)), new ChildItem(6, front, l().getString(R.string.share_permalink)), new ChildItem(7, front, l().getString(R.string.share_title_link))));
        // The copy group differs in the same way. A self post offers permalink (10), title (11)
        // and self text (12), while a link post offers link (9), permalink (10) and title (11), so
        // ids 9 and 12 are never offered together.
        if (submission.isSelfPost()) {
            items.add(new GroupItem(8, aj.a().a(l(), R.drawable.ic_copy), l().getString(R.string.copy_ellipsis), new ChildItem(10, front, l().getString(R.string.copy_permalink)), new ChildItem(11, front, l().getString(R.string.copy_title)), new ChildItem(12, front, l().getString(R.string.copy_text))));
        } else {
            items.add(new GroupItem(8, aj.a().a(l(), R.drawable.ic_copy), l().getString(R.string.copy_ellipsis), new ChildItem(9, front, l().getString(R.string.copy_link)), new ChildItem(10, front, l().getString(R.string.copy_permalink)), new ChildItem(11, front, l().getString(R.string.copy_title))));
        }
        return items;
    }

    @Override
    public void onItemClick(ListItem item) {
        // Both strings are built on every tap, before the switch, even for actions that do not use
        // them; with a title "Cats" and a URL "U", linkPermalink is "Cats - U".
        final String permalink = TextStyler.submissionUrl(submission.getSubmission());
        final String linkPermalink = submission.getTitle() + " - " + submission.getUrl();
        // Each handled case calls a() first and then performs its action; ids with no case, such
        // as the group headers, leave the switch with no effect.
        switch (item.getId()) {

            case 1:
                a();
                Navigator.openUserProfile(l(), submission.getAuthor());
                break;
            case 2:
                a();
                Navigator.openSubscriptions(l(), submission.getSubredditName());
                break;
            case 3:
                a();
                Navigator.openUri(l(), submission.getUrl());
                break;

            // The share cases differ only in the text they pass: the submission URL, the permalink
            // built by TextStyler, or the title joined to the URL.
            case 5: // Share Link
                a();
                Navigator.shareText(l(), submission.getUrl(), a(R.string.share_link));
                break;
            case 6: // Share Permalink
                a();
                Navigator.shareText(l(), permalink, a(R.string.share_permalink));
                break;
            case 7: // Share Title+Link
                a();
                Navigator.shareText(l(), linkPermalink, a(R.string.share_link));
                break;


            case 9:
                a();
                // Each copy case puts one value on the clipboard under a fixed label, then shows a
                // short toast naming what was copied.
                AppUtils.copyToClipboard(l(), "reddit link", submission.getUrl());
                Toast.makeText(l(), a(R.string.link_copied), Toast.LENGTH_SHORT).show();
                break;
            case 10:
                a();
                AppUtils.copyToClipboard(l(), "reddit permalink", permalink);
                Toast.makeText(l(), a(R.string.permalink_copied), Toast.LENGTH_SHORT).show();
                break;
            case 11:
                a();
                AppUtils.copyToClipboard(l(), "reddit title", submission.getTitle());
                Toast.makeText(l(), a(R.string.title_copied), Toast.LENGTH_SHORT).show();
                break;
            case 12:
                a();
                AppUtils.copyToClipboard(l(), "reddit text", submission.getSelftext());
                Toast.makeText(l(), a(R.string.text_copied), Toast.LENGTH_SHORT).show();
                break;

            case 14:
                a();
                // The subreddit, author and domain cases each add one entry of the matching
                // FilterType, then pass a new EmptyHolder to eventBus.c.
                filters.addFilter(submission.getSubredditName(), FilterType.SUBREDDIT);
                eventBus.c(new EmptyHolder());
                break;
            case 15:
                a();
                filters.addFilter(submission.getAuthor(), FilterType.USER);
                eventBus.c(new EmptyHolder());
                break;
            case 16:
                a();
                filters.addFilter(submission.getDomain(), FilterType.DOMAIN);
                eventBus.c(new EmptyHolder());
                break;

        }
    }

    /**
     * Replaces the submission without refreshing anything; getItems and onItemClick read whichever
     * value is stored when they run.
     */
    public void setSubmission(SubmissionItem submission) {
        this.submission = submission;
    }
}
