package com.google.android.youtube.player;

/** Stand-in for the YouTube Android Player API's YouTubePlayer.OnInitializedListener (obfuscated name). */
public interface g {

    /** onInitializationSuccess. */
    void a(h provider, f player, boolean wasRestored);

    /** onInitializationFailure. */
    void a(h provider, d result);
}
