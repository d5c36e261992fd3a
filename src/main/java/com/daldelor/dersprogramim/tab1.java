/*
 * Shows the schedule entries of one day, named by the "gunu" extra of the starting intent.
 * onCreate sets the heading to that value, loads the entries from veritabani.getAllprogram and
 * gives them to a ContactImageAdapter with the list row layout. It also loads a banner ad into the
 * layout's AdView and wires the same bottom navigation as profilim. Back opens MainActivity.
 */
package com.daldelor.dersprogramim;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

public class tab1 extends AppCompatActivity {
    /**
     * Schedule database, opened in onCreate.
     */
    private veritabani _db;

    /**
     * Sent as the "gunu" extra when the bottom navigation opens tab2.
     */
    final String selcuk = "Sunday";

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.tab1);
        getWindow().setStatusBarColor(Color.parseColor("#0271bf"));
        findViewById(R.id.noads).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.adfreeapp"));
                tab1.this.startActivity(i);
            }
        });

        ((BottomNavigationView) findViewById(R.id.navigation)).setOnNavigationItemSelectedListener(this.mOnNavigationItemSelectedListener);
        AdView adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mAdView = findViewById(R.id.adView);
        // The request is loaded into the banner declared in the layout, found as mAdView.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        this._db = new veritabani(this);
        // The starting intent must carry extras; without them getExtras returns null and this line
        // throws a NullPointerException.
        String gunu = getIntent().getExtras().getString("gunu");
        ListView list = findViewById(R.id.listView1);
        ((TextView) findViewById(R.id.baslikr)).setText(gunu);
        List<program> data = this._db.getAllprogram(gunu);
        // The entries are copied into a new list before they go to the adapter.
        list.setAdapter(new ContactImageAdapter(this, R.layout.list, new ArrayList<>(data), true));
    }

    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        public boolean onNavigationItemSelected(MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == R.id.mgunluk) {
                tab1.this.startActivity(new Intent(tab1.this.getApplicationContext(), MainActivity.class));
            } else if (itemId == R.id.mhaftalik) {
                tab1.this.startActivity(new Intent(tab1.this.getApplicationContext(), takvim.class));
            } else if (itemId == R.id.mportal) {
                Intent in = new Intent(tab1.this.getApplicationContext(), tab2.class);
                in.putExtra("gunu", selcuk);
                tab1.this.startActivity(in);
            } else if (itemId == R.id.mprofilim) {
                tab1.this.startActivity(new Intent(tab1.this.getApplicationContext(), ayarlar.class));
            } else if (itemId == R.id.maktar) {
                tab1.this.startActivity(new Intent(tab1.this.getApplicationContext(), aktarma.class));
            }
            // Returning false keeps the pressed item from being shown as selected.
            return false;
        }
    };
    private AdView mAdView;
    /**
     * super is not called, so back does not finish this activity; it starts MainActivity on top of
     * it instead.
     */
    public void onBackPressed() {
        Intent in = new Intent();
        in.setClass(getApplicationContext(), MainActivity.class);
        startActivity(in);
    }
}
