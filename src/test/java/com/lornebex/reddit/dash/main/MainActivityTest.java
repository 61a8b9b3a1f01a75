/*
 * Checks the home feed that MainActivity loads from the local server. The titles in its
 * RecyclerView must match the seeded front page in FRONT_PAGE order. With the server down, an
 * error row shows instead, and tapping it after a restart loads the page. frontPageTitles maps the
 * FRONT_PAGE ids to titles through the server's store, so the expected list follows the store's
 * data.
 */
package com.lornebex.reddit.dash.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.support.AppTest;
import com.lornebex.reddit.dash.support.Screen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The launcher: the home feed of the current subscription, from the local reddit server. */
@Config(qualifiers = "w400dp-h4000dp") // tall enough to show the whole first page
public class MainActivityTest extends AppTest {

    /** The seeded front page for a logged-out user, hot. */
    private static final String[] FRONT_PAGE = {"p1", "p4", "p2", "p3", "p12", "p7", "p8", "p11"};

    @Test
    public void homeFeedListsTheFrontPageInTheServersOrder() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View list = activity.findViewById(R.id.recyclerView);

        // The wait checks only the count, eight titles; the order is then checked once, so an
        // unfinished list fails with a clear assertion and not a timeout.
        await("the front page", () -> Screen.texts(list, R.id.title).size() == FRONT_PAGE.length);

        assertEquals(frontPageTitles(), Screen.texts(list, R.id.title));
    }

    @Test
    public void errorRowRetriesOnceTheServerIsBack() {
        // The server is stopped before the activity is built, so its very first load fails.
        server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View list = activity.findViewById(R.id.recyclerView);

        await("the error row", () -> Screen.view(list, R.id.listingError) != null);
        assertTrue(Screen.texts(list, R.id.title).isEmpty());

        server.restart();
        // The error row is the retry control: tapping it loads again, now from the restarted
        // server.
        Screen.view(list, R.id.listingError).performClick();

        await("the front page", () -> Screen.texts(list, R.id.title).size() == FRONT_PAGE.length);
        assertEquals(frontPageTitles(), Screen.texts(list, R.id.title));
        // The error row is gone once the page has loaded.
        assertTrue(Screen.view(list, R.id.listingError) == null);
    }

    private List<String> frontPageTitles() {
        List<String> titles = new ArrayList<>();
        for (String id : FRONT_PAGE) {
            titles.add(server.store().post(id).title);
        }
        return titles;
    }
}
