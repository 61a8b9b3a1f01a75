package net.dean.jraw.models;

import net.dean.jraw.RedditClient;
import net.dean.jraw.util.DataNode;
import net.dean.jraw.util.JrawUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for JRAW 0.9's CommentNode: one node of a submission's comment tree. The root (depth 0)
 * holds no comment; top-level comments have depth 1. A "more" stub under a node is its MoreChildren.
 */
public class CommentNode {
    private final String ownerId;
    private final CommentSort sort;
    private final int depth;
    private final List<CommentNode> children = new ArrayList<>();
    private Comment comment;
    private MoreChildren moreChildren;

    /** The root of a tree built from the things of a submission's comment listing. */
    public CommentNode(String ownerId, List<DataNode> things, CommentSort sort) {
        this(ownerId, sort, null, 0);
        addThings(things);
    }

    private CommentNode(String ownerId, CommentSort sort, Comment comment, int depth) {
        this.ownerId = ownerId;
        this.sort = sort;
        this.comment = comment;
        this.depth = depth;
    }

    private void addThings(List<DataNode> things) {
        for (DataNode thing : things) {
            if ("more".equals(thing.get("kind").asText())) {
                moreChildren = new MoreChildren(thing.get("data"));
            } else if ("t1".equals(thing.get("kind").asText())) {
                addChild(thing.get("data"), children.size());
            }
        }
    }

    private CommentNode addChild(DataNode data, int index) {
        CommentNode child = new CommentNode(ownerId, sort, new Comment(data), depth + 1);
        children.add(index, child);
        DataNode replies = data.get("replies");
        if (replies.isObject()) child.addThings(replies.get("data").get("children").elements());
        return child;
    }

    public Comment getComment() {
        return comment;
    }

    public int getDepth() {
        return depth;
    }

    public boolean isTopLevel() {
        return depth == 1;
    }

    public boolean hasMoreComments() {
        return moreChildren != null;
    }

    public MoreChildren getMoreChildren() {
        return moreChildren;
    }

    public boolean isThreadContinuation() {
        return moreChildren != null && moreChildren.isThreadContinuation();
    }

    /** Every node below this one, in pre-order (this node itself excluded). */
    public List<CommentNode> walkTree() {
        List<CommentNode> out = new ArrayList<>();
        for (CommentNode child : children) {
            out.add(child);
            out.addAll(child.walkTree());
        }
        return out;
    }

    /** Number of nodes below this one. */
    public int getTotalSize() {
        return walkTree().size();
    }

    private String fullName() {
        return comment == null ? ownerId : comment.getFullName();
    }

    /**
     * Loads the comments behind this node's "more" stub (GET /api/morechildren) and places them in
     * the tree by their parent ids. Returns the new nodes.
     */
    public List<CommentNode> loadMoreComments(RedditClient reddit) {
        List<CommentNode> added = new ArrayList<>();
        if (moreChildren == null || moreChildren.isThreadContinuation()) return added;
        Map<String, String> args = new LinkedHashMap<>();
        args.put("api_type", "json");
        args.put("link_id", ownerId);
        args.put("children", String.join(",", moreChildren.getChildrenIds()));
        if (sort != null) args.put("sort", sort.name().toLowerCase(Locale.ROOT));
        DataNode things = reddit.request("GET", "/api/morechildren", args).get("json").get("data").get("things");
        moreChildren = null;
        Map<String, CommentNode> byName = new LinkedHashMap<>();
        byName.put(fullName(), this);
        for (CommentNode n : walkTree()) byName.put(n.fullName(), n);
        for (DataNode thing : things.elements()) {
            DataNode data = thing.get("data");
            CommentNode target = byName.get(data.get("parent_id").asText());
            if (target == null) continue;
            if ("more".equals(thing.get("kind").asText())) {
                target.moreChildren = new MoreChildren(data);
            } else {
                CommentNode node = target.addChild(data, target.children.size());
                byName.put(node.fullName(), node);
                added.add(node);
            }
        }
        return added;
    }

    /**
     * Fetches the comment with the given full name (e.g. a reply just posted) and inserts it as the
     * first child of this node. Returns the new node in a list.
     */
    public List<CommentNode> insertComment(RedditClient reddit, String fullName) {
        List<CommentNode> added = new ArrayList<>();
        for (Thing thing : JrawUtils.info(reddit, fullName)) {
            if (thing instanceof Comment) added.add(addChild(thing.getDataNode(), 0));
        }
        return added;
    }

    /** Re-fetches this node's comment (score, body, vote) from the server. */
    public void updateComment(RedditClient reddit) {
        if (comment == null) return;
        for (Thing thing : JrawUtils.info(reddit, comment.getFullName())) {
            if (thing instanceof Comment) comment = (Comment) thing;
        }
    }
}
