package com.lornebex.reddit.dash.comments.menu;

/**
 * Interface for a callback to highlight a comment's author.
 */
public interface AuthorHighlightListener {

    /**
     * Receives the author name of the comment whose menu item 2 was chosen.
     */
    void highlightAuthor(String authorName);

}
