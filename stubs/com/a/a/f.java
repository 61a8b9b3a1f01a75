package com.a.a;

import android.content.Context;

/** Stand-in for the video cache proxy HttpProxyCacheServer (obfuscated name). */
// a(url) = getProxyUrl, the address the player must open; here the video is streamed straight from its
// (redirected) URL.
public class f {
    public f(Context context) {
    }

    public String a(String url) {
        return localreddit.Redirect.map(url);
    }
}
