package net.dean.jraw.models;

import net.dean.jraw.util.DataNode;

import java.util.Date;

/** Stand-in for JRAW 0.9's Contribution: something a user wrote (post, comment, message). */
public abstract class Contribution extends Thing {
    public Contribution(DataNode dataNode) {
        super(dataNode);
    }

    public String getAuthor() {
        return data("author");
    }

    public Date getCreated() {
        return dataDate("created_utc");
    }

    public DistinguishedStatus getDistinguishedStatus() {
        return DistinguishedStatus.of(data("distinguished"));
    }
}
