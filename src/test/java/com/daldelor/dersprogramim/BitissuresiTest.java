/*
 * Tests bitissuresi, the screen that a lesson reminder's tap opens, by starting it with lesson
 * extras and reading its sure text. The tests cover a running countdown for a lesson today and the
 * countdown ceasing once the screen is destroyed. They also cover the messages for a lesson on
 * another day and for one with no end time.
 */
package com.daldelor.dersprogramim;

import static com.daldelor.dersprogramim.TestSupport.context;
import static com.daldelor.dersprogramim.TestSupport.day;
import static com.daldelor.dersprogramim.TestSupport.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BitissuresiTest {

    @Before
    public void setClock() {
        // The framework's clock, which the countdown reads, starts at 1970 here.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    private static ActivityController<bitissuresi> start(String gun, String saat, String saatbit, String notlar) {
        Intent intent = new Intent(context(), bitissuresi.class).putExtra("idsia", 1).putExtra("adi", "Physics")
                .putExtra("aciklama", "...").putExtra("notlar", notlar).putExtra("gun", gun)
                .putExtra("saat", saat).putExtra("saatbit", saatbit);
        // setup drives the activity through create, start and resume, so the countdown has begun
        // before any assertion.
        return Robolectric.buildActivity(bitissuresi.class, intent).setup();
    }

    private static Activity open(String gun, String saat, String saatbit, String notlar) {
        return start(gun, saat, saatbit, notlar).get();
    }

    private static String sure(Activity screen) {
        return ((TextView) screen.findViewById(R.id.sure)).getText().toString();
    }

    @Test
    public void countsDownToTheEndOfTodaysLesson() {
        Activity screen = open(today(), "00:00", "23:59", "Bring a pen");

        // Each of the h, min and s parts is optional, so the regex alone would also accept an
        // empty text, which is why isEmpty is also checked. Only the format is checked because the
        // value depends on the real clock. The first argument shows the actual text on failure.
        assertTrue(sure(screen), sure(screen).matches("(\\d+ h )?(\\d+ min )?(\\d+ s )?") && !sure(screen).isEmpty());
        assertEquals("Physics", ((TextView) screen.findViewById(R.id.ders)).getText().toString());
        // With aciklama set to "...", the screen is expected to hide the aciklama view.
        assertEquals(View.GONE, screen.findViewById(R.id.aciklama).getVisibility());
        assertEquals("Bring a pen", ((TextView) screen.findViewById(R.id.bb3)).getText().toString());
    }

    @Test
    public void theCountdownStopsWhenTheScreenIsLeft() {
        ActivityController<bitissuresi> screen = start(today(), "00:00", "23:59", "");
        TextView sure = screen.get().findViewById(R.id.sure);

        // The text is cleared after destroy, and the main looper then advances three seconds. Any
        // tick still posted would write a new value and fail the assertion.
        screen.pause().stop().destroy();
        sure.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("", sure.getText().toString());
    }

    @Test
    public void otherDayOrNoEndTimeShowNoCountdown() {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so % 7 + 1 gives tomorrow's
        // number. Saturday's 7 wraps to Sunday's 1.
        String tomorrow = day(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7 + 1);
        assertEquals("This lesson is not today.", sure(open(tomorrow, "09:00", "09:45", "")));
        Activity noEnd = open(today(), "09:00", "", "");
        assertEquals("This lesson has no end time.", sure(noEnd));
        // With no end time and empty notes, the notes area is expected to be hidden as well.
        assertEquals(View.GONE, noEnd.findViewById(R.id.notlar_layout).getVisibility());
    }
}
