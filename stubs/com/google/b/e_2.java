package com.google.b;

/** Stand-in for Gson JsonObject (obfuscated name), wrapping com.google.gson.JsonObject. */
// a(name) = has, b(name) = get (null when absent), c(name) = getAsJsonObject.
public class e_2 extends b_2 {
    e_2(com.google.gson.JsonObject object) {
        super(object);
    }

    public boolean a(String name) {
        return ((com.google.gson.JsonObject) element).has(name);
    }

    public b_2 b(String name) {
        return wrap(((com.google.gson.JsonObject) element).get(name));
    }

    public e_2 c(String name) {
        com.google.gson.JsonObject o = ((com.google.gson.JsonObject) element).getAsJsonObject(name);
        return o == null ? null : new e_2(o);
    }
}
