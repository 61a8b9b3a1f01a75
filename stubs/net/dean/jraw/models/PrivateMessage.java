package net.dean.jraw.models;

import net.dean.jraw.util.DataNode;

/** Stand-in for JRAW 0.9's PrivateMessage (a t4 inbox item). */
public class PrivateMessage extends Message {
    public PrivateMessage(DataNode dataNode) {
        super(dataNode);
    }
}
