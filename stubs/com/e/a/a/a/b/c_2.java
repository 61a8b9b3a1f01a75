package com.e.a.a.a.b;

/** Stand-in for Universal Image Loader HashCodeFileNameGenerator (obfuscated name). */
public class c_2 extends com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator {
}
