/*
 * isGfycatUrl matches any URL containing "gfycat.com", and resolveType always answers VIDEO.
 * getMedia wraps a GfycatLoadTask, and that task's call runs fetchMedia, which requests gfycat's
 * cajax JSON for the id and builds a Media from its gfyItem entry. Request and parsing failures
 * come back from fetchMedia as a value instead of being thrown.
 */
package com.lornebex.reddit.dash.content.source;

import android.content.Context;

import com.google.gson.JsonObject;
import com.lornebex.reddit.dash.content.model.ContentType;
import com.lornebex.reddit.dash.content.model.Media;
import com.lornebex.reddit.dash.content.model.VideoFormat;

public class GfycatContent extends ContentSource {

    private String gfycatId;

    public GfycatContent(Context context, String url) {
        super(context, url);
        // The id is the last path segment of the URL, without any query or fragment.
        this.gfycatId = extractId(url);
    }

    public static boolean isGfycatUrl(String url) {
        return url.contains("gfycat.com");
    }

    private String extractId(String url) {
        String path = url.split("[?#]", 2)[0].replaceAll("/+$", "");
        int index = path.lastIndexOf("/");
        return path.substring(index + 1, path.length());
    }

    final d.d_2 fetchMedia() {
        try {
            JsonObject json = (JsonObject) ((com.c.b.b.e_2) com.c.b.m.a(this.context).b("https://gfycat.com/cajax/get/" + this.gfycatId)).a().get();
            JsonObject resultsJson = json.getAsJsonObject("gfyItem");
            // mp4Url is required: if gfyItem or mp4Url is missing, get returns null and the
            // resulting exception is caught below.
            Media media = new Media(resultsJson.get("mp4Url").getAsString(), true);
            media.addFormat(VideoFormat.MP4, resultsJson.get("mp4Url").getAsString());
            // webmUrl, gifUrl and mobileUrl are optional and are only added when their key exists.
            if (resultsJson.get("webmUrl") != null) {
                media.addFormat(VideoFormat.WEBM, resultsJson.get("webmUrl").getAsString());
            }
            if (resultsJson.get("gifUrl") != null) {
                media.addFormat(VideoFormat.GIF, resultsJson.get("gifUrl").getAsString());
            }
            if (resultsJson.get("mobileUrl") != null) {
                media.addFormat(VideoFormat.MP4_MOBILE, resultsJson.get("mobileUrl").getAsString());
            }
            return d.d_2.a(media);
        } catch (Exception e) {
            return d.d_2.a(e);
        }
    }

    @Override
    public d.d_2<Media> getMedia() {
        return d.d_2.a(GfycatLoadTask.create(this));
    }

    @Override
    public ContentType resolveType(String url) {
        // Always VIDEO; the url argument is not read.
        return ContentType.VIDEO;
    }
}
