package com.lornebex.reddit.dash;

/**
 * OAuth settings shared by the login flow.
 */
public final class AuthConfig {

    /**
     * Scopes asked for at login: one for each kind of call the app makes for a signed-in user.
     */
    public static final String[] SCOPES = {
            "identity", "read", "vote", "save", "submit", "privatemessages",
            "subscribe", "edit", "history", "mysubreddits", "report"
    };

    private AuthConfig() {
    }
}
