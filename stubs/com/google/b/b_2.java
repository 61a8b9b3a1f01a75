package com.google.b;

/** Stand-in for Gson JsonElement (obfuscated name), wrapping com.google.gson.JsonElement. */
// c() = getAsString, d() = getAsBoolean, h() = isJsonNull, i() = getAsJsonObject, j() =
// getAsJsonArray.
public class b_2 {
    final com.google.gson.JsonElement element;

    b_2(com.google.gson.JsonElement element) {
        this.element = element;
    }

    static b_2 wrap(com.google.gson.JsonElement element) {
        if (element == null) {
            return null;
        }
        if (element.isJsonObject()) {
            return new e_2(element.getAsJsonObject());
        }
        if (element.isJsonArray()) {
            return new a_2(element.getAsJsonArray());
        }
        return new b_2(element);
    }

    public String c() {
        return element.getAsString();
    }

    public boolean d() {
        return element.getAsBoolean();
    }

    public boolean h() {
        return element.isJsonNull();
    }

    public e_2 i() {
        return new e_2(element.getAsJsonObject());
    }

    public a_2 j() {
        return new a_2(element.getAsJsonArray());
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
