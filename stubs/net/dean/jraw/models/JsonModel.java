package net.dean.jraw.models;

import net.dean.jraw.util.DataNode;

import java.util.Date;

/** Stand-in for JRAW 0.9's JsonModel: a model that keeps the JSON "data" node it was read from. */
public abstract class JsonModel {
    private final DataNode dataNode;

    public JsonModel(DataNode dataNode) {
        this.dataNode = dataNode;
    }

    public DataNode getDataNode() {
        return dataNode;
    }

    /** Text of one field of the data node; null when missing or null. */
    public String data(String name) {
        return dataNode.get(name).asText();
    }

    int dataInt(String name) {
        return dataNode.get(name).asInt();
    }

    boolean dataBool(String name) {
        return dataNode.get(name).asBoolean();
    }

    /** A seconds timestamp field as a Date; null when the field is absent or false. */
    Date dataDate(String name) {
        DataNode n = dataNode.get(name);
        if (n.isNull() || !n.json().isJsonPrimitive() || n.json().getAsJsonPrimitive().isBoolean()) return null;
        return new Date((long) (n.asDouble() * 1000));
    }

    static VoteDirection likes(DataNode node) {
        DataNode likes = node.get("likes");
        if (likes.isNull()) return VoteDirection.NO_VOTE;
        return likes.asBoolean() ? VoteDirection.UPVOTE : VoteDirection.DOWNVOTE;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + dataNode;
    }
}
