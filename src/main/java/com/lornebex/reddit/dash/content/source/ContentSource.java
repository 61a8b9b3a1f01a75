/*
 * Turns a post link into a content source. create tests the raw URL against each host check in a
 * fixed order, builds the first matching subclass and falls back to GenericSource. The constructor
 * unescapes HTML entities and drops any fragment, so subclasses start from a cleaned url and may
 * narrow it further. getType runs resolveType on that url, and subclasses override resolveType to
 * report their kind of content. Unless it is overridden, getMedia yields a single Media for the
 * url.
 */
package com.lornebex.reddit.dash.content.source;

import android.content.Context;

import com.lornebex.reddit.dash.content.model.Album;
import com.lornebex.reddit.dash.content.model.ContentType;
import com.lornebex.reddit.dash.content.model.Media;

import org.apache.commons.lang3.StringEscapeUtils;

public abstract class ContentSource {

    protected Context context;
    protected String decodedUrl;
    protected String url;

    public ContentSource(Context context, String url) {
        this.context = context;
        // Entities are unescaped before the fragment is cut, so an encoded ampersand such as &amp;
        // becomes & first.
        this.decodedUrl = StringEscapeUtils.unescapeHtml4(url);
        this.url = stripFragment(decodedUrl);
    }

    /**
     * The first check that matches wins, so a URL that matches two checks gets the earlier source.
     * Checks are substring tests on the raw, still-escaped URL.
     */
    public static ContentSource create(Context context, String url) {
        if (RedditSource.isRedditUrl(url)) {
            return new RedditSource(context, url);
        } else if (ImgurContent.isImgurUrl(url)) {
            return new ImgurContent(context, url);
        } else if (ImgflipContent.isImgflipUrl(url)) {
            return new ImgflipContent(context, url);
        } else if (LivememeContent.isLivememeUrl(url)) {
            return new LivememeContent(context, url);
        } else if (RedditUploadSource.isRedditUploadUrl(url)) {
            return new RedditUploadSource(context, url);
        } else if (LazyImageSource.isLazyImageUrl(url)) {
            return new LazyImageSource(context, url);
        } else if (GyazoContent.isGyazoUrl(url)) {
            return new GyazoContent(context, url);
        } else if (MemedadSource.isMemedadUrl(url)) {
            return new MemedadSource(context, url);
        } else if (MakeAMemeContent.isMakeAMemeUrl(url)) {
            return new MakeAMemeContent(context, url);
        } else if (GfycatContent.isGfycatUrl(url)) {
            return new GfycatContent(context, url);
        } else if (StreamableSource.isStreamableUrl(url)) {
            return new StreamableSource(context, url);
        } else if (FacebookContent.isFacebookUrl(url)) {
            return new FacebookContent(context, url);
        } else if (GiphyContent.isGiphyUrl(url)) {
            return new GiphyContent(context, url);
        } else if (YoutubeSource.isYoutubeUrl(url)) {
            return new YoutubeSource(context, url);
        } else {
            return new GenericSource(context, url);
        }
    }

    protected static boolean isImageFile(String url) {
        return url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg");
    }

    protected static boolean isGifFile(String url) {
        return url.endsWith(".gif");
    }

    protected static boolean isVideoFile(String url) {
        return url.endsWith("") || url.endsWith("");
    }

    protected static boolean isAnimatedFile(String url) {
        return isGifFile(url) || isVideoFile(url);
    }

    protected static String stripQuery(String url) {
        // Cuts at the last question mark, so a.jpg?x=1 becomes a.jpg. A URL without a question
        // mark is returned unchanged.
        return url.contains("?") ? url.substring(0, url.lastIndexOf("?")) : url;
    }

    protected static String stripFragment(String url) {
        // Cuts at the first hash, so a/b#c#d becomes a/b.
        return url.contains("#") ? url.substring(0, url.indexOf("#")) : url;
    }

    public d.d_2<Media> getMedia() {
        return d.d_2.a(new Media(url, isAnimatedFile(url)));
    }

    /**
     * Extensions are compared case-sensitively, so a .JPG link does not count as an image here.
     */
    public ContentType resolveType(String url) {
        if (isImageFile(url)) {
            return ContentType.IMAGE;
        } else if (isGifFile(url)) {
            return ContentType.GIF;
        } else if (isVideoFile(url)) {
            return ContentType.VIDEO;
        } else {
            return ContentType.URL;
        }
    }

    /**
     * Base sources offer no albums, and calling this throws UnsupportedOperationException.
     */
    public d.d_2<Album> getAlbums() {
        throw new UnsupportedOperationException();
    }

    public String getDecodedUrl() {
        return decodedUrl;
    }

    public String getUrl() {
        return url;
    }

    public ContentType getType() {
        return resolveType(url);
    }
}
