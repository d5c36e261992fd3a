/*
 * Shows the lessons for one weekday from the local database, with a row of seven day buttons, a
 * popup menu to clear the day, clear every day or add a lesson, and a bottom bar that opens other
 * screens. Choosing a day goes through loadDay, which stores the name in selectedDayName, queries
 * veritabani and switches between the list and the empty view. setSelected then moves the
 * highlight between the day buttons. The day comes from the "gunu" extra on the launching intent
 * or, if that is absent, from the device calendar. Each delete path removes rows by id, cancels
 * the alarm PendingIntent whose request code is that same id, and reloads the current day.
 */
package com.daldelor.dersprogramim;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the click listener for the seven day containers and the add button, and onClick
 * dispatches on the view id.
 */
public class takvim extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout emptyView;
    private ListView listView;
    /**
     * Fixed day text sent as the "gunu" extra when the bottom bar's portal item opens tab2. Unlike
     * the other day names on this screen, it is not read from string resources.
     */
    final String selcuk = "Sunday";
    /**
     * Created in onCreate. Every listing, clearing and deleting step on this screen goes through
     * this helper.
     */
    private veritabani _db;
    /**
     * The day button now highlighted. It is null until the first setSelected call, so that first
     * call has no earlier button to clear.
     */
    private FrameLayout selectedDayButton;
    /**
     * Holds an interstitial only between a successful load and its dismissal, and is set back to
     * null on dismissal or on load failure.
     */
    private InterstitialAd mInterstitialAd;
    private TextView dersProgramiTitle;
    private TextView dersSayisi;
    /**
     * Name of the day on screen, as last passed to loadDay. It is the key for the per-day query,
     * for enabling the clear-day menu item and for the extra handed to tab2.
     */
    private String selectedDayName;

    /**
     * Each item except the weekly one starts another activity with transitions turned off. The
     * listener returns true for every id, so the tapped item is shown as selected even when
     * nothing is started.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = item -> {
        int itemId = item.getItemId();
        if (itemId == R.id.mgunluk) {
            Intent x = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(x);
            overridePendingTransition(0, 0);
        } else if (itemId == R.id.mhaftalik) {
            // Şu anki ekranda
        } else if (itemId == R.id.mprofilim) {
            Intent x = new Intent(getApplicationContext(), ayarlar.class);
            startActivity(x);
            overridePendingTransition(0, 0);
        } else if (itemId == R.id.maktar) {
            Intent x = new Intent(getApplicationContext(), aktarma.class);
            startActivity(x);
            overridePendingTransition(0, 0);
        } else if (itemId == R.id.mportal) {
            // The portal item passes the fixed selcuk value, not selectedDayName.
            Intent x = new Intent(getApplicationContext(), tab2.class);
            x.putExtra("gunu", selcuk);
            startActivity(x);
            overridePendingTransition(0, 0);
        }
        return true;
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.takvim);

        // Status bar rengini değiştir
        getWindow().setStatusBarColor(Color.parseColor("#F5F5F5"));
        // The light system bars need the LIGHT flags below so their icons are drawn dark and stay
        // visible against the pale colours.
        getWindow().setNavigationBarColor(Color.parseColor("#FFFFFF"));

        // Status bar ve navigation bar simge rengini koyu yap
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        // The title is blanked because the screen has its own title text. The up arrow reaches
        // onOptionsItemSelected, which sends it to onBackPressed.
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The helper and the views must be assigned before handleIntent runs at the end of
        // onCreate, because loadDay reads all of them.
        _db = new veritabani(this);
        listView = findViewById(R.id.listView1);
        emptyView = findViewById(R.id.empty_view);
        dersProgramiTitle = findViewById(R.id.ders_programi_title);
        dersSayisi = findViewById(R.id.ders_sayisi);

        // Gün butonlarına tıklama dinleyicisi ekle
        findViewById(R.id.button1_container).setOnClickListener(this);
        // Container ids do not follow weekday order. The same mapping (Monday button1, Tuesday
        // Button06, Wednesday Button05, Thursday Button03, Friday Button02, Saturday Button07,
        // Sunday Button01) appears in getDayButtonByCalendarDay, getDayButtonByName and onClick,
        // so a change must be made in all three.
        findViewById(R.id.Button06_container).setOnClickListener(this);
        findViewById(R.id.Button05_container).setOnClickListener(this);
        findViewById(R.id.Button03_container).setOnClickListener(this);
        findViewById(R.id.Button02_container).setOnClickListener(this);
        findViewById(R.id.Button07_container).setOnClickListener(this);
        findViewById(R.id.Button01_container).setOnClickListener(this);

        // Yeni ekle butonu
        findViewById(R.id.yeni_ekle_button).setOnClickListener(this);

        // Seçenekler menüsü
        ImageView optionsMenuButton = findViewById(R.id.options_menu_button);
        // The popup is anchored on the tapped icon.
        optionsMenuButton.setOnClickListener(this::showOptionsMenu);

        // Reklamsız sürüm linki
        ImageView img = findViewById(R.id.noads);
        // Opens the store page in whichever app handles ACTION_VIEW for that URI, with no
        // transition animation.
        img.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.daldelor.dersprogramimnoad"));
            startActivity(intent);
            overridePendingTransition(0, 0);
        });

        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Reklam yükle
        loadInterstitialAd();

        // Intent'i işle - günü seç
        handleIntent(getIntent());
    }

    /**
     * Builds the popup again on each tap, so the clear items reflect the current database
     * contents. Clear-day is enabled only when selectedDayName has rows. Clear-all is enabled only
     * when at least one of the seven resource day names has rows.
     */
    private void showOptionsMenu(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.getMenuInflater().inflate(R.menu.gun_menu, popup.getMenu());

        MenuCompat.setGroupDividerEnabled(popup.getMenu(), true);

        // setOptionalIconsVisible exists only on MenuBuilder, hence the instanceof check before
        // the cast; with any other menu type the call is skipped.
        if (popup.getMenu() instanceof MenuBuilder) {
            ((MenuBuilder) popup.getMenu()).setOptionalIconsVisible(true);
        }

        MenuItem clearTodayItem = popup.getMenu().findItem(R.id.action_clear_today);
        clearTodayItem.setEnabled(!_db.getAllprogram(selectedDayName).isEmpty());

        MenuItem clearAllItem = popup.getMenu().findItem(R.id.action_clear_all_programs);
        // Rows are gathered by resource day name, so rows whose day column holds other text are
        // not counted.
        List<program> allPrograms = new ArrayList<>();
        allPrograms.addAll(_db.getAllprogram(getString(R.string.pazartesi)));
        allPrograms.addAll(_db.getAllprogram(getString(R.string.sali)));
        allPrograms.addAll(_db.getAllprogram(getString(R.string.carsamba)));
        allPrograms.addAll(_db.getAllprogram(getString(R.string.persembe)));
        allPrograms.addAll(_db.getAllprogram(getString(R.string.cuma)));
        allPrograms.addAll(_db.getAllprogram(getString(R.string.cumartesi)));
        allPrograms.addAll(_db.getAllprogram(getString(R.string.pazar)));
        clearAllItem.setEnabled(!allPrograms.isEmpty());

        // Unknown ids return false, which leaves the click unhandled by this listener.
        popup.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if (id == R.id.action_clear_today) {
                clearDayProgram();
                return true;
            } else if (id == R.id.action_clear_all_programs) {
                clearAllPrograms();
                return true;
            } else if (id == R.id.action_add_lesson) {
                addNewLesson();
                return true;
            }
            return false;
        });

        popup.show();
    }

    /**
     * Asks for confirmation, and only the Yes button deletes anything. For each row of the
     * selected day it deletes the row, then looks up the alarm PendingIntent built from a
     * MyAlarmService intent with the row id as request code. FLAG_NO_CREATE makes getService
     * return null when no matching PendingIntent exists, so a lesson without an alarm is skipped
     * rather than getting a new PendingIntent.
     */
    private void clearDayProgram() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.clear_day_title))
                .setMessage(String.format(getString(R.string.clear_day_message), selectedDayName))
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                    // The list is read once before the loop, so deleting rows inside the loop does
                    // not change what is iterated.
                    List<program> programlar = _db.getAllprogram(selectedDayName);
                    for (program p : programlar) {
                        _db.deleteProgram(p.getID());

                        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                        Intent myIntent = new Intent(getApplicationContext(), MyAlarmService.class);
                        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), p.getID(), myIntent,
                                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);

                        if (alarmManager != null && pendingIntent != null) {
                            alarmManager.cancel(pendingIntent);
                            // Cancelling the PendingIntent itself, not just the alarm, means a
                            // later FLAG_NO_CREATE lookup for this id returns null.
                            pendingIntent.cancel();
                        }
                    }
                    // Reloading now shows the empty view, because the day has no rows left.
                    loadDay(selectedDayName);
                    Toast.makeText(this, String.format(getString(R.string.day_schedule_cleared_message), selectedDayName), Toast.LENGTH_SHORT).show();
                })
                .setNegativeButton(getString(R.string.no), null)
                .show();
    }

    /**
     * Follows the same steps as clearDayProgram for the rows of all seven resource day names. Rows
     * are collected one by one instead of through delete_all, so each id is known and its alarm
     * can be cancelled. Rows whose day column matches none of those names stay in the table.
     */
    private void clearAllPrograms() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.clear_all_title))
                .setMessage(getString(R.string.clear_all_message))
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                    List<program> allPrograms = new ArrayList<>();
                    allPrograms.addAll(_db.getAllprogram(getString(R.string.pazartesi)));
                    allPrograms.addAll(_db.getAllprogram(getString(R.string.sali)));
                    allPrograms.addAll(_db.getAllprogram(getString(R.string.carsamba)));
                    allPrograms.addAll(_db.getAllprogram(getString(R.string.persembe)));
                    allPrograms.addAll(_db.getAllprogram(getString(R.string.cuma)));
                    allPrograms.addAll(_db.getAllprogram(getString(R.string.cumartesi)));
                    allPrograms.addAll(_db.getAllprogram(getString(R.string.pazar)));

                    for (program p : allPrograms) {
                        _db.deleteProgram(p.getID());

                        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                        Intent myIntent = new Intent(getApplicationContext(), MyAlarmService.class);
                        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), p.getID(), myIntent,
                                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);

                        if (alarmManager != null && pendingIntent != null) {
                            alarmManager.cancel(pendingIntent);
                            pendingIntent.cancel();
                        }
                    }
                    // Only the selected day is reloaded, since it is the only list on screen.
                    loadDay(selectedDayName);
                    Toast.makeText(this, getString(R.string.all_schedule_cleared_message), Toast.LENGTH_SHORT).show();
                })
                .setNegativeButton(getString(R.string.no), null)
                .show();
    }

    /**
     * Opens tab2 and passes the current day as the "gunu" extra when one is set, so the new lesson
     * can start on that day. It does the same as the add-button branch in onClick.
     */
    private void addNewLesson() {
        Intent x = new Intent(this, tab2.class);
        if (selectedDayName != null) {
            x.putExtra("gunu", selectedDayName);
        }
        startActivity(x);
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Yeni intent'i güncelle
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * With a "gunu" extra, the named day is loaded even if it matches no button. The highlight
     * only moves when getDayButtonByName finds a match, so a name outside the seven resource
     * strings leaves the previous button highlighted. Without the extra, today's button is chosen.
     */
    private void handleIntent(Intent intent) {
        if (intent != null && intent.hasExtra("gunu")) {
            String gunAdi = intent.getStringExtra("gunu");
            loadDay(gunAdi);
            // İlgili günü seçili yap
            FrameLayout button = getDayButtonByName(gunAdi);
            if (button != null) {
                setSelected(button);
            }
        } else {
            // Intent'te gün yoksa şu anki günü seç
            selectCurrentDay();
        }
    }

    /**
     * Calls onClick with the button view, so loading and highlighting follow the same path as a
     * tap. DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7. For example, on a Wednesday today is
     * 4 and Button05_container is clicked.
     */
    private void selectCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_WEEK);
        FrameLayout currentDayButton = getDayButtonByCalendarDay(today);
        if (currentDayButton != null) {
            onClick(currentDayButton);
        }
    }

    private FrameLayout getDayButtonByCalendarDay(int calendarDay) {
        switch (calendarDay) {
            case Calendar.MONDAY:
                return findViewById(R.id.button1_container);
            case Calendar.TUESDAY:
                return findViewById(R.id.Button06_container);
            case Calendar.WEDNESDAY:
                return findViewById(R.id.Button05_container);
            case Calendar.THURSDAY:
                return findViewById(R.id.Button03_container);
            case Calendar.FRIDAY:
                return findViewById(R.id.Button02_container);
            case Calendar.SATURDAY:
                return findViewById(R.id.Button07_container);
            case Calendar.SUNDAY:
                return findViewById(R.id.Button01_container);
            // Reached only for values outside Calendar's seven day constants.
            default:
                return null;
        }
    }

    /**
     * Compares with the localized day strings, so the name must match the resource text exactly,
     * case included. A null or unmatched name gives null.
     */
    private FrameLayout getDayButtonByName(String dayName) {
        if (dayName == null) return null;

        if (dayName.equals(getString(R.string.pazartesi))) {
            return findViewById(R.id.button1_container);
        } else if (dayName.equals(getString(R.string.sali))) {
            return findViewById(R.id.Button06_container);
        } else if (dayName.equals(getString(R.string.carsamba))) {
            return findViewById(R.id.Button05_container);
        } else if (dayName.equals(getString(R.string.persembe))) {
            return findViewById(R.id.Button03_container);
        } else if (dayName.equals(getString(R.string.cuma))) {
            return findViewById(R.id.Button02_container);
        } else if (dayName.equals(getString(R.string.cumartesi))) {
            return findViewById(R.id.Button07_container);
        } else if (dayName.equals(getString(R.string.pazar))) {
            return findViewById(R.id.Button01_container);
        }
        return null;
    }

    /**
     * Sets selectedDayName first, so the menu, the add button and reloads after a deletion all act
     * on this day. The title and the count come from format strings; three rows, for example, call
     * getString(ders_sayisi_bilgisi, 3). An empty result hides the list and shows emptyView.
     * Otherwise a new ContactImageAdapter over a copy of the rows replaces the old one. No adapter
     * is set when the day is empty, so the previous one stays attached behind the hidden list.
     */
    public void loadDay(String dayName) {
        selectedDayName = dayName;
        List<program> programlar = _db.getAllprogram(dayName);

        // Başlığı güncelle
        dersProgramiTitle.setText(String.format(getString(R.string.weekly_schedule_title), dayName));

        // Ders sayısı bilgisini ekle
        if (programlar.isEmpty()) {
            dersSayisi.setText(getString(R.string.ders_yok));
        } else {
            dersSayisi.setText(getString(R.string.ders_sayisi_bilgisi, programlar.size()));
        }

        if (programlar.isEmpty()) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            ContactImageAdapter adapter = new ContactImageAdapter(this, R.layout.list, new ArrayList<>(programlar));
            listView.setAdapter(adapter);
        }
    }

    /**
     * Returns the day last passed to loadDay.
     */
    public String getSelectedDayName() {
        return selectedDayName;
    }

    /**
     * Public entry point to delete one lesson by id after confirmation. It removes the row,
     * cancels the alarm whose request code is dersId if one exists, reloads the current day and
     * shows a toast.
     */
    public void deleteDers(final int dersId) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.delete_lesson_title))
                .setMessage(getString(R.string.delete_lesson_message))
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Veritabanından dersi sil
                        _db.deleteProgram(dersId);

                        // Alarmı iptal et
                        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                        Intent myIntent = new Intent(getApplicationContext(), MyAlarmService.class);
                        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), dersId, myIntent,
                                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);

                        if (alarmManager != null && pendingIntent != null) {
                            alarmManager.cancel(pendingIntent);
                            pendingIntent.cancel();
                        }

                        // Listeyi yenile
                        loadDay(selectedDayName);

                        // takvim.this is needed here, because a plain this inside the anonymous
                        // listener refers to the listener, not a Context.
                        Toast.makeText(takvim.this, getString(R.string.lesson_deleted_message), Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(getString(R.string.no), null)
                .show();
    }

    /**
     * Keeps one highlighted day: the previous button is cleared before the new one is set. Passing
     * the same button twice leaves it selected, since true is set after false.
     */
    private void setSelected(FrameLayout button) {
        if (selectedDayButton != null) {
            selectedDayButton.setSelected(false);
        }
        button.setSelected(true);
        selectedDayButton = button;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow arrives as android.R.id.home and is treated like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each day branch loads the day by resource name before highlighting the tapped container.
        if (id == R.id.button1_container) {
            loadDay(getString(R.string.pazartesi));
            setSelected((FrameLayout) v);
        } else if (id == R.id.Button06_container) {
            loadDay(getString(R.string.sali));
            setSelected((FrameLayout) v);
        } else if (id == R.id.Button05_container) {
            loadDay(getString(R.string.carsamba));
            setSelected((FrameLayout) v);
        } else if (id == R.id.Button03_container) {
            loadDay(getString(R.string.persembe));
            setSelected((FrameLayout) v);
        } else if (id == R.id.Button02_container) {
            loadDay(getString(R.string.cuma));
            setSelected((FrameLayout) v);
        } else if (id == R.id.Button07_container) {
            loadDay(getString(R.string.cumartesi));
            setSelected((FrameLayout) v);
        } else if (id == R.id.Button01_container) {
            loadDay(getString(R.string.pazar));
            setSelected((FrameLayout) v);
        } else if (id == R.id.yeni_ekle_button) {
            // Does the same as addNewLesson.
            Intent x = new Intent(this, tab2.class);
            if (selectedDayName != null) {
                x.putExtra("gunu", selectedDayName);
            }
            startActivity(x);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Requests one interstitial each time onCreate runs and shows it as soon as it loads. The
     * dismissal callback is attached right after show is called. Nothing here loads a second ad
     * after dismissal or failure.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.show(takvim.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mInterstitialAd = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back does not simply pop the stack. It starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP,
        // which removes activities above an existing MainActivity instance, then finishes this one
        // with no animation.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }
}
