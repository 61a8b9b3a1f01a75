/*
 * Recognises any URL containing "fbcdn" and reports those with ".jpg" anywhere in them as IMAGE.
 * Every other case goes to ContentSource's resolveType.
 */
package com.lornebex.reddit.dash.content.source;

import android.content.Context;

import com.lornebex.reddit.dash.content.model.ContentType;

public class FacebookContent extends ContentSource {

    public FacebookContent(Context context, String url) {
        super(context, url);
    }

    public static boolean isFacebookUrl(String url) {
        return url.contains("fbcdn");
    }

    @Override
    public ContentType resolveType(String url) {
        // This is a plain substring test, so a URL ending in "?x.jpg" also counts as an image.
        if (url.contains(".jpg")) {
            return ContentType.IMAGE;
        }
        return super.resolveType(url);
    }
}
