package net.dean.jraw.models;

import net.dean.jraw.util.DataNode;

/** Stand-in for JRAW 0.9's Thing: a model with an id and a full name ("name" field, e.g. t3_abc). */
public abstract class Thing extends JsonModel {
    public Thing(DataNode dataNode) {
        super(dataNode);
    }

    public String getId() {
        return data("id");
    }

    public String getFullName() {
        return data("name");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Thing && getClass() == o.getClass()
                && String.valueOf(getFullName()).equals(((Thing) o).getFullName());
    }

    @Override
    public int hashCode() {
        return String.valueOf(getFullName()).hashCode();
    }
}
