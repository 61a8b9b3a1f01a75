/*
 * Serves links containing memedad: the query is stripped and a meme name is taken from the last
 * path segment. When the url is not already a memedad image, getMedia builds a
 * memedad.com/memes/<name>.jpg address and resolveType reports IMAGE. Otherwise both methods use
 * the url and the base type checks.
 */
package com.lornebex.reddit.dash.content.source;

import android.content.Context;

import com.lornebex.reddit.dash.content.model.ContentType;
import com.lornebex.reddit.dash.content.model.Media;
import com.lornebex.reddit.dash.ui.AppUtils;

public class MemedadSource extends ContentSource {

    private String memeName;

    public MemedadSource(Context context, String url) {
        super(context, url);
        this.url = stripQuery(this.url);
        this.memeName = extractName(this.url);
    }

    public static boolean isMemedadUrl(String url) {
        return url.contains("memedad");
    }

    /**
     * A url with no slash gives null, a valid URL loses its extension, and any other url keeps its
     * whole last segment.
     */
    private String extractName(String url) {
        int start = url.lastIndexOf("/");

        if (start == -1) {
            return null;
        } else if (AppUtils.isValidUrl(url)) {
            return url.substring(start + 1, url.lastIndexOf("."));
        }

        return url.substring(start + 1, url.length());
    }

    private boolean isMemedadImage() {
        return url.contains("memedad.com/memes/")
                || (AppUtils.isValidUrl(url) && memeName != null);
    }

    private String buildMemedadUrl() {
        // A null or empty url yields an empty address rather than one built from a missing name.
        return (url == null || url.isEmpty()) ? "" : "https://memedad.com/memes/" + memeName + ".jpg";
    }

    @Override
    public d.d_2<Media> getMedia() {
        if (!isMemedadImage()){
            String memedadUrl = buildMemedadUrl();
            return d.d_2.a(new Media(memedadUrl, isAnimatedFile(memedadUrl)));
        } else {
            return d.d_2.a(new Media(url, isAnimatedFile(url)));
        }
    }

    @Override
    public ContentType resolveType(String url) {
        return isMemedadImage() ? super.resolveType(url) : ContentType.IMAGE;
    }
}
