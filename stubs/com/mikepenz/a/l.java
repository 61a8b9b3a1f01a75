package com.mikepenz.a;

import java.util.List;

/** Stand-in for FastAdapter's IExpandable: an item with sub items shown below it while expanded. */
public interface l {
    /** isExpanded */
    boolean g();

    /** getSubItems */
    List h();

    void setExpanded(boolean expanded);
}
