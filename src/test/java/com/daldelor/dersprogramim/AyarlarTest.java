/*
 * Checks under Robolectric that the ayarlar screen's haber WebView has been asked to load the
 * portal page once the activity is set up.
 */
package com.daldelor.dersprogramim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AyarlarTest {

    @Test
    public void loadsThePortal() {
        ayarlar screen = Robolectric.buildActivity(ayarlar.class).setup().get();

        WebView portal = screen.findViewById(R.id.haber);
        // Robolectric's WebView shadow records the last URL passed to loadUrl without fetching it,
        // so no network is used.
        assertEquals("https://portal.example/dersprogramim/portal/", shadowOf(portal).getLastLoadedUrl());
    }
}
