package com.lornebex.reddit.dash.profile;

import com.lornebex.reddit.dash.inbox.InboxTab;

/**
 * One profile tab: the contributions it pages ("overview", "comments", ...; null for the account
 * page) and its title.
 */
public class ProfileTab extends InboxTab {

    public ProfileTab(String where, String title) {
        super(where, title);
    }
}
