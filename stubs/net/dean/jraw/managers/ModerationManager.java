package net.dean.jraw.managers;

import net.dean.jraw.ApiException;
import net.dean.jraw.RedditClient;

import java.util.Map;

/** Stand-in for JRAW 0.9's ModerationManager: deleting the user's own post or comment. */
public class ModerationManager {
    private final RedditClient reddit;

    public ModerationManager(RedditClient reddit) {
        this.reddit = reddit;
    }

    public void delete(String fullName) throws ApiException {
        reddit.request("POST", "/api/del", Map.of("id", fullName));
    }
}
