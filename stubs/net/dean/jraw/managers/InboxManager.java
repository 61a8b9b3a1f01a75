/*
 * Turns compose, read and unread calls into POSTs through RedditClient; several messages are sent
 * as one comma-joined id list.
 */
package net.dean.jraw.managers;

import net.dean.jraw.ApiException;
import net.dean.jraw.RedditClient;
import net.dean.jraw.models.Message;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for JRAW 0.9's InboxManager: send messages, mark inbox items read/unread. */
public class InboxManager {
    private final RedditClient reddit;

    public InboxManager(RedditClient reddit) {
        this.reddit = reddit;
    }

    public void compose(String to, String subject, String body) throws ApiException {
        Map<String, String> a = new LinkedHashMap<>();
        a.put("to", to);
        a.put("subject", subject);
        a.put("text", body);
        reddit.apiPost("/api/compose", a);
    }

    public void setRead(boolean read, Message message, Message... more) {
        String[] names = new String[more.length + 1];
        names[0] = message.getFullName();
        for (int i = 0; i < more.length; i++) names[i + 1] = more[i].getFullName();
        setRead(read, names);
    }

    public void setRead(boolean read, String... fullNames) {
        reddit.request("POST", read ? "/api/read_message" : "/api/unread_message",
                Map.of("id", String.join(",", fullNames)));
    }

    public void setAllRead() {
        reddit.request("POST", "/api/read_all_messages", Map.of());
    }
}
