/*
 * Holds a title and a list of Media so that an Android Parcel can carry them between components.
 * The Parcel constructor reads the fields in the same order that writeToParcel writes them: the
 * title string, then a presence byte, then the list only when that byte is 1.
 */
package com.lornebex.reddit.dash.content.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Album implements Parcelable {

    private final String title;
    private final List<Media> media;

    public Album(String title, List<Media> media) {
        this.title = title;
        this.media = media;
    }

    protected Album(Parcel in) {
        title = in.readString();
        // A 1 byte means the list was non-null when written. Any other value restores media as
        // null, so a null list survives a round trip.
        if (in.readByte() == 0x01) {
            media = new ArrayList<>();
            in.readList(media, Media.class.getClassLoader());
        } else {
            media = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        if (media == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(media);
        }
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    public List<Media> getMedia() {
        return media;
    }
}
