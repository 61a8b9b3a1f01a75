package net.dean.jraw.models;

import java.util.AbstractList;
import java.util.List;

/** Stand-in for JRAW 0.9's Listing: one page of things, with the "after" cursor. */
public class Listing<T> extends AbstractList<T> {
    private final List<T> children;
    private final String after;

    public Listing(List<T> children, String after) {
        this.children = children;
        this.after = after;
    }

    public List<T> getChildren() {
        return children;
    }

    public String getAfter() {
        return after;
    }

    @Override
    public T get(int index) {
        return children.get(index);
    }

    @Override
    public int size() {
        return children.size();
    }
}
