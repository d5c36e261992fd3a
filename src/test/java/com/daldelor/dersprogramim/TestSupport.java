package com.daldelor.dersprogramim;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the tests. */
final class TestSupport {
    private static final int HOUR = 3600000;
    private static final int[] DAYS = {R.string.pazar, R.string.pazartesi, R.string.sali, R.string.carsamba,
            R.string.persembe, R.string.cuma, R.string.cumartesi};
    private static final TimeZone ZONE = TimeZone.getDefault();

    private TestSupport() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Moves the default time zone so that it is now about noon there, whenever the tests run. */
    static void atNoon() {
        long minutes = (12L * HOUR - System.currentTimeMillis() % (24L * HOUR)) / 60000;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60)));
    }

    static void restoreTimeZone() {
        TimeZone.setDefault(ZONE);
    }

    /** The day name of Calendar's day of the week (1 is Sunday). */
    static String day(int calendarDay) {
        return context().getString(DAYS[calendarDay - 1]);
    }

    static String today() {
        return day(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
    }

    /** Saves a lesson as tab2 does and gives its row id. */
    static int addLesson(String ad, String gun, String saat, String saat2) {
        veritabani db = new veritabani(context());
        db.addprogram(new program(ad, gun, saat, saat2, ad + " notes", "", null));
        return db.sonkayit().get(0).getID();
    }

    static List<program> lessons(String gun) {
        return new veritabani(context()).getAllprogram(gun);
    }

    /** Taps an item of the popup menu that is showing; gives the item. */
    static MenuItem choose(int itemId) {
        ListView list = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            MenuItem item = (MenuItem) list.getAdapter().getItem(p);
            if (item.getItemId() == itemId) {
                list.performItemClick(list, p, 0);
                return item;
            }
        }
        throw new AssertionError("no such item");
    }

    /** Taps the positive button of the dialog that is showing. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes the dialog that is showing as back or a tap outside it does. */
    static void cancel() {
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds, for work that comes back from other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
