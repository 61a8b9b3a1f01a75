/*
 * Labels for alternate video renditions that a Media stores URLs under.
 */
package com.lornebex.reddit.dash.content.model;

public enum VideoFormat {
    DEFAULT, MP4, WEBM, GIF, MP4_MOBILE, WEBM_MOBILE,
    SQUARE_SMALL, SQUARE_BIG, THUMBNAIL_SMALL, THUMBNAIL_MEDIUM, THUMBNAIL_LARGE, THUMBNAIL_HUGE
}
