package net.dean.jraw.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for JRAW's JSON data node (the model's "data" object): a small read-only wrapper over a
 * Gson element. {@code a(name)} = get(name), {@code k()} = asLong(), as the app spells them.
 */
public final class DataNode {
    private final JsonElement json;

    public DataNode(JsonElement json) {
        this.json = json == null ? JsonNull.INSTANCE : json;
    }

    public static DataNode parse(String text) {
        return new DataNode(JsonParser.parseString(text));
    }

    public JsonElement json() {
        return json;
    }

    /** The named field; a null node when it is missing. */
    public DataNode get(String field) {
        return new DataNode(json.isJsonObject() ? json.getAsJsonObject().get(field) : null);
    }

    public DataNode a(String field) {
        return get(field);
    }

    public DataNode get(int index) {
        return new DataNode(json.isJsonArray() && index < json.getAsJsonArray().size()
                ? json.getAsJsonArray().get(index) : null);
    }

    public boolean has(String field) {
        return json.isJsonObject() && json.getAsJsonObject().has(field);
    }

    public boolean isNull() {
        return json.isJsonNull();
    }

    public boolean isObject() {
        return json.isJsonObject();
    }

    public List<DataNode> elements() {
        List<DataNode> out = new ArrayList<>();
        if (json.isJsonArray()) {
            for (JsonElement e : (JsonArray) json) out.add(new DataNode(e));
        }
        return out;
    }

    public int size() {
        return json.isJsonArray() ? json.getAsJsonArray().size()
                : json.isJsonObject() ? ((JsonObject) json).size() : 0;
    }

    /** Text of a primitive; null for null/missing nodes. */
    public String asText() {
        if (json.isJsonNull()) return null;
        return json.isJsonPrimitive() ? json.getAsString() : json.toString();
    }

    public long asLong() {
        try {
            return json.isJsonPrimitive() ? (long) json.getAsDouble() : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public long k() {
        return asLong();
    }

    public int asInt() {
        return (int) asLong();
    }

    public double asDouble() {
        try {
            return json.isJsonPrimitive() ? json.getAsDouble() : 0d;
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public boolean asBoolean() {
        return json.isJsonPrimitive() && json.getAsJsonPrimitive().isBoolean() && json.getAsBoolean();
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
