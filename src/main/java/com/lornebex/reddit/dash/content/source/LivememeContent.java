/*
 * Maps livememe URLs to Media. The constructor runs the URL through stripQuery and takes the last
 * path segment as the id. When isValidUrl rejects the URL, getMedia appends ".jpg" to it instead,
 * and resolveType calls it IMAGE if an id was found.
 */
package com.lornebex.reddit.dash.content.source;

import android.content.Context;

import com.lornebex.reddit.dash.content.model.ContentType;
import com.lornebex.reddit.dash.content.model.Media;
import com.lornebex.reddit.dash.ui.AppUtils;

public class LivememeContent extends ContentSource {

    private String livememeId;

    public LivememeContent(Context context, String url) {
        super(context, url);
        this.url = stripQuery(this.url);
        this.livememeId = extractId(this.url);
    }

    public static boolean isLivememeUrl(String url) {
        return url.contains("livememe");
    }

    private String extractId(String url) {
        int index = url.lastIndexOf("/");

        if (index == -1) {
            return null;
        }

        if (AppUtils.isValidUrl(url)) {
            return url.substring(index + 1, url.lastIndexOf("."));
        } else {
            return url.substring(index + 1, url.length());
        }
    }

    private boolean isDirectLink() {
        // There is no host test here: a URL counts as direct only when isValidUrl accepts it and
        // an id exists.
        return AppUtils.isValidUrl(this.url) && this.livememeId != null;
    }

    private String buildDirectUrl() {
        if (this.url == null || this.url.isEmpty()) {
            return "";
        }

        return url + ".jpg";
    }

    @Override
    public d.d_2<Media> getMedia() {
        if (!isDirectLink()) {
            String directUrl = buildDirectUrl();
            return d.d_2.a(new Media(directUrl, isAnimatedFile(directUrl)));
        } else {
            return d.d_2.a(new Media(this.url, isAnimatedFile(this.url)));
        }
    }

    @Override
    public ContentType resolveType(String url) {
        if (!isDirectLink() && livememeId != null) {
            return ContentType.IMAGE;
        }
        return super.resolveType(url);
    }
}
