/*
 * Serves YouTube links and always resolves them to YOUTUBE. The video id is extracted from the
 * URL-decoded link at construction so that getVideoId can return it.
 */
package com.lornebex.reddit.dash.content.source;

import android.content.Context;

import com.lornebex.reddit.dash.content.model.ContentType;
import com.lornebex.reddit.dash.ui.AppUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YoutubeSource extends ContentSource {

    private String videoId;

    public YoutubeSource(Context context, String url) {
        super(context, url);
        this.videoId = extractVideoId(AppUtils.urlDecode(url));
    }

    public static boolean isYoutubeUrl(String url) {
        return url.contains("youtube.com") || url.contains("");
    }

    /**
     * Finds the first 11-character run with no &, =, %, ? or newline. The run must follow a
     * youtube, youtu or youtube-nocookie host ending in .com or .be, plus an optional watch, embed
     * or v path. For example, youtu.be/abcdefghijk gives abcdefghijk, and no match gives null.
     */
    private String extractVideoId(String url) {
        Matcher matcher = Pattern.compile(
                "(?:https?:\\/\\/)?(?:[0-9A-Z-]+\\.)?"
                        + "(?:youtube|youtu|youtube-nocookie)\\.(?:com|be)\\/"
                        + "(?:watch\\?v=|watch\\?.+&v=|embed\\/|v\\/"
                        + "|.+\\?v=)?([^&=\\n%\\?]{11})").matcher(url);

        return matcher.find() ? matcher.group(1) : null;
    }

    @Override
    public ContentType resolveType(String url) {
        return ContentType.YOUTUBE;
    }

    public String getVideoId() {
        return videoId;
    }
}
