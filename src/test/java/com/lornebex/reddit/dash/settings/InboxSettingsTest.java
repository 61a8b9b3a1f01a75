/*
 * Robolectric checks of the inbox settings screen, reached from the settings hub, that read the
 * result from the alarm the app schedules with AlarmManager. Rows are tapped by their visible
 * text. click climbs from that text to the first ancestor with a click listener, then calls
 * settle() so that any rescheduling has run before the next assertion.
 */
package com.lornebex.reddit.dash.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.support.AppTest;
import com.lornebex.reddit.dash.support.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings > Inbox turns the mail check off and on and changes its interval. */
public class InboxSettingsTest extends AppTest {

    @Test
    public void mailCheckFollowsTheSwitchAndTheChosenInterval() {
        // The hub is built first so the test also proves that its Inbox row starts
        // InboxSettingsActivity; the captured intent is then used to build that screen.
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, settings.getString(R.string.settings_inbox));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(InboxSettingsActivity.class.getName(), intent.getComponent().getClassName());
        Activity inbox = Robolectric.buildActivity(InboxSettingsActivity.class, intent).setup().get();
        settle();

        // The check starts switched on, so the first tap cancels the pending alarm. The second tap
        // schedules it again at the default of 60 minutes, 60 × 60 000 = 3 600 000 ms.
        click(inbox, inbox.getString(R.string.pref_check_mail_title));
        assertNull(alarm());
        click(inbox, inbox.getString(R.string.pref_check_mail_title));
        assertEquals(60 * 60_000L, alarm().getIntervalMs());

        click(inbox, inbox.getString(R.string.pref_check_mail_interval_title));
        // Index 3 of the interval list gives 180 × 60 000 = 10 800 000 ms, and the alarm is
        // rescheduled at once.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3); // every 3 hours
        settle();
        assertEquals(180 * 60_000L, alarm().getIntervalMs());
    }

    @Test
    public void aDeviceWithNoDefaultSoundOpensTheSettingsWithSilentChosen() {
        // With no system notification sound stored, the ringtone preference has no default and the
        // screen has to fall back to its silent label.
        Settings.System.putString(app.getContentResolver(), Settings.System.NOTIFICATION_SOUND, null);

        Activity inbox = Robolectric.buildActivity(InboxSettingsActivity.class).setup().get();
        settle();

        assertNotNull(Screen.withText(inbox.getWindow().getDecorView(), inbox.getString(R.string.settings_inbox_check_mail_ringtone_silent)));
    }

    /**
     * Reads the shadow's queue of pending alarms and returns the next one, or null when none is
     * pending.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    /** Taps the clickable row that shows this text. */
    static void click(Activity activity, String text) {
        View view = Screen.withText(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // The matched text usually sits in a child of the row, and the listener is on a parent.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Waiting here lets the preference change and any alarm work finish before the caller
        // asserts.
        settle();
    }
}
