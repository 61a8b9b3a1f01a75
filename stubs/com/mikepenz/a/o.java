package com.mikepenz.a;

/** Stand-in for FastAdapter's IItem: an item of a list adapter. */
public interface o {
}
