package net.dean.jraw.models;

import net.dean.jraw.util.DataNode;

/** Stand-in for JRAW 0.9's Trophy (a t6 thing); its full name is the trophy's name. */
public class Trophy extends Thing {
    public Trophy(DataNode dataNode) {
        super(dataNode);
    }

    public String getIcon() {
        return data("icon_70");
    }

    public String getAboutUrl() {
        return data("url");
    }

    public String getDescription() {
        return data("description");
    }
}
