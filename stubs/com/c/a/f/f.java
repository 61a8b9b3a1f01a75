package com.c.a.f;

import java.io.File;

/** Stand-in for AndroidAsync FileUtility (obfuscated name): a(File) deletes a directory and everything in it. */
public class f {
    public static boolean a(File directory) {
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    a(child);
                } else {
                    child.delete();
                }
            }
        }
        return directory.delete();
    }
}
