/*
 * Checks under Robolectric that every screen's bottom navigation bar starts the expected screen
 * for each item, and that tab1 lists only the lessons still ahead today. checkNavigation builds
 * one screen, taps the five bar items in a fixed order and reads the intent each tap starts. The
 * test passes one expected class, or null, per item in that order. restore runs after every test
 * because the tab1 test depends on TestSupport.atNoon and today().
 */
package com.daldelor.dersprogramim;

import static com.daldelor.dersprogramim.TestSupport.addLesson;
import static com.daldelor.dersprogramim.TestSupport.context;
import static com.daldelor.dersprogramim.TestSupport.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * JUnit runs this after each test, whether it passes or fails, so what
     * TestSupport.restoreTimeZone resets cannot leak into later tests.
     */
    @After
    public void restore() {
        TestSupport.restoreTimeZone();
    }

    /** Taps each bottom navigation item of the screen and checks the screen it opens, or none. */
    private static void checkNavigation(Class<? extends Activity> screen, Intent intent, Class<?>... opened) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Drops intents started during setup, so the first getNextStartedActivity below sees only
        // what the first tap started.
        shadowOf(activity).clearNextStartedActivities();
        BottomNavigationView nav = activity.findViewById(R.id.navigation);
        // This order fixes what opened[i] means, so callers must pass exactly one entry per item
        // in this order.
        int[] items = {R.id.mgunluk, R.id.mhaftalik, R.id.mportal, R.id.mprofilim, R.id.maktar};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction runs the item's selection as a tap would, and flag 0 asks
            // for nothing extra.
            nav.getMenu().performIdentifierAction(items[i], 0);
            // getNextStartedActivity also removes the intent it returns, so each tap is checked
            // only against what it started itself.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A null entry means the item stands for the current screen and must start nothing.
            if (opened[i] == null) {
                assertNull(screen.getSimpleName() + " item " + i, next);
            } else {
                assertEquals(screen.getSimpleName() + " item " + i, opened[i].getName(), next.getComponent().getClassName());
                // Whichever screen opens tab2 from the bar, the day must arrive in the gunu extra
                // as Sunday.
                if (opened[i] == tab2.class) {
                    assertEquals("Sunday", next.getStringExtra("gunu"));
                }
            }
        }
    }

    @Test
    public void bottomNavigationOpensItsScreens() {
        // bitissuresi is given the gun and saat extras; apart from tab1's gunu, the other screens
        // are opened with none.
        Intent lesson = new Intent(context(), bitissuresi.class).putExtra("gun", "Monday").putExtra("saat", "09:00");
        // Only MainActivity and takvim expect null for their own item. Every other screen, tab2
        // included, starts a screen for all five items.
        checkNavigation(MainActivity.class, new Intent(context(), MainActivity.class),
                null, takvim.class, tab2.class, ayarlar.class, aktarma.class);
        checkNavigation(takvim.class, new Intent(context(), takvim.class),
                MainActivity.class, null, tab2.class, ayarlar.class, aktarma.class);
        checkNavigation(tab2.class, new Intent(context(), tab2.class),
                MainActivity.class, takvim.class, tab2.class, ayarlar.class, aktarma.class);
        checkNavigation(tab3.class, new Intent(context(), tab3.class),
                MainActivity.class, takvim.class, tab2.class, ayarlar.class, aktarma.class);
        checkNavigation(bitissuresi.class, lesson,
                MainActivity.class, takvim.class, tab2.class, ayarlar.class, aktarma.class);
        checkNavigation(ayarlar.class, new Intent(context(), ayarlar.class),
                MainActivity.class, takvim.class, tab2.class, ayarlar.class, aktarma.class);
        checkNavigation(profilim.class, new Intent(context(), profilim.class),
                MainActivity.class, takvim.class, tab2.class, ayarlar.class, aktarma.class);
        checkNavigation(tab1.class, new Intent(context(), tab1.class).putExtra("gunu", "Monday"),
                MainActivity.class, takvim.class, tab2.class, ayarlar.class, aktarma.class);
    }

    @Test
    public void tab1ListsTheRestOfTodayAndTheOtherScreensOpen() {
        // Done ends at 09:00, before noon, and Next starts at 14:00, after it, so exactly one row
        // is expected.
        TestSupport.atNoon();
        addLesson("Done", today(), "08:00", "09:00");
        addLesson("Next", today(), "14:00", "15:00");

        Activity tab = Robolectric.buildActivity(tab1.class, new Intent(context(), tab1.class).putExtra("gunu", today()))
                .setup().get();

        assertEquals(today(), ((TextView) tab.findViewById(R.id.baslikr)).getText().toString());
        ListView list = tab.findViewById(R.id.listView1);
        // One row: the 08:00–09:00 lesson has already ended by noon and is left out.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Next", ((program) list.getAdapter().getItem(0)).getad());
        // list and listtakvim are built only to show that they set up without error, and list must
        // also hold a TextView with id title.
        assertTrue(Robolectric.buildActivity(list.class).setup().get().findViewById(R.id.title) instanceof TextView);
        Robolectric.buildActivity(listtakvim.class).setup();
    }
}
