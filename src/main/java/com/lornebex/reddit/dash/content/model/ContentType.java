/*
 * Kinds of linked content that the sources' resolveType methods return.
 */
package com.lornebex.reddit.dash.content.model;

public enum ContentType {
    NONE, SELF, REDDIT, IMAGE, GIF, VIDEO, IMGUR, ALBUM, URL, YOUTUBE
}
