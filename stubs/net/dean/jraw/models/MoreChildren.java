package net.dean.jraw.models;

import net.dean.jraw.util.DataNode;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for JRAW 0.9's MoreChildren: a "more" stub standing for comments not yet loaded. */
public class MoreChildren extends Thing {
    public MoreChildren(DataNode dataNode) {
        super(dataNode);
    }

    public int getCount() {
        return dataInt("count");
    }

    public List<String> getChildrenIds() {
        List<String> ids = new ArrayList<>();
        for (DataNode n : getDataNode().get("children").elements()) ids.add(n.asText());
        return ids;
    }

    /** Reddit marks "continue this thread" with id "_" and no children. */
    public boolean isThreadContinuation() {
        return "_".equals(getId()) || (getCount() == 0 && getChildrenIds().isEmpty());
    }
}
