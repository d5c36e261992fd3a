package com.daldelor.dersprogramim;

import static com.daldelor.dersprogramim.TestSupport.addLesson;
import static com.daldelor.dersprogramim.TestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VeritabaniTest {

    @Test
    public void findsALessonByIdAndNothingOnceItIsGone() {
        int id = addLesson("Physics", "Monday", "09:00", "09:45");
        veritabani db = new veritabani(context());

        program lesson = db.getprogram(id);
        assertEquals("Monday", lesson.getguna());
        assertEquals("09:00", lesson.getsaat());
        assertEquals("09:45", lesson.getsaat2());
        assertEquals("Physics notes", lesson.getaciklama());

        db.deleteProgram(id);
        assertNull(db.getprogram(id));
        assertNull(new veritabani_u(context()).getprogram_u(1));
    }
}
