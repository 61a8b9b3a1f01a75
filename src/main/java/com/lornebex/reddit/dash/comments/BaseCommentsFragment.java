/*
 * Drives a comment thread screen: it reads the thread to show from its argument bundle, builds a
 * CommentsPresenter from those values, and renders the presenter's callbacks (submission, comment
 * tree, sort, errors) into a RecyclerView through CommentsAdapter. Three floating buttons and the
 * volume keys move between comments that match the adapter's current CommentFilter. The mode
 * button opens a picker, and its choice or search term sets that filter and the button icon. The
 * options menu changes the sort, refreshes, replies and toggles the navigation buttons, whose
 * visibility is stored in AppSettings. Failed save, unsave, hide and reply actions show a Snackbar
 * whose retry repeats the same presenter call, while subclasses decide how the subreddit title and
 * sort subtitle are displayed.
 */
package com.lornebex.reddit.dash.comments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.bl;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.aj;
import android.support.v7.widget.ek;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import butterknife.Bind;

import com.github.clans.fab.FloatingActionButton;
import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.ItemActionFragment;
import com.lornebex.reddit.dash.comments.dialog.NavigationModeDialogFragment;
import com.lornebex.reddit.dash.comments.dialog.NavigationSearchAuthorDialogFragment;
import com.lornebex.reddit.dash.comments.dialog.NavigationSearchTextDialogFragment;
import com.lornebex.reddit.dash.comments.dialog.NavigationModeListener;
import com.lornebex.reddit.dash.comments.dialog.SearchAuthorListener;
import com.lornebex.reddit.dash.comments.dialog.SearchTextListener;
import com.lornebex.reddit.dash.comments.menu.AuthorHighlightListener;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.AppSettings;
import com.lornebex.reddit.dash.data.event.ItemFlag;
import com.lornebex.reddit.dash.data.event.VoteHolder;
import com.lornebex.reddit.dash.data.state.CommentItem;
import com.lornebex.reddit.dash.data.state.MoreCommentsItem;
import com.lornebex.reddit.dash.data.state.SubmissionItem;
import com.lornebex.reddit.dash.ui.TextStyler;
import com.lornebex.reddit.dash.ui.ThemeUtil;
import com.lornebex.reddit.dash.views.SnappingLinearLayoutManager;

import net.dean.jraw.models.CommentNode;
import net.dean.jraw.models.CommentSort;

/**
 * Abstract because title and subtitle display are left to subclasses. The many interfaces let the
 * adapter, dialogs and presenter call back into this one object, which is why this is passed
 * several times to CommentsAdapter and the dialogs.
 */
public abstract class BaseCommentsFragment extends ItemActionFragment implements
        bl, AuthorHighlightListener, MoreCommentsLoader, CommentsView,
        NavigationModeListener, SearchAuthorListener, SearchTextListener, CommentsView2 {
    /**
     * The three navigation buttons are shown or hidden together; their initial state follows
     * isShowNavigationButtons in setupNavigation.
     */
    @Bind(R.id.navigationUp) FloatingActionButton navigationUp;
    @Bind(R.id.navigationDown) FloatingActionButton navigationDown;
    @Bind(R.id.navigationMode) FloatingActionButton navigationMode;
    @Bind(R.id.appBarLayout) AppBarLayout appBarLayout;
    @Bind(R.id.comments) RecyclerView comments;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Shared services come from the DashApplication singleton in the constructor, so they exist
     * before the presenter or adapter is built.
     */
    protected DashApplication app;
    protected org.greenrobot.eventbus.EventBus eventBus;
    protected AccountManager2 accountManager;
    protected AppSettings preferences;

    protected SnappingLinearLayoutManager layoutManager;
    protected CommentsAdapter adapter;

    /**
     * Thread identity from the argument bundle. submissionId2 is replaced by submissionItem's id
     * whenever a parcelled item is present, and subreddit and submissionItem are overwritten later
     * by showSubmissionItem.
     */
    protected String subreddit;
    protected SubmissionItem submissionItem;
    protected String submissionId2;
    protected String commentId;
    /**
     * Last search text and author, kept so the search dialogs open prefilled with the previous
     * query.
     */
    protected String searchText;
    protected String searchAuthor;
    /**
     * noParticipation is handed to CommentsAdapter; both flags default to false when the bundle
     * lacks them.
     */
    protected boolean noParticipation;
    protected boolean openInBrowser;

    public BaseCommentsFragment() {
        this.app = DashApplication.getInstance();
        this.eventBus = app.getBus();
        this.accountManager = app.getUserRepository();
        this.preferences = app.getPrefs();
    }

    /**
     * Captures the field values as they are at call time, so the presenter sees the thread
     * arguments only if this runs after b has copied them from the bundle; otherwise it receives
     * nulls.
     */
    public CommentsPresenter createPresenter(){
        return new CommentsPresenter(eventBus, accountManager, preferences, subreddit, submissionId2, submissionItem, commentId);
    }

    /**
     * Copies thread arguments from the bundle returned by j() and skips all of them when it is
     * null. A parcelled submissionItem takes priority: its id replaces the "submission" string, so
     * both fields name the same submission.
     */
    @Override
    public void b(final Bundle savedInstanceState) {
        super.b(savedInstanceState);

        e(true);

        final Bundle args = j();
        if (args != null) {
            subreddit = args.getString("subreddit");
            submissionId2 = args.getString("submission");
            submissionItem = args.getParcelable("submissionNode");
            commentId = args.getString("comment");
            noParticipation = args.getBoolean("noParticipation", false);
            openInBrowser = args.getBoolean("browser", false);
        }

        if (submissionItem != null) {
            submissionId2 = submissionItem.getId();
        }
    }

    /**
     * Passes position 0 to comments.a, the same call showComments uses with the target position.
     */
    private void onToolbarClick(final View view) {
        comments.a(0);
    }

    private void onNavigationModeClick(final View view) {
        showNavigationModeDialog();
    }

    /**
     * Clears the adapter selection and, if a search filter is active, drops back to THREADS
     * through onModeSelected, which also updates the icon. Returning true consumes the long press
     * so no click follows it.
     */
    private boolean onNavigationModeLongClick(final View view) {
        adapter.clearSelection();

        if (adapter.getFilter() == CommentFilter.SEARCH_TEXT || adapter.getFilter() == CommentFilter.SEARCH_AUTHOR) {
            onModeSelected(CommentFilter.THREADS);
        }

        return true;
    }

    private void onNavigationUpClick(final View view) {
        navigateUp();
    }

    private void onNavigationDownClick(final View view) {
        navigateDown();
    }

    /**
     * Each retry repeats the presenter call that failed, using the arguments captured by the
     * Snackbar action lambda, and then calls b() on that same snackbar.
     */
    private void retrySave(final CommentItem commentItem, final Snackbar snackbar, final View view) {
        ((CommentsPresenter) presenter).saveSubmission(commentItem);

        snackbar.b();
    }

    private void retryUnsave(final CommentItem commentItem, final Snackbar snackbar, final View view) {
        ((CommentsPresenter) presenter).unsaveSubmission(commentItem);

        snackbar.b();
    }

    private void retryHideSubmission(final SubmissionItem submissionItem, final Snackbar snackbar, final View view) {
        ((CommentsPresenter) presenter).hideSubmission(submissionItem);

        snackbar.b();
    }

    private void retryReply(final CommentItem commentItem, final String replyId, final Snackbar snackbar, final View view) {
        ((CommentsPresenter) presenter).replyToSubmission(commentItem, replyId);

        snackbar.b();
    }

    private void retryReplyToComment(final CommentNode commentNode, final String replyId, final Snackbar snackbar, final View view) {
        ((CommentsPresenter) presenter).replyToComment(commentNode, replyId);

        snackbar.b();
    }

    // Entry points of the BaseFragment*Click helper listeners.
    static void access$3000(BaseCommentsFragment f, SubmissionItem item, Snackbar s, View v) { f.retryHideSubmission(item, s, v); }
    /**
     * These forwarders, like the one above, take the fragment as their first argument and pass the
     * remaining arguments unchanged to the matching private handler, so the handlers stay private
     * but can still be reached from other classes in the package.
     */
    static void access$3100(BaseCommentsFragment f, CommentItem item, Snackbar s, View v) { f.retrySave(item, s, v); }
    static void access$3200(BaseCommentsFragment f, CommentItem item, String id, Snackbar s, View v) { f.retryReply(item, id, s, v); }
    static void access$3300(BaseCommentsFragment f, CommentNode node, String id, Snackbar s, View v) { f.retryReplyToComment(node, id, s, v); }
    static void access$3400(BaseCommentsFragment f, View v) { f.onNavigationModeClick(v); }
    static void access$3500(BaseCommentsFragment f, CommentItem item, Snackbar s, View v) { f.retryUnsave(item, s, v); }
    static boolean access$3600(BaseCommentsFragment f, View v) { return f.onNavigationModeLongClick(v); }
    static void access$3700(BaseCommentsFragment f, View v) { f.onNavigationUpClick(v); }
    static void access$3800(BaseCommentsFragment f, View v) { f.onNavigationDownClick(v); }

    /**
     * Order matters here: setupRecyclerView creates the adapter that setupNavigation reads through
     * adapter.getFilter(), so swapping the two calls would throw a NullPointerException.
     */
    @Override
    public void a(final View view, final Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        swipeRefreshLayout.setOnRefreshListener(this);

        setupRecyclerView();
        setupNavigation();
    }

    /**
     * The adapter receives presenter cast to CommentsPresenter, so presenter must already be
     * assigned and of that type when the view is set up. commentId is passed on as well, and
     * showComments later reads it back as getTargetCommentId.
     */
    private void setupRecyclerView() {
        layoutManager = new SnappingLinearLayoutManager(l());
        comments.setLayoutManager(layoutManager);
        comments.setItemAnimator(new com.mikepenz.b.a_2());
        if (comments.getItemAnimator() instanceof ek) {
            ((ek) comments.getItemAnimator()).a(false);
        }


        adapter = new CommentsAdapter(l(), this, (CommentsPresenter) presenter, accountManager.getCurrentAccount(), commentId, noParticipation, this, this, this);

        comments.setAdapter(adapter);

        toolbar.setOnClickListener(this::onToolbarClick);
    }

    private void setupNavigation() {
        navigationMode.setOnClickListener(this::onNavigationModeClick);
        navigationMode.setOnLongClickListener(this::onNavigationModeLongClick);
        setModeIcon(adapter.getFilter());

        // Both arrows are tinted with the theme's commentNavigationButtonIconColor using SRC_ATOP,
        // unlike the mode icon in setModeIcon, which uses SRC_IN with iconsColor.
        Drawable navigationUpDrawable = aj.a().a(l(), R.drawable.ic_navigation_up);
        navigationUpDrawable.setColorFilter(
                ThemeUtil.resolveAttrData(l(), R.attr.commentNavigationButtonIconColor), android.graphics.PorterDuff.Mode.SRC_ATOP);

        Drawable navigationDownDrawable = aj.a().a(l(), R.drawable.ic_navigation_down);
        navigationDownDrawable.setColorFilter(
                ThemeUtil.resolveAttrData(l(), R.attr.commentNavigationButtonIconColor), android.graphics.PorterDuff.Mode.SRC_ATOP);

        navigationUp.setImageDrawable(navigationUpDrawable);
        navigationDown.setImageDrawable(navigationDownDrawable);

        navigationUp.setOnClickListener(this::onNavigationUpClick);
        navigationDown.setOnClickListener(this::onNavigationDownClick);

        // Initial visibility is set without animation; animated changes happen only through
        // toggleNavigation.
        if (preferences.isShowNavigationButtons()) {
            navigationMode.setVisibility(View.VISIBLE);
            navigationUp.setVisibility(View.VISIBLE);
            navigationDown.setVisibility(View.VISIBLE);
        } else {
            navigationMode.setVisibility(View.GONE);
            navigationUp.setVisibility(View.GONE);
            navigationDown.setVisibility(View.GONE);
        }
    }

    /**
     * The stored flag is read before it is flipped. If the buttons were shown (true), they animate
     * out and the flag becomes false, and the reverse happens when they were hidden.
     */
    protected void toggleNavigation() {
        if (preferences.isShowNavigationButtons()) {
            hideNavigation();
        } else {
            showNavigation();
        }

        preferences.setShowNavigationButtons(!preferences.isShowNavigationButtons());
    }

    /**
     * One Animation instance runs on all three buttons, and its end callback hides all three. They
     * stay visible while sliding out so the motion can be seen, and only then become GONE.
     */
    protected void hideNavigation() {
        final Animation anim = AnimationUtils.loadAnimation(l(), R.anim.hide_to_bottom);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                navigationMode.setVisibility(View.GONE);
                navigationUp.setVisibility(View.GONE);
                navigationDown.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }
        });

        navigationMode.startAnimation(anim);
        navigationUp.startAnimation(anim);
        navigationDown.startAnimation(anim);
    }

    /**
     * Visibility is switched on at animation start because a GONE view would not display the
     * slide-in.
     */
    protected void showNavigation() {
        final Animation anim = AnimationUtils.loadAnimation(l(), R.anim.show_from_bottom);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                navigationMode.setVisibility(View.VISIBLE);
                navigationUp.setVisibility(View.VISIBLE);
                navigationDown.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }
        });

        navigationMode.startAnimation(anim);
        navigationUp.startAnimation(anim);
        navigationDown.startAnimation(anim);
    }

    /**
     * Refreshes through the presenter with true, while the menu refresh and request code 3 pass
     * false.
     */
    @Override
    public void a() {
        ((CommentsPresenter) presenter).refresh(true);
    }

    /**
     * Handles results keyed by request codes 1 to 4. Results other than RESULT_OK are ignored, and
     * unknown codes do nothing. Codes 1 and 2 forward the returned "result_id" to the presenter,
     * and code 2 also resolves the parent comment from "result_parent_id" in the adapter. Code 3
     * reloads the thread. Code 4 looks up the comment named by "result_id" and passes it to
     * saveSubmission.
     */
    @Override
    public void a(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                final String submission = data.getStringExtra("result_id");

                ((CommentsPresenter) presenter).replyToComment(((CommentsPresenter) presenter).getSubmissionItem().getSubmission().getComments(), submission);
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                final String parentId = data.getStringExtra("result_parent_id");
                final String replyId = data.getStringExtra("result_id");

                final CommentItem commentItem = adapter.findCommentById(parentId);

                ((CommentsPresenter) presenter).replyToSubmission(commentItem, replyId);
            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                ((CommentsPresenter) presenter).refresh(false);
            }
        } else if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                final String submissionId = data.getStringExtra("result_id");

                final CommentItem commentItem = adapter.findCommentById(submissionId);

                ((CommentsPresenter) presenter).saveSubmission(commentItem);
            }
        }
    }

    /**
     * Every handled item returns true, and ids not listed fall through to super.a_. Sort items
     * both set the presenter's sort and check the item, keeping the radio state in step with
     * a(Menu).
     */
    @Override
    public boolean a_(final MenuItem item) {
        boolean value;

        switch (item.getItemId()) {
            case R.id.reply:
                // Reply needs a logged-in account; otherwise onNotLoggedIn runs.
                // isAdvancedEditorDefault chooses between the full editor through Navigator,
                // opened with empty text, and a quick dialog that reports back through
                // adapter.submissionReplyCallback. Both branches use submissionItem's submission.
                if (accountManager.isLoggedIn())
                    if (preferences.isAdvancedEditorDefault()) {
                        Navigator.replyToSubmission(m(), submissionItem.getSubmission(), "");
                    } else {
                        QuickReplySubmissionDialogFragment.newInstance(submissionItem.getSubmission(), adapter.submissionReplyCallback)
                                .a(o(), "dialog");
                    }
                 else
                    onNotLoggedIn();
                value =  true;
                break;
            case R.id.navigation:
                toggleNavigation();
                value = true;
                break;
            case R.id.comment_sort_confidence:
                ((CommentsPresenter) presenter).setSort(CommentSort.CONFIDENCE);
                item.setChecked(true);
                value = true;
                break;
            case R.id.comment_sort_top:
                ((CommentsPresenter) presenter).setSort(CommentSort.TOP);
                item.setChecked(true);
                value = true;
                break;
            case R.id.comment_sort_new:
                ((CommentsPresenter) presenter).setSort(CommentSort.NEW);
                item.setChecked(true);
                value = true;
                break;
            case R.id.comment_sort_controversial:
                ((CommentsPresenter) presenter).setSort(CommentSort.CONTROVERSIAL);
                item.setChecked(true);
                value = true;
                break;
            case R.id.comment_sort_old:
                ((CommentsPresenter) presenter).setSort(CommentSort.OLD);
                item.setChecked(true);
                value = true;
                break;
            case R.id.comment_sort_random:
                ((CommentsPresenter) presenter).setSort(CommentSort.RANDOM);
                item.setChecked(true);
                value = true;
                break;
            case R.id.comment_sort_qa:
                ((CommentsPresenter) presenter).setSort(CommentSort.QA);
                item.setChecked(true);
                value = true;
                break;
            case R.id.refresh:
                ((CommentsPresenter) presenter).refresh(false);
                value = true;
                break;
            case R.id.collapse:
                adapter.expandAllChildren();
                value = true;
                break;
            case R.id.expand:
                adapter.collapseAllChildren();
                value = true;
                break;
            default:
                value = super.a_(item);
        }

        return value;
    }

    /**
     * Checks the menu entry for the presenter's current sort. It covers the same seven sorts that
     * a_ can set; a sort outside them leaves the menu as super left it.
     */
    @Override
    public void a(final Menu menu) {
        super.a(menu);

        switch (((CommentsPresenter) presenter).getSort()) {
            case TOP:
                menu.findItem(R.id.comment_sort_top).setChecked(true);
                break;
            case NEW:
                menu.findItem(R.id.comment_sort_new).setChecked(true);
                break;
            case OLD:
                menu.findItem(R.id.comment_sort_old).setChecked(true);
                break;
            case CONTROVERSIAL:
                menu.findItem(R.id.comment_sort_controversial).setChecked(true);
                break;
            case CONFIDENCE:
                menu.findItem(R.id.comment_sort_confidence).setChecked(true);
                break;
            case RANDOM:
                menu.findItem(R.id.comment_sort_random).setChecked(true);
                break;
            case QA:
                menu.findItem(R.id.comment_sort_qa).setChecked(true);
                break;
        }
    }

    protected abstract void setSubredditTitle(final String title);

    protected abstract void setSortSubtitle(final String title);

    /**
     * Passes the adapter's per-category counts in the order top-level, mine, OP, AMA, gilded,
     * link, admin and mod. This fragment is passed as the listener that receives onModeSelected.
     */
    protected void showNavigationModeDialog() {
        NavigationModeDialogFragment.newInstance(
                adapter.getTopLevelCount(), adapter.getMineCount(), adapter.getOpCount(), adapter.getAmaCount(),
                adapter.getGildedCount(), adapter.getLinkCount(), adapter.getAdminCount(), adapter.getModCount(), this)
                .a(o(), "dialog");
    }

    /**
     * Collapses the app bar first, then asks the adapter for the previous position matching the
     * active filter, starting from layoutManager.n(). navigateDown mirrors this with
     * getNextFilteredPosition.
     */
    protected void navigateUp() {
        appBarLayout.setExpanded(false);

        final int currentPosition = layoutManager.n();
        int nextPosition = adapter.getPreviousFilteredPosition(currentPosition);
        scrollToPosition(nextPosition);
    }

    protected void navigateDown() {
        appBarLayout.setExpanded(false);

        final int currentPosition = layoutManager.n();
        int nextPosition = adapter.getNextFilteredPosition(currentPosition);
        scrollToPosition(nextPosition);
    }

    /**
     * isAnimateNavigation selects comments.b for an animated move; otherwise layoutManager.a is
     * called with offset 0. Button, volume-key and post-insert jumps all pass through here.
     */
    private void scrollToPosition(int position) {
        if (preferences.isAnimateNavigation()) {
            comments.b(position);
        } else {
            layoutManager.a(position, 0);
        }
    }

    /**
     * Search modes do not filter at once: they open a dialog prefilled with the last query, and
     * the filter is set later in onTextSearched or onAuthorSearched. All other modes apply
     * immediately.
     */
    @Override
    public void onModeSelected(CommentFilter mode) {
        if (mode == CommentFilter.SEARCH_TEXT) {
            NavigationSearchTextDialogFragment.newInstance(searchText, BaseCommentsFragment.this)
                    .a(o(), "dialog");
        } else if (mode == CommentFilter.SEARCH_AUTHOR) {
            NavigationSearchAuthorDialogFragment.newInstance(searchAuthor, BaseCommentsFragment.this)
                    .a(o(), "dialog");
        } else {
            adapter.setFilter(mode);
            setModeIcon(mode);
        }
    }

    /**
     * highlightAuthorMatches returns the number of matches, and that number is passed twice to
     * getQuantityString: once to pick the plural form and once as the format argument. For
     * example, 1 match selects the singular message and 3 matches select the plural message with 3
     * filled in. The filter switches to SEARCH_AUTHOR even when the count is 0.
     */
    @Override
    public void onAuthorSearched(String author) {
        searchAuthor = author;

        final int authorCount = adapter.highlightAuthorMatches(author);

        Toast.makeText(l(), q_().getQuantityString(R.plurals.navigation_search_occurrences, authorCount, authorCount), Toast.LENGTH_LONG).show();

        adapter.setFilter(CommentFilter.SEARCH_AUTHOR);
        setModeIcon(CommentFilter.SEARCH_AUTHOR);
    }

    /**
     * Author highlighting from a comment menu takes the same path as a dialog search, so it also
     * stores searchAuthor and switches the filter.
     */
    @Override
    public void highlightAuthor(String text) {
        onAuthorSearched(text);
    }

    /**
     * Follows the same flow as onAuthorSearched, but matches comment bodies and stores searchText.
     */
    @Override
    public void onTextSearched(String text) {
        searchText = text;

        final int bodyCount = adapter.highlightBodyMatches(text);

        Toast.makeText(l(), q_().getQuantityString(R.plurals.navigation_search_occurrences, bodyCount, bodyCount), Toast.LENGTH_LONG).show();

        adapter.setFilter(CommentFilter.SEARCH_TEXT);
        setModeIcon(CommentFilter.SEARCH_TEXT);
    }

    /**
     * A filter with no matching case leaves modeDrawable null, so the button keeps its previous
     * icon. Both search modes share the search icon.
     */
    protected void setModeIcon(CommentFilter filter) {
        Drawable modeDrawable = null;

        switch (filter) {
            case THREADS:
                modeDrawable = aj.a().a(l(), R.drawable.ic_comments);
                break;
            case MINE:
                modeDrawable = aj.a().a(l(), R.drawable.ic_profile);
                break;
            case OP:
                modeDrawable = aj.a().a(l(), R.drawable.ic_op);
                break;
            case AMA:
                modeDrawable = aj.a().a(l(), R.drawable.ic_ama);
                break;
            case GILDED:
                modeDrawable = aj.a().a(l(), R.drawable.ic_gilded);
                break;
            case LINKS:
                modeDrawable = aj.a().a(l(), R.drawable.ic_link);
                break;
            case ADMINS:
                modeDrawable = aj.a().a(l(), R.drawable.ic_admin);
                break;
            case MODS:
                modeDrawable = aj.a().a(l(), R.drawable.ic_moderator);
                break;
            case SEARCH_TEXT:
            case SEARCH_AUTHOR:
                modeDrawable = aj.a().a(l(), R.drawable.ic_search);
                break;
        }

        if (modeDrawable != null) {
            modeDrawable.setColorFilter(
                    ThemeUtil.resolveAttrData(l(), R.attr.iconsColor), android.graphics.PorterDuff.Mode.SRC_IN);
            navigationMode.setImageDrawable(modeDrawable);
        }
    }

    /**
     * Supplies the presenter by delegating to createPresenter, so subclasses can override that
     * method instead.
     */
    @Override
    public com.b.a.a.d_2 h() {
        return createPresenter();
    }

    /**
     * Skipped while adapter is null, that is, before setupRecyclerView has run. It takes a
     * VoteHolder and an ItemFlag from eventBus.a and applies each to the adapter only when it
     * concerns a SubmissionItem; items of other types are ignored.
     */
    @Override
    public void w() {
        super.w();

        if (adapter != null) {
            final VoteHolder voteHolder = eventBus.a(VoteHolder.class);
            if (voteHolder != null && voteHolder.getItem() instanceof SubmissionItem) {
                adapter.updateVote((SubmissionItem) voteHolder.getItem(), voteHolder.getDirection());
            }

            final ItemFlag itemFlag = eventBus.a(ItemFlag.class);
            if (itemFlag != null && itemFlag.getItem() instanceof SubmissionItem) {
                adapter.updateSaved((SubmissionItem) itemFlag.getItem(), itemFlag.isEnabled());
            }
        }
    }

    @Override
    public void clearComments() {
        adapter.clearComments();
    }

    @Override
    public void showLoadingRow() {
        adapter.showLoadingRow();
    }

    @Override
    public void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Ends both loading indicators, the adapter's loading row and the swipe spinner, before
     * showing the toast, so a failed load leaves neither on screen.
     */
    @Override
    public void showError() {
        adapter.hideLoadingRow();
        swipeRefreshLayout.setRefreshing(false);

        Toast.makeText(l(), R.string.comments_error_message, Toast.LENGTH_LONG).show();
    }

    /**
     * Replaces the submission and derives subreddit from it, so the title and any later presenter
     * creation both use the loaded submission's subreddit.
     */
    @Override
    public void showSubmissionItem(SubmissionItem submissionItem) {
        this.submissionItem = submissionItem;
        subreddit = submissionItem.getSubredditName();

        setSubredditTitle(subreddit);

        adapter.setSubmission(submissionItem);
    }

    /**
     * insertCommentTree returns a position, and only a non-negative one triggers a scroll.
     */
    @Override
    public void showSubmission(CommentItem commentItem) {
        int position = adapter.insertCommentTree(commentItem);

        if (position >= 0)
            scrollToPosition(position);
    }

    /**
     * Each error snackbar's retry lambda captures both the snackbar and the failed item, so
     * retrying repeats exactly the same request.
     */
    @Override
    public void showHideError(Throwable error, SubmissionItem submissionItem) {
        final Snackbar snackbar = Snackbar.a(v(), R.string.delete_submission_error_message, Snackbar.LENGTH_LONG);
        snackbar.a(R.string.retry, view -> retryHideSubmission(submissionItem, snackbar, view));
        snackbar.a();
    }

    /**
     * Calls finish() on m() once the presenter confirms the hide.
     */
    @Override
    public void onSubmissionHidden(final SubmissionItem submissionItem) {
        m().finish();
    }

    @Override
    public void onSubmissionSaved(final CommentItem commentItem) {
        adapter.refreshComment(commentItem);
    }

    @Override
    public void showSaveError(Throwable error, CommentItem commentItem) {
        final Snackbar snackbar = Snackbar.a(v(), R.string.edit_comment_error_retrieving_message, Snackbar.LENGTH_LONG);
        snackbar.a(R.string.retry, view -> retrySave(commentItem, snackbar, view));
        snackbar.a();
    }

    @Override
    public void showReplyError(Throwable error, CommentItem commentItem, String replyId) {
        final Snackbar snackbar = Snackbar.a(v(), R.string.reply_comment_error_retrieving_message, Snackbar.LENGTH_LONG);
        snackbar.a(R.string.retry, view -> retryReply(commentItem, replyId, snackbar, view));
        snackbar.a();
    }

    /**
     * The request goes through the presenter, and its outcome comes back in showMoreComments or
     * showCommentsError.
     */
    @Override
    public void loadMoreComments(MoreCommentsItem moreCommentsItem) {
        ((CommentsPresenter) presenter).loadMoreComments(moreCommentsItem);
    }

    @Override
    public void showMoreComments(MoreCommentsItem moreCommentsItem) {
        adapter.expandMoreComments(moreCommentsItem);
    }

    /**
     * Stops the loading state of only that MoreCommentsItem, so the rest of the list stays usable,
     * and a short toast reports the failure.
     */
    @Override
    public void showCommentsError(Throwable error, MoreCommentsItem moreCommentsItem) {
        adapter.stopMoreCommentsLoading(moreCommentsItem);

        Toast.makeText(l(), R.string.comments_error_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCommentReplyError(Throwable error, CommentNode commentNode, String replyId) {
        final Snackbar snackbar = Snackbar.a(v(), R.string.reply_comment_error_retrieving_message, Snackbar.LENGTH_LONG);
        snackbar.a(R.string.retry, view -> retryReplyToComment(commentNode, replyId, snackbar, view));
        snackbar.a();
    }

    /**
     * The loading row and spinner are cleared before the tree is set. If a target comment id was
     * given, the list moves to the adapter's target position through comments.a.
     */
    @Override
    public void showComments(CommentNode commentNode) {
        adapter.hideLoadingRow();
        swipeRefreshLayout.setRefreshing(false);

        adapter.setComments(commentNode);

        if (adapter.getTargetCommentId() != null)
            comments.a(adapter.getTargetPosition());
    }

    @Override
    public void showUnsaveError(Throwable error, CommentItem commentItem) {
        final Snackbar snackbar = Snackbar.a(v(), R.string.delete_comment_error_message, Snackbar.LENGTH_LONG);
        snackbar.a(R.string.retry, view -> retryUnsave(commentItem, snackbar, view));
        snackbar.a();
    }

    /**
     * An unsave removes the comment row through adapter.removeComment instead of refreshing it as
     * onSubmissionSaved does.
     */
    @Override
    public void onSubmissionUnsaved(final CommentItem commentItem) {
        adapter.removeComment(commentItem);
    }

    /**
     * The sort label resource from TextStyler.commentSortLabel is turned into text by a(int) and
     * handed to the subclass.
     */
    @Override
    public void showSort(CommentSort commentSort) {
        setSortSubtitle(a(TextStyler.commentSortLabel(commentSort)));
    }

    /**
     * Works like showSubmission: loadSubmissionComments returns a position, and a negative one
     * means no scroll.
     */
    @Override
    public void onCommentSaving(final CommentNode commentNode) {
        int position = adapter.loadSubmissionComments();

        if (position >= 0)
            scrollToPosition(position);
    }

    // Volume keys step through the comments matching the current navigation mode
    public boolean handleVolumeKey(final int keyCode) {
        // Starts as true and is cleared only for keys other than volume up and down, so the caller
        // learns whether the key was used.
        boolean value = true;

        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            navigateUp();
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            navigateDown();
        } else {
            value = false;
        }

        return value;
    }
}
