/*
 * Serves reddit.com and redd.it links, excluding wiki and live pages, and moves the url to https.
 * Links on i.redd.it go through the base extension checks, and all others resolve to REDDIT.
 */
package com.lornebex.reddit.dash.content.source;

import android.content.Context;

import com.lornebex.reddit.dash.content.model.ContentType;

public class RedditSource extends ContentSource {


    public RedditSource(Context context, String url) {
        super(context, url);
        this.url = this.url.replace("http://", "https://");
    }

    public static boolean isRedditUrl(String url) {
        return (url.contains("reddit.com") || url.contains("redd.it"))
                && !url.contains("/wiki")
                && !url.contains("reddit.com/live");
    }

    @Override
    public ContentType resolveType(String url) {
        return url.contains("i.redd.it") ? super.resolveType(url) : ContentType.REDDIT;
    }
}
