/*
 * Lists or fetches multireddits via RedditClient GETs, wrapping each answer's data node; get needs
 * a signed-in user.
 */
package net.dean.jraw.managers;

import net.dean.jraw.ApiException;
import net.dean.jraw.RedditClient;
import net.dean.jraw.models.MultiReddit;
import net.dean.jraw.util.DataNode;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for JRAW 0.9's MultiRedditManager: the signed-in user's multireddits. */
public class MultiRedditManager {
    private final RedditClient reddit;

    public MultiRedditManager(RedditClient reddit) {
        this.reddit = reddit;
    }

    public List<MultiReddit> mine() throws ApiException {
        List<MultiReddit> out = new ArrayList<>();
        for (DataNode n : reddit.request("GET", "/api/multi/mine", null).elements()) {
            out.add(new MultiReddit(n.get("data")));
        }
        return out;
    }

    public MultiReddit get(String name) throws ApiException {
        if (!reddit.hasActiveUserContext()) throw new IllegalStateException("No user is signed in");
        return new MultiReddit(reddit.request("GET",
                "/api/multi/user/" + reddit.getAuthenticatedUser() + "/m/" + name, null).get("data"));
    }
}
