package com.lornebex.reddit.dash.content.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumMap;
import java.util.Map;

/**
 * One resolved media item: its default url, whether it moves, optional title and description (album
 * captions) and further urls by format (video encodings, thumbnail sizes).
 */
public class Media implements Parcelable {

    private final String url;
    private final String title;
    private final String description;
    private final boolean animated;
    private final Map<VideoFormat, String> formats = new EnumMap<>(VideoFormat.class);

    public Media(String url, boolean animated) {
        this(url, null, null, animated);
    }

    public Media(String url, String title, String description, boolean animated) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.animated = animated;
    }

    protected Media(Parcel in) {
        url = in.readString();
        title = in.readString();
        description = in.readString();
        animated = in.readByte() == 0x01;
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            formats.put(VideoFormat.valueOf(in.readString()), in.readString());
        }
    }

    public void addFormat(VideoFormat format, String formatUrl) {
        formats.put(format, formatUrl);
    }

    /** Same as addFormat; the video sources use this name. */
    public void addVideoUrl(VideoFormat format, String videoUrl) {
        addFormat(format, videoUrl);
    }

    public boolean hasFormat(VideoFormat format) {
        return formats.containsKey(format);
    }

    public String getUrl() {
        return url;
    }

    /** The url of the given format, or the default url when the format is not known. */
    public String getUrl(VideoFormat format) {
        String formatUrl = formats.get(format);
        return formatUrl != null ? formatUrl : url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** Moving media that has a video encoding (or whose url is one) plays as video. */
    public boolean isVideo() {
        if (!animated) {
            return false;
        }
        String path = path();
        return hasFormat(VideoFormat.MP4) || hasFormat(VideoFormat.WEBM)
                || path.endsWith(".mp4") || path.endsWith(".webm") || path.endsWith(".gifv");
    }

    /** Moving media whose url is a .gif file. */
    public boolean isGif() {
        return animated && path().endsWith(".gif");
    }

    private String path() {
        String path = url == null ? null : Uri.parse(url).getPath();
        return path == null ? "" : path.toLowerCase();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeByte((byte) (animated ? 0x01 : 0x00));
        dest.writeInt(formats.size());
        for (Map.Entry<VideoFormat, String> entry : formats.entrySet()) {
            dest.writeString(entry.getKey().name());
            dest.writeString(entry.getValue());
        }
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
