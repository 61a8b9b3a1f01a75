package com.lornebex.reddit.dash.comments;

import com.lornebex.reddit.dash.data.state.MoreCommentsItem;

/**
 * Asked by a "load more" row to fetch the replies it stands for.
 */
public interface MoreCommentsLoader {
    void loadMoreComments(MoreCommentsItem item);
}
