/*
 * Builds Android notification channels through a static method that passes id, name and importance
 * straight to the NotificationChannel constructor.
 */
package com.daldelor.dersprogramim;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {

    /** Wraps the {@link NotificationChannel} constructor. */
    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static void placeholder() { }
}
