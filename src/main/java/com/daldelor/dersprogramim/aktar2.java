/*
 * Lists timetables from the web service that match a search term and lets the user open one of
 * them. onCreate takes the kategori extra as both the search box text and the query, builds the
 * request URL, and, when a network is available, starts MyTask. MyTask fetches and parses the list
 * in the background while a progress dialog is shown. The parsed list is kept in arrayOfList,
 * which both the grid adapter and the click handler use, so a tapped position maps to the same
 * Item2. Searching again starts a new aktar2 with the box's text.
 */
package com.daldelor.dersprogramim;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

/**
 * Acts as the grid's item click listener, so taps arrive in onItemClick.
 */
public class aktar2 extends AppCompatActivity implements AdapterView.OnItemClickListener{
    List<Item2> arrayOfList;
    GridView gridView;
    ProgressDialog pDialog;

    final String selcuk="Sunday";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aktar2);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }

        ImageView reklamsil = (ImageView) findViewById(R.id.noads);
        reklamsil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.daldelor.dersprogramimnoad"));
                startActivity(browserIntent);
            }
        });

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        final EditText arama = (EditText)findViewById(R.id.editText1);
        // getExtras must be non-null, so every caller has to supply the kategori extra. aktar
        // passes an empty string.
        arama.setText(getIntent().getExtras().getString("kategori"));
        String kategorim=getIntent().getExtras().getString("kategori");

        // Uri.encode escapes the term for the query string. For example, "9 A" becomes "9%20A".
        String url = "https://timetable.example/service2.asmx/dersprog_listesi?katem="+Uri.encode(kategorim);

        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setOnItemClickListener(this);
        overridePendingTransition(0, 0);

        // call AsynTask to perform network operation on separate thread
        if (Utils.isNetworkAvailable(aktar2.this)) {
            new MyTask().execute(url);
        }

        Button aktaral2 = (Button) findViewById(R.id.aktaralim);
        aktaral2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts a new instance on top of this one with the typed text as the search term.
                // This instance is not finished.
                Intent loginintent = new Intent();
                loginintent.putExtra("kategori",arama.getText().toString());
                loginintent.setClass(getApplicationContext(), aktar2.class);
                startActivity(loginintent);
                overridePendingTransition(0, 0);

            }
        });

    }

    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            if (item.getItemId() == R.id.mgunluk) {
                Intent gunluk = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(gunluk);
                overridePendingTransition(0, 0);
            } else if (item.getItemId() == R.id.mhaftalik) {
                Intent haftalik = new Intent(getApplicationContext(), takvim.class);
                startActivity(haftalik);
                overridePendingTransition(0, 0);
            } else if (item.getItemId() == R.id.mprofilim) {
                Intent ayarlar = new Intent(getApplicationContext(), ayarlar.class);
                startActivity(ayarlar);
                overridePendingTransition(0, 0);
            }else if (item.getItemId() == R.id.maktar) {
                Intent aktar = new Intent(getApplicationContext(), aktar.class);
                startActivity(aktar);
                overridePendingTransition(0, 0);
            }else if (item.getItemId() == R.id.mportal) {

                Intent ekle = new Intent(getApplicationContext(), tab2.class);
                ekle.putExtra("gunu", selcuk);
                startActivity(ekle);
                overridePendingTransition(0, 0);

            }
            // Returning false leaves the tapped item unselected in the bar.
            return false;
        }

    };

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches and parses the list on a background thread, then shows either the grid or an
     * empty-result toast on the UI thread.
     */
    class MyTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            pDialog = new ProgressDialog(aktar2.this);
            pDialog.setMessage(getString(R.string.aktar11));
            pDialog.show();

        }

        @Override
        protected Void doInBackground(String... params) {

            NamesParser2 resultJsonPhoneList = new NamesParser2();
            // The list is stored in the activity field. onPostExecute reads it after
            // doInBackground returns, because AsyncTask runs these steps in that order.
            arrayOfList = resultJsonPhoneList.getData(params[0]);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            // A null list and an empty list are treated alike, so a failed fetch shows the same
            // toast as a search with no matches.
            if (arrayOfList == null || arrayOfList.size() == 0) {
                Toast.makeText(getApplicationContext(), getString(R.string.aktar12), Toast.LENGTH_LONG).show();
            } else {
                setAdapterToListview2();
            }// arrayofList can be accessed here, as the variables are class level.

        }

    }

    public void setAdapterToListview2() {

        // Each cell uses R.layout.row and takes its data from arrayOfList.
        NewsRowAdapter2 newsRowAdapter = new NewsRowAdapter2(aktar2.this, R.layout.row, arrayOfList);
        gridView.setAdapter(newsRowAdapter);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes the same list the adapter was built from. The selected item's fields,
        // id included, are passed to DetailActivity as extras.
        Item2 newsData = arrayOfList.get(position);
        Intent showDetail = new Intent(this, DetailActivity.class);
        showDetail.putExtra("kim", newsData.getkim());
        showDetail.putExtra("resim", newsData.getresim());
        showDetail.putExtra("dersler", newsData.getdersler());
        showDetail.putExtra("tarih", newsData.gettarih());
        showDetail.putExtra("id", newsData.getId());
        showDetail.putExtra("isim", newsData.getisim());
        showDetail.putExtra("okul", newsData.getokul());
        showDetail.putExtra("sinif", newsData.getsinif());
        startActivity(showDetail);
        overridePendingTransition(0, 0);
    }

    /**
     * Back always starts a new aktar and finishes this search screen.
     */
    @Override
    public void onBackPressed() {

        final Intent aktar = new Intent();
        aktar.setClass(getApplicationContext(), com.daldelor.dersprogramim.aktar.class);
        startActivity(aktar);
        finish();
        overridePendingTransition(0, 0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list may still be loading: its dialog goes with the screen.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

}
