/*
 * Tests DetailActivity end to end. It starts the screen with a shared timetable's extras and
 * checks the header texts and list rows. It then taps yukle and reads the local store to check the
 * import replaced the old lessons and opened takvim.
 */
package com.daldelor.dersprogramim;

import static com.daldelor.dersprogramim.TestSupport.addLesson;
import static com.daldelor.dersprogramim.TestSupport.context;
import static com.daldelor.dersprogramim.TestSupport.lessons;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /**
     * Two Monday lessons (tag a), the second with "-" for its end time and note, and one Sunday
     * lesson (tag g). The trailing <o></o> matches no lesson and must be skipped.
     */
    static final String DERSLER = "<a><ad>Math</ad><saat>09:00</saat><saat2>09:45</saat2><aciklama>Room 4</aciklama></a>"
            + "<a><ad>Art</ad><saat>10:00</saat><saat2>-</saat2><aciklama>-</aciklama></a>"
            + "<g><ad>Chess</ad><saat>14:00</saat><saat2>15:00</saat2><aciklama>Club</aciklama></g><o></o>";

    @Test
    public void showsASharedTimetableAndImportsIt() {
        // A Friday lesson stored beforehand proves the import replaces the old timetable instead
        // of merging with it.
        addLesson("Old", "Friday", "08:00", "08:45");
        Intent shared = new Intent(context(), DetailActivity.class).putExtra("kim", "7123").putExtra("id", "1000")
                .putExtra("isim", "Ali").putExtra("okul", "Fen Lisesi").putExtra("sinif", "9-A")
                .putExtra("tarih", "01/12/2026 10:00:00").putExtra("resim", "").putExtra("dersler", DERSLER);

        DetailActivity screen = Robolectric.buildActivity(DetailActivity.class, shared).setup().get();

        assertEquals("Ali", ((TextView) screen.findViewById(R.id.TextView01)).getText().toString());
        assertEquals("Fen Lisesi", ((TextView) screen.findViewById(R.id.TextView02)).getText().toString());
        assertEquals("9-A", ((TextView) screen.findViewById(R.id.TextView03)).getText().toString());
        ListView list = screen.findViewById(R.id.ListView01);
        // Three rows are expected: the two a lessons and the g lesson, with the <o> tag giving
        // none.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        // The Art row's empty end time is expected to show as " -- : --" below its start.
        assertEquals("10:00\n -- : --", ((TextView) row.findViewById(R.id.saati)).getText().toString());
        // The import list's rows have no takvim row's menu or progress bar.
        assertNull(row.findViewById(R.id.options_menu));
        assertNull(row.findViewById(R.id.progressBar1));

        screen.findViewById(R.id.yukle).performClick();

        // The Friday lesson is gone, and the two Monday lessons come back in their shared order,
        // so index 1 is Art.
        assertTrue(lessons("Friday").isEmpty());
        assertEquals(2, lessons("Monday").size());
        program art = lessons("Monday").get(1);
        assertEquals("Art", art.getad());
        // The "-" end time and note were stored as empty strings.
        assertEquals("", art.getsaat2());
        assertEquals("", art.getaciklama());
        assertEquals("Club", lessons("Sunday").get(0).getaciklama());
        // Importing is expected to continue to takvim.
        assertEquals(takvim.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
