package com.lornebex.reddit.dash.notifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.AppSettings;
import com.lornebex.reddit.dash.data.remote.RedditApi;
import com.lornebex.reddit.dash.inbox.InboxActivity;
import com.lornebex.reddit.dash.services.MarkAsReadService;

import java.util.List;

import net.dean.jraw.models.Listing;
import net.dean.jraw.models.Message;
import net.dean.jraw.paginators.InboxPaginator;

/**
 * Checks the inbox for unread messages every check_mail_interval minutes and shows them in
 * notification 2000, with an action that marks them read.
 */
public class CheckMail extends BroadcastReceiver {

    static final int NOTIFICATION_ID = 2000;

    public static void scheduleChecks(Context context) {
        long interval = DashApplication.getInstance().getPrefs().getCheckMailInterval() * 60_000L;
        alarms(context).setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + interval, interval, checkIntent(context));
    }

    public static void cancelChecks(Context context) {
        alarms(context).cancel(checkIntent(context));
    }

    private static AlarmManager alarms(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent checkIntent(Context context) {
        return PendingIntent.getBroadcast(context, 0, new Intent(context, CheckMail.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final PendingResult result = goAsync();
        DashApplication app = DashApplication.getInstance();
        RedditApi.nextInboxPage(new InboxPaginator(app.getRedditClient(), "unread"))
                .b(d.g.a_2.b())
                .b(new d.k<Listing<Message>>() {
                    @Override
                    public void A_() {
                        result.finish();
                    }

                    @Override
                    public void a(Throwable error) {
                        e.a.a_2.a("Mail check failed: %s", error.getMessage());
                        result.finish();
                    }

                    @Override
                    public void a(Listing<Message> unread) {
                        notifyUnread(context, app.getPrefs(), unread.getChildren());
                    }
                });
    }

    static void notifyUnread(Context context, AppSettings settings, List<Message> unread) {
        if (unread.isEmpty()) {
            return;
        }
        String[] ids = new String[unread.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = unread.get(i).getFullName();
        }
        Message newest = unread.get(0);

        Intent open = new Intent(context, InboxActivity.class).putExtra("where", 2);
        Intent markRead = new Intent(context, MarkAsReadService.class).putExtra("extra_messages", ids);
        Notification notification = new android.support.v4.app.bf(context)
                .a(R.drawable.ic_message)
                .a(context.getResources().getQuantityString(R.plurals.unread_messages, ids.length, ids.length))
                .b(newest.getAuthor() + ": " + newest.getSubject())
                .a(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .a(R.drawable.ic_mark_read, context.getString(R.string.mark_as_read),
                        PendingIntent.getService(context, 0, markRead, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .a();
        notification.sound = Uri.parse(settings.getCheckMailRingtone());
        if (settings.isCheckMailVibrate()) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
    }
}
