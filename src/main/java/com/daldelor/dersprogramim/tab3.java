/*
 * Edits one saved lesson. onCreate fills the name, description, notes, day, start and end time
 * spinners and the reminder controls from the launching intent's extras. The save button calls
 * checkPermissionsAndProceed, which asks for notification and exact-alarm permission only when the
 * reminder toggle is on. Once those checks pass, updateDataAndFinish refuses an end time that is
 * not after the start, writes a program row through veritabani, and cancels any alarm held under
 * the lesson id. If a reminder is chosen, it then schedules a new alarm before opening takvim on
 * the saved day. These steps share the isSaving flag to drop repeat taps while a save is under
 * way.
 */
package com.daldelor.dersprogramim;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Calendar;

public class tab3 extends AppCompatActivity {

    private EditText adi2, aciklama2, notlarim;
    private Spinner saat2, saat2s, saat2bit, saat2bits, gun2, reminderSpinner;
    private TextView kacdkonce;
    /**
     * Row id of the edited lesson, read from the "idsia" extra. It keys both the database update
     * and the alarm PendingIntent's request code, and it stays 0 when the activity starts with no
     * extras.
     */
    private int idm;
    private veritabani db;
    /**
     * Passed as the "gunu" extra when the bottom bar opens tab2.
     */
    final String selcuk = "Sunday";
    /**
     * Set on the first save tap so that later taps are ignored. It is cleared when the save stops
     * for a permission prompt, the exact-alarm settings page or a bad time range. It stays set
     * after a successful save because the activity then finishes.
     */
    private boolean isSaving = false;
    /**
     * Lets onRequestPermissionsResult react only to the answer for its own notification request.
     */
    private static final int NOTIFICATION_PERMISSION_REQUEST_CODE = 103;
    private ToggleButton uyarimToggleButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab3);

        getWindow().setStatusBarColor(Color.parseColor("#F5F5F5"));
        getWindow().setNavigationBarColor(Color.parseColor("#FFFFFF"));
        // The light-bar flags turn the system icons dark so they stay visible on the light bar
        // colours set above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }

        db = new veritabani(this);
        adi2 = (EditText) findViewById(R.id.editText1);
        aciklama2 = (EditText) findViewById(R.id.EditText01);
        notlarim = (EditText) findViewById(R.id.editText2tt);
        saat2 = (Spinner) findViewById(R.id.timePicker1);
        saat2s = (Spinner) findViewById(R.id.timePicker1s);
        saat2bit = (Spinner) findViewById(R.id.TimePicker01);
        saat2bits = (Spinner) findViewById(R.id.TimePicker01s);
        gun2 = (Spinner) findViewById(R.id.spinner1);
        reminderSpinner = (Spinner) findViewById(R.id.spinner2);
        kacdkonce = (TextView) findViewById(R.id.textView2ee);
        uyarimToggleButton = (ToggleButton) findViewById(R.id.toggleButton3);
        Button kAydet = (Button) findViewById(R.id.button1e);

        // Editing depends on these extras; with none, idm stays 0 and the form keeps its layout
        // defaults.
        Bundle gelenBundle = getIntent().getExtras();
        if (gelenBundle != null) {
            idm = gelenBundle.getInt("idsia");

            String eskiAdi = gelenBundle.getString("adi");
            String eskiAciklama = gelenBundle.getString("aciklama");
            String eskiNotlar = gelenBundle.getString("notlar");
            String eskiUyari = gelenBundle.getString("uyari");

            String eskiSaat = gelenBundle.getString("saat");
            // A missing end time falls back to "00:00", so the end spinners are still set.
            String eskiSaatBit = gelenBundle.getString("saatbit", "00:00");
            String eskiGun = gelenBundle.getString("gun");

            adi2.setText(eskiAdi);
            aciklama2.setText(eskiAciklama);
            notlarim.setText(eskiNotlar);

            if (eskiGun != null) setSpinnerSelection(gun2, eskiGun);

            // Times are stored as hour:minute text. The part before the colon picks the hour
            // spinner and the part after it picks the minute spinner, so "09:30" selects "09" and
            // "30".
            if (eskiSaat != null && eskiSaat.contains(":")) {
                String[] saatParts = eskiSaat.split(":");
                setSpinnerSelection(saat2, saatParts[0]);
                setSpinnerSelection(saat2s, saatParts[1]);
            }

            if (eskiSaatBit != null && eskiSaatBit.contains(":")) {
                String[] saatBitParts = eskiSaatBit.split(":");
                setSpinnerSelection(saat2bit, saatBitParts[0]);
                setSpinnerSelection(saat2bits, saatBitParts[1]);
            }

            // KAYITLI ALARMI GÖSTER
            if (eskiUyari != null && !eskiUyari.isEmpty()) {
                uyarimToggleButton.setChecked(true);
                reminderSpinner.setVisibility(View.VISIBLE);
                kacdkonce.setVisibility(View.VISIBLE);

                // Spinner'ı kayıtlı değere ayarla.
                setSpinnerSelection(reminderSpinner, eskiUyari);
            } else {
                uyarimToggleButton.setChecked(false);
                reminderSpinner.setVisibility(View.GONE);
                kacdkonce.setVisibility(View.GONE);
            }
        }

        // Toggle, hatırlatma alanlarının görünürlüğünü yönetir.
        uyarimToggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            reminderSpinner.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            kacdkonce.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        // The guard is set before any check runs, so a second tap does nothing until this save is
        // abandoned.
        kAydet.setOnClickListener(v -> {
            if (isSaving) return;
            isSaving = true;
            checkPermissionsAndProceed();
        });

        ImageView noads = (ImageView) findViewById(R.id.noads);
        // Opens a store page through ACTION_VIEW with no transition animation.
        noads.setOnClickListener(v -> {
            Intent browses = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.schedule.noad"));
            startActivity(browses);
            overridePendingTransition(0, 0);
        });

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    /**
     * Finds the item through the adapter by equality, so the stored text must match a spinner
     * entry exactly. The cast assumes that each of these spinners holds an ArrayAdapter of
     * strings.
     */
    private void setSpinnerSelection(Spinner spinner, String item) {
        ArrayAdapter<String> adapter = (ArrayAdapter<String>) spinner.getAdapter();
        if (adapter != null) spinner.setSelection(adapter.getPosition(item));
    }

    /**
     * Also runs again when a permission result comes back, so it re-checks everything from the
     * start each time. With the toggle off it saves at once and asks for nothing.
     */
    private void checkPermissionsAndProceed() {
        if (!uyarimToggleButton.isChecked()) {
            updateDataAndFinish();
            return;
        }
        // Notification permission is only requested from Android 13; on older versions this check
        // is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_PERMISSION_REQUEST_CODE);
            isSaving = false;
            return;
        }
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // From Android 12 on, exact alarms need the user's consent. The save is abandoned and the
        // user is sent to the system page, so they must tap save again after granting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
            Toast.makeText(this, getString(R.string.permission_exact_alarm_toast), Toast.LENGTH_LONG).show();
            startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM));
            isSaving = false;
            return;
        }
        updateDataAndFinish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == NOTIFICATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkPermissionsAndProceed();
            } else {
                uyarimToggleButton.setChecked(false);
                // When the system says no rationale should be shown, the dialog offers two
                // choices. The user can open the app's settings page, which leaves the lesson
                // unsaved, or save it without the reminder.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                    new AlertDialog.Builder(this).setTitle(getString(R.string.permission_required_title)).setMessage(getString(R.string.permission_notification_denied_permanently_message)).setPositiveButton(getString(R.string.settings_button), (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                        isSaving = false;
                    }).setNegativeButton(getString(R.string.menu13), (dialog, which) -> {
                        Toast.makeText(this, getString(R.string.permission_notification_denied_update), Toast.LENGTH_LONG).show();
                        updateDataAndFinish();
                    }).show();
                } else {
                    Toast.makeText(this, getString(R.string.permission_notification_denied_update), Toast.LENGTH_LONG).show();
                    updateDataAndFinish();
                }
            }
        }
    }

    /**
     * aUyari is null when the toggle is off, and that null is what the row stores to mean no
     * reminder.
     */
    private void updateDataAndFinish() {
        String aUyari = uyarimToggleButton.isChecked() ? String.valueOf(reminderSpinner.getSelectedItem()) : null;
        final String adim = adi2.getText().toString();
        final String gunum = String.valueOf(gun2.getSelectedItem());
        final String al = saat2.getSelectedItem() + ":" + saat2s.getSelectedItem();
        final String alBit = saat2bit.getSelectedItem() + ":" + saat2bits.getSelectedItem();
        final String aciklamam = aciklama2.getText().toString();
        final String notlarim2 = notlarim.getText().toString();

        // The spinner items are parsed as whole numbers for the range check below.
        int baslangicSaat = Integer.parseInt(saat2.getSelectedItem().toString());
        int baslangicDakika = Integer.parseInt(saat2s.getSelectedItem().toString());
        int bitisSaat = Integer.parseInt(saat2bit.getSelectedItem().toString());
        int bitisDakika = Integer.parseInt(saat2bits.getSelectedItem().toString());

        // The end must be strictly later than the start. For example, 09:30 to 09:30 and 10:00 to
        // 09:59 are both refused, while 09:30 to 09:31 passes.
        if (baslangicSaat > bitisSaat || (baslangicSaat == bitisSaat && baslangicDakika >= bitisDakika)) {
            new AlertDialog.Builder(this).setTitle(getString(R.string.incorrect_time_selection_title)).setMessage(getString(R.string.incorrect_time_selection_message)).setPositiveButton(getString(R.string.ok), (dialog, which) -> isSaving = false).setOnCancelListener(dialog -> isSaving = false).show();
            return;
        }

        // The row is written before any alarm work, so the database change does not wait on the
        // delayed scheduling.
        final program yupdate = new program(idm, adim, gunum, al, alBit, aciklamam, notlarim2, aUyari);
        db.updatedersler(yupdate);
        Toast.makeText(getApplicationContext(), getString(R.string.lesson_updated), Toast.LENGTH_SHORT).show();

        // CLEAR_TOP removes any activities above an existing takvim instance, and the saved day
        // goes along as "gunu".
        final Runnable navigateAndFinishRunnable = () -> {
            Intent intent = new Intent(this, takvim.class);
            intent.putExtra("gunu", gunum);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        };

        // Runs on every save, so switching the reminder off removes the lesson's old alarm, and a
        // changed reminder replaces it.
        cancelAlarm(idm);

        if (uyarimToggleButton.isChecked() && aUyari != null) {
            // Scheduling and leaving the screen both wait 200 ms on the main thread, in that
            // order, so the activity stays open until the new alarm is set.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                scheduleAlarm(idm, adim, gunum, al, alBit, aciklamam, notlarim2, aUyari);
                navigateAndFinishRunnable.run();
            }, 200);
        } else {
            navigateAndFinishRunnable.run();
        }
    }

    /**
     * Sets one exact, non-repeating alarm that wakes the device and starts MyAlarmService with
     * every lesson field as an extra. The request code is the lesson id, and FLAG_UPDATE_CURRENT
     * replaces the extras of an existing matching PendingIntent. The reminder text must parse as
     * whole minutes.
     */
    private void scheduleAlarm(int idsia, String adi, String gun, String saat, String saatbit, String aciklama, String notlar, String uyari) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) return;
        String[] saatParts = saat.split(":");
        String saat0 = saatParts[0];
        String saat1 = saatParts[1];
        Intent myIntent = new Intent(tab3.this, MyAlarmService.class);
        Bundle xbundle = new Bundle();
        xbundle.putInt("idsia", idsia);
        xbundle.putString("adi", adi);
        xbundle.putString("gun", gun);
        xbundle.putString("saat", saat);
        xbundle.putString("saatbit", saatbit);
        xbundle.putString("aciklama", aciklama);
        xbundle.putString("notlar", notlar);
        xbundle.putString("uyari", uyari);
        myIntent.putExtras(xbundle);
        PendingIntent pendingIntent = PendingIntent.getService(tab3.this, idsia, myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Calendar calendar = Calendar.getInstance();
        // Starts from today at the lesson's start time with seconds and milliseconds cleared, so
        // the trigger lands exactly on the minute.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(saat0));
        calendar.set(Calendar.MINUTE, Integer.parseInt(saat1));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The trigger time is the start minus the reminder minutes. For example, 09:00 with "15"
        // gives 08:45, and Monday 00:10 gives Sunday 23:55.
        int lead = Integer.parseInt(uyari);
        int dayOfWeek = getDayOfWeekFromString(gun);
        // A trigger time already passed today is pushed at least one day ahead, so the weekday
        // loop cannot land on a past moment.
        if (calendar.getTimeInMillis() - lead * 60000L <= System.currentTimeMillis()) {
            calendar.add(Calendar.DATE, 1);
        }
        // Steps forward to the lesson's weekday, then back by the reminder minutes. A Monday
        // 08:45 alarm set on Monday at 10:00 fires next Monday at 08:45.
        while (calendar.get(Calendar.DAY_OF_WEEK) != dayOfWeek) {
            calendar.add(Calendar.DATE, 1);
        }
        // Example: on Wednesday at 14:00, a Friday 09:00 lesson with "15" finds today's 08:45
        // already passed. The date moves to Thursday, the loop moves it to Friday 09:00, and this
        // subtraction gives Friday 08:45.
        calendar.add(Calendar.MINUTE, -lead);
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    /**
     * FLAG_NO_CREATE returns null when no matching PendingIntent exists, and then nothing is
     * cancelled. Matching uses the service and the request code, not the extras, so an alarm set
     * with different lesson data is still found.
     */
    private void cancelAlarm(int id) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(tab3.this, MyAlarmService.class);
        PendingIntent pendingIntent = PendingIntent.getService(tab3.this, id, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null && alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Compares against the seven localized day-name strings. It returns a Calendar weekday
     * constant, or 0 when the text matches none of them.
     */
    private int getDayOfWeekFromString(String dayString) {
        if (dayString.equals(getString(R.string.pazar))) return Calendar.SUNDAY;
        if (dayString.equals(getString(R.string.pazartesi))) return Calendar.MONDAY;
        if (dayString.equals(getString(R.string.sali))) return Calendar.TUESDAY;
        if (dayString.equals(getString(R.string.carsamba))) return Calendar.WEDNESDAY;
        if (dayString.equals(getString(R.string.persembe))) return Calendar.THURSDAY;
        if (dayString.equals(getString(R.string.cuma))) return Calendar.FRIDAY;
        if (dayString.equals(getString(R.string.cumartesi))) return Calendar.SATURDAY;
        return 0;
    }

    /**
     * Each of the five items opens its screen without finishing this one. Returning false for any
     * other id leaves the bar's selection unchanged.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = item -> {
        int itemId = item.getItemId();
        Intent intent = null;
        if (itemId == R.id.mgunluk) intent = new Intent(getApplicationContext(), MainActivity.class);
        else if (itemId == R.id.mhaftalik) intent = new Intent(getApplicationContext(), takvim.class);
        else if (itemId == R.id.mprofilim) intent = new Intent(getApplicationContext(), ayarlar.class);
        else if (itemId == R.id.maktar) intent = new Intent(getApplicationContext(), aktarma.class);
        else if (itemId == R.id.mportal) {
            intent = new Intent(getApplicationContext(), tab2.class);
            intent.putExtra("gunu", selcuk);
        }
        if (intent != null) {
            startActivity(intent);
            overridePendingTransition(0, 0);
            return true;
        }
        return false;
    };

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back key, including the disabled transition.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The zero arguments replace the default exit animation with none.
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }
}
