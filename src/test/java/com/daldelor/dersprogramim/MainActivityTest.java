/*
 * Tests MainActivity's home screen with lessons added for today at a fixed noon. It checks the
 * counts, percentages, upcoming lessons and elapsed bar. It also checks the skeleton shown once
 * every lesson is over, and the texts for an empty week.
 */
package com.daldelor.dersprogramim;

import static com.daldelor.dersprogramim.TestSupport.addLesson;
import static com.daldelor.dersprogramim.TestSupport.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void noon() {
        // The assertions rely on the time being 12:00, for example one hour into the 11:00 to
        // 13:00 lesson.
        TestSupport.atNoon();
    }

    @After
    public void restore() {
        // Puts back the time zone changed for the test, so later tests are unaffected.
        TestSupport.restoreTimeZone();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodaysLessonsAndProgress() {
        addLesson("Early", today(), "08:00", "09:00");
        addLesson("Now", today(), "11:00", "13:00");
        addLesson("Later", today(), "15:00", "16:00");
        addLesson("Evening", today(), "17:00", "18:00");
        addLesson("Night", today(), "19:00", "20:00");

        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(today(), text(home, R.id.day_of_week));
        // At noon only Early (08:00 to 09:00) has ended, so 1 of 5 lessons gives 20% and 4 remain.
        assertEquals("5 lessons today", text(home, R.id.lessons_today));
        assertEquals("20%", text(home, R.id.today_progress_text));
        assertEquals("4 lessons remaining", text(home, R.id.today_subtitle));
        assertEquals("20%", text(home, R.id.tomorrow_progress_text));
        // The lesson in progress comes first, then the next two; finished ones are left out.
        assertEquals("Now", text(home, R.id.title_1));
        // The row shows start and end on two lines.
        assertEquals("11:00\n13:00", text(home, R.id.saati_1));
        assertEquals("Later", text(home, R.id.title_2));
        assertEquals("Evening", text(home, R.id.title_3));
        ProgressBar elapsed = home.findViewById(R.id.progressBar1_1);
        // The bar's maximum is the lesson length in milliseconds, 2 h = 7,200,000. At noon the
        // progress is about 3,600,000, and up to a minute's difference is allowed.
        assertEquals(2 * 3600000, elapsed.getMax());
        assertTrue(Math.abs(elapsed.getProgress() - 3600000) < 60000);
        assertEquals(View.GONE, home.findViewById(R.id.skeleton_item).getVisibility());
    }

    @Test
    public void finishedDayShowsTheSkeletonAndAllDone() {
        // Only one lesson, which ended at 09:00, so at noon nothing is left today.
        addLesson("Early", today(), "08:00", "09:00");

        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        // With no lesson to show, the skeleton replaces the first lesson row.
        assertEquals(View.VISIBLE, home.findViewById(R.id.skeleton_item).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.lesson_item_1).getVisibility());
        assertEquals("100%", text(home, R.id.today_progress_text));
        assertEquals("All lessons completed", text(home, R.id.today_subtitle));
    }

    @Test
    public void emptyWeekHidesThePercentages() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        // With no profile name saved, the greeting is expected to read Welcome.
        assertEquals("Welcome", text(home, R.id.user_name));
        assertEquals("No lessons today", text(home, R.id.lessons_today));
        // With no lessons at all there is nothing to take a percentage of, so that text is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.tomorrow_progress_text).getVisibility());
        assertEquals("No lessons this week", text(home, R.id.week_subtitle));
    }
}
