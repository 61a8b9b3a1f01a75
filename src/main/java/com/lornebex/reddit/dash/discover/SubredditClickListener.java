/*
 * Callback that a row holder uses to hand its bound SubredditItem to the owning adapter.
 */
package com.lornebex.reddit.dash.discover;

import com.lornebex.reddit.dash.data.state.SubredditItem;

public interface SubredditClickListener {
    void onItemClick(SubredditItem subreddit);
}
