/*
 * Tests takvim, the day view of the timetable. open starts it on the day given in gunu. The list
 * shows that day's lessons by start time, with an Afternoon header row between morning and
 * afternoon lessons, and the day buttons switch the day. The row and toolbar menus delete one
 * lesson, clear a day or clear everything after a confirm dialog. The tests check the rows, the
 * alarms scheduled by remind, and the toasts.
 */
package com.daldelor.dersprogramim;

import static com.daldelor.dersprogramim.TestSupport.addLesson;
import static com.daldelor.dersprogramim.TestSupport.choose;
import static com.daldelor.dersprogramim.TestSupport.confirm;
import static com.daldelor.dersprogramim.TestSupport.context;
import static com.daldelor.dersprogramim.TestSupport.lessons;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TakvimTest {

    private static takvim open(String gunu) {
        return Robolectric.buildActivity(takvim.class, new Intent(context(), takvim.class).putExtra("gunu", gunu)).setup().get();
    }

    /** A reminder alarm for the lesson, as tab2 schedules it. */
    private static void remind(int id) {
        // Uses the lesson id as the request code, so takvim can find a lesson's alarm and cancel
        // it.
        PendingIntent reminder = PendingIntent.getService(context(), id, new Intent(context(), MyAlarmService.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        context().getSystemService(AlarmManager.class).setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + 3600000, reminder);
    }

    private static int alarms() {
        // Counts the alarms still scheduled, as Robolectric's AlarmManager records them.
        return shadowOf(context().getSystemService(AlarmManager.class)).getScheduledAlarms().size();
    }

    @Test
    public void listsADayWithTheAfternoonHeader() {
        addLesson("Art", "Monday", "13:30", "14:15");
        // Math is added after Art yet listed first, so rows are ordered by start time.
        addLesson("Math", "Monday", "09:00", "09:45");
        addLesson("Music", "Tuesday", "10:00", "10:45");

        takvim screen = open("Monday");

        assertEquals("Monday schedule", ((TextView) screen.findViewById(R.id.ders_programi_title)).getText().toString());
        assertEquals("2 lessons", ((TextView) screen.findViewById(R.id.ders_sayisi)).getText().toString());
        assertTrue(screen.findViewById(R.id.button1_container).isSelected());
        ListView list = screen.findViewById(R.id.listView1);
        // Two Monday lessons plus the header make three rows; Tuesday's lesson is left out.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Math", ((program) list.getAdapter().getItem(0)).getad());
        // The header row is a plain string, not a program.
        assertEquals("Afternoon", list.getAdapter().getItem(1));
        assertEquals("Art", ((program) list.getAdapter().getItem(2)).getad());

        // Button06 selects Tuesday, and the same list refreshes to its one lesson.
        screen.findViewById(R.id.Button06_container).performClick();
        assertEquals("Tuesday", screen.getSelectedDayName());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void deletesALessonAndItsReminder() {
        int math = addLesson("Math", "Monday", "09:00", "09:45");
        addLesson("Art", "Monday", "10:00", "10:45");
        remind(math);
        takvim screen = open("Monday");
        ListView list = screen.findViewById(R.id.listView1);

        // A freshly made view of row 0, Math, opens that row's own menu.
        list.getAdapter().getView(0, null, list).findViewById(R.id.options_menu).performClick();
        choose(R.id.menu_delete);
        // The delete happens only after the dialog is confirmed.
        confirm();

        assertEquals(1, lessons("Monday").size());
        assertEquals("Art", lessons("Monday").get(0).getad());
        // Math's alarm is cancelled together with its row.
        assertEquals(0, alarms());
        assertEquals("Lesson deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearsADayThenAll() {
        remind(addLesson("Math", "Monday", "09:00", "09:45"));
        addLesson("Art", "Monday", "10:00", "10:45");
        addLesson("Music", "Tuesday", "10:00", "10:45");
        takvim screen = open("Monday");

        screen.findViewById(R.id.options_menu_button).performClick();
        // Clearing today removes Monday only, along with Math's alarm.
        choose(R.id.action_clear_today);
        confirm();

        assertTrue(lessons("Monday").isEmpty());
        assertEquals(1, lessons("Tuesday").size());
        assertEquals(0, alarms());
        // Once the day has no lessons, the empty view shows and the count reads No lessons.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
        assertEquals("No lessons", ((TextView) screen.findViewById(R.id.ders_sayisi)).getText().toString());

        screen.findViewById(R.id.options_menu_button).performClick();
        // An empty day cannot be cleared again.
        assertFalse(choose(R.id.action_clear_today).isEnabled());
        // Clearing all also removes Tuesday's lesson.
        choose(R.id.action_clear_all_programs);
        confirm();

        assertTrue(lessons("Tuesday").isEmpty());
        assertEquals("The timetable is cleared", ShadowToast.getTextOfLatestToast());
    }
}
