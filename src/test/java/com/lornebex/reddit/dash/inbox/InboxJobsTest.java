package com.lornebex.reddit.dash.inbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.main.MainActivity;
import com.lornebex.reddit.dash.support.AppTest;
import com.lornebex.reddit.dash.support.Drawer;
import com.lornebex.reddit.dash.support.Screen;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The inbox (J31–J35) as alice reaches it from the drawer of the main screen. */
@Config(qualifiers = "w400dp-h4000dp") // tall enough to show a whole inbox page
public class InboxJobsTest extends AppTest {

    private static final List<String> ALL = List.of("username mention", "post reply", "comment reply",
            "comment reply", "comment reply", "comment reply", "Welcome to androiddev", "Question about your post");

    private MainActivity main;
    private InboxActivity inbox;

    @Test
    public void drawerOpensEveryCategoryOnItsTab() throws Exception {
        openInbox(2000L);
        assertEquals(ALL, subjects());

        String[] tabs = {"unread", "messages", "sent", "comments", "selfreply", "mentions"};
        List<List<String>> expected = List.of(
                List.of("username mention", "post reply", "comment reply", "Welcome to androiddev"),
                List.of("Welcome to androiddev", "Question about your post"),
                List.of("Hello"),
                List.of("comment reply", "comment reply", "comment reply", "comment reply"),
                List.of("post reply"),
                List.of("username mention"));
        for (int i = 0; i < tabs.length; i++) {
            Drawer.open(main);
            if (Drawer.row(main.getWindow().getDecorView(), 2001L + i) == null) {
                Drawer.expand(main, 2000L);
            }
            Drawer.click(main, 2001L + i);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(i + 2, intent.getIntExtra("where", 0));
            inbox = Robolectric.buildActivity(InboxActivity.class, intent).setup().get();
            List<String> rows = expected.get(i);
            await(tabs[i], () -> subjects().equals(rows));
        }
    }

    /** Logs alice in, opens the main screen's drawer and the inbox item with this identifier. */
    private void openInbox(long item) throws Exception {
        logIn("alice");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Drawer.open(main);
        Drawer.click(main, item);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(InboxActivity.class.getName(), intent.getComponent().getClassName());
        inbox = Robolectric.buildActivity(InboxActivity.class, intent).setup().get();
        await("the inbox", () -> !subjects().isEmpty());
    }

    /** The subjects of the rows of the shown inbox page. */
    private List<String> subjects() {
        View page = Screen.view(inbox.findViewById(R.id.viewPager), R.id.recyclerView);
        return Screen.texts(page, R.id.subject);
    }
}
