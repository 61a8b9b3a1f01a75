package com.lornebex.reddit.dash.support;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toolbar;

import com.lornebex.reddit.dash.R;

/** The main screen's navigation drawer as a user reaches it: the toolbar's button, then a row. */
public final class Drawer {

    private Drawer() {
    }

    /** Opens the drawer with the toolbar's navigation button. */
    public static void open(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        AppTest.settle();
    }

    /** Opens the drawer, then the item's parent when it is a child, and taps the item. */
    public static void openItem(Activity activity, long identifier) {
        open(activity);
        long parent = identifier / 1000 * 1000;
        if (parent != identifier) {
            expand(activity, parent);
        }
        click(activity, identifier);
    }

    /** Taps the shown row of the drawer item with this identifier. */
    public static void click(Activity activity, long identifier) {
        View row = row(activity.getWindow().getDecorView(), identifier);
        assertNotNull("drawer item " + identifier, row);
        row.performClick();
        AppTest.settle();
    }

    /** Opens the children of the expandable item with this identifier with its arrow. */
    public static void expand(Activity activity, long identifier) {
        View row = row(activity.getWindow().getDecorView(), identifier);
        assertNotNull("drawer item " + identifier, row);
        row.findViewById(R.id.material_drawer_arrow_container).performClick();
        AppTest.settle();
    }

    /** The shown drawer row of the item with this identifier, or null. */
    public static View row(View view, long identifier) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getTag() instanceof com.mikepenz.materialdrawer.d.a.a_2
                && ((com.mikepenz.materialdrawer.d.a.a_2) view.getTag()).i() == identifier) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), identifier);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
