/*
 * Adds a lesson to the weekly timetable from a form of text fields, a day spinner, four start and
 * end time spinners and an optional reminder. Tapping save runs checkPermissionsAndProceed. When
 * the reminder toggle is on, it first makes sure notifications may be posted and exact alarms
 * scheduled, and then calls saveDataAndFinish. That method rejects an end time that is not after
 * the start and stores a program record through veritabani. With a reminder, it reads the newest
 * record's id back after a short delay and schedules an exact MyAlarmService alarm keyed by that
 * id, plus a one-time confirmation alarm. The shared isSaving flag blocks repeated taps until a
 * path either leaves the screen or resets it.
 */
package com.daldelor.dersprogramim;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import java.util.List;

public class tab2 extends AppCompatActivity {
    /**
     * Day name sent as the "gunu" extra when the portal item reopens this screen; onCreate then
     * preselects the day spinner entry whose text equals it.
     */
    final String selcuk="Sunday";

    private EditText lessonNameInput;
    private EditText notesInput;
    private EditText reminderMinutesInput;
    private Spinner daySpinner;
    private Spinner reminderSpinner;
    private Spinner timePicker;
    private Spinner timePickers;
    private Spinner timePickerbit;
    private Spinner timePickerbits;
    private ToggleButton uyarim;

    /**
     * Set by the first save tap and cleared on each path that stops without leaving the screen
     * (missing permission, exact-alarm settings redirect, bad time range dialog), so a quick
     * double tap cannot insert the same lesson twice.
     */
    private boolean isSaving = false;
    private veritabani db;

    private static final int NOTIFICATION_PERMISSION_REQUEST_CODE = 101;
    private static final String PREFS_NAME = "AlarmPrefs";
    /**
     * Preference flag recording that the confirmation alarm was scheduled; nothing here clears it,
     * so that alarm is set at most once while the stored flag stays true.
     */
    private static final String CONFIRMATION_ALARM_SET_KEY = "confirmationAlarmSet";

    /**
     * Maps each bottom navigation item to an activity and starts it with no transition animation;
     * an unknown id returns false, which leaves the item unselected. The portal item restarts this
     * same screen with selcuk as the day.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = item -> {
        Intent intent = null;
        int itemId = item.getItemId();
        if (itemId == R.id.mgunluk) {
            intent = new Intent(getApplicationContext(), MainActivity.class);
        } else if (itemId == R.id.mhaftalik) {
            intent = new Intent(getApplicationContext(), takvim.class);
        } else if (itemId == R.id.mprofilim) {
            intent = new Intent(getApplicationContext(), ayarlar.class);
        } else if (itemId == R.id.maktar){
            intent = new Intent(getApplicationContext(), aktarma.class);
        }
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab2);

        getWindow().setStatusBarColor(Color.parseColor("#F5F5F5"));
        getWindow().setNavigationBarColor(Color.parseColor("#FFFFFF"));
        // Both light-bar flags give dark status and navigation icons, so they stay visible on the
        // light bar colours set just above.
        int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        getWindow().getDecorView().setSystemUiVisibility(flags);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }

        ImageView noads = findViewById(R.id.noads);
        noads.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.daldelor.dersprogramimnoad"));
            startActivity(intent);
            overridePendingTransition(0, 0);
        });

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        db = new veritabani(this);

        Button saveButton = findViewById(R.id.button1e);
        lessonNameInput = findViewById(R.id.editText1);
        notesInput = findViewById(R.id.EditText01);
        reminderMinutesInput = findViewById(R.id.editText2);
        daySpinner = findViewById(R.id.spinner1);
        reminderSpinner = findViewById(R.id.spinner2);

        String gunu = getIntent().getStringExtra("gunu");
        TextView textView2ee = findViewById(R.id.textView2ee);
        timePicker = findViewById(R.id.timePicker1);
        timePickers = findViewById(R.id.timePicker1s);
        timePickerbit = findViewById(R.id.TimePicker01);
        timePickerbits = findViewById(R.id.TimePicker01s);
        uyarim = findViewById(R.id.toggleButton1);

        // The day lookup uses the adapter already attached from the layout; if there is none, the
        // spinner keeps its default selection.
        if (gunu != null) {
            ArrayAdapter<CharSequence> adapter = (ArrayAdapter<CharSequence>) daySpinner.getAdapter();
            if (adapter != null) {
                int spinnerPosition = adapter.getPosition(gunu);
                daySpinner.setSelection(spinnerPosition);
            }
        }

        saveButton.setOnClickListener(v -> {
            if (isSaving) return;
            isSaving = true;
            checkPermissionsAndProceed();
        });

        ToggleButton toggle = findViewById(R.id.toggleButton1);
        // The reminder spinner and its label are visible only while the toggle is on, matching
        // saveDataAndFinish, which reads that spinner only when the toggle is checked.
        toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            reminderSpinner.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            textView2ee.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Order matters: the notification permission is checked on API 33 and above, then exact-alarm
     * ability on API 31 and above. Each failing check resets isSaving and returns. After an
     * exact-alarm settings visit the user must tap save again, while a notification grant
     * re-enters this method from onRequestPermissionsResult.
     */
    private void checkPermissionsAndProceed() {
        if (!uyarim.isChecked()) {
            saveDataAndFinish();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_PERMISSION_REQUEST_CODE);
                isSaving = false;
                return;
            }
        }
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
            Toast.makeText(this, getString(R.string.permission_exact_alarm_toast), Toast.LENGTH_LONG).show();
            startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM));
            isSaving = false;
            return;
        }
        saveDataAndFinish();
    }

    private void saveDataAndFinish() {
        // uyari stays null when the toggle is off; the record is then stored without a reminder
        // and alarm scheduling below is skipped.
        String uyari = uyarim.isChecked() ? String.valueOf(reminderSpinner.getSelectedItem()) : null;
        String adi = lessonNameInput.getText().toString();
        String gun = String.valueOf(daySpinner.getSelectedItem());
        // Times are kept as "hour:minute" joined from the spinner texts, e.g. items 09 and 30 give
        // "09:30"; scheduleAlarm later splits this string on the colon.
        String saat = timePicker.getSelectedItem() + ":" + timePickers.getSelectedItem();
        String saatbit = timePickerbit.getSelectedItem() + ":" + timePickerbits.getSelectedItem();
        String aciklama = notesInput.getText().toString();
        String notlar = reminderMinutesInput.getText().toString();

        // Each time spinner item must parse as an integer; these numbers serve only the range
        // check below.
        int baslangicSaati = Integer.parseInt(timePicker.getSelectedItem().toString());
        int baslangicDakikasi = Integer.parseInt(timePickers.getSelectedItem().toString());
        int bitisSaati = Integer.parseInt(timePickerbit.getSelectedItem().toString());
        int bitisDakikasi = Integer.parseInt(timePickerbits.getSelectedItem().toString());

        // Rejects an end that is not strictly after the start: 10:00 to 10:00 and 11:15 to 10:45
        // both show the dialog. The OK button and cancelling both reset isSaving, so the user can
        // correct the times and save again.
        if (baslangicSaati > bitisSaati || (baslangicSaati == bitisSaati && baslangicDakikasi >= bitisDakikasi)) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.incorrect_time_selection_title))
                    .setMessage(getString(R.string.incorrect_time_selection_message))
                    .setPositiveButton(getString(R.string.ok), (dialog, which) -> isSaving = false)
                    .setOnCancelListener(dialog -> isSaving = false)
                    .show();
            return;
        }

        program program = new program(adi, gun, saat, saatbit, aciklama, notlar, uyari);
        db.addprogram(program);
        Toast.makeText(getApplicationContext(), getString(R.string.lesson_added), Toast.LENGTH_SHORT).show();

        // Opens the weekly view on the saved day, clearing activities above it, then closes this
        // screen; it runs either at once or after alarm scheduling.
        Runnable navigateAndFinish = () -> {
            Intent intent = new Intent(getApplicationContext(), takvim.class);
            intent.putExtra("gunu", gun);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        };

        if (uyarim.isChecked() && uyari != null) {
            // The alarm uses the id of the most recently saved record
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // The read waits 200 ms on the main looper. If the returned list is null or empty,
                // no alarm is scheduled, but navigation still happens.
                List<program> allPrograms = db.sonkayit();
                if (allPrograms != null && !allPrograms.isEmpty()) {
                    program yeniProgram = allPrograms.get(0);
                    scheduleAlarm(yeniProgram.getID(), uyari, adi, gun, saat, saatbit, aciklama, notlar);
                    scheduleFirstTimeConfirmationAlarm();
                }
                navigateAndFinish.run();
            }, 200);
        } else {
            navigateAndFinish.run();
        }
    }

    /**
     * On grant, the checks run again, so exact-alarm ability is still verified before saving. On
     * denial, the toggle is switched off, so any later saveDataAndFinish stores the lesson without
     * a reminder. If the system will no longer show a rationale, a dialog offers the app's
     * settings page or saving anyway; otherwise the lesson is saved at once with a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == NOTIFICATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkPermissionsAndProceed();
            } else {
                uyarim.setChecked(false);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.permission_required_title))
                            .setMessage(getString(R.string.permission_notification_denied_permanently_message))
                            .setPositiveButton(getString(R.string.settings_button), (dialog, which) -> {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            })
                            .setNegativeButton(getString(R.string.menu13), (dialog, which) -> {
                                Toast.makeText(this, getString(R.string.permission_notification_denied_add), Toast.LENGTH_LONG).show();
                                saveDataAndFinish();
                            })
                            .show();
                } else {
                    Toast.makeText(this, getString(R.string.permission_notification_denied_add), Toast.LENGTH_LONG).show();
                    saveDataAndFinish();
                }
            }
        }
    }

    /**
     * Schedules a MyAlarmService start about half a second from now with IS_CONFIRMATION set, only
     * while the stored flag is false. The fixed request code -100 keeps this alarm apart from
     * lesson alarms, which use record ids. Without an AlarmManager it returns before the flag is
     * written.
     */
    private void scheduleFirstTimeConfirmationAlarm() {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        boolean isAlarmSet = prefs.getBoolean(CONFIRMATION_ALARM_SET_KEY, false);

        if (!isAlarmSet) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (alarmManager == null) return;

            Intent intent = new Intent(this, MyAlarmService.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_CONFIRMATION", true);
            intent.putExtras(bundle);
            PendingIntent pendingIntent = PendingIntent.getService(this, -100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 500, pendingIntent);
            prefs.edit().putBoolean(CONFIRMATION_ALARM_SET_KEY, true).apply();
        }
    }

    /**
     * Finds the next occurrence of the lesson's start on its weekday, moves it back by the lead
     * minutes and fires MyAlarmService with every lesson field. The request code is the record id
     * with FLAG_UPDATE_CURRENT, so scheduling the same id again replaces the earlier alarm and its
     * extras instead of adding a second one.
     */
    private void scheduleAlarm(final int idsi, String uyari, String adi, String gunu, String saatac, String saatbit, String aciklama, String notlar) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) return;

        String[] splited = saatac.split(":");
        String h = splited[0];
        String d = splited[1];

        Intent intent = new Intent(this, MyAlarmService.class);
        Bundle paket = new Bundle();
        paket.putInt("idsia", idsi);
        paket.putString("adi", adi);
        paket.putString("gun", gunu);
        paket.putString("saat", saatac);
        paket.putString("saatbit", saatbit);
        paket.putString("aciklama", aciklama);
        paket.putString("notlar", notlar);
        paket.putString("uyari", uyari);
        intent.putExtras(paket);

        PendingIntent pendingIntent = PendingIntent.getService(this, idsi, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The calendar starts as today at the lesson's start hour and minute, with seconds and
        // milliseconds zeroed so the alarm lands on the exact minute.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(h));
        calendar.set(Calendar.MINUTE, Integer.parseInt(d));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The lead time in minutes; uyari must be an integer string here.
        int lead = Integer.parseInt(uyari);

        int targetDayOfWeek = getDayOfWeek(gunu);

        // If today's reminder moment (start minus lead) is now or past, the search starts
        // tomorrow. Example: it is Monday 10:00 and the lead is 15. A Monday 10:10 lesson gives a
        // 09:55 reminder, which has passed, so the loop reaches next Monday. A Monday 10:30 lesson
        // gives 10:15, which is still ahead, so it stays today and the alarm is set for 10:15.
        if (calendar.getTimeInMillis() - lead * 60000L <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        // This steps day by day until the lesson's weekday matches, which takes at most six steps.
        // The hour and minute stay as set above.
        while (calendar.get(Calendar.DAY_OF_WEEK) != targetDayOfWeek) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The lead time is subtracted once the lesson's day is found, through Calendar.add, so an
        // hour or day boundary rolls over correctly: Monday 00:10 minus 15 gives Sunday 23:55.
        calendar.add(Calendar.MINUTE, -lead);

        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    /**
     * Matches the spinner's day text exactly against the localized day-name resources and returns
     * Calendar.DAY_OF_WEEK values, from SUNDAY=1 through SATURDAY=7; text matching none of them
     * gives 0.
     */
    private int getDayOfWeek(String day) {
        if (day.equals(getString(R.string.pazar))) return 1;
        if (day.equals(getString(R.string.pazartesi))) return 2;
        if (day.equals(getString(R.string.sali))) return 3;
        if (day.equals(getString(R.string.carsamba))) return 4;
        if (day.equals(getString(R.string.persembe))) return 5;
        if (day.equals(getString(R.string.cuma))) return 6;
        if (day.equals(getString(R.string.cumartesi))) return 7;
        return 0;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The transition animation is removed after going back, matching how the navigation items
        // start screens.
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }
}
