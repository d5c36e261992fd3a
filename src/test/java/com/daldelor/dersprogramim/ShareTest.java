/*
 * Drives the sharing screens aktarma, aktar and aktar2 against a local timetable server that each
 * test starts and stops. The tests check uploads, the share number kept in the profile, searching,
 * opening a shared timetable, and what happens when the server is down. Helpers save the device
 * profile and lessons, upload other devices' timetables over SOAP, wait for a screen's list to
 * load, and run an upload to completion by joining the thread it starts. Results are read back
 * through NamesParser2 from the listing address, from the profile table, and from Robolectric's
 * recorded toasts and started intents.
 */
package com.daldelor.dersprogramim;

import static com.daldelor.dersprogramim.TestSupport.addLesson;
import static com.daldelor.dersprogramim.TestSupport.context;
import static com.daldelor.dersprogramim.TestSupport.lessons;
import static com.daldelor.dersprogramim.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.TimetableServer;

/** Sharing and importing timetables through the stand-in of the timetable service. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Listing query with nothing after katem=; the assertions below expect it to return every
     * upload made so far.
     */
    private static final String LIST = "https://lessonhub.example/service2.asmx/dersprog_listesi?katem=";
    /**
     * Created anew before each test and stopped after it, so uploads from one test are never
     * listed in another.
     */
    private TimetableServer server;

    @Before
    public void startServer() throws Exception {
        // Android creates the app's content providers when it starts; Robolectric only on demand.
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = TimetableServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The profile of this device, with the number of its last share and a photo under files/fotom. */
    private static void profile(String number) throws Exception {
        // The number passed here is what getcell2 reads back later. Null means the timetable has
        // not been shared yet, and "1000" stands for an earlier share that a failed upload must
        // keep.
        new veritabani_u(context()).addprogram_u(new program_u("Ali", "7123.jpg", "Fen Lisesi", "9-A", "", "", "7123",
                number, "", "", "", "", "", "", "", ""));
        File photos = new File(context().getFilesDir(), "fotom");
        photos.mkdirs();
        // Three bytes are enough for the photo file to exist so the upload can send it. The tests
        // check only the photo's address on the server, which ends in the same file name.
        try (FileOutputStream out = new FileOutputStream(new File(photos, "7123.jpg"))) {
            out.write(new byte[] {1, 2, 3});
        }
    }

    /** Another device's upload, made as aktarma makes it. */
    private static void shared(String kim, String isim, String okul) throws Exception {
        // kim names the owner of the upload. Distinct kim values get distinct entries, numbered
        // from 1000 in upload order, as aktar2ListsTheMatchesAndOpensOne checks with 1000, 1001
        // and 1002.
        SoapObject request = new SoapObject("http://lessonhub.example/", "dersprogramiyukle").addProperty("kim", kim)
                .addProperty("dersler", DetailActivityTest.DERSLER).addProperty("tarih", "01/12/2026 10:00:00")
                .addProperty("resim", "...").addProperty("isim", isim).addProperty("okul", okul).addProperty("sinif", "9-A");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        // dotNet makes ksoap2 shape the envelope in the form ASP.NET web services expect.
        envelope.dotNet = true;
        // The second argument is the SOAP action, and the call returns once the server has
        // answered.
        new HttpTransportSE("https://lessonhub.example/service2.asmx").call("http://lessonhub.example/dersprogramiyukle", envelope);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Loading is asynchronous and ends either with a toast, such as nothing found or an error,
        // or with an adapter on the list, so waitFor polls until one of them happens.
        waitFor(() -> ShadowToast.getLatestToast() != null || hasList(activity));
        return activity;
    }

    private static boolean hasList(Activity activity) {
        RecyclerView recycler = activity.findViewById(R.id.recyclerview);
        GridView grid = activity.findViewById(R.id.gridView);
        // aktarma shows a RecyclerView and aktar2 a GridView. The list counts as loaded once it
        // has an adapter, even an empty one.
        return recycler != null ? recycler.getAdapter() != null : grid.getAdapter() != null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static program_u savedProfile() {
        // First row of the profile table, the one profile() saved.
        return new veritabani_u(context()).getAllprogram_u("").get(0);
    }

    /**
     * Taps the transfer button once the rewarded ad has loaded; the ad grants its reward. The
     * upload runs on a thread of its own, which opens the screen again and then sends the photo.
     */
    private static Intent transfer(Activity screen, int button) throws InterruptedException {
        // Runs the pending main-thread tasks so that the ad has loaded and the button is enabled
        // before the click.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.findViewById(button).isEnabled());
        shadowOf(screen).clearNextStartedActivities();
        // Snapshot of live threads, so the threads the click starts can be told apart afterwards.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        screen.findViewById(button).performClick();
        assertFalse("the upload keeps the screen waiting", screen.isFinishing());
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Threads created without a name are called Thread-N, so this joins the upload's
            // thread and leaves named threads alone.
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                // Waits up to ten seconds per thread; one still running after that leaves the
                // asserts below to fail instead of hanging the test.
                thread.join(10000);
            }
        }
        // Runs what the upload thread posted back to the main thread, such as the toast and the
        // intent that reopens the screen.
        shadowOf(Looper.getMainLooper()).idle();
        // Callers build a fresh screen from this intent to see the number the upload got.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aktarmaSharesTheTimetableAndShowsItsNumber() throws Exception {
        // No number has been saved yet, so the service gives this owner the first one, 1000.
        profile(null);
        addLesson("Math", "Monday", "09:00", "09:45");
        aktarma screen = open(aktarma.class, new Intent(context(), aktarma.class));

        Intent again = transfer(screen, R.id.aktar_button);

        assertEquals("Your timetable is shared.", ShadowToast.getTextOfLatestToast());
        assertEquals("1000", savedProfile().getcell2());
        aktarma reopened = open(aktarma.class, again);
        assertEquals("Your timetable number: 1000", text(reopened, R.id.no_ders_textview));
        List<Item2> list = new NamesParser2().getData(LIST);
        assertEquals(1, list.size());
        assertEquals("Ali", list.get(0).getisim());
        // Lessons travel as XML, with ad, saat and saat2 elements for each lesson in that order.
        assertTrue(list.get(0).getdersler().startsWith("<a><ad>Math</ad><saat>09:00</saat><saat2>09:45</saat2>"));
        // The photo is stored on the server under the file name the profile holds.
        assertEquals("https://lessonhub.example/dersprogramim/resimler/7123.jpg", list.get(0).getresim());
        // The same owner keeps the same number.
        transfer(reopened, R.id.aktar_button);
        // Still one entry with the same number, so the second upload took the place of the first.
        assertEquals("1000", savedProfile().getcell2());
        assertEquals(1, new NamesParser2().getData(LIST).size());
    }

    @Test
    public void aktarmaWithNoLessonsHasNothingToShare() throws Exception {
        // No profile and no lessons are saved, so the click must stop before any upload.
        aktarma screen = open(aktarma.class, new Intent(context(), aktarma.class));

        // Lets the ad finish loading, as transfer does, so the click reaches the lesson check.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.aktar_button).performClick();

        assertEquals("There are no lessons to share.", ShadowToast.getTextOfLatestToast());
        assertTrue(new NamesParser2().getData(LIST).isEmpty());
    }

    @Test
    public void aktarmaListsSearchesAndOpensATimetable() throws Exception {
        shared("1", "Ali", "Fen Lisesi");
        shared("2", "Ayse", "Kiz Lisesi");
        shared("3", "Can", "Kiz Koleji");
        aktarma screen = open(aktarma.class, new Intent(context(), aktarma.class));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        assertEquals(3, list.getAdapter().getItemCount());

        screen.findViewById(R.id.arama_button).performClick();
        // Confirming the search dialog with an empty field only shows a toast and leaves the list
        // as it was.
        TestSupport.confirm();
        assertEquals("Enter a search term.", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.arama_button).performClick();
        // The term is in lower case, and only the Kiz Lisesi upload is expected to match, so the
        // search does not depend on letter case.
        TestSupport.find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), EditText.class).setText("kiz lisesi");
        TestSupport.confirm();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The bar showing the active search stays visible until the clear button is pressed.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.search_query_layout).getVisibility());

        screen.findViewById(R.id.clear_search_button).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, screen.findViewById(R.id.search_query_layout).getVisibility());

        // A RecyclerView creates its row views only during layout, so it is measured and laid out
        // at a fixed 480 by 800 before a row can be fetched.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Child 1 holds the second upload, so the rows keep upload order.
        View second = list.getChildAt(1);
        assertEquals("Ayse", ((TextView) second.findViewById(R.id.item_isim)).getText().toString());
        // RecyclerView has no performItemClick, so the row is opened with a real down-and-up touch
        // at its centre.
        tap(list, second);

        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the school and the lesson XML as extras.
        assertEquals("Kiz Lisesi", detail.getStringExtra("okul"));
        assertEquals(DetailActivityTest.DERSLER, detail.getStringExtra("dersler"));
        // No lessons were saved before, so both Monday lessons counted below come from the
        // imported XML.
        Robolectric.buildActivity(DetailActivity.class, detail).setup().get().findViewById(R.id.yukle).performClick();
        assertEquals(2, lessons("Monday").size());
    }

    private static void tap(View parent, View child) {
        // Centre of the child in its parent's coordinates, taken from its bounds after layout.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows 50 ms after the down, well under the long-press timeout, so it
        // counts as a tap.
        parent.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aktarSharesAndOpensTheSearch() throws Exception {
        profile(null);
        addLesson("Math", "Monday", "09:00", "09:45");
        aktar screen = Robolectric.buildActivity(aktar.class).setup().get();
        // Before any share, the row for the number is hidden.
        assertEquals("Your timetable has not been shared yet.", text(screen, R.id.satir1));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.satir2).getVisibility());

        Intent again = transfer(screen, R.id.aktaralim);

        assertEquals("1000", savedProfile().getcell2());
        aktar reopened = Robolectric.buildActivity(aktar.class, again).setup().get();
        assertEquals("1000", text(reopened, R.id.satir2));
        // After sharing, the first line ends with its label and the second line holds the number.
        assertTrue(text(reopened, R.id.satir1).endsWith(" shared, number:"));
        assertEquals("https://lessonhub.example/dersprogramim/resimler/7123.jpg",
                new NamesParser2().getData(LIST).get(0).getresim());

        reopened.findViewById(R.id.button1).performClick();
        Intent search = shadowOf(reopened).getNextStartedActivity();
        assertEquals(aktar2.class.getName(), search.getComponent().getClassName());
        // The search button opens aktar2 with an empty category.
        assertEquals("", search.getStringExtra("kategori"));
    }

    @Test
    public void aktar2ListsTheMatchesAndOpensOne() throws Exception {
        shared("1", "Deniz", "Kız Lisesi");
        shared("2", "Emre", "Fen Lisesi");
        shared("3", "Ayse", "Fen & Sanat Lisesi");

        // Terms with Turkish letters, a space or an ampersand reach the service whole.
        for (String[] search : new String[][] {{"Kız", "Deniz", "1000"}, {"Fen Lisesi", "Emre", "1001"},
                {"Fen & Sanat", "Ayse", "1002"}}) {
            aktar2 screen = open(aktar2.class, new Intent(context(), aktar2.class).putExtra("kategori", search[0]));

            GridView grid = screen.findViewById(R.id.gridView);
            // The search term is the assertion message, so a failure names the search that failed.
            assertEquals(search[0], 1, grid.getAdapter().getCount());
            View cell = grid.getAdapter().getView(0, null, grid);
            assertEquals(search[1], ((TextView) cell.findViewById(R.id.tvisim)).getText().toString());
            // performItemClick calls the grid's item listener with the cell at position 0.
            grid.performItemClick(cell, 0, 0);
            Intent detail = shadowOf(screen).getNextStartedActivity();
            assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
            // Ids follow upload order: Deniz 1000, Emre 1001, Ayse 1002.
            assertEquals(search[2], detail.getStringExtra("id"));
        }
    }

    @Test
    public void aktar2LeftWhileLoadingClosesItsDialog() {
        // An executor that drops its work keeps the AsyncTask load pending, so the loading dialog
        // is still showing.
        ShadowPausedAsyncTask.overrideExecutor(work -> { });
        ActivityController<aktar2> screen = Robolectric.buildActivity(aktar2.class,
                new Intent(context(), aktar2.class).putExtra("kategori", "")).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // The screen is left while the load is still pending, and its dialog must be closed by the
        // time it is destroyed.
        screen.pause().stop().destroy();

        assertFalse(loading.isShowing());
    }

    @Test
    public void serverDownSaysSoAndKeepsTheNumber() throws Exception {
        // Stopped before anything loads, so every service call in this test fails.
        server.stop();
        profile("1000");
        addLesson("Math", "Monday", "09:00", "09:45");
        aktarma screen = open(aktarma.class, new Intent(context(), aktarma.class));
        // A listing that fails shows the same toast as an empty one and hides the list.
        assertEquals("No timetables found.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerview).getVisibility());

        transfer(screen, R.id.aktar_button);

        assertEquals("The timetable service could not be reached.", ShadowToast.getTextOfLatestToast());
        // A failed upload keeps the earlier number and saves no lesson text in the profile.
        assertEquals("1000", savedProfile().getcell2());
        assertEquals("", savedProfile().getdersler());
        // Clears recorded toasts so the next assert sees only aktar's toast.
        ShadowToast.reset();
        transfer(Robolectric.buildActivity(aktar.class).setup().get(), R.id.aktaralim);
        assertEquals("The timetable service could not be reached.", ShadowToast.getTextOfLatestToast());
        assertEquals("1000", savedProfile().getcell2());
        ShadowToast.reset();
        // aktar2 also reports a failed search as nothing found.
        open(aktar2.class, new Intent(context(), aktar2.class).putExtra("kategori", ""));
        assertEquals("No timetables found.", ShadowToast.getTextOfLatestToast());
    }
}
