package net.dean.jraw.util;

import net.dean.jraw.RedditClient;
import net.dean.jraw.models.Account;
import net.dean.jraw.models.Comment;
import net.dean.jraw.models.CommentMessage;
import net.dean.jraw.models.Listing;
import net.dean.jraw.models.MoreChildren;
import net.dean.jraw.models.PrivateMessage;
import net.dean.jraw.models.Submission;
import net.dean.jraw.models.Subreddit;
import net.dean.jraw.models.Thing;
import net.dean.jraw.models.Trophy;
import net.dean.jraw.models.UserRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for JRAW 0.9's JrawUtils: JSON parsing helpers (Thing = {kind, data}). */
public final class JrawUtils {
    private JrawUtils() {
    }

    /** Parses JSON text (e.g. a model's saved data node) back into a node. */
    public static DataNode fromString(String json) {
        return DataNode.parse(json);
    }

    /** The model for one {kind, data} thing; inbox items with was_comment become CommentMessages. */
    public static Thing thing(DataNode thing) {
        DataNode data = thing.get("data");
        String kind = thing.get("kind").asText();
        if (data.get("was_comment").asBoolean()) return new CommentMessage(data);
        if (kind == null) return new UserRecord(thing);
        switch (kind) {
            case "t1": return new Comment(data);
            case "t2": return new Account(data);
            case "t3": return new Submission(data);
            case "t4": return new PrivateMessage(data);
            case "t5": return new Subreddit(data);
            case "t6": return new Trophy(data);
            case "more": return new MoreChildren(data);
            default: throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }

    /** A Listing (or UserList) node as a page of models. */
    @SuppressWarnings("unchecked")
    public static <T> Listing<T> listing(DataNode listing) {
        DataNode data = listing.get("data");
        List<T> children = new ArrayList<>();
        for (DataNode child : data.get("children").elements()) children.add((T) thing(child));
        return new Listing<>(Collections.unmodifiableList(children), data.get("after").asText());
    }

    /** GET /api/info for the given full names. */
    public static List<Thing> info(RedditClient reddit, String fullNames) {
        return listing(reddit.request("GET", "/api/info", java.util.Map.of("id", fullNames)));
    }
}
