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
        View widget = shadowOf(manager).getViewFor(shadowOf(manager).createWidget(ExampleAppWidgetProvider.class, R.layout.widget1));
        // The provider updates all its widgets by its class name, which goes to the system's
        // widget service: this one keeps what it is sent.
        RemoteViews[] sent = new RemoteViews[1];
        ReflectionHelpers.setField(manager, "mService", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IAppWidgetService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("updateAppWidgetProvider")) {
                        sent[0] = (RemoteViews) args[1];
                    }
                    return null;
                }));

        widget.findViewById(R.id.Button01).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View updated = sent[0].apply(context(), null);
        assertEquals("Tuesday", text(updated, R.id.textView1));
        assertEquals("10:00-10:45 Art Art notes\n", text(updated, R.id.widget1label));
        // A day without lessons shows its name over an empty list.
        widget.findViewById(R.id.Button03).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        updated = sent[0].apply(context(), null);
        assertEquals("Thursday", text(updated, R.id.textView1));
        assertEquals("", text(updated, R.id.widget1label));
    }
}
