/*
 * Declares ten plain constants for filtering comments, with no fields.
 */
package com.lornebex.reddit.dash.comments;

public enum CommentFilter {
    THREADS,
    MINE,
    OP,
    AMA,
    GILDED,
    LINKS,
    ADMINS,
    MODS,
    SEARCH_TEXT,
    SEARCH_AUTHOR
}
