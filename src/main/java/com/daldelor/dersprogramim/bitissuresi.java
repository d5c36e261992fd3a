/*
 * Shows one lesson passed in through intent extras: its name, optional description and notes, and
 * its start and end times. When today's weekday matches the lesson's day name and an end time is
 * present, a CountDownTimer ticks every second, parses the current, start and end clock times,
 * fills the progress bar with the seconds elapsed since the start and shows the time left, or a
 * message before the start or after the end. Other cases show a fixed message instead. The timer
 * is kept in the countDown field so onDestroy can cancel it, and the bottom bar opens
 * MainActivity, takvim, ayarlar, aktarma or tab2.
 */
package com.daldelor.dersprogramim;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.Time;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

public class bitissuresi extends AppCompatActivity {
    /**
     * Fixed day string sent under the "gunu" extra when the portal item opens tab2.
     */
    final String selcuk = "Sunday";
    ProgressBar progressBar;
    Timer timer;
    CountDownTimer countDown;
    int count = 0;
    /**
     * The three parsed times live in fields and are overwritten on every tick.
     */
    Date currentTime = null;
    Date endTime = null;
    Date startTime = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bitissuresi);

        Window window = getWindow();
        // This flag lets the window paint the system bar backgrounds, which the color calls below
        // need in order to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.parseColor("#F5F5F5"));
        getWindow().setNavigationBarColor(Color.parseColor("#FFFFFF"));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        findViewById(R.id.noads).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Intent redirectIntent = new Intent(Intent.ACTION_VIEW);
                redirectIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.dersprogramimnoad"));
                startActivity(redirectIntent);
            }
        });
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // All lesson data comes from the launching intent; the day, start and end strings are used
        // unchanged for day matching and time parsing.
        Bundle extras = getIntent().getExtras();
        final Integer id=extras.getInt("idsia");
        String render=extras.getString("uyari");
        String adi=extras.getString("adi");
        final String Aciklama=extras.getString("aciklama");
        final String Notlar=extras.getString("notlar");
        // Gun must equal one of the day-name string resources exactly to count as a weekday.
        final String Gun=extras.getString("gun");
        final String Saat=extras.getString("saat");
        final String SaatBit=extras.getString("saatbit");
        progressBar=(ProgressBar)findViewById(R.id.progressBar1);
        final TextView sure = (TextView)findViewById(R.id.sure);
        final TextView ders = (TextView)findViewById(R.id.ders);
        final TextView aciklama = (TextView)findViewById(R.id.aciklama);
        final LinearLayout notlar_layout = (LinearLayout)findViewById(R.id.notlar_layout);
        final TextView bb1 = (TextView)findViewById(R.id.bb1);
        final TextView bb2 = (TextView)findViewById(R.id.bb2);
        final TextView bb3 = (TextView)findViewById(R.id.bb3);
        ders.setText(adi);

        // The description is hidden when missing, blank after trimming (so "   " counts as blank),
        // or exactly "...".
        if( Aciklama == null || Aciklama.trim().isEmpty() || Aciklama.equals("...") ){
            aciklama.setVisibility(View.GONE);
        }else{
            aciklama.setText(Aciklama);
            aciklama.setVisibility(View.VISIBLE);

        }

        // Notes follow the same rule, but hide the whole notes block rather than a single text
        // view.
        if( Notlar == null || Notlar.trim().isEmpty() || Notlar.equals("...") ){
            notlar_layout.setVisibility(View.GONE);
        }else{
            bb3.setText(Notlar);
            notlar_layout.setVisibility(View.VISIBLE);
        }

        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, the same numbering used for
        // selectedDay.
        int day = calendar.get(Calendar.DAY_OF_WEEK);

        // Map the lesson's day name to Calendar.DAY_OF_WEEK (0 when unknown)
        int selectedDay = 0;
        if(Gun.equals(getString(R.string.pazar))){
            selectedDay = 1;
        }else if(Gun.equals(getString(R.string.pazartesi))){
            selectedDay = 2;
        }else if(Gun.equals(getString(R.string.sali))){
            selectedDay = 3;
        }else if(Gun.equals(getString(R.string.carsamba))){
            selectedDay = 4;
        }else if(Gun.equals(getString(R.string.persembe))){
            selectedDay = 5;
        }else if(Gun.equals(getString(R.string.cuma))){
            selectedDay = 6;
        }else if(Gun.equals(getString(R.string.cumartesi))){
            selectedDay = 7;
        }
        // A day name that matched no resource leaves selectedDay at 0, which never equals 1–7, so
        // such a lesson always takes the other-day branch.
        if(day == selectedDay ){
            // An end time of zero or one character is treated as missing and shows uyarib1 instead
            // of a countdown.
            if(SaatBit!=null && SaatBit.length()>1){

                // Refresh the remaining time until the lesson ends every second
                countDown = new CountDownTimer(300000000, 1000) {
                    // Each tick recomputes from the wall clock and ignores millisUntilFinished, so
                    // late ticks still show the right time.
                    public void onTick(long millisUntilFinished) {
                        Time now = new Time(Time.getCurrentTimezone());
                        now.setToNow();
                        // Stored times lack seconds, so ":00" is appended to fit the HH:mm:ss
                        // pattern; for example, "10:40" becomes "10:40:00".
                        String endDate = SaatBit + ":00";
                        String startDate = Saat + ":00";
                        String currentDate = now.format("%k:%M:%S");



                        // All three strings parse onto the same base date, so their millisecond
                        // differences are pure time-of-day gaps.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                        try {
                            currentTime = dateFormat.parse(currentDate);
                            endTime = dateFormat.parse(endDate);
                            startTime = dateFormat.parse(startDate);

                            // Whole seconds are kept for the progress bar below.
                            long currentSeconds = currentTime.getTime() / 1000;
                            long endSeconds = endTime.getTime() / 1000;
                            long startSeconds = startTime.getTime() / 1000;



                            // For example, with end 10:40:00 and now 09:15:30 the difference is
                            // 5,070,000 ms, which splits into 30 seconds, 24 minutes and 1 hour.
                            long difference = endTime.getTime() - currentTime.getTime();
                            long differenceSeconds = difference / 1000 % 60;
                            // The modulo steps split the total into clock parts, with hours
                            // wrapping at 24.
                            long differenceMinutes = difference / (60 * 1000) % 60;
                            long differenceHours = difference / (60 * 60 * 1000) % 24;

                            // Each part is dropped when it is zero, so a gap of exactly 3,600,000
                            // ms prints only the hour count followed by its unit.
                            String diffSeconds = ((differenceSeconds > 0 ? differenceSeconds + " " + getString(R.string.saniye) + " " : ""));
                            String diffMinutes = ((differenceMinutes > 0 ? differenceMinutes  + " " + getString(R.string.dakika) + " "  : "" ));
                            String diffHours = ((differenceHours > 0 ? differenceHours + " " + getString(R.string.saat) + " " :  "" ));
                            // The bar is looked up again on each tick and replaces the field set
                            // in onCreate.
                            progressBar=(ProgressBar)findViewById(R.id.progressBar1);
                            // Only a layered background is touched: its background layer is set to
                            // level 5000, half of the 0–10000 drawable level range, and a missing
                            // layer is caught and only logged.
                            if (progressBar.getBackground() instanceof LayerDrawable) {
                                LayerDrawable background = (LayerDrawable) progressBar.getBackground();
                                try{
                                    Drawable progress;
                                    progress = background.findDrawableByLayerId (android.R.id.background);
                                    progress.setLevel( 5000 );
                                }
                                catch ( Exception e ) {
                                    e.printStackTrace();
                                }
                            }
                            // With start 09:00 and end 10:40 the max is 6000 seconds, and at
                            // 09:15:30 the progress is 930; before the start the value is negative
                            // and the bar clamps it to zero.
                            progressBar.setMax( ((int)endSeconds - (int)startSeconds) );
                            progressBar.setProgress( ((int)currentSeconds - (int)startSeconds) );
                            // Both comparisons are strict: exactly at the start time the screen
                            // shows uyarib4, and exactly at the end time it shows uyarib3.
                            if(startTime.getTime() < currentTime.getTime()){
                                if(currentTime.getTime() < endTime.getTime()){
                                    sure.setText(""+diffHours+diffMinutes+diffSeconds);
                                }else{
                                    sure.setText("" + getString(R.string.uyarib3));
                                }
                            }else{
                                sure.setText("" + getString(R.string.uyarib4));
                            }
                        } catch (Exception e) {
                            // A time that fails to parse skips this tick's update, and the next
                            // tick tries again.
                            e.printStackTrace();
                        }
                    }
                    // Reached only after 300,000,000 ms, about 83 hours, with the screen still
                    // open.
                    public void onFinish() {
                        sure.setText("...");
                    }
                }.start();
            }else{
                sure.setText("" + getString(R.string.uyarib1));
            }
        }else{
            // On another day the bar is reset to empty next to the uyarib2 message.
            sure.setText(getString(R.string.uyarib2));
            progressBar.setProgress(0);
        }

        // Start and end are shown whichever branch ran; concatenating with "" turns a missing
        // extra into the text "null" instead of throwing.
        bb1.setText(""+Saat);
        bb2.setText(""+SaatBit);
        bb3.setText(""+Notlar);
    }

    /**
     * Every branch breaks to return false, so the bar does not mark the tapped item as selected,
     * though the target screen is still started.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.mgunluk:
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    overridePendingTransition(0,0);
                    break;
                case R.id.mhaftalik:
                    startActivity(new Intent(getApplicationContext(), takvim.class));
                    overridePendingTransition(0,0);
                    break;
                case R.id.mprofilim:
                    startActivity(new Intent(getApplicationContext(), ayarlar.class));
                    overridePendingTransition(0,0);
                    break;
                case R.id.maktar:
                    startActivity(new Intent(getApplicationContext(), aktarma.class));
                    overridePendingTransition(0,0);
                    break;
                case R.id.mportal:
                    Intent notification = new Intent(getApplicationContext(), tab2.class);
                    notification.putExtra("gunu",selcuk);
                    startActivity(notification);
                    overridePendingTransition(0,0);
                    break;
            }
            return false;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown ticks for days; it stops with the screen.
        if (countDown != null) {
            countDown.cancel();
        }
    }

    /**
     * The up arrow uses the default back handling, which this class does not override.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
