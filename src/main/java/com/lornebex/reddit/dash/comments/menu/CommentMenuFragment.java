/*
 * Builds a bottom-sheet menu of actions for one comment and carries out the one the user picks. A
 * caller creates it through newInstance, which stores the highlight listener, the submission, the
 * comment state and the refresh source in fields. getItems turns that state into GroupItem rows
 * whose numeric ids match the cases in onItemClick. onItemClick reads the same fields to open the
 * author's profile, ask the listener to highlight the author, send a save toggle to the
 * application's event bus, open, share or copy the comment's permalink, or copy the comment's
 * text.
 */
package com.lornebex.reddit.dash.comments.menu;

import android.support.v7.widget.AppCompatDrawableManager;
import android.widget.Toast;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.MoreBottomSheetDialogFragment;
import com.lornebex.reddit.dash.data.event.StateAccessHolder;
import com.lornebex.reddit.dash.data.state.CommentItem;
import com.lornebex.reddit.dash.ui.AppUtils;
import com.lornebex.reddit.dash.ui.Refreshable;
import com.lornebex.reddit.dash.ui.TextStyler;
import com.lornebex.reddit.dash.views.adapter.ChildItem;
import com.lornebex.reddit.dash.views.adapter.GroupItem;
import com.lornebex.reddit.dash.views.adapter.ItemClickListener;
import com.lornebex.reddit.dash.views.adapter.ListItem;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dean.jraw.models.Submission;

import org.greenrobot.eventbus.EventBus;

/**
 * The ids given to rows in getItems and the cases in onItemClick must be kept in step, because a
 * row whose id has no case does nothing when clicked.
 */
public class CommentMenuFragment extends MoreBottomSheetDialogFragment implements ItemClickListener {

    /**
     * The comment whose author, body, saved flag and comment object feed both the row labels and
     * the actions; while it is null, getItems returns no rows.
     */
    private CommentItem state;
    /**
     * Used only together with the comment to build the comment's permalink.
     */
    private Submission submission;
    private DashApplication app = DashApplication.getInstance();
    private EventBus eventBus = app.getBus();
    /**
     * May be null, in which case the highlight action does nothing beyond the a() call.
     */
    private AuthorHighlightListener listener;
    /**
     * Not used by the menu itself; it is only passed along inside the StateAccessHolder of the
     * save toggle.
     */
    private Refreshable actionSource;

    /**
     * All four values go straight into fields through the setters, and none is checked for null
     * here.
     */
    public static CommentMenuFragment newInstance(AuthorHighlightListener listener,
                                                  Submission submission,
                                                  CommentItem state,
                                                  Refreshable actionSource) {
        CommentMenuFragment fragment = new CommentMenuFragment();
        fragment.setListener(listener);
        fragment.setSubmission(submission);
        fragment.setState(state);
        fragment.setActionSource(actionSource);
        return fragment;
    }

    @Override
    public void onItemClick(ListItem item) {
        // Both strings are built before the switch on every click, so state and submission must
        // already be set even for actions that use neither; trim drops leading and trailing
        // whitespace from the body copied by id 8.
        String commentText = state.getBody().trim();
        String commentPermalink = TextStyler.commentUrl(submission, state.getComment());
        switch (item.getId()) {
            case 1:
                a();
                Navigator.openUserProfile(l(), state.getAuthor());
                break;
            case 2:
                a();
                if (listener != null) {
                    listener.highlightAuthor(state.getAuthor());
                }
                break;
            case 3:
                a();
                // The holder carries the inverse of the current saved flag: a saved comment gives
                // false, an unsaved one gives true.
                eventBus.c(new StateAccessHolder(state, !state.isSaved(), actionSource));
                break;
            case 4:
                a();
                Navigator.openUri(l(), commentPermalink);
                break;
            case 5:
                a();
                Navigator.shareText(l(),
                        commentPermalink,
                        a(R.string.share_comment));
                break;
            // Id 6 is the copy group header and has no case, so only its child rows 7 and 8 act.
            case 7:
                a();
                AppUtils.copyToClipboard(l(), "reddit comment permalink", commentPermalink);
                Toast.makeText(l(), a(R.string.permalink_copied), Toast.LENGTH_SHORT).show();
                break;
            case 8:
                a();
                AppUtils.copyToClipboard(l(), "reddit comment", commentText);
                Toast.makeText(l(), a(R.string.comment_copied), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public void setActionSource(Refreshable actionSource) {
        this.actionSource = actionSource;
    }

    public void setListener(AuthorHighlightListener listener) {
        this.listener = listener;
    }

    public void setSubmission(Submission submission) {
        this.submission = submission;
    }

    public void setState(CommentItem state) {
        this.state = state;
    }

    @Override
    public List<GroupItem> getItems() {
        // With no comment there is nothing to label, so an empty list is returned instead of
        // reading fields of a null state.
        if (state == null) {
            return new ArrayList<>();
        }
        IconicsDrawable copyIcon = new IconicsDrawable(l(), Character.valueOf(' '));
        // List order is display order. Ids 1 to 5 are single rows, and 6 groups the two copy
        // choices as ChildItems 7 and 8, which share copyIcon. The save row reads unsave for a
        // saved comment and save otherwise, matching the inverse flag that case 3 sends.
        return new ArrayList<>(Arrays.asList(
                new GroupItem(1,
                        AppCompatDrawableManager.get().a(l(), R.drawable.ic_profile),
                        l().getString(R.string.user_profile, state.getAuthor())
                ),
                new GroupItem(2,
                        AppCompatDrawableManager.get().a(l(), R.drawable.ic_search),
                        l().getString(R.string.navigation_highlight_author, state.getAuthor())
                ),
                new GroupItem(3,
                        AppCompatDrawableManager.get().a(l(), R.drawable.ic_save),
                        l().getString(state.isSaved() ? R.string.unsave : R.string.save)
                ),
                new GroupItem(4,
                        AppCompatDrawableManager.get().a(l(), R.drawable.ic_browser),
                        l().getString(R.string.open_in_browser)
                ),
                new GroupItem(5,
                        AppCompatDrawableManager.get().a(l(), R.drawable.ic_share),
                        l().getString(R.string.share)
                ),
                new GroupItem(6,
                        AppCompatDrawableManager.get().a(l(), R.drawable.ic_copy),
                        l().getString(R.string.copy_ellipsis),
                        new ChildItem(7, copyIcon, l().getString(R.string.copy_permalink)),
                        new ChildItem(8, copyIcon, l().getString(R.string.copy_comment))
                )
        ));
    }
}
