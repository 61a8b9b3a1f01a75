/*
 * Builds a bottom-sheet menu of actions for one submission and carries out the chosen one.
 * newInstance stores the submission item, an edit callback and a delete listener. getItems decides
 * which rows appear from the item, the current account and whether the post is a self post.
 * onItemClick switches on the clicked row's id to open the author or subreddit, edit or delete an
 * owned post, open, share or copy the link, permalink, title or text, or send a hide toggle to the
 * application's event bus. Settings, account data and the bus come from the DashApplication
 * instance when the fragment is constructed.
 */
package com.lornebex.reddit.dash.comments.menu;

import android.support.v7.widget.AppCompatDrawableManager;
import android.widget.Toast;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.MoreBottomSheetDialogFragment;
import com.lornebex.reddit.dash.base.edit.ContributionCallback;
import com.lornebex.reddit.dash.comments.QuickEditSubmissionDialogFragment;
import com.lornebex.reddit.dash.comments.dialog.DeleteSubmissionDialogFragment;
import com.lornebex.reddit.dash.comments.dialog.DeleteSubmissionListener;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.AppSettings;
import com.lornebex.reddit.dash.data.event.SubmissionFlag;
import com.lornebex.reddit.dash.data.state.SubmissionItem;
import com.lornebex.reddit.dash.ui.AppUtils;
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

public class SubmissionMenuFragment extends MoreBottomSheetDialogFragment implements ItemClickListener {

    private DashApplication app = DashApplication.getInstance();
    /**
     * Read only in getItems, to compare the current account's identifier with the submission's
     * author.
     */
    private AccountManager2 accountManager = app.getUserRepository();
    /**
     * Its advanced-editor setting chooses between the full editor and the quick-edit dialog for id
     * 30.
     */
    private AppSettings userPreferences = app.getPrefs();
    private EventBus eventBus = app.getBus();
    private SubmissionItem item;
    /**
     * Handed only to the quick-edit dialog; the full-editor path does not use it.
     */
    private ContributionCallback<Submission> editCallback;
    /**
     * Handed only to DeleteSubmissionDialogFragment; this class never calls it.
     */
    private DeleteSubmissionListener deleteListener;

    /**
     * The three values go straight into fields through the setters, and none is checked for null
     * here.
     */
    public static SubmissionMenuFragment newInstance(SubmissionItem item,
                                                     ContributionCallback<Submission> editCallback,
                                                     DeleteSubmissionListener deleteListener) {
        SubmissionMenuFragment fragment = new SubmissionMenuFragment();
        fragment.setItem(item);
        fragment.setEditCallback(editCallback);
        fragment.setDeleteListener(deleteListener);
        return fragment;
    }

    @Override
    public void onItemClick(ListItem listItem) {
        // Both strings are built before the switch on every click, so item must be set. For
        // example, a title "Hello" with url "U" gives the titleLink "Hello - U", which id 7
        // shares.
        String permalink = TextStyler.submissionUrl(item.getSubmission());
        String titleLink = String.format("%s - %s", item.getTitle(), item.getUrl());
        switch (listItem.getId()) {
            case 1:
                a();
                Navigator.openUserProfile(l(), item.getAuthor());
                break;
            case 2:
                a();
                Navigator.openSubscriptions(l(), item.getSubredditName());
                break;

            // Ids 30 and 40 are only offered when the current account is the author, and 30 also
            // needs a self post.
            case 30:
                a();
                // With the advanced editor as the default, the full editor opens; otherwise the
                // quick-edit dialog gets the submission and editCallback and is shown under the
                // tag "dialog".
                if (userPreferences.isAdvancedEditorDefault()) {
                    Navigator.editSubmission(m(), item.getSubmission());
                } else {
                    QuickEditSubmissionDialogFragment.newInstance(item.getSubmission(), editCallback)
                            .a(o(), "dialog");
                }
                break;
            case 40:
                a();
                // This case only shows the dialog; any deletion is left to that dialog and
                // deleteListener.
                DeleteSubmissionDialogFragment.newInstance(deleteListener)
                        .a(o(), "dialog");
                break;

            case 3:
                a();
                Navigator.openUri(l(), item.getUrl());
                break;

            // Ids 5, 6 and 7 are children of share group 4, which has no case, so clicking the
            // header itself does nothing here.
            case 5:
                a();
                Navigator.shareText(l(), item.getUrl(), a(R.string.share_link));
                break;
            case 6:
                a();
                Navigator.shareText(l(), permalink, a(R.string.share_permalink));
                break;
            case 7:
                a();
                Navigator.shareText(l(), titleLink, a(R.string.share_link));
                break;

            // Ids 9 to 12 are children of copy group 8: 9 is offered only for link posts and 12
            // only for self posts.
            case 9:
                a();
                AppUtils.copyToClipboard(l(), "reddit link", item.getUrl());
                Toast.makeText(l(), a(R.string.link_copied), Toast.LENGTH_SHORT).show();
                break;
            case 10:
                a();
                AppUtils.copyToClipboard(l(), "reddit permalink", permalink);
                Toast.makeText(l(), a(R.string.permalink_copied), Toast.LENGTH_SHORT).show();
                break;
            case 11:
                a();
                AppUtils.copyToClipboard(l(), "reddit title", item.getTitle());
                Toast.makeText(l(), a(R.string.title_copied), Toast.LENGTH_SHORT).show();
                break;
            case 12:
                a();
                AppUtils.copyToClipboard(l(), "reddit text", item.getSelftext());
                Toast.makeText(l(), a(R.string.text_copied), Toast.LENGTH_SHORT).show();
                break;

            case 20:
                a();
                // The flag is the inverse of the current hidden state: a hidden item gives false,
                // a visible one gives true.
                eventBus.c(new SubmissionFlag(item, !item.isHidden()));
                break;
        }
    }

    public void setDeleteListener(DeleteSubmissionListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setEditCallback(ContributionCallback<Submission> editCallback) {
        this.editCallback = editCallback;
    }

    public void setItem(SubmissionItem item) {
        this.item = item;
    }

    @Override
    public List<GroupItem> getItems() {
        // With no item there is nothing to label, so an empty list is returned instead of reading
        // a null item.
        if (item == null) {
            return new ArrayList<>();
        }
        IconicsDrawable copyIcon = new IconicsDrawable(l(), Character.valueOf(' '));
        // The profile and subreddit rows are always first; the list is mutable so rows that depend
        // on ownership and post type can be appended below in display order.
        List<GroupItem> list = new ArrayList<>(Arrays.asList(
                new GroupItem(1,
                        AppCompatDrawableManager.get().a(l(), R.drawable.ic_profile),
                        l().getString(R.string.user_profile, item.getAuthor())
                ),
                new GroupItem(2,
                        AppCompatDrawableManager.get().a(l(), R.drawable.ic_subreddit),
                        l().getString(R.string.subreddit, item.getSubredditName())
                )
        ));

        // Only the submission's author may edit or delete it
        boolean ownerEditDeleteOptions = item.getAuthor()
                .equals(accountManager.getCurrentAccount().getIdentifier());
        // The check is a case-sensitive String.equals between the author name and the current
        // account's identifier.
        if (ownerEditDeleteOptions) {
            // Delete is offered for any owned post, but edit only for an owned self post.
            if (item.isSelfPost()) {
                list.add(new GroupItem(30,
                        AppCompatDrawableManager.get().a(l(), R.drawable.ic_edit),
                        l().getString(R.string.edit_submission_title)
                ));
            }
            list.add(new GroupItem(40,
                    AppCompatDrawableManager.get().a(l(), R.drawable.ic_delete),
                    l().getString(R.string.delete_submission_title)
            ));
        }

        // The label follows the current hidden state, matching the inverse flag that case 20
        // sends.
        list.add(new GroupItem(20,
                AppCompatDrawableManager.get().a(l(), R.drawable.ic_hide),
                l().getString(item.isHidden() ? R.string.unhide : R.string.hide))
        );

        list.add(new GroupItem(3,
                AppCompatDrawableManager.get().a(l(), R.drawable.ic_browser),
                l().getString(R.string.open_in_browser)));

        // Share always offers all three children, whatever the post type.
        list.add(new GroupItem(4,
                AppCompatDrawableManager.get().a(l(), R.drawable.ic_share),
                l().getString(R.string.share_ellipsis),
                new ChildItem(5, copyIcon, l().getString(R.string.share_link)),
                new ChildItem(6, copyIcon, l().getString(R.string.share_permalink)),
                new ChildItem(7, copyIcon, l().getString(R.string.share_title_link))
        ));

        // Both branches reuse group id 8 and ids 10 and 11. A self post swaps copy link (9) for
        // copy text (12), so onItemClick needs no branch on post type.
        if (item.isSelfPost()) {
            list.add(new GroupItem(8,
                    AppCompatDrawableManager.get().a(l(), R.drawable.ic_copy),
                    l().getString(R.string.copy_ellipsis),
                    new ChildItem(10, copyIcon, l().getString(R.string.copy_permalink)),
                    new ChildItem(11, copyIcon, l().getString(R.string.copy_title)),
                    new ChildItem(12, copyIcon, l().getString(R.string.copy_text))
            ));
        } else {
            list.add(new GroupItem(8,
                    AppCompatDrawableManager.get().a(l(), R.drawable.ic_copy),
                    l().getString(R.string.copy_ellipsis),
                    new ChildItem(9, copyIcon, l().getString(R.string.copy_link)),
                    new ChildItem(10, copyIcon, l().getString(R.string.copy_permalink)),
                    new ChildItem(11, copyIcon, l().getString(R.string.copy_title))
            ));
        }
        // For example, the author's self post lists ids 1, 2, 30, 40, 20, 3, 4, 8, while another
        // user's link post lists 1, 2, 20, 3, 4, 8.
        return list;
    }

}
