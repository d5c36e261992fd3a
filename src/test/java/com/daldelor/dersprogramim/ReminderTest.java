/*
 * Tests lesson reminders from saving a lesson in tab2 through the scheduled AlarmManager alarm to
 * the notification that MyAlarmService posts. Before each test the time is set to noon, the
 * notification permission is granted and exact alarms are allowed. Alarms are read from
 * Robolectric's AlarmManager shadow. fire runs them by starting the service with the intent their
 * PendingIntent holds.
 */
package com.daldelor.dersprogramim;

import static com.daldelor.dersprogramim.TestSupport.context;
import static com.daldelor.dersprogramim.TestSupport.lessons;
import static com.daldelor.dersprogramim.TestSupport.today;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ToggleButton;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Before
    public void allowReminders() {
        TestSupport.atNoon();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The shadow's answer for whether the app may set exact alarms, which Android checks from
        // API 31 on.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    @After
    public void restore() {
        TestSupport.restoreTimeZone();
    }

    /** Saves a lesson today with a reminder the given minutes before it, as a person does in tab2. */
    private static void saveWithReminder(String start, String end, String minutes) {
        // Tab2Test's helpers open tab2 for today, fill the name and times, and pick the spinner
        // value.
        tab2 screen = Tab2Test.open(today());
        Tab2Test.fill(screen, "Physics", start, end);
        ((ToggleButton) screen.findViewById(R.id.toggleButton1)).setChecked(true);
        Tab2Test.select(screen, R.id.spinner2, minutes);
        screen.findViewById(R.id.button1e).performClick();
        // Runs main-thread work posted within 200 ms after the save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The scheduled alarms, soonest first. */
    private static List<ScheduledAlarm> alarms() {
        List<ScheduledAlarm> alarms = shadowOf(context().getSystemService(AlarmManager.class)).getScheduledAlarms();
        // sort(null) uses ScheduledAlarm's natural order, by trigger time.
        alarms.sort(null);
        return alarms;
    }

    /** Today at the given time, plus the given days. */
    private static long at(int hour, int minute, int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Calendar.add rolls across month and year ends, so days = 7 always gives the same weekday
        // next week.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    /** Fires the alarm and runs the service that it starts. */
    private static void fire(ScheduledAlarm alarm) {
        Intent started = shadowOf(alarm.operation).getSavedIntent();
        // Creates the service and delivers one start command with flags 0 and startId 1, as the
        // alarm's start would.
        Robolectric.buildService(MyAlarmService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void firedReminderPostsTheLessonsNotification() {
        saveWithReminder("15:00", "15:45", "15");

        program saved = lessons(today()).get(0);
        assertEquals("15", saved.getuyari());
        // The lesson's alarm, and the one-time confirmation half a second from now.
        ScheduledAlarm lesson = alarms().get(alarms().size() - 1);
        // Two alarms: the lesson's and the confirmation.
        assertEquals(2, alarms().size());
        // 15:00 minus 15 minutes gives 14:45 today, which is still ahead at noon.
        assertEquals(at(14, 45, 0), lesson.triggerAtTime);

        fire(lesson);
        // The soonest alarm is the confirmation.
        fire(alarms().get(0));

        ShadowNotificationManager posted = shadowOf(context().getSystemService(NotificationManager.class));
        // The lesson's database ID travels as idsia, and MyAlarmService uses it as the
        // notification id.
        Notification reminder = posted.getNotification(saved.getID());
        assertEquals("Physics", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("15:00 - 15:45", reminder.extras.getString(Notification.EXTRA_TEXT));
        // The tap intent carries the alarm's extras on to bitissuresi.
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(bitissuresi.class.getName(), tap.getComponent().getClassName());
        assertEquals("15:45", tap.getStringExtra("saatbit"));
        assertEquals(today(), tap.getStringExtra("gun"));
        Notification confirmation = posted.getNotification(-100);
        assertEquals("Reminders are on", confirmation.extras.getString(Notification.EXTRA_TITLE));
        // One channel for lesson reminders and one for the confirmation.
        assertEquals(2, posted.getNotificationChannels().size());
    }

    @Test
    public void reminderAlreadyPastTodayGoesToNextWeekAndConfirmsOnce() {
        // 08:00 minus 15 minutes is 07:45, already past at noon, so that alarm is set a week
        // ahead. 16:00 minus 60 minutes is 15:00 today.
        saveWithReminder("08:00", "08:45", "15");
        saveWithReminder("16:00", "16:45", "60");

        // Three alarms: the two lessons and a single confirmation, which comes first as the
        // soonest.
        assertEquals(3, alarms().size());
        assertEquals(at(15, 0, 0), alarms().get(1).triggerAtTime);
        assertEquals(at(7, 45, 7), alarms().get(2).triggerAtTime);
    }
}
