/*
 * Tests tab3, the form that edits a saved lesson. edit saves one Monday Physics lesson through
 * veritabani and opens tab3 with that row's id and fields as extras. Tests then change the form
 * and save with button1e. They check that the row is updated and moved to its new day, that an end
 * before the start is refused until corrected, and that turning the reminder off clears the stored
 * reminder and the alarm scheduled under the lesson's id.
 */
package com.daldelor.dersprogramim;

import static com.daldelor.dersprogramim.TestSupport.context;
import static com.daldelor.dersprogramim.TestSupport.lessons;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Tab3Test {

    /** Opens tab3 on a saved lesson as takvim's row menu does. */
    private static tab3 edit(String uyari) {
        // Monday holds only this lesson, so get(0) below returns it with the id the database gave
        // it.
        veritabani db = new veritabani(context());
        db.addprogram(new program("Physics", "Monday", "09:00", "09:45", "Lab", "Bring a pen", uyari));
        program saved = db.getAllprogram("Monday").get(0);
        // tab3 fills its form from these extras, and idsia names the row that saving updates.
        Intent intent = new Intent(context(), tab3.class).putExtra("idsia", saved.getID()).putExtra("adi", saved.getad())
                .putExtra("aciklama", saved.getaciklama()).putExtra("notlar", saved.getnotlar()).putExtra("saat", saved.getsaat())
                .putExtra("saatbit", saved.getsaat2()).putExtra("gun", saved.getguna()).putExtra("uyari", saved.getuyari());
        return Robolectric.buildActivity(tab3.class, intent).setup().get();
    }

    @Test
    public void updatesTheLesson() {
        tab3 screen = edit(null);
        assertEquals("Physics", ((EditText) screen.findViewById(R.id.editText1)).getText().toString());
        // The spinners start on the saved values: 09:00 gives hour 09 and 09:45 gives minutes 45.
        assertEquals("09", ((Spinner) screen.findViewById(R.id.timePicker1)).getSelectedItem());
        assertEquals("45", ((Spinner) screen.findViewById(R.id.TimePicker01s)).getSelectedItem());

        ((EditText) screen.findViewById(R.id.editText1)).setText("Chemistry");
        // Only the end hour changes, so 09:45 becomes 10:45 and the minutes stay at the saved 45.
        Tab2Test.select(screen, R.id.TimePicker01, "10");
        Tab2Test.select(screen, R.id.spinner1, "Friday");
        screen.findViewById(R.id.button1e).performClick();

        // Changing the day moves the row, so nothing is left on Monday.
        assertTrue(lessons("Monday").isEmpty());
        program updated = lessons("Friday").get(0);
        assertEquals("Chemistry", updated.getad());
        assertEquals("10:45", updated.getsaat2());
        // The notes were passed only as an extra, and saving keeps them.
        assertEquals("Bring a pen", updated.getnotlar());
        assertEquals("Lesson updated", ShadowToast.getTextOfLatestToast());
        // The intent started after saving carries the new day in gunu.
        assertEquals("Friday", shadowOf(screen).getNextStartedActivity().getStringExtra("gunu"));
    }

    @Test
    public void rejectsAnEndBeforeTheStartUntilCorrected() {
        tab3 screen = edit(null);
        // 08:45 is before the 09:00 start.
        Tab2Test.select(screen, R.id.TimePicker01, "08");
        screen.findViewById(R.id.button1e).performClick();
        // Closed with back rather than its button.
        TestSupport.cancel();
        // The row keeps its old end while the error is showing.
        assertEquals("09:45", lessons("Monday").get(0).getsaat2());

        Tab2Test.select(screen, R.id.TimePicker01, "10");
        screen.findViewById(R.id.button1e).performClick();
        // The same row is updated, now ending at 10:45.
        assertEquals("10:45", lessons("Monday").get(0).getsaat2());
    }

    @Test
    public void turningTheReminderOffCancelsItsAlarm() {
        tab3 screen = edit("15");
        int id = lessons("Monday").get(0).getID();
        AlarmManager alarms = context().getSystemService(AlarmManager.class);
        // Schedules an alarm under the lesson's id as request code, with a MyAlarmService intent,
        // so it matches the PendingIntent tab3 must cancel.
        alarms.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3600000,
                PendingIntent.getService(context(), id, new Intent(context(), MyAlarmService.class), PendingIntent.FLAG_IMMUTABLE));
        ToggleButton reminder = screen.findViewById(R.id.toggleButton3);
        assertTrue(reminder.isChecked());
        // The stored reminder value 15 is restored to spinner2.
        assertEquals("15", ((Spinner) screen.findViewById(R.id.spinner2)).getSelectedItem());

        reminder.setChecked(false);
        screen.findViewById(R.id.button1e).performClick();

        assertNull(lessons("Monday").get(0).getuyari());
        // No alarm is left, so turning the reminder off cancelled the one under the lesson's id.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }
}
