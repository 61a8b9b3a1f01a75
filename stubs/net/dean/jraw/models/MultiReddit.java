package net.dean.jraw.models;

import net.dean.jraw.util.DataNode;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for JRAW 0.9's MultiReddit (a LabeledMulti): a named group of subreddits. */
public class MultiReddit extends JsonModel {
    public MultiReddit(DataNode dataNode) {
        super(dataNode);
    }

    public String getDisplayName() {
        return data("display_name");
    }

    /** The multireddit's path, e.g. /user/alice/m/favs. */
    public String getPath() {
        return data("path");
    }

    public List<MultiSubreddit> getSubreddits() {
        List<MultiSubreddit> out = new ArrayList<>();
        for (DataNode n : getDataNode().get("subreddits").elements()) out.add(new MultiSubreddit(n));
        return out;
    }
}
