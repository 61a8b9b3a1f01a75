package com.google.android.youtube.player;

/** Stand-in for the YouTube Android Player API's YouTubePlayer.Provider (obfuscated name). */
public interface h {

    /** initialize(developerKey, listener). */
    void a(String developerKey, g listener);
}
