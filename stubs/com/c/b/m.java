package com.c.b;

import android.content.Context;

/** Stand-in for Ion (obfuscated name): a(Context) = with(context), then b(url) = load(url). */
public class m {
    private final Context context;

    private m(Context context) {
        this.context = context;
    }

    public static m a(Context context) {
        return new m(context);
    }

    /** load(url) */
    public com.c.b.b.e_2 b(String url) {
        return new com.c.b.b.e_2(context, url);
    }
}
