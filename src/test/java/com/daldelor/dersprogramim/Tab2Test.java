/*
 * Tests tab2, the form that adds a lesson. It is opened with a day in the gunu extra, filled
 * through a name field and four spinners for the start and end hours and minutes, and saved with
 * button1e. The tests check the saved row, the toast and the move to takvim on the saved day, the
 * refusal of an end that is not after the start, and the path taken when a reminder is asked for
 * but exact alarms are not allowed. Tab3Test reuses select on tab3's matching form.
 */
package com.daldelor.dersprogramim;

import static com.daldelor.dersprogramim.TestSupport.confirm;
import static com.daldelor.dersprogramim.TestSupport.context;
import static com.daldelor.dersprogramim.TestSupport.lessons;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Tab2Test {

    static tab2 open(String gunu) {
        return Robolectric.buildActivity(tab2.class, new Intent(context(), tab2.class).putExtra("gunu", gunu)).setup().get();
    }

    static void select(Activity screen, int spinnerId, String entry) {
        Spinner spinner = screen.findViewById(spinnerId);
        // Selects an entry by its text through the adapter's position, so the spinner's adapter
        // must be an ArrayAdapter of strings such as "09" or "45".
        spinner.setSelection(((ArrayAdapter<CharSequence>) spinner.getAdapter()).getPosition(entry));
    }

    /** Fills the form as a person does: name, start and end time. */
    static void fill(Activity screen, String name, String start, String end) {
        ((EditText) screen.findViewById(R.id.editText1)).setText(name);
        // Times must be written HH:MM with two digits: "09:45" gives "09" for the hour spinner
        // and, from index 3 on, "45" for the minutes.
        select(screen, R.id.timePicker1, start.substring(0, 2));
        select(screen, R.id.timePicker1s, start.substring(3));
        select(screen, R.id.TimePicker01, end.substring(0, 2));
        select(screen, R.id.TimePicker01s, end.substring(3));
    }

    @Test
    public void savesALessonAndOpensItsDay() {
        tab2 screen = open("Sunday");
        assertEquals("Sunday", ((Spinner) screen.findViewById(R.id.spinner1)).getSelectedItem());
        fill(screen, "Physics", "09:00", "09:45");
        // The day is changed after the form is filled, so the saved row must take the spinner's
        // day, not the gunu extra.
        select(screen, R.id.spinner1, "Tuesday");
        ((EditText) screen.findViewById(R.id.EditText01)).setText("Lab 2");

        screen.findViewById(R.id.button1e).performClick();

        program saved = lessons("Tuesday").get(0);
        assertEquals("Physics", saved.getad());
        assertEquals("09:00", saved.getsaat());
        assertEquals("09:45", saved.getsaat2());
        assertEquals("Lab 2", saved.getaciklama());
        // No reminder was asked for, so none is stored.
        assertNull(saved.getuyari());
        assertEquals("Lesson added", ShadowToast.getTextOfLatestToast());
        // After saving, the form opens takvim on the saved day and finishes itself.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(takvim.class.getName(), next.getComponent().getClassName());
        assertEquals("Tuesday", next.getStringExtra("gunu"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rejectsAnEndThatIsNotAfterTheStart() {
        tab2 screen = open("Monday");
        // An end equal to the start counts as not after it.
        fill(screen, "Physics", "10:30", "10:30");

        screen.findViewById(R.id.button1e).performClick();
        // The first error dialog is closed with its button and the second with back; the form must
        // work again after either.
        confirm();
        assertTrue(lessons("Monday").isEmpty());
        screen.findViewById(R.id.button1e).performClick();
        TestSupport.cancel();

        // Once the dialog is closed, with its button or with back, a corrected time saves.
        select(screen, R.id.TimePicker01, "11");
        screen.findViewById(R.id.button1e).performClick();
        assertEquals(1, lessons("Monday").size());
    }

    @Test
    public void reminderWithoutExactAlarmsSendsToTheSettings() {
        // Notifications are granted so that exact alarms are the only permission still missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        tab2 screen = open("Monday");
        fill(screen, "Physics", "09:00", "09:45");
        ((ToggleButton) screen.findViewById(R.id.toggleButton1)).setChecked(true);

        screen.findViewById(R.id.button1e).performClick();

        // Nothing is saved while exact alarms are refused; the user is sent to the system page
        // that allows them, and a toast is shown.
        assertTrue(lessons("Monday").isEmpty());
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(screen).getNextStartedActivity().getAction());
        assertNotNull(ShadowToast.getLatestToast());
    }
}
