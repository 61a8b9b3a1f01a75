package com.lornebex.reddit.dash.content.source;

import android.content.Context;

import com.google.b.e_2;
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

    /**
     * Any failure, including a missing "gfyItem" or "mp4Url", is caught and returned through
     * d.d_2.a(e) rather than thrown.
     */
    final d.d_2 fetchMedia() {
        try {
            e_2 json = (e_2) ((com.c.b.b.e_2) com.c.b.m.a(this.context).b("https://gfycat.com/cajax/get/" + this.gfycatId)).a().get();
            e_2 resultsJson = json.c("gfyItem");
            // mp4Url is both the main URL and the MP4 format. The other formats are added only
            // when their lookup is non-null.
            Media media = new Media(resultsJson.b("mp4Url").c(), true);
            media.addFormat(VideoFormat.MP4, resultsJson.b("mp4Url").c());
            if (resultsJson.b("webmUrl") != null) {
                media.addFormat(VideoFormat.WEBM, resultsJson.b("webmUrl").c());
            }
            if (resultsJson.b("gifUrl") != null) {
                media.addFormat(VideoFormat.GIF, resultsJson.b("gifUrl").c());
            }
            if (resultsJson.b("mobileUrl") != null) {
                media.addFormat(VideoFormat.MP4_MOBILE, resultsJson.b("mobileUrl").c());
            }
            return d.d_2.a(media);
        } catch (Exception e) {
            return d.d_2.a(e);
        }
    }

    @Override
    public d.d_2<Media> getMedia() {
        // No request is made here. The fetch runs only when GfycatLoadTask.call() does.
        return d.d_2.a(GfycatLoadTask.create(this));
    }

    @Override
    public ContentType resolveType(String url) {
        return ContentType.VIDEO;
    }
}
