package com.google.android.youtube.player;

/** Stand-in for the YouTube Android Player API's YouTubePlayer (obfuscated name). */
public interface f {

    /** loadVideo(videoId). */
    void a(String videoId);
}
