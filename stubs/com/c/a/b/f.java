package com.c.a.b;

/** Stand-in for AndroidAsync FutureCallback (obfuscated name): a(exception, result) = onCompleted. */
public interface f<T> {
    void a(Exception e, T result);
}
