/*
 * Tracks which posts have been viewed, by full name, in an in-memory set backed by ViewedModel
 * rows. The set is filled from every stored row the first time any method needs it. All instance
 * reads and writes lock on this object. markViewed adds to the set at once and saves the row on a
 * new thread that takes the same lock.
 */
package com.lornebex.reddit.dash.data;

import com.lornebex.reddit.dash.data.model.ViewedModel;
import com.lornebex.reddit.dash.data.state.Identifiable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ViewedPostsStore {

    /**
     * Null until the first call that needs it loads every stored name.
     */
    private HashSet<String> viewedNames;

    private void loadViewedNames() {
        viewedNames = new HashSet<>(listViewedNames());
    }

    private List<String> listViewedNames() {
        List<ViewedModel>   models  = ViewedModel.listAll(ViewedModel.class);
        List<String>        viewed  = new ArrayList<>( models.size() );

        for (ViewedModel model : models) {
            viewed.add(model.getFullname());
        }

        return viewed;
    }

    static void saveViewed(String fullname) {
        new ViewedModel(fullname).save();
    }

    public synchronized void clearViewed() {
        if( viewedNames == null ) {
            loadViewedNames();
        }
        viewedNames.clear();
        // Empties both the in-memory set and the stored table, so the two stay consistent.
        ViewedModel.deleteAll(ViewedModel.class);
    }

    public boolean isViewed(Identifiable identifiable) {
        // A null identifiable returns false without loading the set.
        return identifiable != null && isViewed(identifiable.getFullName());
    }

    public synchronized boolean isViewed(String fullname) {
        if( viewedNames == null ) {
            loadViewedNames();
        }
        return viewedNames.contains(fullname);
    }

    public synchronized void markViewed(Identifiable identifiable) {
        markViewed(identifiable.getFullName());
    }

    public synchronized void markViewed(String fullname) {
        if( viewedNames == null ) {
            loadViewedNames();
        }
        // A name already in the set, whether loaded from storage or added earlier, is not saved a
        // second time.
        if( !viewedNames.contains(fullname) ) {
            viewedNames.add( fullname );
            // persist off the calling thread
            new Thread(() -> {
                synchronized (ViewedPostsStore.this) {
                    // Checks again under the lock. If clearViewed ran after the add, the name is
                    // gone, and this check keeps a cleared row from being written back.
                    if( viewedNames.contains(fullname) ) {
                        saveViewed(fullname);
                    }
                }
            }).start();
        }
    }
}
