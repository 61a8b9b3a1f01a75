/*
 * Serves streamable.com links as video. The constructor strips the query and keeps the last path
 * segment as the video id. getMedia defers to StreamableTask, which calls fetchVideo to read the
 * files object from the api.streamable.com videos response and collect one URL per available
 * format into a Media.
 */
package com.lornebex.reddit.dash.content.source;

import android.content.Context;

import com.lornebex.reddit.dash.content.model.ContentType;
import com.lornebex.reddit.dash.content.model.Media;
import com.lornebex.reddit.dash.content.model.VideoFormat;

public class StreamableSource extends ContentSource {

    private String videoId;

    public StreamableSource(Context context, String url) {
        super(context, url);
        this.url = stripQuery(this.url);
        this.videoId = extractVideoId(url);
    }

    public static boolean isStreamableUrl(String url) {
        return url.contains("streamable.com");
    }

    private String extractVideoId(String url) {
        return url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    final d.d_2<Media> fetchVideo() {
        try {
            com.google.gson.JsonObject streamableJson = com.c.b.m.a(context)
                    .b("https://api.streamable.com/videos/" + videoId)
                    .a().get()
                    .getAsJsonObject("files").getAsJsonObject();

            // Overwrites the shared url field with the primary file address, prefixed with https:.
            // After a successful fetch, getUrl returns this file address rather than the page
            // link.
            url = "https:" + streamableJson.getAsJsonObject("").get("url").getAsString();
            Media media = new Media(url, true);
            media.addVideoUrl(VideoFormat.MP4, url);

            if (streamableJson.get("") != null) {
                media.addVideoUrl(VideoFormat.WEBM,
                        streamableJson.getAsJsonObject("").get("url").getAsString());
            }

            // Mobile renditions are optional, and each one is added only when its key is present
            // in the files object.
            if (streamableJson.get("mp4-mobile") != null) {
                media.addVideoUrl(VideoFormat.MP4_MOBILE,
                        streamableJson.getAsJsonObject("mp4-mobile").get("url").getAsString());
            }

            if (streamableJson.get("webm-mobile") != null) {
                media.addVideoUrl(VideoFormat.WEBM_MOBILE,
                        streamableJson.getAsJsonObject("webm-mobile").get("url").getAsString());
            }

            return d.d_2.a(media);
        } catch (Exception e) {
            return d.d_2.a(e);
        }
    }

    @Override
    public d.d_2<Media> getMedia() {
        return d.d_2.a(StreamableTask.of(this));
    }

    @Override
    public ContentType resolveType(String url) {
        return ContentType.VIDEO;
    }
}
