/*
 * Maps gyazo URLs to Media. The constructor runs the URL through stripQuery and takes the last
 * path segment as the id. getMedia returns the URL itself for direct links and otherwise builds an
 * i.gyazo.com PNG link from the id. resolveType calls that non-direct case IMAGE.
 */
package com.lornebex.reddit.dash.content.source;

import android.content.Context;

import com.lornebex.reddit.dash.content.model.ContentType;
import com.lornebex.reddit.dash.content.model.Media;
import com.lornebex.reddit.dash.ui.AppUtils;

public class GyazoContent extends ContentSource {

    private String gyazoId;

    public GyazoContent(Context context, String url) {
        super(context, url);
        this.url = stripQuery(this.url);
        this.gyazoId = extractId(this.url);
    }

    public static boolean isGyazoUrl(String url) {
        return url.contains("gyazo");
    }

    private String extractId(String url) {
        int index = url.lastIndexOf("/");

        if (index == -1) {
            return null;
        }

        // When isValidUrl accepts the URL, the extension is cut off, so ".../abc123.png" gives
        // "abc123". Otherwise the whole last segment is the id.
        if (AppUtils.isValidUrl(url)) {
            return url.substring(index + 1, url.lastIndexOf("."));
        } else {
            return url.substring(index + 1, url.length());
        }
    }

    private boolean isDirectLink() {
        // Any URL that isValidUrl accepts, with an id, counts as direct. So the built link is used
        // only for URLs it rejects that also lack "i.gyazo".
        return url.contains("i.gyazo")
                || (AppUtils.isValidUrl(this.url) && this.gyazoId != null);
    }

    private String buildDirectUrl() {
        if (this.url == null || this.url.isEmpty()) {
            return "";
        }

        return "https://i.gyazo.com/" + gyazoId + ".png";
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
        if (!isDirectLink() && gyazoId != null) {
            return ContentType.IMAGE;
        }
        return super.resolveType(url);
    }
}
