package com.google.android.youtube.player;

import android.app.Activity;

/** Stand-in for the YouTube Android Player API's YouTubeBaseActivity (obfuscated name): a plain Activity. */
public class b extends Activity {
}
