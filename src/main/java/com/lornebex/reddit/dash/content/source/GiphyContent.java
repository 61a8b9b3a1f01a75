/*
 * Maps giphy URLs to a Media that points at a GIF file. The constructor passes the URL through
 * stripQuery and takes an id from its last segment. getMedia returns the URL itself when
 * isDirectLink holds and otherwise builds a media.giphy.com link from the id. resolveType reports
 * GIF for that non-direct case.
 */
package com.lornebex.reddit.dash.content.source;

import android.content.Context;

import com.lornebex.reddit.dash.content.model.ContentType;
import com.lornebex.reddit.dash.content.model.Media;
import com.lornebex.reddit.dash.ui.AppUtils;

public class GiphyContent extends ContentSource {

    private String giphyId;

    public GiphyContent(Context context, String url) {
        super(context, url);
        this.url = stripQuery(this.url);
        this.giphyId = extractId(this.url);
    }

    public static boolean isGiphyUrl(String url) {
        return url.contains("giphy");
    }

    /**
     * The id is the text after the last dash of the last segment. For example,
     * ".../gifs/funny-cat-AbC123" gives "AbC123" when isValidUrl rejects the segment. With no
     * dash, dashIndex is -1 and the whole segment is kept.
     */
    private String extractId(String url) {
        int index = url.lastIndexOf("/");

        if (index == -1) {
            return null;
        }

        String id = url.substring(index+1, url.length());
        int dashIndex = id.lastIndexOf("-");

        // Here isValidUrl judges only the segment, and when it accepts it the extension after the
        // last dot is cut off too.
        if (AppUtils.isValidUrl(id)) {
            return id.substring(dashIndex + 1, id.lastIndexOf("."));
        } else {
            return id.substring(dashIndex + 1, id.length());
        }
    }

    private boolean isDirectLink() {
        return url.contains("media.giphy")
                || (AppUtils.isValidUrl(this.url) && this.giphyId != null);
    }

    private String buildDirectUrl() {
        if (this.url == null || this.url.isEmpty()) {
            return "";
        }

        return "https://media.giphy.com/media/" + giphyId + "/giphy.gif";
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
        if (isDirectLink()) {
            return super.resolveType(url);
        }
        return ContentType.GIF;
    }
}
