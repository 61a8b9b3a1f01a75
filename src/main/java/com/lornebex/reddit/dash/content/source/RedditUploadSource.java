/*
 * Serves i.reddituploads.com links without inspecting the file name. resolveType always answers
 * IMAGE, and getMedia wraps the cleaned url, with its query kept, as one Media.
 */
package com.lornebex.reddit.dash.content.source;

import android.content.Context;

import com.lornebex.reddit.dash.content.model.ContentType;
import com.lornebex.reddit.dash.content.model.Media;

public class RedditUploadSource extends ContentSource {

    public RedditUploadSource(Context context, String url) {
        super(context, url);
    }

    public static boolean isRedditUploadUrl(String url) {
        return url.contains("i.reddituploads.com");
    }

    @Override
    public d.d_2<Media> getMedia() {
        return d.d_2.a(new Media(url, isAnimatedFile(url)));
    }

    @Override
    public ContentType resolveType(String url) {
        return ContentType.IMAGE;
    }
}
