/*
 * Shows a screen that loads a web portal page in a WebView with JavaScript on, swapping the page
 * for a spinner while each load runs and back again once it finishes. onCreate also styles the
 * system bars, installs the toolbar with an up arrow, sends a button tap to an app store page,
 * requests a banner ad and loads an interstitial ad into a field through its callback. The bottom
 * bar starts MainActivity, takvim, this class again, aktarma or tab2. Both the up arrow and the
 * back button return to MainActivity and finish this screen.
 */
package com.daldelor.dersprogramim;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class ayarlar extends AppCompatActivity {
	/**
	 * Fixed day string sent under the "gunu" extra when the portal item opens tab2; nothing
	 * changes it.
	 */
	final String selcuk = "Sunday";
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
	private ProgressBar progressBar;
	private WebView webView;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ayarlar);
		// The light bar flags below darken the system icons so they stay readable on these pale
		// bar colors.
		getWindow().setStatusBarColor(Color.parseColor("#F5F5F5"));
		getWindow().setNavigationBarColor(Color.parseColor("#FFFFFF"));
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		// The toolbar must be installed as the action bar before getSupportActionBar can return it
		// for the up arrow.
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
				// Zero for both animation ids turns off the transition, as with every screen
				// switch in these classes.
				overridePendingTransition(0,0);
			}
		});
		BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
		navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
		webView = findViewById(R.id.haber);
		progressBar = findViewById(R.id.progress_circular);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		mAdView = findViewById(R.id.adView);
		// One request object feeds both the banner here and the interstitial load further down.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		webView.loadUrl("https://portal.example/dersprogramim/portal/");
		webView.setWebViewClient(new WebViewClient() {
			public void onPageStarted(WebView view, final String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// The page is hidden and the spinner shown while loading; a redirect fires
				// onPageStarted again, so the spinner stays until the final page finishes.
				webView.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
			}

			public void onPageFinished(WebView view, final String url) {
				super.onPageFinished(view, url);
				webView.setVisibility(View.VISIBLE);
				if (progressBar.getVisibility() == View.VISIBLE) {
					progressBar.setVisibility(View.GONE);
				}
			}

		});

		webView.setWebChromeClient(new WebChromeClient());

		//doldurucu
		InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						// The mInterstitialAd reference will be null until
						// an ad is loaded.
						mInterstitialAd = interstitialAd;

					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// A failed load clears any earlier ad, so no stale reference is kept.
						mInterstitialAd = null;
					}
				});
	}

	

	private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

		// R.id values are not constants in every build setup, so lint flags switching on them; the
		// annotation silences that warning.
		@SuppressLint("NonConstantResourceId")
		@Override
		public boolean onNavigationItemSelected(@NonNull MenuItem item) {
			// Each matched item returns true so the bar marks it selected; an unknown id returns
			// false and leaves the selection unchanged.
			switch (item.getItemId()) {
				case R.id.mgunluk:
					startActivity(new Intent(getApplicationContext(), MainActivity.class));
					overridePendingTransition(0,0);
					return true;
				case R.id.mhaftalik:
					startActivity(new Intent(getApplicationContext(), takvim.class));
					overridePendingTransition(0,0);
					return true;
				case R.id.mprofilim:
					startActivity(new Intent(getApplicationContext(), ayarlar.class));
					overridePendingTransition(0,0);
					return true;
				case R.id.maktar:
					startActivity(new Intent(getApplicationContext(), aktarma.class));
					overridePendingTransition(0,0);
					return true;
				case R.id.mportal:
					Intent notification = new Intent(getApplicationContext(), tab2.class);
					notification.putExtra("gunu",selcuk);
					startActivity(notification);
					overridePendingTransition(0,0);
					return true;
			}
			return false;
		}
	};


	/**
	 * The toolbar's up arrow arrives as android.R.id.home and goes through the same back handling
	 * as the system back button.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	public void onBackPressed() {
		Intent intent = new Intent(this, MainActivity.class);
		// CLEAR_TOP closes screens stacked above an existing MainActivity so copies do not pile
		// up; this screen is then finished explicitly.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		overridePendingTransition(0,0);
	}

}
