/*
 * Turns a submission and its comment tree into a flat list of rows. Row 0 is the submission header
 * when one is set, followed by the comment, load-more, continuation and loading rows held in
 * items. insertComments flattens the tree and skips comments already listed. After each change,
 * rebuildPositionLists records sorted adapter positions per filter, so getNextFilteredPosition and
 * getPreviousFilteredPosition can jump between matches. Folding moves rows into collapsedChildren,
 * search fills selectedItems and searchPositions, and focusedCommentId marks the one comment whose
 * menu is open.
 */
package com.lornebex.reddit.dash.comments;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.cv;
import android.support.v7.widget.du;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.edit.ContributionCallback;
import com.lornebex.reddit.dash.base.reply.ReplyCallback;
import com.lornebex.reddit.dash.comments.dialog.DeleteSubmissionListener;
import com.lornebex.reddit.dash.comments.menu.AuthorHighlightListener;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.AppSettings;
import com.lornebex.reddit.dash.data.model.AccountModel;
import com.lornebex.reddit.dash.data.state.CommentItem;
import com.lornebex.reddit.dash.data.state.ContinuationItem;
import com.lornebex.reddit.dash.data.state.MoreCommentsItem;
import com.lornebex.reddit.dash.data.state.NodeItem;
import com.lornebex.reddit.dash.data.state.SubmissionItem;
import com.lornebex.reddit.dash.ui.ThemeUtil;
import com.lornebex.reddit.dash.ui.VisibilityAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.dean.jraw.models.Comment;
import net.dean.jraw.models.CommentNode;
import net.dean.jraw.models.DistinguishedStatus;
import net.dean.jraw.models.Submission;
import net.dean.jraw.models.VoteDirection;

public class CommentsAdapter
        extends cv<du> {
    /**
     * Null until setSubmission. While it is null there is no header row, but insertComments and
     * rebuildPositionLists dereference it, so comments must be set only after it.
     */
    SubmissionItem submission;
    Context context;
    BaseCommentsFragment fragment;
    CommentsPresenter presenter;
    AccountModel user;

    private DashApplication app = DashApplication.getInstance();
    ImageLoader imageLoader = app.getImageLoader();
    AppSettings settings = app.getPrefs();
    AccountManager2 accounts = app.getUserRepository();
    /**
     * Flattened rows below the header; a trailing null entry is the loading row.
     */
    private List<NodeItem> items;
    /**
     * Full names of every comment and load-more row already inserted. insertComments walks the
     * whole tree on each call and relies on this set to add only new rows.
     */
    private HashSet<String> seenFullNames;
    /**
     * Rows highlighted by the last author or body search.
     */
    HashSet<NodeItem> selectedItems;
    /**
     * Rows removed by collapseChildren, keyed by the comment they were folded under and kept in
     * their original order, so expandChildren can put them back.
     */
    HashMap<NodeItem, List<NodeItem>> collapsedChildren;
    /**
     * Comment id the screen was opened on; while non-null, the submission row shows its
     * single-thread banner.
     */
    String targetCommentId;
    boolean showNpInfo;
    /**
     * Id of the comment whose menu is open, and the holder last bound to it; clearFocus clears
     * both together.
     */
    private String focusedCommentId;
    private CommentsAdapter$CommentViewHolder focusedHolder;
    private CommentFilter filter;
    /**
     * Adapter positions (item index plus one). Each list is ascending, so the binary searches in
     * findNextPosition and findPreviousPosition work.
     */
    private List<Integer> topLevelPositions;
    private List<Integer> myCommentPositions;
    private List<Integer> opCommentPositions;
    private List<Integer> amaPositions;
    private List<Integer> gildedPositions;
    private List<Integer> linkPositions;
    private List<Integer> adminPositions;
    private List<Integer> modPositions;
    private List<Integer> searchPositions;
    MoreCommentsLoader moreLoader;
    AuthorHighlightListener menuHelper;
    CommentsView2 linkHandler;
    /**
     * From the reverse-click setting: when true, a tap folds replies and a long press opens the
     * menu; when false, the reverse.
     */
    private boolean tapOpensMenu;
    int[] markerColors;
    int markerWidth;
    int defaultBackground;
    int secondaryTextColor;
    int iconColor;
    int submissionTextColor;
    int stickiedTextColor;
    int highlightedBackground;
    private int selectedBackground;
    boolean collapseOnAction;
    boolean showFlair;
    boolean showStickyBadge;

    public CommentsAdapter(Context context, BaseCommentsFragment fragment, CommentsPresenter presenter, AccountModel user, String targetCommentId, boolean showNpInfo, MoreCommentsLoader moreLoader, AuthorHighlightListener menuHelper, CommentsView2 linkHandler) {
        this.context = context;
        this.fragment = fragment;
        this.presenter = presenter;
        this.user = user;
        this.items = new ArrayList<>();
        this.seenFullNames = new HashSet<>();
        this.selectedItems = new HashSet<>();
        this.collapsedChildren = new HashMap<>();
        this.targetCommentId = targetCommentId;
        this.showNpInfo = showNpInfo;
        this.focusedCommentId = targetCommentId;
        this.focusedHolder = null;
        this.filter = CommentFilter.THREADS;
        this.topLevelPositions = new ArrayList<>();
        this.myCommentPositions = new ArrayList<>();
        this.opCommentPositions = new ArrayList<>();
        this.amaPositions = new ArrayList<>();
        this.gildedPositions = new ArrayList<>();
        this.linkPositions = new ArrayList<>();
        this.adminPositions = new ArrayList<>();
        this.modPositions = new ArrayList<>();
        this.searchPositions = new ArrayList<>();
        this.moreLoader = moreLoader;
        this.menuHelper = menuHelper;
        this.linkHandler = linkHandler;
        this.tapOpensMenu = settings.isReverseClickActions();
        boolean coloredMarkers = settings.isColoredCommentMarkers();
        // Marker colours come from a coloured or grey array depending on the setting; the row
        // holders pick from them by depth.
        this.markerColors = context.getResources().getIntArray(coloredMarkers ? com.lornebex.reddit.dash.R.array.colorCommentMarker : com.lornebex.reddit.dash.R.array.greyCommentMarker);
        this.markerWidth = context.getResources().getInteger(com.lornebex.reddit.dash.R.integer.comment_marker_width);
        this.defaultBackground = ThemeUtil.resolveAttrData(context, com.lornebex.reddit.dash.R.attr.secondaryBackgroundColor);
        this.secondaryTextColor = ThemeUtil.resolveAttrData(context, com.lornebex.reddit.dash.R.attr.textColorSecondary);
        this.iconColor = ThemeUtil.resolveAttrData(context, com.lornebex.reddit.dash.R.attr.iconsColor);
        this.submissionTextColor = ThemeUtil.resolveAttrData(context, com.lornebex.reddit.dash.R.attr.submissionTextColor);
        this.stickiedTextColor = ThemeUtil.resolveAttrData(context, com.lornebex.reddit.dash.R.attr.submissionStickiedTextColor);
        this.highlightedBackground = ThemeUtil.resolveAttrData(context, com.lornebex.reddit.dash.R.attr.commentHighlightedBackgroundColor);
        this.selectedBackground = ThemeUtil.resolveAttrData(context, com.lornebex.reddit.dash.R.attr.commentSelectedBackgroundColor);
        this.collapseOnAction = settings.isCloseCommentMenuOnVote();
        this.showFlair = settings.isShowUserFlair();
        this.showStickyBadge = settings.isShowControversialIndicator();
    }

    private void clearPositionLists() {
        this.topLevelPositions.clear();
        this.myCommentPositions.clear();
        this.opCommentPositions.clear();
        this.amaPositions.clear();
        this.gildedPositions.clear();
        this.linkPositions.clear();
        this.adminPositions.clear();
        this.modPositions.clear();
        this.searchPositions.clear();
    }

    /**
     * Used as commentMenuFactory; passes the current submission to presenter.hideSubmission.
     */
    final void reloadComments() {
        this.presenter.hideSubmission(this.submission);
    }

    /**
     * Returns the last listed position at or before position - 1, or the first listed one when
     * none is smaller; position 0 or an empty list returns position unchanged. With [3, 7, 12] and
     * position 10, the search for 9 misses with -3, and abs(-3) - 2 = 1 picks 7. With position 3,
     * the search for 2 gives -1, and max(0, -1) picks 3.
     */
    private int findPreviousPosition(List<Integer> positions, int position) {
        if(!isFirstPosition(position) && positions.size() != 0) {
            int index = Collections.binarySearch(positions, position - 1);
            if(index >= 0) {
                position = positions.get(index).intValue();
            } else {
                position = positions.get(Math.max(0, Math.abs(index) - 2)).intValue();
            }
        }
        return position;
    }

    /**
     * Flattens the submission's entire comment tree in walk order, skipping comments whose full
     * name is already in seenFullNames, so a later call adds only newly arrived comments. The node
     * argument only contributes its own load-more row at the end. The new rows go in at items
     * index position.
     */
    private void insertComments(CommentNode node, int position) {
        List<NodeItem> newItems = new ArrayList<>();
        // "more comments" rows keyed by depth, placed once the walk leaves that depth
        Map<Integer, MoreCommentsItem> pendingMoreItems = new HashMap<>();
        for (CommentNode child : this.submission.getSubmission().getComments().walkTree()) {
            String fullName = child.getComment().getFullName();
            Map<Integer, MoreCommentsItem> deepestFirst = new TreeMap<>(Collections.<Integer>reverseOrder());
            deepestFirst.putAll(pendingMoreItems);
            // Pending load-more rows at the child's depth or deeper are emitted before the child,
            // deepest first, so each lands right after the subtree it belongs to. For example, if
            // A (depth 1) and its reply B (depth 2) both have more replies, reaching the next
            // depth-1 comment emits B's row, then A's.
            for (Integer depth : deepestFirst.keySet()) {
                if(depth.intValue() >= child.getDepth()) {
                    MoreCommentsItem moreItem = pendingMoreItems.get(depth);
                    newItems.add(moreItem);
                    this.seenFullNames.add(moreItem.getFullName());
                    pendingMoreItems.remove(depth);
                }
            }
            if(!this.seenFullNames.contains(fullName)) {
                // Meeting the target comment during the walk makes it the focused comment, so its
                // menu is open when it is bound.
                if(this.targetCommentId != null && this.targetCommentId.equals(child.getComment().getId())) {
                    this.focusedCommentId = this.targetCommentId;
                }
                newItems.add(new CommentItem(child));
                this.seenFullNames.add(fullName);
                if(child.hasMoreComments()) {
                    // The row type chosen here decides what a tap does: continuation rows open
                    // another comments screen, load-more rows fetch in place.
                    if(child.isThreadContinuation()) {
                        pendingMoreItems.put(Integer.valueOf(child.getDepth()), new ContinuationItem(child, child.getMoreChildren()));
                    } else {
                        pendingMoreItems.put(Integer.valueOf(child.getDepth()), new MoreCommentsItem(child, child.getMoreChildren()));
                    }
                }
            }
        }
        // Rows still held when the walk ends go last, deepest first.
        Map<Integer, MoreCommentsItem> deepestFirst = new TreeMap<>(Collections.<Integer>reverseOrder());
        deepestFirst.putAll(pendingMoreItems);
        for (MoreCommentsItem moreItem : deepestFirst.values()) {
            newItems.add(moreItem);
            this.seenFullNames.add(moreItem.getFullName());
        }
        // The node's own remaining replies get the final load-more row, after everything from the
        // walk.
        if(node.hasMoreComments()) {
            MoreCommentsItem moreItem = new MoreCommentsItem(node, node.getMoreChildren());
            newItems.add(moreItem);
            this.seenFullNames.add(moreItem.getFullName());
        }
        // A load-more row at position is removed first and the new rows take its place;
        // expandMoreComments passes the index of the row being expanded, so that row is replaced.
        if(this.items.size() > position && this.items.get(position) instanceof MoreCommentsItem) {
            this.items.remove(position);
            this.f(this.toAdapterPosition(position));
        }
        this.items.addAll(position, newItems);
        this.c(this.toAdapterPosition(position), newItems.size());
    }

    /**
     * Returns the first listed position at or after position + 1, or the last listed one when all
     * are smaller; an empty list returns position unchanged. With [3, 7, 12] and position 7, the
     * search for 8 misses with -3, abs(-3 + 1) = 2 picks 12. From 12, the search for 13 gives -4,
     * and min(2, 3) keeps 12.
     */
    private int findNextPosition(List<Integer> positions, int position) {
        if(positions.size() != 0) {
            int index = Collections.binarySearch(positions, position + 1);
            if(index >= 0) {
                position = positions.get(index).intValue();
            } else {
                position = positions.get(Math.min(positions.size() - 1, Math.abs(index + 1))).intValue();
            }
        }
        return position;
    }

    /**
     * Tapping the focused comment again clears focus and hides its menu. Tapping another comment
     * first hides the previous holder's menu, then records the new id and holder and shows the
     * menu with an animation.
     */
    private void focusComment(CommentsAdapter$CommentViewHolder holder) {
        if(holder.item.getId().equals(this.focusedCommentId)) {
            this.clearFocus();
            this.updateCommentView(holder, true);
        } else {
            if(this.focusedCommentId != null && this.focusedHolder != null) {
                this.updateCommentView(this.focusedHolder, true);
            }
            this.focusedCommentId = holder.item.getId();
            this.focusedHolder = holder;
            this.selectComment(holder, true);
        }
    }

    // row 0 is the submission header when a submission is set
    private NodeItem getItem(int position) {
        // Callers pass adapter positions; with a submission set, these are one past the items
        // index.
        return this.submission != null ? this.items.get(position - 1) : this.items.get(position);
    }

    /**
     * Adds one unconditionally, so the header row is assumed to be present.
     */
    private int toAdapterPosition(int position) {
        return position + 1;
    }

    private boolean isFirstPosition(int position) {
        return position == 0;
    }

    final void clearFocus() {
        this.focusedCommentId = null;
        this.focusedHolder = null;
    }

    /**
     * Recomputes every filter list from scratch by scanning items in order, so each list except
     * amaPositions is ascending by construction. Load-more, continuation and null rows are skipped
     * by the CommentItem test.
     */
    private void rebuildPositionLists() {
        this.clearPositionLists();

        for(int i = 0; i < this.items.size(); ++i) {
            NodeItem item = this.items.get(i);
            if(item instanceof CommentItem) {
                CommentNode node = item.getNode();
                Comment comment = node.getComment();
                if(node.isTopLevel()) {
                    this.topLevelPositions.add(Integer.valueOf(this.toAdapterPosition(i)));
                }

                if(comment.getAuthor().equals(this.user.getIdentifier())) {
                    this.myCommentPositions.add(Integer.valueOf(this.toAdapterPosition(i)));
                }

                // OP comments also feed the AMA list. A top-level OP comment counts itself; a
                // deeper one counts the nearest earlier comment row that is shallower, which is
                // the comment it answers. For example, an OP reply at depth 2 whose parent sits at
                // items index 4 adds 5.
                if(comment.getAuthor().equals(this.submission.getAuthor())) {
                    this.opCommentPositions.add(Integer.valueOf(this.toAdapterPosition(i)));
                    if(node.getDepth() != 1) {
                        for(int x = i; x >= 0; --x) {
                            NodeItem current = this.items.get(x);
                            if(current instanceof CommentItem && current.getNode().getDepth() < node.getDepth()) {
                                // Parents can be recorded after later rows, so addAmaPosition
                                // inserts at the sorted place and skips repeats; two OP answers
                                // under one question add it once.
                                this.addAmaPosition(this.toAdapterPosition(x));
                                break;
                            }
                        }
                    } else {
                        this.addAmaPosition(this.toAdapterPosition(i));
                    }
                }

                if(comment.getTimesGilded() > 0) {
                    this.gildedPositions.add(Integer.valueOf(this.toAdapterPosition(i)));
                }

                // A comment counts as having a link when its raw body HTML contains the text href
                // anywhere.
                if(comment.data("body_html").contains("href")) {
                    this.linkPositions.add(Integer.valueOf(this.toAdapterPosition(i)));
                }

                if(comment.getDistinguishedStatus() == DistinguishedStatus.ADMIN) {
                    this.adminPositions.add(Integer.valueOf(this.toAdapterPosition(i)));
                } else if(comment.getDistinguishedStatus() == DistinguishedStatus.MODERATOR) {
                    this.modPositions.add(Integer.valueOf(this.toAdapterPosition(i)));
                }
            }
        }
    }

    /**
     * Adds position to amaPositions at its sorted place, once.
     */
    private void addAmaPosition(int position) {
        // A miss returns -(insertion point) - 1, so -index - 1 is where the value belongs:
        // inserting 5 into [3, 9] gets -2 and goes in at index 1.
        int index = Collections.binarySearch(this.amaPositions, Integer.valueOf(position));
        if(index < 0) {
            this.amaPositions.add(-index - 1, Integer.valueOf(position));
        }
    }

    /**
     * Both search filters share searchPositions; THREADS and any other filter step through
     * top-level comments.
     */
    public int getPreviousFilteredPosition(int position) {
        switch(this.filter) {
            case MINE:
                position = this.findPreviousPosition(this.myCommentPositions, position);
                break;
            case OP:
                position = this.findPreviousPosition(this.opCommentPositions, position);
                break;
            case AMA:
                position = this.findPreviousPosition(this.amaPositions, position);
                break;
            case GILDED:
                position = this.findPreviousPosition(this.gildedPositions, position);
                break;
            case LINKS:
                position = this.findPreviousPosition(this.linkPositions, position);
                break;
            case ADMINS:
                position = this.findPreviousPosition(this.adminPositions, position);
                break;
            case MODS:
                position = this.findPreviousPosition(this.modPositions, position);
                break;
            case SEARCH_TEXT:
            case SEARCH_AUTHOR:
                position = this.findPreviousPosition(this.searchPositions, position);
                break;
            default:
                position = this.findPreviousPosition(this.topLevelPositions, position);
        }
        return position;
    }

    /**
     * Inserts rows right after item's row and returns item's adapter position, or -1 when item is
     * not listed.
     */
    public int insertCommentTree(CommentItem item) {
        int position = this.items.indexOf(item);
        if(position != -1) {
            this.insertComments(item.getNode(), position + 1);
            this.rebuildPositionLists();
            position = this.toAdapterPosition(position);
        }
        return position;
    }

    /**
     * Returns the first row whose node comment has the id, or null when none does; the cast
     * requires that row to be a CommentItem.
     */
    public CommentItem findCommentById(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getNode().getComment().getId().equals(id)) {
                return (CommentItem) items.get(i);
            }
        }
        return null;
    }

    /**
     * Binds the row at position. A comment row matching focusedCommentId gets the selected look
     * with its menu open and becomes focusedHolder, because holders are reused and the earlier one
     * may now show another comment. All other comment rows are reset to the plain look.
     */
    @Override
    public void a(du holder, int position) {
        if(holder instanceof CommentsAdapter$CommentViewHolder) {
            CommentsAdapter$CommentViewHolder commentHolder = (CommentsAdapter$CommentViewHolder) holder;
            CommentItem commentItem = (CommentItem) this.getItem(position);
            commentHolder.bindItem(commentItem);
            if(commentItem.getId().equals(this.focusedCommentId)) {
                this.focusedHolder = commentHolder;
                this.selectComment(commentHolder, false);
            } else {
                this.updateCommentView(commentHolder, false);
            }
        } else if(holder instanceof CommentsAdapter$MoreCommentsViewHolder) {
            ((CommentsAdapter$MoreCommentsViewHolder) holder).bindItem((MoreCommentsItem) this.getItem(position));
        } else if(holder instanceof CommentsAdapter$ThreadContinuationViewHolder) {
            ((CommentsAdapter$ThreadContinuationViewHolder) holder).bindItem((ContinuationItem) this.getItem(position));
        } else if(holder instanceof CommentsAdapter$CommentsSubmissionViewHolder) {
            ((CommentsAdapter$CommentsSubmissionViewHolder) holder).bindSubmission(this.submission);
        }
    }

    /**
     * What a tap does depends on tapOpensMenu; handleLongClick does the opposite.
     */
    public void handleClick(CommentsAdapter$CommentViewHolder holder) {
        if(this.tapOpensMenu) {
            this.toggleChildren(holder.item);
        } else {
            this.focusComment(holder);
        }
    }

    /**
     * Restores a comment row's unfocused look: highlighted if it is a search match, default
     * otherwise. The menu is hidden with an animation when hideMenu is true, or at once during
     * binding.
     */
    public void updateCommentView(CommentsAdapter$CommentViewHolder holder, boolean hideMenu) {
        if(this.selectedItems.contains(holder.item)) {
            holder.comment.setBackgroundColor(this.highlightedBackground);
        } else {
            holder.comment.setBackgroundColor(this.defaultBackground);
        }

        if(hideMenu) {
            VisibilityAnimator.hide(holder.commentMenu);
        } else {
            holder.commentMenu.setVisibility(View.GONE);
        }

    }

    public void setFilter(CommentFilter filter) {
        this.filter = filter;
    }

    public void setSubmission(SubmissionItem item) {
        this.submission = item;
        this.a_(0);
    }

    /**
     * Applies the vote only when item has the same id as the shown submission; a null or different
     * submission is ignored.
     */
    public void updateVote(SubmissionItem item, VoteDirection vote) {
        if(item != null && this.submission != null) {
            if(item.getId().equals(this.submission.getId())) {
                this.submission.setVote(vote);
                this.a_(0);
            }
        }
    }

    public void updateSaved(SubmissionItem submission, boolean isSaved) {
        if(submission != null && this.submission != null) {
            if(submission.getId().equals(this.submission.getId())) {
                this.submission.setSaved(isSaved);
                this.a_(0);
            }
        }
    }

    /**
     * Replaces the load-more row with the comments now reachable. Nothing happens if the row is no
     * longer listed, for example because its parent was folded and the row moved into
     * collapsedChildren.
     */
    public void expandMoreComments(MoreCommentsItem item) {
        int position = this.items.indexOf(item);
        if(position != -1) {
            this.insertComments(item.getNode(), position);
            this.rebuildPositionLists();
        }
    }

    /**
     * A null root adds nothing. With the collapsed-child setting on, expandAllChildren then folds
     * the replies of every top-level comment.
     */
    public void setComments(CommentNode rootNode) {
        if(rootNode != null) {
            this.insertComments(rootNode, 0);
            this.rebuildPositionLists();
        }

        if(settings.isChildCommentsCollapsed()) {
            this.expandAllChildren();
        }
    }

    /**
     * Marks comments whose body contains the trimmed term (case-sensitive), replacing earlier
     * matches, and returns the match count. A term that trims to empty matches every comment,
     * because every string contains the empty string.
     */
    public int highlightBodyMatches(String term) {
        this.selectedItems.clear();
        this.searchPositions.clear();
        term = term.trim();

        for(int x = 0; x < this.items.size(); ++x) {
            NodeItem item = this.items.get(x);
            if(item instanceof CommentItem && item.getNode().getComment().getBody().contains(term)) {
                this.selectedItems.add(item);
                this.searchPositions.add(Integer.valueOf(this.toAdapterPosition(x)));
            }
        }

        this.y_();
        return this.searchPositions.size();
    }

    /**
     * Creates the holder for a type code from c(int): 0 submission, 1 comment, 2 load-more, 3
     * continuation, 4 loading row; any other code returns null.
     */
    @Override
    public du b(ViewGroup parent, int viewType) {
        View view = null;
        du viewHolder = null;
        if(viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(com.lornebex.reddit.dash.R.layout.row_comments_submission, parent, false);
            viewHolder = new CommentsAdapter$CommentsSubmissionViewHolder(this, view, this.context);
        } else if(viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(com.lornebex.reddit.dash.R.layout.row_comment, parent, false);
            viewHolder = new CommentsAdapter$CommentViewHolder(this, view);
        } else if(viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(com.lornebex.reddit.dash.R.layout.row_more_comments, parent, false);
            viewHolder = new CommentsAdapter$MoreCommentsViewHolder(this, view);
        } else if(viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(com.lornebex.reddit.dash.R.layout.row_thread_continuation, parent, false);
            viewHolder = new CommentsAdapter$ThreadContinuationViewHolder(this, view);
        } else if(viewType == 4) {
            view = LayoutInflater.from(parent.getContext()).inflate(com.lornebex.reddit.dash.R.layout.row_comments_loading, parent, false);
            viewHolder = new CommentsAdapter$LoadingViewHolder(this, view);
        }
        return viewHolder;
    }

    /**
     * The focused look: selected background and visible menu, shown with an animation when
     * showMenu is true.
     */
    public void selectComment(CommentsAdapter$CommentViewHolder holder, boolean showMenu) {
        holder.comment.setBackgroundColor(this.selectedBackground);
        if(showMenu) {
            VisibilityAnimator.show(holder.commentMenu);
        } else {
            holder.commentMenu.setVisibility(View.VISIBLE);
        }
    }

    public void refreshComment(CommentItem item) {
        int position = this.items.indexOf(item);
        if(position != -1) {
            // The item copied its comment's fields when built; a new one takes the re-read comment.
            this.items.set(position, new CommentItem(item.getNode()));
            this.a_(this.toAdapterPosition(position));
            this.rebuildPositionLists();
        }
    }

    /**
     * Clears the loading mark that MoreCommentsViewHolder.bindItem reads to decide whether its
     * spinner shows.
     */
    public void stopMoreCommentsLoading(MoreCommentsItem item) {
        int position = this.items.indexOf(item);
        if(position != -1) {
            item.setLoaded(false);
            this.a_(this.toAdapterPosition(position));
        }

    }

    /**
     * Always returns true, which consumes the long press.
     */
    public boolean handleLongClick(CommentsAdapter$CommentViewHolder holder) {
        if(this.tapOpensMenu) {
            this.focusComment(holder);
        } else {
            this.toggleChildren(holder.item);
        }
        return true;
    }

    /**
     * Returns the view type code used by b: 0 for the header at position 0 when a submission is
     * set, otherwise chosen by the item's class. ContinuationItem is tested before
     * MoreCommentsItem because continuation rows are also stored as MoreCommentsItems and would
     * otherwise get the load-more type. The null loading row fails every instanceof test and gets
     * 4.
     */
    @Override
    public int c(int position) {
        int type;
        if(this.isFirstPosition(position) && this.submission != null) {
            type = 0;
        } else {
            NodeItem item = this.getItem(position);
            if(item instanceof CommentItem) {
                type = 1;
            } else if(item instanceof ContinuationItem) {
                type = 3;
            } else if(item instanceof MoreCommentsItem) {
                type = 2;
            } else {
                type = 4;
            }
        }

        return type;
    }

    /**
     * Works like body search, but the author must equal the trimmed term exactly.
     */
    public int highlightAuthorMatches(String term) {
        this.selectedItems.clear();
        this.searchPositions.clear();
        term = term.trim();

        for(int x = 0; x < this.items.size(); ++x) {
            NodeItem item = this.items.get(x);
            if(item instanceof CommentItem && item.getNode().getComment().getAuthor().equals(term)) {
                this.selectedItems.add(item);
                this.searchPositions.add(Integer.valueOf(this.toAdapterPosition(x)));
            }
        }

        this.y_();
        return this.searchPositions.size();
    }

    /**
     * Drops the row and all state tied to it, then rebuilds the filter lists; rows for its replies
     * stay in place. The item must be listed: otherwise indexOf gives -1 and items.remove(-1)
     * throws IndexOutOfBoundsException.
     */
    public void removeComment(CommentItem item) {
        int position = this.items.indexOf(item);
        this.items.remove(position);
        this.seenFullNames.remove(item.getFullName());
        this.selectedItems.remove(item);
        this.collapsedChildren.remove(item);
        if(item.getId().equals(this.focusedCommentId)) {
            this.clearFocus();
        }

        this.f(this.toAdapterPosition(position));
        this.rebuildPositionLists();
    }

    public void toggleChildren(CommentItem item) {
        if(this.collapsedChildren.containsKey(item)) {
            this.expandChildren(item);
        } else {
            this.collapseChildren(item);
        }
    }

    /**
     * Inserts the whole tree at the top and returns 1, the adapter position of the first comment
     * row.
     */
    public int loadSubmissionComments() {
        this.insertComments(this.submission.getSubmission().getComments(), 0);
        this.rebuildPositionLists();
        return this.toAdapterPosition(0);
    }

    /**
     * Folds a comment's descendant rows out of items into collapsedChildren. Nothing happens when
     * the comment is not listed, is already folded, or has neither children by getTotalSize nor
     * more comments.
     */
    public void collapseChildren(CommentItem item) {
        int position = this.items.indexOf(item);
        if(position != -1) {
            int currentDepth = item.getNode().getDepth();
            int childCount = item.getNode().getTotalSize();
            if((childCount != 0 || item.getNode().hasMoreComments()) && !this.collapsedChildren.containsKey(item)) {
                List<NodeItem> children = new ArrayList<>(childCount);

                // take rows until the next comment at the same or a shallower depth
                for(int x = position + 1; x < this.items.size(); ++x) {
                    // Stops at the next comment at the same or a shallower depth. Rows at the same
                    // depth that are not comments are still taken, because a load-more or
                    // continuation row carries its parent's node and depth. Folding a depth-2
                    // comment thus takes its depth-3 replies and its own depth-2 load-more row,
                    // and stops at the next depth-2 comment.
                    NodeItem child = this.items.get(x);
                    if(child.getNode().getDepth() <= currentDepth && (child.getNode().getDepth() != currentDepth || child.isComment())) {
                        break;
                    }
                    children.add(child);
                }

                this.items.removeAll(children);
                this.d(this.toAdapterPosition(position) + 1, children.size());
                this.collapsedChildren.put(item, children);
                this.a_(this.toAdapterPosition(position));
            }
        }
    }

    /**
     * Returns rows whose node has depth 1. This includes load-more rows of top-level nodes, so
     * callers keep only CommentItems.
     */
    public List<NodeItem> getTopLevelItems() {
        List<NodeItem> topLevelItems = new ArrayList<>();

        for(NodeItem item : this.items) {
            if(item.getNode().getDepth() == 1) {
                topLevelItems.add(item);
            }
        }

        return topLevelItems;
    }

    /**
     * Puts folded rows back directly after item: toAdapterPosition(position) equals the items
     * index right after it, so a comment at index 4 gets its rows back from index 5.
     */
    public void expandChildren(CommentItem item) {
        int position = this.items.indexOf(item);
        if(position != -1) {
            List<NodeItem> children = this.collapsedChildren.get(item);
            if(children != null) {
                this.items.addAll(this.toAdapterPosition(position), children);
                this.c(this.toAdapterPosition(position) + 1, children.size());
                this.collapsedChildren.remove(item);
                this.a_(this.toAdapterPosition(position));
            }
        }
    }

    /**
     * Uses the same filter dispatch as getPreviousFilteredPosition, searching forward.
     */
    public int getNextFilteredPosition(int position) {
        switch(this.filter) {
            case MINE:
                position = this.findNextPosition(this.myCommentPositions, position);
                break;
            case OP:
                position = this.findNextPosition(this.opCommentPositions, position);
                break;
            case AMA:
                position = this.findNextPosition(this.amaPositions, position);
                break;
            case GILDED:
                position = this.findNextPosition(this.gildedPositions, position);
                break;
            case LINKS:
                position = this.findNextPosition(this.linkPositions, position);
                break;
            case ADMINS:
                position = this.findNextPosition(this.adminPositions, position);
                break;
            case MODS:
                position = this.findNextPosition(this.modPositions, position);
                break;
            case SEARCH_TEXT:
            case SEARCH_AUTHOR:
                position = this.findNextPosition(this.searchPositions, position);
                break;
            default:
                position = this.findNextPosition(this.topLevelPositions, position);
        }

        return position;
    }

    /**
     * Resets items and all state derived from them; targetCommentId, the submission and its header
     * row stay.
     */
    public void clearComments() {
        int size = this.items.size();
        this.items.clear();
        this.seenFullNames.clear();
        this.selectedItems.clear();
        this.collapsedChildren.clear();
        this.focusedCommentId = null;
        this.clearPositionLists();
        this.d(1, size);
    }

    public String getTargetCommentId() {
        return this.targetCommentId;
    }

    // a trailing null item stands for the loading row
    public void showLoadingRow() {
        // Appends at most one loading row; hasLoadingRow checks whether the last entry is already
        // null.
        if(!this.hasLoadingRow()) {
            this.items.add(null);
            this.b_(this.toAdapterPosition(this.items.size() - 1));
        }
    }

    public void hideLoadingRow() {
        if(this.hasLoadingRow()) {
            int position = this.items.size() - 1;
            this.items.remove(position);
            this.f(this.toAdapterPosition(position));
        }

    }

    public boolean hasLoadingRow() {
        return this.items.size() > 0 && this.items.get(this.items.size() - 1) == null;
    }

    public int getTopLevelCount() {
        return this.topLevelPositions.size();
    }

    public int getMineCount() {
        return this.myCommentPositions.size();
    }

    public int getOpCount() {
        return this.opCommentPositions.size();
    }

    public int getAmaCount() {
        return this.amaPositions.size();
    }

    public int getGildedCount() {
        return this.gildedPositions.size();
    }

    public int getLinkCount() {
        return this.linkPositions.size();
    }

    public int getAdminCount() {
        return this.adminPositions.size();
    }

    public int getModCount() {
        return this.modPositions.size();
    }

    public CommentFilter getFilter() {
        return this.filter;
    }

    public void clearSelection() {
        this.selectedItems.clear();
        this.y_();
    }

    /**
     * Calls collapseChildren on each top-level comment, folding away all of their replies;
     * comments already folded are left as they are.
     */
    public void expandAllChildren() {
        for(NodeItem item : this.getTopLevelItems()) {
            if(item instanceof CommentItem) {
                this.collapseChildren((CommentItem) item);
            }
        }

    }

    /**
     * Calls expandChildren on each top-level comment, restoring any replies folded under it;
     * comments that are not folded are untouched.
     */
    public void collapseAllChildren() {
        for(NodeItem item : this.getTopLevelItems()) {
            if(item instanceof CommentItem) {
                this.expandChildren((CommentItem) item);
            }
        }

    }

    /**
     * Returns the adapter position of the comment row whose id equals targetCommentId, or 0, the
     * header position, when none matches.
     */
    public int getTargetPosition() {
        int position = 0;

        for(int x = 0; x < this.items.size(); ++x) {
            NodeItem item = this.items.get(x);
            if(item.getNode().getComment().getId().equals(this.targetCommentId) && item instanceof CommentItem) {
                position = this.toAdapterPosition(x);
                break;
            }
        }

        return position;
    }

    /**
     * Row count: the items plus one for the header when a submission is set.
     */
    @Override
    public int z_() {
        return this.submission != null ? this.items.size() + 1 : this.items.size();
    }

    /**
     * Quick-reply results for the submission. On failure, a toast is shown and the full editor
     * opens with the typed message. On success, the submission's root comment node and the message
     * go to presenter.replyToComment.
     */
    protected ReplyCallback<Submission> submissionReplyCallback = new ReplyCallback<Submission>() {
        @Override
        public void onFailure(Throwable e, Submission submission, String message) {
            Toast.makeText(CommentsAdapter.this.context, R.string.quick_reply_error_message, Toast.LENGTH_LONG).show();
            Navigator.replyToSubmission((Activity) CommentsAdapter.this.context, submission, message);
        }

        @Override
        public void onSuccess(Submission submission, String message, String redirect) {
            CommentsAdapter.this.presenter.replyToComment(CommentsAdapter.this.submission.getSubmission().getComments(), message);
        }
    };

    /**
     * Quick-edit results for the submission: failure shows a toast and opens the full editor, and
     * success asks the presenter to refresh with false.
     */
    protected ContributionCallback<Submission> submissionEditCallback = new ContributionCallback<Submission>() {
        @Override
        public void onError(Throwable e, Submission submission) {
            Toast.makeText(CommentsAdapter.this.context, R.string.quick_edit_error_message, Toast.LENGTH_LONG).show();
            Navigator.editSubmission((Activity) CommentsAdapter.this.context, submission);
        }

        @Override
        public void onSuccess(Submission submission) {
            CommentsAdapter.this.presenter.refresh(false);
        }
    };

    /**
     * Given to the submission menu; runs reloadComments.
     */
    protected DeleteSubmissionListener commentMenuFactory = this::reloadComments;

    /**
     * On failure, a toast is shown and the comment's full reply editor reopens with the typed
     * message. On success, the comment's row (null when it is no longer listed) and the message go
     * to presenter.replyToSubmission.
     */
    protected ReplyCallback<Comment> commentReplyCallback = new ReplyCallback<Comment>() {
        @Override
        public void onFailure(Throwable e, Comment comment, String message) {
            Toast.makeText(CommentsAdapter.this.context, R.string.quick_reply_error_message, Toast.LENGTH_LONG).show();
            Navigator.replyToComment((Activity) CommentsAdapter.this.context, comment, message);
        }

        @Override
        public void onSuccess(Comment comment, String message, String redirect) {
            CommentsAdapter.this.presenter.replyToSubmission(CommentsAdapter.this.findCommentById(comment.getId()), message);
        }
    };

    /**
     * On failure, a toast is shown and the full comment editor opens. On success, the comment's
     * row, found by id and null when not listed, goes to presenter.saveSubmission.
     */
    protected ContributionCallback<Comment> commentEditCallback = new ContributionCallback<Comment>() {
        @Override
        public void onError(Throwable e, Comment comment) {
            Toast.makeText(CommentsAdapter.this.context, R.string.quick_edit_error_message, Toast.LENGTH_LONG).show();
            Navigator.editComment((Activity) CommentsAdapter.this.context, comment);
        }

        @Override
        public void onSuccess(Comment comment) {
            CommentsAdapter.this.presenter.saveSubmission(CommentsAdapter.this.findCommentById(comment.getId()));
        }
    };
}
