package com.daldelor.dersprogramim;

import static com.daldelor.dersprogramim.TestSupport.addLesson;
import static com.daldelor.dersprogramim.TestSupport.context;
import static com.daldelor.dersprogramim.TestSupport.today;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.android.internal.appwidget.IAppWidgetService;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodaysLessons() {
        addLesson("Math", today(), "09:00", "09:45");
        addLesson("Art", today().equals("Tuesday") ? "Friday" : "Tuesday", "10:00", "10:45");
        AppWidgetManager manager = AppWidgetManager.getInstance(context());

        View widget = shadowOf(manager).getViewFor(shadowOf(manager).createWidget(ExampleAppWidgetProvider.class, R.layout.widget1));

        assertEquals(today(), text(widget, R.id.textView1));
        assertEquals("09:00-09:45 Math Math notes\n", text(widget, R.id.widget1label));
    }

    @Test
    public void dayButtonShowsThatDaysLessons() {
        addLesson("Art", "Tuesday", "10:00", "10:45");
        addLesson("Math", "Wednesday", "09:00", "09:45");
        AppWidgetManager manager = AppWidgetManager.getInstance(context());
        View[] shown = {shadowOf(manager).getViewFor(shadowOf(manager).createWidget(ExampleAppWidgetProvider.class, R.layout.widget1))};
        // The provider's day buttons update its widgets through the system's widget service; this
        // one shows them as a launcher does: a full update replaces the widget's views, a partial
        // one changes those it shows.
        ReflectionHelpers.setField(manager, "mService", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IAppWidgetService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("updateAppWidgetProvider")) {
                        shown[0] = ((RemoteViews) args[1]).apply(context(), null);
                    } else if (method.getName().equals("partiallyUpdateAppWidgetIds")) {
                        ((RemoteViews) args[2]).reapply(context(), shown[0]);
                    }
                    return null;
                }));

        shown[0].findViewById(R.id.Button01).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Tuesday", text(shown[0], R.id.textView1));
        assertEquals("10:00-10:45 Art Art notes\n", text(shown[0], R.id.widget1label));
        // The buttons still answer; a day without lessons shows its name over an empty list.
        shown[0].findViewById(R.id.Button03).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Thursday", text(shown[0], R.id.textView1));
        assertEquals("", text(shown[0], R.id.widget1label));
    }
}
