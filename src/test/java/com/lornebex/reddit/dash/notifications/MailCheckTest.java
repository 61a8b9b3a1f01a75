/*
 * Tests the hourly mail check for a signed-in user. checkMail logs alice in, builds MainActivity
 * so that it schedules a repeating alarm, fires the alarm's PendingIntent, and waits for the
 * notification under CheckMail.NOTIFICATION_ID. The tests then check the notification's text,
 * sound and tap target. They also run the MarkAsReadService named by its first action, once with
 * the server up and once after stopping it, and read alice's inbox from the server's store to see
 * what changed.
 */
package com.lornebex.reddit.dash.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.inbox.InboxActivity;
import com.lornebex.reddit.dash.main.MainActivity;
import com.lornebex.reddit.dash.services.MarkAsReadService;
import com.lornebex.reddit.dash.support.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

/** The scheduled mail check, its notification and the notification's mark-read action. */
public class MailCheckTest extends AppTest {

    @Test
    public void theAlarmPostsTheUnreadMailAndTheTapOpensTheUnreadTab() throws Exception {
        Notification notification = checkMail();

        // The title counts the new messages in alice's seeded inbox, the same four that the
        // server-down test finds still new.
        assertEquals("4 unread messages", shadowOf(notification).getContentTitle().toString());
        assertEquals("carol: username mention", shadowOf(notification).getContentText().toString());
        // The sound has to be the ringtone URI saved in the prefs, compared as a string.
        assertEquals(app.getPrefs().getCheckMailRingtone(), notification.sound.toString());

        // getSavedIntent reads the intent inside the PendingIntent without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(InboxActivity.class.getName(), tap.getComponent().getClassName());
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class, tap).setup().get();
        // Page 1 of the inbox's view pager is the tab the notification is meant to open, the
        // unread one.
        assertEquals(1, ((ViewPager) inbox.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void theMarkReadActionMarksTheMailReadOnTheServerAndCancelsTheNotification() throws Exception {
        Notification notification = checkMail();
        Notification.Action action = notification.actions[0];
        assertEquals(app.getString(R.string.mark_as_read), action.title.toString());

        MarkAsReadService service = runService(action);

        // The service stops itself when its work ends, so waiting for that makes the store read
        // below see the final state.
        await("the service to stop", () -> shadowOf(service).isStoppedBySelf());
        synchronized (server.store()) {
            // No message in alice's inbox may still be flagged new.
            assertTrue(server.store().inbox("alice").stream().noneMatch(m -> m.isNew));
        }
        // A successful mark-read also cancels the notification.
        assertNull(notifications().getNotification(CheckMail.NOTIFICATION_ID));
    }

    @Test
    public void withTheServerDownTheActionLeavesTheMailUnreadAndTheNotificationShown() throws Exception {
        Notification notification = checkMail();
        // The server is stopped only after the notification is posted, so only the mark-read
        // request fails.
        server.stop();

        MarkAsReadService service = runService(notification.actions[0]);

        await("the service to stop", () -> shadowOf(service).isStoppedBySelf());
        synchronized (server.store()) {
            // All four messages are still flagged new, and the notification is kept.
            assertEquals(4, server.store().inbox("alice").stream().filter(m -> m.isNew).count());
        }
        assertNotNull(notifications().getNotification(CheckMail.NOTIFICATION_ID));
    }

    /** Starts the service the action's intent names, as Android does when the action is tapped. */
    private static MarkAsReadService runService(Notification.Action action) {
        Intent intent = shadowOf(action.actionIntent).getSavedIntent();
        assertEquals(MarkAsReadService.class.getName(), intent.getComponent().getClassName());
        // create followed by startCommand(0, 1) runs onCreate and then onStartCommand with flags 0
        // and start id 1, the order Android uses.
        return Robolectric.buildService(MarkAsReadService.class, intent).create().startCommand(0, 1).get();
    }

    /** Alice opens the app, which schedules the check; the alarm goes off as Android sends it. */
    private Notification checkMail() throws Exception {
        logIn("alice");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Fails with a null alarm if building MainActivity did not schedule the check.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // 60 × 60,000 ms is 3,600,000 ms, a one-hour repeat.
        assertEquals(60 * 60_000L, alarm.getIntervalMs());

        // Sending the alarm's PendingIntent delivers what Android would deliver when the alarm
        // goes off.
        alarm.operation.send();

        await("the notification", () -> notifications().getNotification(CheckMail.NOTIFICATION_ID) != null);
        return notifications().getNotification(CheckMail.NOTIFICATION_ID);
    }

    private org.robolectric.shadows.ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
