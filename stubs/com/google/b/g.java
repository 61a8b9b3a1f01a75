package com.google.b;

/** Stand-in for Gson JsonParser (obfuscated name): a(String) = parse. */
public class g {
    public b_2 a(String json) {
        return b_2.wrap(com.google.gson.JsonParser.parseString(json));
    }
}
