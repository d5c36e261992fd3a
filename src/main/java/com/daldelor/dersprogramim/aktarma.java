/*
 * Shows the user's stored profile and a three-column grid of shared lesson programs fetched from a
 * web service, and lets the user publish their own program after watching a rewarded ad. MyTask
 * fills arrayOfList off the main thread and setAdapterToRecyclerView binds it, so a new search
 * replaces the list and the click handler reads the current one. The upload button is enabled only
 * while a rewarded ad is held and, through onUserEarnedReward, packs every local lesson into
 * tagged text per weekday, sends it with the profile fields in a SOAP call, stores the returned
 * value locally, restarts the screen, then posts the profile photo. Fields such as arrayOfList,
 * hatavar, kimki and the profile strings are shared between the UI thread and worker threads.
 */
package com.daldelor.dersprogramim;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import net.iharder.Base64;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class aktarma extends AppCompatActivity implements OnUserEarnedRewardListener {
    private String ad,resim;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;

    List<Item2> arrayOfList;
    private RecyclerView recyclerView;
    private RecyclerItemClickListener itemClickListener;
    private ProgressDialog pDialog;
    private int dersSayisi;
    private AdView mAdView;
    private veritabani _db;
    private veritabani_u _db_u;
    private veritabani_u db;
    Integer idsim;
    private LinearLayout searchQueryLayout;
    private TextView searchQueryText;
    private ImageView clearSearchButton;

    /**
     * Each bottom-navigation item opens its screen with no transition animation; maktar is this
     * screen, so it only returns true to stay selected, and an unknown id returns false so the
     * item is not selected.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = item -> {
        int id = item.getItemId();
        if (id == R.id.mgunluk) {

            Intent intent = new Intent(aktarma.this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(0,0);
            return true;
        } else if (id == R.id.mhaftalik) {

            Intent intent = new Intent(aktarma.this, takvim.class);
            startActivity(intent);
            overridePendingTransition(0,0);
            return true;
        } else if (id == R.id.mportal) {
            // Portal seçildiğinde tab2 aktivitesini "Sunday" günüyle aç
            Intent intent = new Intent(aktarma.this, tab2.class);
            intent.putExtra("gunu", "Sunday");
            startActivity(intent);
            overridePendingTransition(0,0);
            return true;
        } else if (id == R.id.mprofilim) {

            Intent intent = new Intent(aktarma.this, ayarlar.class);
            startActivity(intent);
            overridePendingTransition(0,0);
            return true;
        } else if (id == R.id.maktar) {

            return true;
        }
        return false;
    };

    /**
     * Working strings shared by onCreate, onUserEarnedReward and its worker thread; logu1 to logu7
     * collect one weekday's lessons each, and the values ending in b are the copies with empty
     * values replaced before sending.
     */
    String logu,kimki,image_str,kodu,logu1,logu2,logu3,logu4,logu5,logu6,logu7,hatavar,res,kodub,resimb,adb,okulb,sinifb,logub,okul,sinif,dersler,arkaplan,aciklamasel,adsel,saatsel,saat2sel,cell3,cell4,cell5,cell6,cell7,cell8,cell9,cell10,resmi,cell2; InputStream inputStream;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // permitAll lifts StrictMode's thread checks, so disk or network calls made on the main
        // thread raise no penalty.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();

        StrictMode.setThreadPolicy(policy);
        // The day strings must start empty because onUserEarnedReward only ever appends to them.
        logu = "";logu1 = "";logu2 = "";logu3 = "";logu4 = "";logu5 = "";logu6 = "";logu7 = "";hatavar = "";res = "";
        setContentView(R.layout.aktarma);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Light bar colours are paired with the light status and navigation flags so the system
        // icons are drawn dark and stay visible.
        window.setStatusBarColor(Color.parseColor("#F5F5F5"));
        this.getWindow().setNavigationBarColor(Color.parseColor("#FFFFFF"));
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        
        // The completion callback is empty; both ad loads below start at once without waiting for
        // initialization to finish.
        com.google.android.gms.ads.MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadRewardedVideoAd();

        loadInterstitialAd();

        ImageView noadsButton = findViewById(R.id.noads);
        // Opens a store listing through ACTION_VIEW, leaving the choice of app to the system.
        noadsButton.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.daldelor.dersprogramimnoad"));
            startActivity(intent);
        });

        ShapeableImageView profileImage = findViewById(R.id.profile_image);
        TextView nameTextView = findViewById(R.id.name_textview);
        TextView noDersTextView = findViewById(R.id.no_ders_textview);
        Button aktarButton = findViewById(R.id.aktar_button);
        Button aramaButton = findViewById(R.id.arama_button);
        recyclerView = findViewById(R.id.recyclerview);
        searchQueryLayout = findViewById(R.id.search_query_layout);
        searchQueryText = findViewById(R.id.search_query_text);
        clearSearchButton = findViewById(R.id.clear_search_button);

        // The button stays disabled until loadRewardedVideoAd receives an ad, since a click needs
        // mRewardedAd to show.
        aktarButton.setEnabled(false);
        aktarButton.setClickable(false);

        String query="aa";
        _db_u = new veritabani_u(this);
        db = new veritabani_u(this);

        // If several user rows come back, each pass overwrites the fields, so the last row's name,
        // photo and cell2 win; with no rows all three stay null.
        List<program_u> lista_u = _db_u.getAllprogram_u(query);
        for (program_u b_u : lista_u) {
            ad = b_u.getad();
            resim = b_u.getresim();
            cell2 = b_u.getcell2();
        }

        if (ad != null && !ad.isEmpty()) {
            nameTextView.setText(ad);
        }

        if (resim != null && !resim.isEmpty()) {
            // The photo is read from the fotom folder in app storage; if the file is missing, the
            // image view keeps its layout default rather than the add-photo drawable.
            File imgFile = new File(this.getFilesDir(), "/fotom/" + resim);
            if (imgFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                profileImage.setImageBitmap(myBitmap);
            }
        } else {
            profileImage.setImageResource(R.drawable.resimekle);
        }

        // The label is always visible; only when cell2 holds a value is its text replaced by the
        // program-number string with that value in red.
        noDersTextView.setVisibility(View.VISIBLE);
        if (cell2 != null && !cell2.isEmpty()) {
            String text = getString(R.string.text_program_numaraniz) + "<font color='#FF0000'>" + cell2 + "</font>";
            // The two-argument fromHtml exists only from API 24, so older devices fall back to the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                noDersTextView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
            } else {
                noDersTextView.setText(Html.fromHtml(text));
            }
        }

        _db = new veritabani(this);
        query="";
        List<program> list6 = _db.getAllprogram2(query);
        // dersSayisi counts local lessons once per creation; it gates both the button click and
        // the reward handler, and is refreshed by the restart after an upload.
        dersSayisi = list6.size();

        if (Utils.isNetworkAvailable(this)) {
            // The first load sends an empty katem value; the search dialog and the clear button
            // reuse this address with and without a term.
            new MyTask().execute("https://lessonhub.example/service2.asmx/dersprog_listesi?katem=");
        } else {
            Toast.makeText(this, getString(R.string.aktar9), Toast.LENGTH_SHORT).show();
            recyclerView.setVisibility(View.GONE);
        }

        aktarButton.setOnClickListener(v -> {
            if (dersSayisi > 0) {
                if (mRewardedAd != null) {
                    // The activity itself is the reward listener, so earning the reward runs
                    // onUserEarnedReward.
                    mRewardedAd.show(this, this);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.toast_reklam_yuklenemedi), Toast.LENGTH_SHORT).show();
                    // Without a loaded ad, a new load is requested and the user must tap again
                    // once it arrives.
                    loadRewardedVideoAd();
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.toast_aktarilacak_ders_bulunamadi), Toast.LENGTH_LONG).show();
            }
        });

        aramaButton.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.dialog_title_ders_programi_ara));
            final EditText input = new EditText(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            input.setLayoutParams(lp);
            builder.setView(input);
            builder.setPositiveButton(getString(R.string.dialog_button_ara), (dialog, which) -> {
                String m_Text = input.getText().toString();
                if (!m_Text.isEmpty()){
                    // Uri.encode escapes the term, so a search for "9 A" is sent as katem=9%20A.
                    String url = "https://lessonhub.example/service2.asmx/dersprog_listesi?katem=" + Uri.encode(m_Text);
                    if (Utils.isNetworkAvailable(this)) {
                        new MyTask().execute(url);
                        // The search bar appears as soon as the request starts, before results
                        // arrive, and stays shown even if the result is empty.
                        searchQueryLayout.setVisibility(View.VISIBLE);
                        searchQueryText.setText(m_Text);
                    } else {
                        Toast.makeText(this, getString(R.string.aktar9), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(this, getString(R.string.toast_arama_terimi_girin), Toast.LENGTH_SHORT).show();
                }
            });
            builder.setNegativeButton(getString(R.string.menu13), (dialog, which) -> dialog.cancel());
            builder.show();
        });

        clearSearchButton.setOnClickListener(v -> {
            // Clearing hides the bar and reloads with an empty katem, the same request onCreate
            // makes.
            searchQueryLayout.setVisibility(View.GONE);
            searchQueryText.setText("");
            if (Utils.isNetworkAvailable(this)) {
                new MyTask().execute("https://lessonhub.example/service2.asmx/dersprog_listesi?katem=");
            } else {
                Toast.makeText(this, getString(R.string.aktar9), Toast.LENGTH_SHORT).show();
            }
        });

        BottomNavigationView navView = findViewById(R.id.bottom_navigation);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    /**
     * Builds a new adapter over the current arrayOfList each time, laid out as a grid of three
     * columns.
     */
    public void setAdapterToRecyclerView() {
        AramaSonucAdapter myAdapter = new AramaSonucAdapter(this, arrayOfList);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.setAdapter(myAdapter);

        // The list loads again on each search; its rows keep one click listener.
        recyclerView.removeOnItemTouchListener(itemClickListener);
        recyclerView.addOnItemTouchListener(
                itemClickListener = new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        // Show progress dialog when item is clicked
                        pDialog = new ProgressDialog(aktarma.this);
                        pDialog.setMessage(getString(R.string.aktar11));
                        pDialog.show();

                        // The position indexes arrayOfList as it is now, which matches the adapter
                        // just built from it; each Item2 field goes to DetailActivity under its
                        // own extra key.
                        Item2 I = arrayOfList.get(position);
                        Intent i = new Intent(aktarma.this, DetailActivity.class);
                        i.putExtra("kim", I.getkim());
                        i.putExtra("resim", I.getresim());
                        i.putExtra("dersler", I.getdersler());
                        i.putExtra("tarih", I.gettarih());
                        i.putExtra("id", I.getId());
                        i.putExtra("isim", I.getisim());
                        i.putExtra("okul", I.getokul());
                        i.putExtra("sinif", I.getsinif());
                        startActivity(i);
                    }

                    @Override public void onLongItemClick(View view, int position) {

                    }
                })
        );
    }

    /**
     * Runs one list request: the dialog opens on the UI thread, NamesParser2 fetches and parses
     * the address in the background, and the result is shown back on the UI thread.
     */
    class MyTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Show progress dialog while loading data
            pDialog = new ProgressDialog(aktarma.this);
            pDialog.setMessage(getString(R.string.aktar11));
            pDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            NamesParser2 myParser = new NamesParser2();
            // The whole list is replaced, not appended to; a null result is handled in
            // onPostExecute.
            arrayOfList = myParser.getData(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result){
            super.onPostExecute(result);
            // Dismiss progress dialog when loading is complete
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            // Null and empty results are treated the same: a message is shown and the grid is
            // hidden, leaving the previous adapter in place but invisible.
            if (arrayOfList == null || arrayOfList.isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.aktar12), Toast.LENGTH_LONG).show();
                recyclerView.setVisibility(View.GONE);
            } else {
                setAdapterToRecyclerView();
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any progress dialog still open when another screen covers this one is closed here, so it
        // does not outlive its window.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Keeps at most one rewarded ad in mRewardedAd and ties the upload button's enabled state to
     * it: enabled on load, disabled on load failure, dismissal or show failure. Each ad is shown
     * once; dismissal and show failure both drop it and start a new load.
     */
    private void loadRewardedVideoAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, "YOUR_REWARDED_AD_UNIT_ID",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // After a failed load the button stays disabled until some later load
                        // succeeds.
                        mRewardedAd = null;
                        Button btn = findViewById(R.id.aktar_button);
                        btn.setEnabled(false);
                        btn.setClickable(false);
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        Button btn = findViewById(R.id.aktar_button);
                        btn.setEnabled(true);
                        btn.setClickable(true);

                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mRewardedAd = null;
                                loadRewardedVideoAd(); // Yeni reklamı preload et
                                Button btn = findViewById(R.id.aktar_button);
                                btn.setEnabled(false);
                                btn.setClickable(false);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mRewardedAd = null;
                                loadRewardedVideoAd();
                                Button btn = findViewById(R.id.aktar_button);
                                btn.setEnabled(false);
                                btn.setClickable(false);
                            }
                        });
                    }
                });
    }

    /**
     * The interstitial is shown as soon as it loads, with no user action, and the reference is
     * cleared when it is dismissed or fails to load.
     */
    private void loadInterstitialAd() {
        String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.show(aktarma.this);
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        mInterstitialAd = null;
                    }
                });
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow follows the same route as the back button, returning to
        // MainActivity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        // Rechecks the count, since the reward can arrive even when the click-time check is
        // bypassed by the ad flow.
        if (dersSayisi == 0) {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_aktarilacak_ders_bulunamadi), Toast.LENGTH_LONG).show();
            return;
        }

        String query="a";
        List<program> list10 = _db.getAllprogram2(query);
        for (program b : list10) {
            // Empty or null fields become "-", so every tag carries some text.
            if(b.getad() != null && !b.getad().isEmpty()) { adsel = b.getad(); } else { adsel = "-"; }
            if(b.getsaat() != null && !b.getsaat().isEmpty()) { saatsel = b.getsaat(); } else { saatsel = "-"; }
            if(b.getsaat2() != null && !b.getsaat2().isEmpty()) { saat2sel = b.getsaat2(); } else { saat2sel = "-"; }
            if(b.getaciklama() != null && !b.getaciklama().isEmpty()) { aciklamasel = b.getaciklama(); } else { aciklamasel = "-"; }

            // Each row's day is matched against the localized day names and appended to that day's
            // string under a one-letter tag, a for Monday through g for Sunday. A Monday row
            // "Math", "08:00", "08:40" with no note adds
            // <a><ad>Math</ad><saat>08:00</saat><saat2>08:40</saat2><aciklama>-</aciklama></a> to
            // logu1; rows whose day matches no name are left out.
            if (b.getguna().equals(getString(R.string.pazartesi))) { logu1 = logu1 + "<a><ad>" + adsel + "</ad><saat>" + saatsel + "</saat><saat2>" + saat2sel + "</saat2><aciklama>" + aciklamasel + "</aciklama></a>"; } if (b.getguna().equals(getString(R.string.sali))) { logu2 = logu2 + "<b><ad>" + adsel + "</ad><saat>" + saatsel + "</saat><saat2>" + saat2sel + "</saat2><aciklama>" + aciklamasel + "</aciklama></b>";} if (b.getguna().equals(getString(R.string.carsamba))) { logu3 = logu3 + "<c><ad>" + adsel + "</ad><saat>" + saatsel + "</saat><saat2>" + saat2sel + "</saat2><aciklama>" + aciklamasel + "</aciklama></c>"; } if (b.getguna().equals(getString(R.string.persembe))) { logu4 = logu4 + "<d><ad>" + adsel + "</ad><saat>" + saatsel + "</saat><saat2>" + saat2sel + "</saat2><aciklama>" + aciklamasel + "</aciklama></d>"; } if (b.getguna().equals(getString(R.string.cuma))) { logu5 = logu5 + "<e><ad>" + adsel + "</ad><saat>" + saatsel + "</saat><saat2>" + saat2sel + "</saat2><aciklama>" + aciklamasel + "</aciklama></e>"; } if (b.getguna().equals(getString(R.string.cumartesi))) { logu6 = logu6 + "<f><ad>" + adsel + "</ad><saat>" + saatsel + "</saat><saat2>" + saat2sel + "</saat2><aciklama>" + aciklamasel + "</aciklama></f>"; } if (b.getguna().equals(getString(R.string.pazar))) { logu7 = logu7 + "<g><ad>" + adsel + "</ad><saat>" + saatsel + "</saat><saat2>" + saat2sel + "</saat2><aciklama>" + aciklamasel + "</aciklama></g>"; }
        }

        // Days are joined Monday to Sunday whatever the row order, and closed with an empty o tag.
        logu = logu1 + logu2 + logu3 + logu4 + logu5 + logu6 + logu7 + "<o></o>";
        List<program_u> lista_u3 = db.getAllprogram_u("aa");
        for (program_u b_u : lista_u3) { idsim = b_u.getID(); }
        // idsim is still null only when no user row has been read, so a blank row is added with a
        // new random code.
        if (idsim == null) {
            // A number from 0 to 99 is concatenated with the current milliseconds as text, so 7
            // and 123456 give "7123456".
            String rndStr = new Random().nextInt(100) + String.valueOf(System.currentTimeMillis());
            db.addprogram_u2(new program_u(0, "", "", "", "", "", "", rndStr, "", "", "", "", "", "", "", "", ""));
        }

        // Reads the rows again so the fields include a row added just above; as before, the last
        // row wins.
        List<program_u> lista_u = db.getAllprogram_u("aa");
        for (program_u b_u : lista_u) {
            idsim = b_u.getID(); ad = b_u.getad(); okul = b_u.getokul(); sinif = b_u.getsinif(); resim = b_u.getresim(); dersler = b_u.getdersler(); arkaplan = b_u.getarkaplan(); kodu = b_u.getcell1(); cell2 = b_u.getcell2(); cell3 = b_u.getcell3(); cell4 = b_u.getcell4(); cell5 = b_u.getcell5(); cell6 = b_u.getcell6(); cell7 = b_u.getcell7(); cell8 = b_u.getcell8(); cell9 = b_u.getcell9(); cell10 = b_u.getcell10();
        }
        // The timestamp is day/month/year with 24-hour hours, minutes and seconds, in the device's
        // default locale and time zone.
        String strDateFormat = "dd/MM/yyyy HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
        String tarih = sdf.format(Calendar.getInstance().getTime());
        // Empty or null values are sent as "..." so every SOAP property carries text; the
        // unsubstituted fields are kept for the local update.
        if(kodu != null && !kodu.isEmpty()) { kodub = kodu; } else { kodub = "..."; }
        if(resim != null && !resim.isEmpty()) { resimb = resim; } else { resimb = "..."; }
        if(ad != null && !ad.isEmpty()) { adb = ad; } else { adb = "..."; }
        if(okul != null && !okul.isEmpty()) { okulb = okul; } else { okulb = "..."; }
        if(sinif != null && !sinif.isEmpty()) { sinifb = sinif; } else { sinifb = "..."; }
        if(logu != null && !logu.isEmpty()) { logub = logu; } else { logub = "..."; }
        String NAMESPACE = "http://lessonhub.example/";
        String METHOD_NAME = "dersprogramiyukle";
        String SOAP_ACTION = "http://lessonhub.example/dersprogramiyukle";
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        request.addProperty("kim", kodub);
        request.addProperty("dersler", logub);
        request.addProperty("tarih", tarih);
        request.addProperty("resim", resimb);
        request.addProperty("isim", adb);
        request.addProperty("okul", okulb);
        request.addProperty("sinif", sinifb);
        // A SOAP 1.1 envelope with dotNet set, which makes ksoap2 encode the parameters the way
        // .NET web services expect.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        // The network calls run on a separate thread; every view change is posted back through
        // runOnUiThread.
        new Thread(() -> {
            try {
                String URL = "https://lessonhub.example/service2.asmx";
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // A null response or any exception marks failure through hatavar = "1", which the
                // UI step and the photo upload both check.
                SoapObject response = (SoapObject) envelope.getResponse();
                if (response != null) {
                    kimki = response.getPropertyAsString("kimki");
                } else {
                    hatavar = "1";
                }
            } catch (Exception e) {
                e.printStackTrace();
                hatavar = "1";
            }
            runOnUiThread(() -> {
                if (hatavar.equals("1")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.aktar9), Toast.LENGTH_LONG).show();
                } else {
                    // kimki is passed right after kodu, between it and cell3, with the other
                    // profile fields sent back as read; the updated row is what onCreate shows
                    // after the restart.
                    db.updatedersler_u(new program_u(idsim, ad, resim, okul, sinif, tarih, arkaplan, kodu, kimki, cell3, cell4, cell5, cell6, cell7, cell8, cell9, cell10));
                }
                // Finishing and restarting with the same intent reruns onCreate, so the stored
                // value, lesson count and list reload; both transition overrides suppress
                // animation.
                Intent intent = getIntent();
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                overridePendingTransition(0, 0);
                if (!hatavar.equals("1")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.aktar10), Toast.LENGTH_LONG).show();
                }
            });
            // This runs on the worker thread right after the UI step is posted, so the photo
            // upload can overlap the restart.
            if (!hatavar.equals("1")) {
                if(resim != null && resim.length() > 0) {
                    resmi = resim;
                } else {
                    // With no stored photo name, resimekle.png in the same folder is tried; if
                    // neither file decodes, no photo is sent.
                    resmi = "resimekle.png";
                }
                String imgPath = new File(this.getFilesDir() + "/fotom/" + resmi).getAbsolutePath();
                Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                if (bitmap!=null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The photo is recompressed as JPEG at quality 50 before Base64 encoding,
                    // which shrinks the form body.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                    byte[] byte_arr = stream.toByteArray();
                    image_str = Base64.encodeBytes(byte_arr);
                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                    // The uploaded file is named after kodu, so a code of "7123456" is sent as
                    // "7123456.jpg".
                    String mm = kodu+".jpg";
                    nameValuePairs.add(new BasicNameValuePair("image",image_str));
                    if (mm.equals("yok.png")) { mm = "0"; }
                    nameValuePairs.add(new BasicNameValuePair("isim", mm));
                    try
                    {
                        HttpClient httpclient = new DefaultHttpClient();
                        HttpPost httppost = new HttpPost("https://lessonhub.example/dersprogramim/upload_image.php");
                        // The image and name go as a URL-encoded form POST; the reply is read and
                        // discarded.
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        HttpResponse response = httpclient.execute(httppost);
                        convertResponseToString(response);
                        runOnUiThread(new Runnable() { public void run() { } });
                    } catch (Exception e) {
                        runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                Toast.makeText(getApplicationContext(), getString(R.string.aktar9), Toast.LENGTH_LONG).show();
                            }
                        });
                        System.out.println("Error in http connection "+e.toString());
                    }
                }
            }
        }).start();
    }

    /**
     * Reads the whole response body into memory in 512-byte chunks, decodes it with the platform's
     * default charset, and stores and returns it through the res field. If the entity has no
     * content stream, res keeps its previous value, which onCreate sets to an empty string.
     */
    public String convertResponseToString(HttpResponse response) throws IllegalStateException,IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        inputStream = response.getEntity().getContent();
        runOnUiThread(new Runnable() { public void run() { } });
        // The body is read whatever its length: a chunked reply gives -1, unknown.
        if (inputStream != null){
            byte[] data = new byte[512];
            int len = 0;
            try
            {
                while (-1 != (len = inputStream.read(data)) )
                {
                    buffer.write(data, 0, len); // the bytes are decoded together at the end, so no character is split
                }
            }
            finally
            {
                inputStream.close(); // closing the stream…..
            }
            res = buffer.toString();     // converting the bytes to string…..
            runOnUiThread(new Runnable()
            {
                public void run()
                {
                }
            });

        }
        return res;
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes any screens above an existing MainActivity in the task, and finishing
        // this one keeps it off the back stack.
        Intent intent = new Intent(aktarma.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }
}
