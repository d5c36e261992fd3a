/*
 * Posts one notification for each start command and then stops itself. onStartCommand reads the
 * intent's extras and picks one of two branches on IS_CONFIRMATION. Each branch gets a builder
 * from builder(), which registers that branch's channel before returning. The lesson branch wraps
 * the same extras into a tap intent, so bitissuresi receives everything the alarm carried.
 */
package com.daldelor.dersprogramim;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Started by the reminder alarms of tab2, tab3 and takvim. With a lesson's extras it posts that
 * lesson's reminder, whose tap opens bitissuresi; with IS_CONFIRMATION it posts the one-time note
 * that reminders are on.
 */
public class MyAlarmService extends Service {
    private static final String LESSON_CHANNEL_ID = "lesson_reminders";
    private static final String CONFIRMATION_CHANNEL_ID = "reminder_confirmation";
    /**
     * A fixed id, so each new confirmation replaces the previous one instead of stacking.
     */
    private static final int CONFIRMATION_NOTIFICATION_ID = -100;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without extras, posts nothing but still reaches stopSelf.
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (extras.getBoolean("IS_CONFIRMATION")) {
                Notification.Builder builder = builder(CONFIRMATION_CHANNEL_ID, R.string.confirmation_channel_name,
                        R.string.confirmation_channel_description)
                        .setContentTitle(getString(R.string.confirmation_notification_title))
                        .setContentText(getString(R.string.confirmation_notification_text));
                manager.notify(CONFIRMATION_NOTIFICATION_ID, builder.build());
            } else {
                // idsia is both the notification id and the PendingIntent request code, so
                // different lessons get separate notifications and tap intents. A repeat for the
                // same lesson replaces both, and FLAG_UPDATE_CURRENT puts the new extras into the
                // existing intent. A missing idsia reads as 0.
                int id = extras.getInt("idsia");
                Intent open = new Intent(this, bitissuresi.class).putExtras(extras);
                PendingIntent tap = PendingIntent.getActivity(this, id, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Notification.Builder builder = builder(LESSON_CHANNEL_ID, R.string.lesson_reminder_channel_name,
                        R.string.lesson_reminder_channel_description)
                        .setContentTitle(extras.getString("adi"))
                        .setContentText(extras.getString("saat") + " - " + extras.getString("saatbit"))
                        .setContentIntent(tap);
                manager.notify(id, builder.build());
            }
        }
        // stopSelf(startId) stops the service only if no newer start command has arrived.
        // START_NOT_STICKY keeps the system from restarting it after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** A notification builder on the given channel, which is created first if it is new. */
    private Notification.Builder builder(String channelId, int name, int description) {
        NotificationChannel channel = NotificationChannelFactory.create(channelId, getString(name),
                NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(getString(description));
        // Creating a channel whose id already exists does not duplicate it. The call is still
        // needed on each path because a channel must exist before posting to it.
        getSystemService(NotificationManager.class).createNotificationChannel(channel);
        return new Notification.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_stat_ic_launcher2)
                .setAutoCancel(true);
    }
}
