/*
 * Maps makeameme URLs to Media. The constructor runs the URL through stripQuery and takes the last
 * path segment as the id. getMedia returns the URL itself for direct links and otherwise builds a
 * media.makeameme.org created-image JPG link from the id.
 */
package com.lornebex.reddit.dash.content.source;

import android.content.Context;

import com.lornebex.reddit.dash.content.model.ContentType;
import com.lornebex.reddit.dash.content.model.Media;
import com.lornebex.reddit.dash.ui.AppUtils;

public class MakeAMemeContent extends ContentSource {

    private String makeAMemeId;

    public MakeAMemeContent(Context context, String url) {
        super(context, url);
        this.url = stripQuery(this.url);
        this.makeAMemeId = extractId(this.url);
    }

    public static boolean isMakeAMemeUrl(String url) {
        return url.contains("makeameme");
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
        // A URL is direct when it already points at the created-image path, or when isValidUrl
        // accepts it and an id exists.
        return url.contains("media.makeameme.org/created/")
                || (AppUtils.isValidUrl(this.url) && this.makeAMemeId != null);
    }

    private String buildDirectUrl() {
        if (this.url == null || this.url.isEmpty()) {
            return "";
        }

        return "https://media.makeameme.org/created/" + makeAMemeId + ".jpg";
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
        // Every non-direct URL is IMAGE, even one whose id is null, unlike the checks in
        // GyazoContent and LivememeContent.
        if (!isDirectLink()) {
            return ContentType.IMAGE;
        }
        return super.resolveType(url);
    }
}
