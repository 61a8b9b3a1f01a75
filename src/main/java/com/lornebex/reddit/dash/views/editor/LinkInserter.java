package com.lornebex.reddit.dash.views.editor;

/**
 * Receives the text and URL of a link to insert.
 */
interface LinkInserter {
    /**
     * Both strings arrive as typed and may be empty.
     */
    void insertLink(String text, String url);
}
