/*
 * Home screen of a lesson timetable that greets the user, shows today's date and lesson count, the
 * user's name and photo, up to three lesson cards, and progress bars for today and for the week.
 * onCreate may forward straight to the settings screen; otherwise it prepares the window, asks for
 * notification permission, opens the profile database (db_u) and the lesson database (db), and
 * wires cards and bottom navigation to other screens. Lessons are looked up by localized day-name
 * strings, and their "HH:mm" start and end strings are parsed and moved onto today's date. The
 * cards and both progress bars are rebuilt in onCreate and again in every onResume.
 */
package com.daldelor.dersprogramim;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    /**
     * Profile database, read once in onCreate to fill the user name and photo.
     */
    private veritabani_u db_u;
    /**
     * idsim, ad and resim end up holding the values of the last record returned by the profile
     * query.
     */
    private Integer idsim;
    private String ad, resim;
    /**
     * Lesson database, created in onCreate. The two progress methods recreate it when it is null,
     * but setupUpcomingLessons and updateDateInfo use it directly, so it must exist before they
     * run.
     */
    private veritabani db;
    /**
     * Sent as the "gunu" extra when the portal item opens tab2. Unlike the other "gunu" extras, it
     * is a fixed literal rather than a localized day name.
     */
    private final String selcuk = "Sunday";
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the notification prompt.
     */
    private static final int NOTIFICATION_PERMISSION_REQUEST_CODE = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "page" extra'sı "ayarlar" ise doğrudan ayarlar ekranına gidilir
        Intent incomingIntent = getIntent();
        if (incomingIntent != null && incomingIntent.getExtras() != null) {
            String page = incomingIntent.getExtras().getString("page");
            if ("ayarlar".equals(page)) {
                Intent ayarlarIntent = new Intent(MainActivity.this, ayarlar.class);
                // Every incoming extra is copied, so the settings screen receives the same data
                // this activity was started with.
                ayarlarIntent.putExtras(incomingIntent.getExtras());
                startActivity(ayarlarIntent);
                // finish removes this activity from the back stack, so Back from settings does not
                // return to an empty home screen.
                finish();
                // Returning here skips setContentView and all setup below for the finishing
                // activity.
                return;
            }
        }
        setContentView(R.layout.activity_main);

        // Uses the Google Mobile Ads SDK class by its full name, with an empty completion
        // callback, so nothing waits for initialization.
        com.google.android.gms.ads.MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        getWindow().setStatusBarColor(Color.parseColor("#F5F5F5")); // Açık gri status bar
        getWindow().setNavigationBarColor(Color.parseColor("#FFFFFF")); // Beyaz navigation bar
        // The light-bar flags switch the system icons to dark so they stay visible on the light
        // bar colours set above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). The prompt is
        // raised on each launch while the permission is not granted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.POST_NOTIFICATIONS)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.POST_NOTIFICATIONS},
                        NOTIFICATION_PERMISSION_REQUEST_CODE);
            }
        }
        db_u = new veritabani_u(this);
        db = new veritabani(this);

        TextView userName = findViewById(R.id.user_name);
        ShapeableImageView profileImage = findViewById(R.id.profile_image);
        TextView greeting = findViewById(R.id.greeting);
        ImageButton gridButton = findViewById(R.id.grid_button);
        TextView dayOfWeek = findViewById(R.id.day_of_week);
        TextView date = findViewById(R.id.date);
        TextView lessonsToday = findViewById(R.id.lessons_today);
        TextView seeAllButton = findViewById(R.id.see_all_button);
        CardView todayCard = findViewById(R.id.today_card);

        CardView mainCard = findViewById(R.id.main_card);
        // The main card and the today card both open the calendar at today's localized day name.
        mainCard.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, takvim.class);
            Calendar calendar = Calendar.getInstance();
            // Calendar.DAY_OF_WEEK counts Sunday as 1 and Saturday as 7, and getDayString turns
            // that into the localized day name.
            intent.putExtra("gunu", getDayString(calendar.get(Calendar.DAY_OF_WEEK)));
            startActivity(intent);
            overridePendingTransition(0, 0);
        });

        CardView weekCard = findViewById(R.id.week_card);

        gridButton.setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, profilim.class));
            overridePendingTransition(0, 0);
        });

        // Opens the calendar with no "gunu" extra.
        seeAllButton.setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, takvim.class));
            overridePendingTransition(0, 0);

        });
        todayCard.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, takvim.class);
            Calendar calendar = Calendar.getInstance();
            intent.putExtra("gunu", getDayString(calendar.get(Calendar.DAY_OF_WEEK)));
            startActivity(intent);
            overridePendingTransition(0, 0);
        });
        // The week card opens the calendar at Monday, whatever today is.
        weekCard.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, takvim.class);
            intent.putExtra("gunu", getString(R.string.pazartesi));
            startActivity(intent);
            overridePendingTransition(0, 0);
        });

        setGreeting(greeting);
        // updateDateInfo queries db, which is why db is created above before this call.
        updateDateInfo(dayOfWeek, date, lessonsToday);

        List<program_u> contacts = db_u.getAllprogram_u("");
        // Only the last record's values survive the loop. With no records, ad and resim stay null,
        // so the welcome text and the layout's default image remain.
        for (program_u cn : contacts) {
            idsim = cn.getID();
            ad = cn.getad();
            resim = cn.getresim();
        }
        if (ad != null && !ad.isEmpty()) {
            userName.setText(ad);
        } else {
            userName.setText(getString(R.string.welcome_message));
        }

        if (resim != null && !resim.isEmpty()) {
            // The photo is loaded from the "fotom" folder under the app's files directory. If the
            // file is missing, the layout's image is left as it is.
            File imgFile = new File(getFilesDir(), "/fotom/" + resim);
            if (imgFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                profileImage.setImageBitmap(bitmap);
            }
        }

        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // These three also run in onResume, which follows onCreate, so at launch they execute
        // twice. The onResume call is what refreshes them after returning from another screen.
        setupUpcomingLessons();
        updateTodayProgress();
        updateWeekProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();

        setupUpcomingLessons();
        updateTodayProgress();
        updateWeekProgress();

    }

    /**
     * Shows the share of the week's lessons that are already over, counting Monday as the first
     * day. Lessons on earlier days count as done, today's lessons count once their end time has
     * passed, and later days count as remaining.
     */
    private void updateWeekProgress() {
        ProgressBar tomorrowProgress = findViewById(R.id.tomorrow_progress);
        TextView progressText = findViewById(R.id.tomorrow_progress_text);
        TextView weekSubtitle = findViewById(R.id.week_subtitle);

        if (db == null) {
            db = new veritabani(this);
        }

        // Collects the lessons stored under each of the seven localized day names.
        List<program> weekLessons = new ArrayList<>();
        weekLessons.addAll(db.getAllprogram(getString(R.string.pazartesi)));
        weekLessons.addAll(db.getAllprogram(getString(R.string.sali)));
        weekLessons.addAll(db.getAllprogram(getString(R.string.carsamba)));
        weekLessons.addAll(db.getAllprogram(getString(R.string.persembe)));
        weekLessons.addAll(db.getAllprogram(getString(R.string.cuma)));
        weekLessons.addAll(db.getAllprogram(getString(R.string.cumartesi)));
        weekLessons.addAll(db.getAllprogram(getString(R.string.pazar)));

        int totalLessons = weekLessons.size();
        int remainingLessons;
        int completedLessons = 0;

        if (totalLessons > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Calendar now = Calendar.getInstance();

            // Converts Calendar's Sunday=1..Saturday=7 to Monday=1..Sunday=7, so it matches
            // getDayOfWeekNumeric. For example, Wednesday (4) becomes 3 and Sunday (1) becomes 7.
            int currentDayOfWeek = now.get(Calendar.DAY_OF_WEEK);
            if (currentDayOfWeek == Calendar.SUNDAY) {
                currentDayOfWeek = 7; // Pazar 7 olarak kabul edilecek
            } else {
                currentDayOfWeek -= 1; // Pazartesi 1, Salı 2...
            }

            for (program lesson : weekLessons) {
                try {
                    // A day string matching no localized name yields 0, which is below every
                    // current day, so such a lesson counts as completed.
                    int lessonDayOfWeek = getDayOfWeekNumeric(lesson.getguna());

                    if (lessonDayOfWeek < currentDayOfWeek) {
                        // geçmiş günlerdeki dersler (pazartesi, salı vb.) - tamamlanmış
                        completedLessons++;
                    } else if (lessonDayOfWeek == currentDayOfWeek) {
                        // bugün, ders saatini kontrol et
                        if (lesson.getsaat2() != null && !lesson.getsaat2().trim().isEmpty()) {
                            // Today's lessons without an end time are not counted as completed
                            // here.
                            Date endTime = sdf.parse(lesson.getsaat2());
                            Calendar endCal = Calendar.getInstance();
                            endCal.setTime(endTime);
                            // Parsing "HH:mm" gives a time on the epoch day. Setting year, month
                            // and day keeps the hour and minute but moves them onto today.
                            endCal.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                            // An end before the start, e.g. 23:30 to 00:30, is on the next day.
                            if (lesson.getsaat() != null && endTime.before(sdf.parse(lesson.getsaat()))) {
                                endCal.add(Calendar.DAY_OF_MONTH, 1);
                            }

                            // With the midnight roll-over, a 23:30–00:30 lesson today is not
                            // complete until 00:30 of the next day.
                            if (now.after(endCal)) {
                                completedLessons++;
                            }
                        }
                    }
                } catch (ParseException e) {
                    // A lesson whose times cannot be parsed is left uncounted, so it stays in the
                    // remaining total.
                    e.printStackTrace();
                }
            }

            remainingLessons = totalLessons - completedLessons;
            // The percentage is truncated. For example, 7 done out of 12 gives 58.33, shown as
            // 58%.
            int progressPercentage = (int)(((double)completedLessons / totalLessons) * 100);
            tomorrowProgress.setProgress(progressPercentage);
            progressText.setText(progressPercentage + "%");
            progressText.setVisibility(View.VISIBLE);
            if (remainingLessons <= 0) {
                weekSubtitle.setText(getString(R.string.all_lessons_completed));
            } else {
                weekSubtitle.setText(getString(R.string.lessons_remaining, remainingLessons));
            }
        } else {
            // With no lessons at all, the bar is reset and the percentage label is hidden instead
            // of showing 0%.
            tomorrowProgress.setProgress(0);
            progressText.setVisibility(View.GONE);
            weekSubtitle.setText(getString(R.string.no_lessons_this_week));
        }
    }

    /**
     * Maps a localized day name to Monday=1..Sunday=7. It returns 0 for null or any unmatched
     * string.
     */
    private int getDayOfWeekNumeric(String guna) {
        if (guna == null) return 0;
        if (guna.equals(getString(R.string.pazartesi))) return 1;
        if (guna.equals(getString(R.string.sali))) return 2;
        if (guna.equals(getString(R.string.carsamba))) return 3;
        if (guna.equals(getString(R.string.persembe))) return 4;
        if (guna.equals(getString(R.string.cuma))) return 5;
        if (guna.equals(getString(R.string.cumartesi))) return 6;
        if (guna.equals(getString(R.string.pazar))) return 7;  // Pazar en yüksek değer
        return 0;
    }

    /**
     * Same calculation as the week bar, but only over today's lessons. For example, with
     * 09:00–10:00, 10:15–11:00 and 13:00–14:00 at 10:30, one lesson is done, giving 33% and 2
     * remaining.
     */
    private void updateTodayProgress() {
        ProgressBar todayProgress = findViewById(R.id.today_progress);
        TextView progressText = findViewById(R.id.today_progress_text);
        TextView todaySubtitle = findViewById(R.id.today_subtitle);

        if (db == null) {
            db = new veritabani(this);
        }

        Calendar calendar = Calendar.getInstance();
        String today = getDayString(calendar.get(Calendar.DAY_OF_WEEK));
        List<program> todayLessons = db.getAllprogram(today);
        int totalLessons = todayLessons.size();
        int remainingLessons;

        if (totalLessons > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Calendar now = Calendar.getInstance();
            int completedLessons = 0;

            for (program lesson : todayLessons) {
                try {
                    // Lessons with a missing or blank end time are skipped, so they stay counted
                    // as remaining.
                    if (lesson.getsaat2() != null && !lesson.getsaat2().trim().isEmpty()) {
                        Date startTime = sdf.parse(lesson.getsaat());
                        Date endTime = sdf.parse(lesson.getsaat2());

                        Calendar startCal = Calendar.getInstance();
                        // The start is used only to detect a lesson that ends after midnight.
                        startCal.setTime(startTime);
                        startCal.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

                        Calendar endCal = Calendar.getInstance();
                        endCal.setTime(endTime);
                        endCal.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

                        // An end earlier than the start is pushed to the next day. For example,
                        // 23:30–00:30 ends tomorrow at 00:30.
                        if (endCal.before(startCal)) {
                            endCal.add(Calendar.DAY_OF_MONTH, 1);
                        }
                        if (now.after(endCal)) {
                            completedLessons++;
                        }
                    }
                } catch (ParseException e) {
                    // An unparseable lesson is left uncounted and stays among the remaining
                    // lessons.
                    e.printStackTrace();
                }
            }

            remainingLessons = totalLessons - completedLessons;
            int progressPercentage = (int)(((double)completedLessons / totalLessons) * 100);

            todayProgress.setProgress(progressPercentage);
            progressText.setText(progressPercentage + "%");
            progressText.setVisibility(View.VISIBLE);
            if (remainingLessons <= 0) {
                todaySubtitle.setText(getString(R.string.all_lessons_completed));
            } else {
                todaySubtitle.setText(getString(R.string.lessons_remaining, remainingLessons));
            }
        } else {
            todayProgress.setProgress(0);
            progressText.setVisibility(View.GONE);
            todaySubtitle.setText(getString(R.string.no_lessons_today));
        }
    }

    /**
     * Chooses up to three of today's lessons for the cards: the lesson in progress first, then
     * upcoming lessons in start-time order. Finished lessons are dropped.
     */
    private void setupUpcomingLessons() {
        Calendar calendar = Calendar.getInstance();
        String today = getDayString(calendar.get(Calendar.DAY_OF_WEEK));
        List<program> todayLessons = db.getAllprogram(today);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());

        // Sorts by start time so upcoming lessons appear in order. A time that fails to parse
        // compares as equal.
        Collections.sort(todayLessons, (l1, l2) -> {
            try {
                return sdf.parse(l1.getsaat()).compareTo(sdf.parse(l2.getsaat()));
            } catch (ParseException e) {
                return 0;
            }
        });

        // kalan dersleri bulalım
        List<program> remainingLessons = new ArrayList<>();
        // eğer bir ders saat aralığında mevcutken onu ekleriz bu durumda
        program currentLesson = null;

        Calendar now = Calendar.getInstance();

        for (program lesson : todayLessons) {
            try {
                Date startTime = sdf.parse(lesson.getsaat());
                // A blank or missing end time leaves endTime null, and the start alone then
                // decides whether the lesson is over.
                Date endTime = (lesson.getsaat2() != null && !lesson.getsaat2().trim().isEmpty())
                        ? sdf.parse(lesson.getsaat2()) : null;

                Calendar startCal = Calendar.getInstance();
                startCal.setTime(startTime);
                startCal.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

                boolean isLessonFinished = false;
                if (endTime != null) {
                    Calendar endCal = Calendar.getInstance();
                    endCal.setTime(endTime);
                    endCal.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                    if (endCal.before(startCal)) {
                        endCal.add(Calendar.DAY_OF_MONTH, 1);
                    }
                    if (now.after(endCal)) {
                        isLessonFinished = true;
                    }
                } else {
                    // Without an end time, a lesson counts as finished as soon as its start has
                    // passed, so it is never shown as the current lesson.
                    if (now.after(startCal)) {
                        isLessonFinished = true;
                    }
                }

                if (!isLessonFinished) {
                    // If several lessons overlap the current time, the one latest in start order
                    // overwrites the earlier ones, so only one current lesson is kept.
                    if (now.after(startCal)) {
                        // mevcut ders
                        currentLesson = lesson;
                    } else {
                        // yaklaşan ders
                        remainingLessons.add(lesson);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // aşağıda gösterimde öncelik sırası;
        //önce mevcut ders
        // daha sonra kalan yaklaşan dersler
        List<program> lessonsToDisplay = new ArrayList<>();
        if (currentLesson != null) {
            lessonsToDisplay.add(currentLesson);
        }
        // Three card slots exist. For example, a current lesson plus four upcoming ones shows the
        // current lesson and the first two upcoming.
        int remainingSlots = 3 - lessonsToDisplay.size();
        if (remainingSlots > 0) {
            lessonsToDisplay.addAll(remainingLessons.subList(0, Math.min(remainingLessons.size(), remainingSlots)));
        }

        // aşağıda ön yüzdeki 3 adet ders kartını bulacağız
        RelativeLayout lesson1View = findViewById(R.id.lesson_item_1);
        RelativeLayout lesson2View = findViewById(R.id.lesson_item_2);
        RelativeLayout lesson3View = findViewById(R.id.lesson_item_3);
        RelativeLayout skeletonView = findViewById(R.id.skeleton_item);

        // üç ders kartına verileri bağlıyoruz
        program lesson1 = lessonsToDisplay.size() > 0 ? lessonsToDisplay.get(0) : null;
        program lesson2 = lessonsToDisplay.size() > 1 ? lessonsToDisplay.get(1) : null;
        program lesson3 = lessonsToDisplay.size() > 2 ? lessonsToDisplay.get(2) : null;

        // When nothing is left to show, the three cards are hidden and the placeholder skeleton is
        // shown instead.
        if (lessonsToDisplay.isEmpty()) {
            if (lesson1View != null) lesson1View.setVisibility(View.GONE);
            if (lesson2View != null) lesson2View.setVisibility(View.GONE);
            if (lesson3View != null) lesson3View.setVisibility(View.GONE);
            skeletonView.setVisibility(View.VISIBLE);
        } else {
            skeletonView.setVisibility(View.GONE);
            // bindLessonData hides a card whose lesson is null. With two lessons to display, the
            // third card is hidden.
            bindLessonData(lesson1View, lesson1, R.id.saati_1, R.id.title_1, R.id.aciklamam_1, R.id.progressBar1_1, R.id.options_menu_1);
            bindLessonData(lesson2View, lesson2, R.id.saati_2, R.id.title_2, R.id.aciklamam_2, R.id.progressBar1_2, R.id.options_menu_2);
            bindLessonData(lesson3View, lesson3, R.id.saati_3, R.id.title_3, R.id.aciklamam_3, R.id.progressBar1_3, R.id.options_menu_3);
        }
    }

    /**
     * Fills one lesson card and makes it open the lesson detail screen. A null view is ignored,
     * and a null lesson hides the card.
     */
    private void bindLessonData(RelativeLayout lessonView, program lesson,
                                int timeViewId, int titleViewId, int descViewId, int progressBarId, int optionsMenuId) {
        if (lessonView == null) return;

        if (lesson != null) {
            lessonView.setVisibility(View.VISIBLE);
            TextView timeView = lessonView.findViewById(timeViewId);
            TextView titleView = lessonView.findViewById(titleViewId);
            TextView descView = lessonView.findViewById(descViewId);
            ProgressBar progressBar = lessonView.findViewById(progressBarId);
            ImageView optionsMenu = lessonView.findViewById(optionsMenuId);

            if (optionsMenu != null) {
                optionsMenu.setVisibility(View.VISIBLE);
            }

            if (timeView != null) timeView.setText(lesson.getsaat() + "\n" + lesson.getsaat2());
            if (titleView != null) titleView.setText(lesson.getad());
            if (descView != null) descView.setText(lesson.getaciklama());
            // Sets the card's bar to how far through the lesson the current time is.
            updateProgressBar(lesson, progressBar);

            // The listener captures this card's current lesson and is replaced on every rebind, so
            // a card opens whichever lesson it shows now. All lesson fields go to bitissuresi as
            // extras under fixed keys.
            lessonView.setOnClickListener(v -> {
                Intent intent = new Intent(MainActivity.this, bitissuresi.class);
                intent.putExtra("idsia", lesson.getID());
                intent.putExtra("gun", lesson.getguna());
                intent.putExtra("saat", lesson.getsaat());
                intent.putExtra("saatbit", lesson.getsaat2());
                intent.putExtra("notlar", lesson.getnotlar());
                intent.putExtra("adi", lesson.getad());
                intent.putExtra("aciklama", lesson.getaciklama());
                startActivity(intent);
                overridePendingTransition(0, 0);
            });
        } else {
            lessonView.setVisibility(View.GONE);
        }
    }

    /**
     * Draws elapsed time within a lesson. The bar is empty before the start, full after the end,
     * and proportional in between.
     */
    private void updateProgressBar(program lesson, ProgressBar progressBar) {
        if (lesson != null && progressBar != null) {
            // An end string of one character or less counts as no end time, and the bar is set to
            // zero.
            if (lesson.getsaat2() == null || lesson.getsaat2().length() <= 1) {
                progressBar.setProgress(0);
            } else {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                    Date startTime = sdf.parse(lesson.getsaat());
                    Date endTime = sdf.parse(lesson.getsaat2());
                    Calendar now = Calendar.getInstance();
                    Calendar startCal = Calendar.getInstance();
                    startCal.setTime(startTime);
                    startCal.set(Calendar.YEAR, now.get(Calendar.YEAR));
                    startCal.set(Calendar.MONTH, now.get(Calendar.MONTH));
                    startCal.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
                    Calendar endCal = Calendar.getInstance();
                    endCal.setTime(endTime);
                    endCal.set(Calendar.YEAR, now.get(Calendar.YEAR));
                    endCal.set(Calendar.MONTH, now.get(Calendar.MONTH));
                    endCal.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
                    // A lesson crossing midnight, such as 23:30–00:30, gets its end moved to the
                    // next day so the span stays positive.
                    if (endCal.before(startCal)) {
                        endCal.add(Calendar.DAY_OF_MONTH, 1);
                    }
                    // Before the start, max is set to 0 as well as progress, which shows an empty
                    // bar.
                    if (now.before(startCal)) {
                        progressBar.setProgress(0);
                        progressBar.setMax(0);
                    } else if (now.after(endCal)) {
                        progressBar.setMax(100);
                        progressBar.setProgress(100);
                    } else {
                        // Max and progress are in milliseconds. For example, for 09:00–10:30 at
                        // 09:45, the max is 5,400,000 and the progress is 2,700,000, a half-full
                        // bar. A span under one day fits in an int.
                        long totalDuration = endCal.getTimeInMillis() - startCal.getTimeInMillis();
                        long elapsedDuration = now.getTimeInMillis() - startCal.getTimeInMillis();
                        progressBar.setMax((int)totalDuration);
                        progressBar.setProgress((int)elapsedDuration);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setProgress(0);
                }
            }
        }
    }

    /**
     * Fills the day name, the day-and-month text in the default locale, and the number of lessons
     * stored for today.
     */
    private void updateDateInfo(TextView dayNameView, TextView dateView, TextView lessonsInfoView) {
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        String dayName = getDayString(dayOfWeek);
        dayNameView.setText(dayName);
        // java.time is available from API 26. Older devices format the same "dd MMMM" pattern with
        // SimpleDateFormat.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            java.time.LocalDate now = java.time.LocalDate.now();
            String pattern = "dd MMMM";
            java.time.format.DateTimeFormatter formatter = java.time.format.DateTimeFormatter.ofPattern(pattern, Locale.getDefault());
            dateView.setText(now.format(formatter));
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM", Locale.getDefault());
            dateView.setText(sdf.format(calendar.getTime()));
        }
        // Lessons are looked up by the localized day name, the same key the other methods use.
        List<program> todayLessons = db.getAllprogram(dayName);
        int lessonsCount = todayLessons.size();

        if (lessonsCount > 0) {
            lessonsInfoView.setText(getString(R.string.today_lessons_info, lessonsCount));
        } else {
            lessonsInfoView.setText(getString(R.string.no_lessons_today));
        }
    }

    /**
     * Turns Calendar's Sunday=1..Saturday=7 into localized day names. Any other value gives an
     * empty string.
     */
    private String getDayString(int dayOfWeek) {
        switch (dayOfWeek) {
            case 2: return getString(R.string.pazartesi);
            case 3: return getString(R.string.sali);
            case 4: return getString(R.string.carsamba);
            case 5: return getString(R.string.persembe);
            case 6: return getString(R.string.cuma);
            case 7: return getString(R.string.cumartesi);
            case 1: return getString(R.string.pazar);
            default: return "";
        }
    }

    private void setGreeting(TextView greetingView) {
        Calendar c = Calendar.getInstance();
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
        // Morning covers 06:00–11:59, afternoon 12:00–17:59, evening 18:00–21:59, and night
        // everything else. For example, at 05:30 the greeting is good night.
        if (timeOfDay >= 6 && timeOfDay < 12) {
            greetingView.setText(getString(R.string.greeting_good_morning));
        } else if (timeOfDay >= 12 && timeOfDay < 18) {
            greetingView.setText(getString(R.string.greeting_good_afternoon));
        } else if (timeOfDay >= 18 && timeOfDay < 22) {
            greetingView.setText(getString(R.string.greeting_good_evening));
        } else {
            greetingView.setText(getString(R.string.greeting_good_night));
        }
    }

    /**
     * Receives the answer to the notification prompt raised in onCreate, recognised by its request
     * code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == NOTIFICATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {

            }
        }
    }

    /**
     * The daily item returns true without navigating, since this screen is the daily view. The
     * other items open their screens without animation. Returning true marks the item as selected,
     * and unknown items return false.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = item -> {
        int itemId = item.getItemId();
        if (itemId == R.id.mgunluk) {
            return true;
        } else if (itemId == R.id.mhaftalik) {
            Intent takvimIntent = new Intent(MainActivity.this, takvim.class);
            startActivity(takvimIntent);
            overridePendingTransition(0, 0);
            return true;
        } else if (itemId == R.id.mprofilim) {
            startActivity(new Intent(MainActivity.this, ayarlar.class));
            overridePendingTransition(0, 0);
            return true;
        } else if (itemId == R.id.maktar) {
            startActivity(new Intent(MainActivity.this, aktarma.class));
            overridePendingTransition(0, 0);
            return true;
        } else if (itemId == R.id.mportal) {
            Intent gunluk = new Intent(MainActivity.this, tab2.class);
            gunluk.putExtra("gunu", selcuk);
            startActivity(gunluk);
            overridePendingTransition(0, 0);
            return true;
        }
        return false;
    };

    /**
     * Back sends the user to the home screen instead of finishing, so this activity stays alive in
     * its task.
     */
    @Override
    public void onBackPressed() {
        Intent a = new Intent(Intent.ACTION_MAIN);
        a.addCategory(Intent.CATEGORY_HOME);
        a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(a);
        overridePendingTransition(0, 0);
    }
}
