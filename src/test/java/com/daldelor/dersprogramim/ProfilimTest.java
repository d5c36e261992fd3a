/*
 * Tests the profilim screen against the veritabani_u store. It saves a name, school, class and a
 * photo picked from the gallery, then checks the stored row and MainActivity's greeting. It also
 * checks that a second visit keeps the photo when none is picked. A final test shows that a picked
 * file which does not decode as an image leaves resim unset.
 */
package com.daldelor.dersprogramim;

import static com.daldelor.dersprogramim.TestSupport.context;
import static com.daldelor.dersprogramim.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfilimTest {

    @Test
    public void savesNameSchoolClassAndAPickedPhoto() throws Exception {
        profilim screen = Robolectric.buildActivity(profilim.class).setup().get();
        // The first visit makes the profile row with its code.
        String kodu = new veritabani_u(context()).getAllprogram_u("").get(0).getcell1();
        ((EditText) screen.findViewById(R.id.ad)).setText("Ayşe");
        ((EditText) screen.findViewById(R.id.okul)).setText("Atatürk Lisesi");
        ((EditText) screen.findViewById(R.id.sinif)).setText("10-B");

        // Tapping the photo opens a chooser dialog whose item 0 is expected to start a pick from
        // the external images collection.
        screen.findViewById(R.id.ivImage).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Robolectric serves these three bytes when the screen opens the picked Uri. By default
        // Robolectric's BitmapFactory accepts such data as an image, unlike in the second test.
        shadowOf(context().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        // Delivers the pick's result as the gallery would, with the chosen Uri as data.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        screen.findViewById(R.id.button1).performClick();

        // The photo is expected under files/fotom, named after the profile code. waitFor is used
        // because the file may be written after the click returns.
        File saved = new File(context().getFilesDir(), "fotom/" + kodu + ".jpg");
        waitFor(saved::exists);
        program_u profile = new veritabani_u(context()).getAllprogram_u("").get(0);
        assertEquals("Ayşe", profile.getad());
        assertEquals("Atatürk Lisesi", profile.getokul());
        assertEquals("10-B", profile.getsinif());
        // The row stores only the file name, and cell1 still holds the code created on the first
        // visit.
        assertEquals(kodu + ".jpg", profile.getresim());
        assertEquals(kodu, profile.getcell1());
        assertEquals("Profile saved", ShadowToast.getTextOfLatestToast());
        // Saving is expected to continue to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Ayşe", ((TextView) home.findViewById(R.id.user_name)).getText().toString());
        // A second visit shows what was saved and keeps the photo when none is picked.
        profilim again = Robolectric.buildActivity(profilim.class).setup().get();
        // The fields are refilled from the stored row.
        assertEquals("10-B", ((EditText) again.findViewById(R.id.sinif)).getText().toString());
        again.findViewById(R.id.button1).performClick();
        // Saving with no new pick leaves resim as it was.
        assertEquals(kodu + ".jpg", new veritabani_u(context()).getAllprogram_u("").get(0).getresim());
    }

    @Test
    public void aPickThatIsNoImageKeepsThePhoto() {
        // Makes Robolectric's BitmapFactory fail on bytes that are not a real image, as a device
        // would.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        profilim screen = Robolectric.buildActivity(profilim.class).setup().get();
        screen.findViewById(R.id.ivImage).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        Uri document = Uri.parse("content://media/external/file/8");
        shadowOf(context().getContentResolver()).registerInputStream(document, new ByteArrayInputStream(new byte[] {1, 2, 3}));

        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(document));
        screen.findViewById(R.id.button1).performClick();

        // The failed decode leaves resim null, as it was on the fresh profile row.
        assertNull(new veritabani_u(context()).getAllprogram_u("").get(0).getresim());
    }
}
