/*
 * Resolves imgur links into Media or Album results. The constructor rewrites the URL and uses
 * imgurIdPattern to take an id, or a comma-separated id list, from it. getMedia answers direct
 * links at once and otherwise defers to ImgurMediaTask, which downloads the page, extracts its
 * embedded image JSON and parses it. getAlbums defers to ImgurAlbumTask, which splits a comma list
 * locally or fetches the page and, for albums, the image list. Both loaders return failures as
 * values, and several steps overwrite the shared url field.
 */
package com.lornebex.reddit.dash.content.source;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lornebex.reddit.dash.content.model.Album;
import com.lornebex.reddit.dash.content.model.ContentType;
import com.lornebex.reddit.dash.content.model.Media;
import com.lornebex.reddit.dash.content.model.VideoFormat;
import com.lornebex.reddit.dash.ui.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.commons.lang3.StringEscapeUtils;

public class ImgurContent extends ContentSource {

    /**
     * Group 1 takes word characters and commas after "imgur.com/" and an optional "a/" or
     * "gallery/", stopping at a dot or slash. So ".../a/AbC12" gives "AbC12", ".../Ab1,Cd2" gives
     * "Ab1,Cd2" and ".../Ab1.png" gives "Ab1".
     */
    private static final Pattern imgurIdPattern = Pattern.compile(".*imgur.com/(?:a/|gallery/)?([\\w,]*)?[/|.*]?");

    private String albumId;

    public ImgurContent(Context context, String url) {
        super(context, url);
        // The host is normalised and gif or gifv is turned into mp4 before stripQuery runs. The id
        // is then taken from this rewritten URL.
        this.url = stripQuery(toVideoUrl(normalizeHost(this.url)));
        this.albumId = extractImgurId(this.url);
    }

    private Media parseMedia(JsonObject resultsJson) {
        boolean animated = resultsJson.get("animated").getAsBoolean();
        String ext = resultsJson.get("ext").getAsString();
        // Non-animated images always get ".png", whatever ext says.
        ext = animated ? ext : ".png";
        // Overwrites the shared url, so a later getMedia or resolveType judges this i.imgur.com
        // address.
        this.url = "https://i.imgur.com/" + resultsJson.get("hash").getAsString() + ext;
        String title = null;
        String description = null;

        // A JSON null title or description stays null. A missing key instead makes get return null
        // and throws, and the loaders turn that into a failed result.
        if (!resultsJson.get("title").isJsonNull()) {
            title = StringEscapeUtils.unescapeHtml4(resultsJson.get("title").getAsString());
        }

        if (!resultsJson.get("description").isJsonNull()) {
            description = StringEscapeUtils.unescapeHtml4(resultsJson.get("description").getAsString());
        }

        return buildMedia(this.url, title, description, animated);
    }

    private Media buildMedia(String url, String title, String description, boolean animated) {
        String id = extractImgurId(url);
        Media media = new Media(url, title, description, animated);

        media.addFormat(VideoFormat.SQUARE_SMALL, buildThumbnailUrl(id, "s"));
        media.addFormat(VideoFormat.SQUARE_BIG, buildThumbnailUrl(id, "b"));
        media.addFormat(VideoFormat.THUMBNAIL_SMALL, buildThumbnailUrl(id, "t"));
        media.addFormat(VideoFormat.THUMBNAIL_MEDIUM, buildThumbnailUrl(id, "m"));
        media.addFormat(VideoFormat.THUMBNAIL_LARGE, buildThumbnailUrl(id, "l"));
        media.addFormat(VideoFormat.THUMBNAIL_HUGE, buildThumbnailUrl(id, "h"));

        if (animated) {
            // Each format swaps the other extensions anywhere in the URL. For example,
            // ".../Ab1.mp4" gives ".../Ab1.gif" and ".../Ab1.webm".
            media.addFormat(VideoFormat.MP4, url.replaceAll("(gifv|gif|webm)", "mp4"));
            media.addFormat(VideoFormat.GIF, url.replaceAll("(gifv|mp4|webm)", "gif"));
            media.addFormat(VideoFormat.WEBM, url.replaceAll("(gifv|gif|mp4)", "webm"));
        }

        return media;
    }

    private Media buildSimpleMedia(String url, boolean animated) {
        return buildMedia(url, null, null, animated);
    }

    private String buildThumbnailUrl(String id, String size) {
        return "https://i.imgur.com/" + id + size + ".jpg";
    }

    public static boolean isImgurUrl(String url) {
        return url.contains("imgur.com");
    }

    private d.d_2<Album> fetchAlbum() {
        return d.d_2.a(ImgurAlbumTask.create(this));
    }

    private boolean isDirectLink() {
        // Direct means the host is i.imgur.com, or isValidUrl accepts the URL and the pattern
        // found an id.
        return url.contains("i.imgur.com")
                || (AppUtils.isValidUrl(this.url) && this.albumId != null);
    }

    private d.d_2<Media> fetchSingleMedia() {
        return d.d_2.a(ImgurMediaTask.create(this));
    }

    private Media downloadMedia() throws InterruptedException, ExecutionException {
        // Waits on get() for the page text and passes its InterruptedException or
        // ExecutionException up to loadSingleMedia.
        String content = (String) ((com.c.b.b.e_2) com.c.b.m.a(this.context).b(this.url)).b().get();
        JsonObject resultsJsonObject = extractImageJson(content);
        return parseMedia(resultsJsonObject);
    }

    private JsonObject extractImageJson(String content) {
        // Captures the object after "image:" up to the last "}," on the same line, so "image :
        // {"hash":"Ab1"}," yields {"hash":"Ab1"}. No match returns null, which makes the caller's
        // next lookup throw.
        Pattern pattern = Pattern.compile("image[ \\t]*:[ \\t]*(\\{.*\\}),");
        Matcher matcher = pattern.matcher(content);

        if (matcher.find()) {
            JsonParser parser = new JsonParser();
            return parser.parse(matcher.group(1)).getAsJsonObject();
        }
        return null;
    }

    final d.d_2 loadSingleMedia() {
        try {
            return d.d_2.a(downloadMedia());
        } catch (Exception ex) {
            return d.d_2.a(ex);
        }
    }

    final d.d_2 loadAlbum() {
        try {
            // A comma id list needs no request: "Ab1,Cd2" becomes two non-animated ".png" entries
            // in an album with an empty title. A null id throws here and is returned as a failure.
            if (this.albumId.contains(",")) {
                String[] images = this.albumId.split(",");
                List<Media> mediaList = new ArrayList<>(images.length);

                for (String id: images) {
                    String imgUrl = "https://i.imgur.com/" + id + ".png";
                    mediaList.add(buildSimpleMedia(imgUrl, false));
                }
                return d.d_2.a(new Album("", mediaList));
            }

            String content = (String) ((com.c.b.b.e_2) com.c.b.m.a(this.context).b(this.url)).b().get();
            JsonObject albumJson = extractImageJson(content);

            // Only a page marked is_album triggers the second request, to the ajaxalbums endpoint,
            // whose data.images array lists every image.
            if (albumJson.has("is_album") && albumJson.get("is_album").getAsBoolean()) {
                JsonArray resultsJsonArray = ((JsonObject) ((com.c.b.b.e_2) com.c.b.m.a(this.context)
                        .b("https://imgur.com/ajaxalbums/getimages/" + this.albumId + "/hit.json?all=true")).a().get())
                        .get("data").getAsJsonObject().get("images").getAsJsonArray();
                String title = null;

                if (!albumJson.get("title").isJsonNull()) {
                    title = StringEscapeUtils.unescapeHtml4(albumJson.get("title").getAsString());
                }

                List<Media> images = new ArrayList<>(resultsJsonArray.size());

                for (JsonElement imageElement: resultsJsonArray) {
                    // Each image overwrites the shared url, so after the loop it holds the last
                    // image's address.
                    this.url = "https://i.imgur.com/" + imageElement.getAsJsonObject().get("hash").getAsString() + imageElement.getAsJsonObject().get("ext").getAsString();
                    String imgTitle = null;
                    String description = null;
                    // Unlike parseMedia, this keeps the JSON ext for non-animated images as well.
                    boolean animated = imageElement.getAsJsonObject().get("animated").getAsBoolean();

                    if (!imageElement.getAsJsonObject().get("title").isJsonNull()) {
                        imgTitle = StringEscapeUtils.unescapeHtml4(imageElement.getAsJsonObject().get("title").getAsString());
                    }

                    if (!imageElement.getAsJsonObject().get("description").isJsonNull()) {
                        description = StringEscapeUtils.unescapeHtml4(imageElement.getAsJsonObject().get("description").getAsString());
                    }

                    images.add(buildMedia(this.url, imgTitle, description, animated));
                }

                return d.d_2.a(new Album(title, images));
            } else {
                // A single-image page still comes back as a one-item album with an empty title.
                List<Media> images = new ArrayList<>(1);
                images.add(parseMedia(albumJson));
                return d.d_2.a(new Album("", images));
            }
        } catch (Exception ex) {
            return d.d_2.a(ex);
        }
    }

    private String extractImgurId(String url) {
        Matcher matcher = imgurIdPattern.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }

    private String normalizeHost(String url) {
        return url.replace("m.imgur", "imgur");
    }

    private String toVideoUrl(String url) {
        // gifv is tried before gif, so ".../Ab1.gifv" becomes ".../Ab1.mp4" rather than
        // ".../Ab1.mp4v".
        return url.replaceAll("(gifv|gif)", "mp4");
    }

    @Override
    public d.d_2<Media> getMedia() {
        // Direct links are answered at once with media built from the URL. Anything else needs the
        // page and goes through ImgurMediaTask.
        return isDirectLink()
                ? d.d_2.a(buildSimpleMedia(this.url, isAnimatedFile(this.url)))
                : fetchSingleMedia();
    }

    @Override
    public ContentType resolveType(String url) {
        // The album test reads the argument, while isDirectLink reads the field. An album URL is
        // ALBUM even when it is also direct.
        if(isAlbumUrl(url)) {
            return ContentType.ALBUM;
        }
        if (!isDirectLink()) {
            return ContentType.IMGUR;
        } else if (isGifFile(url)) {
            return ContentType.VIDEO;
        } else {
            return super.resolveType(url);
        }
    }

    @Override
    public d.d_2<Album> getAlbums() {
        return fetchAlbum();
    }

    protected boolean isAlbumUrl(String url) {
        // A comma anywhere in an imgur URL counts as an album, matching the comma id list that
        // loadAlbum splits.
        return url.contains("imgur.com") && (url.contains("/a/") || url.contains("gallery") || url.contains("/g/") || url.contains(","));
    }
}
