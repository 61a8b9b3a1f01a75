/*
 * Handles image links whose file name comes from the last path segment: the constructor drops the
 * query, then extracts that name. getMedia returns a direct Media for the url when the url already
 * counts as a direct image and is a valid URL. Otherwise getMedia defers to LazyImageTask, which
 * calls back fetchMedia to build the image address from the name.
 */
package com.lornebex.reddit.dash.content.source;

import android.content.Context;

import com.lornebex.reddit.dash.content.model.ContentType;
import com.lornebex.reddit.dash.content.model.Media;
import com.lornebex.reddit.dash.ui.AppUtils;

public class LazyImageSource extends ContentSource {

    private String imageName;

    public LazyImageSource(Context context, String url) {
        super(context, url);
        this.url = stripQuery(this.url);
        this.imageName = extractName(this.url);
    }

    public static boolean isLazyImageUrl(String url) {
        return url.contains("");
    }

    private String extractName(String url) {
        int start = url.lastIndexOf("/");

        if (start == -1) {
            return null;
        } else if (AppUtils.isValidUrl(url)) {
            return url.substring(start + 1, url.lastIndexOf("."));
        }

        return url.substring(start + 1, url.length());
    }

    private boolean isDirectImage() {
        return url.contains("")
                || (AppUtils.isValidUrl(url) && imageName != null);
    }

    private d.d_2<Media> createLazyMedia() {
        return d.d_2.a(LazyImageTask.of(this));
    }

    // Builds the image URL from the last path segment when the media is subscribed to.
    final d.d_2<Media> fetchMedia() {
        try {
            String imageUrl = "" + imageName + ".jpg";
            return d.d_2.a(new Media(imageUrl, isAnimatedFile(url)));
        } catch (Exception e) {
            return d.d_2.a(e);
        }
    }

    @Override
    public d.d_2<Media> getMedia() {
        return !isDirectImage() || !AppUtils.isValidUrl(url)
                ? createLazyMedia()
                : d.d_2.a(new Media(url, isAnimatedFile(url)));
    }

    @Override
    public ContentType resolveType(String url) {
        return isDirectImage() && !AppUtils.isValidUrl(url)
                ? ContentType.IMAGE
                : super.resolveType(url);
    }
}
