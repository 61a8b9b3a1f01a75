package com.lornebex.reddit.dash.support;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toolbar;

import com.lornebex.reddit.dash.R;

/** Opens the main screen's navigation drawer and taps its items, as a user does. */
public final class DrawerRows {

    private DrawerRows() {
    }

    /** Opens the drawer with the toolbar's navigation button and taps the item with this id. */
    public static void click(Activity activity, long identifier) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        AppTest.settle();
        long parent = identifier / 1000 * 1000;
        if (parent != identifier) { // a child: open its parent's list with the arrow
            row(activity, parent).findViewById(R.id.material_drawer_arrow_container).performClick();
            AppTest.settle();
        }
        row(activity, identifier).performClick();
        AppTest.settle();
    }

    private static View row(Activity activity, long identifier) {
        View row = find(activity.getWindow().getDecorView(), identifier);
        assertNotNull("drawer item " + identifier, row);
        return row;
    }

    private static View find(View view, long identifier) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getTag() instanceof com.mikepenz.materialdrawer.d.a.a_2
                && ((com.mikepenz.materialdrawer.d.a.a_2) view.getTag()).i() == identifier) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), identifier);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
