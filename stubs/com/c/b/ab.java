package com.c.b;

/** Stand-in for Ion ProgressCallback (obfuscated name): a(downloaded, total) = onProgress. */
public interface ab {
    void a(long downloaded, long total);
}
