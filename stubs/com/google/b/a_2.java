package com.google.b;

import java.util.Iterator;

/** Stand-in for Gson JsonArray (obfuscated name), wrapping com.google.gson.JsonArray: a() = size; iterable. */
public class a_2 extends b_2 implements Iterable<b_2> {
    a_2(com.google.gson.JsonArray array) {
        super(array);
    }

    public int a() {
        return ((com.google.gson.JsonArray) element).size();
    }

    @Override
    public Iterator<b_2> iterator() {
        Iterator<com.google.gson.JsonElement> it = ((com.google.gson.JsonArray) element).iterator();
        return new Iterator<b_2>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public b_2 next() {
                return wrap(it.next());
            }
        };
    }
}
