/*
 * Maps imgflip URLs to Media. The constructor runs the URL through stripQuery and takes the last
 * path segment as the id. getMedia returns the URL itself for direct links and otherwise builds an
 * i.imgflip.com JPG link from the id.
 */
package com.lornebex.reddit.dash.content.source;

import android.content.Context;

import com.lornebex.reddit.dash.content.model.ContentType;
import com.lornebex.reddit.dash.content.model.Media;
import com.lornebex.reddit.dash.ui.AppUtils;

public class ImgflipContent extends ContentSource {

    private String imgflipId;

    public ImgflipContent(Context context, String url) {
        super(context, url);
        this.url = stripQuery(this.url);
        this.imgflipId = extractId(this.url);
    }

    public static boolean isImgflipUrl(String url) {
        return url.contains("imgflip");
    }

    private String extractId(String url) {
        int index = url.lastIndexOf("/");

        if (index == -1) {
            return null;
        }

        // Example: when isValidUrl accepts ".../abc12.jpg", the id is "abc12". When it rejects a
        // URL, everything after the last slash is kept.
        if (AppUtils.isValidUrl(url)) {
            return url.substring(index + 1, url.lastIndexOf("."));
        } else {
            return url.substring(index + 1, url.length());
        }
    }

    private boolean isDirectLink() {
        return url.contains("i.imgflip")
                || (AppUtils.isValidUrl(this.url) && this.imgflipId != null);
    }

    private String buildDirectUrl() {
        if (this.url == null || this.url.isEmpty()) {
            return "";
        }

        return "https://i.imgflip.com/" + imgflipId + ".jpg";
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
        // The direct-link test reads this.url, but the "/i/" check reads the argument. A
        // non-direct URL without "/i/" falls through to ContentSource.
        if (!isDirectLink() && url.contains("/i/")) {
            return ContentType.IMAGE;
        }
        return super.resolveType(url);
    }
}
