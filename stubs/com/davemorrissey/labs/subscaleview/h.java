package com.davemorrissey.labs.subscaleview;

/** Stand-in for the subsampling view's image event listener: a() = ready (scale known), b(Exception) = the image failed to load. */
public class h {
    public void a() { }

    public void b(Exception e) { }
}
