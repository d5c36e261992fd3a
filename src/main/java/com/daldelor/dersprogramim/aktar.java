/*
 * Shows the user's saved profile row and, after a rewarded ad is watched, uploads the weekly
 * timetable and profile to a SOAP web service and then the profile photo to an HTTP endpoint.
 * onCreate reads the last program_u row from veritabani_u into fields, loads a banner and a
 * rewarded ad, and keeps the aktaralim button disabled until a rewarded ad is ready.
 * onUserEarnedReward reads the lesson rows from veritabani and serialises them into tagged text
 * grouped by day. It then makes sure a program_u row exists and sends everything on a worker
 * thread. On success the service's kimki reply is written back into that row and the screen
 * restarts to show it, while button1 opens aktar2 to browse timetables.
 */
package com.daldelor.dersprogramim;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;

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

/**
 * Because it implements OnUserEarnedRewardListener, passing this activity to RewardedAd.show makes
 * onUserEarnedReward the starting point of the upload.
 */
public class aktar extends AppCompatActivity implements OnUserEarnedRewardListener{

    /**
     * Passed as the gunu extra when the bottom navigation opens tab2.
     */
    final String selcuk="Sunday";
    /**
     * Holds the loaded rewarded ad. It is null while none is loaded or after one is dismissed or
     * fails to show, and in those states the upload button stays disabled.
     */
    private RewardedAd mRewardedAd;
    private InterstitialAd mInterstitialAd;

    /**
     * logu1 to logu7 collect the serialised lessons for each of the seven day tags and only ever
     * grow. They start empty because each upload ends by restarting the activity as a new
     * instance. hatavar becomes "1" when the SOAP call fails and is then tested on both the UI
     * thread and the worker thread.
     */
    String logu="",logu1="",logu2="",logu3="",logu4="",logu5="",logu6="",logu7="",hatavar="";
    String res = "";
    private AdView mAdView;
    /**
     * _db supplies the lesson rows through getAllprogram2, while db holds the profile row that is
     * read here and updated after a successful upload.
     */
    private veritabani _db;
    private veritabani_u db ;
    Integer idsim;
    /**
     * These are profile values copied from the last program_u row. The fields ending in b are the
     * same values with "..." put in place of null or empty, and they are what is sent to the
     * service.
     */
    String ad,okul,sinif,resim,dersler,logub,adsel,saatsel,saat2sel,aciklamasel,arkaplan,kimki,resmi,kodu,resimb,adb,okulb,sinifb,kodub;
    String cell2,cell3,cell4,cell5,cell6,cell7,cell8,cell9,cell10;
    InputStream inputStream;
    String image_str;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Permits every operation on the calling thread under StrictMode, so disk or network
        // access made there raises no policy violation.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aktar);
        Window window = this.getWindow();
        window.setStatusBarColor(Color.parseColor("#0271bf"));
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
                // Opens an external store page through ACTION_VIEW. The
                // overridePendingTransition(0, 0) calls here and elsewhere turn off the
                // screen-switch animation.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.daldelor.dersprogramimnoad"));
                startActivity(browserIntent);
                overridePendingTransition(0, 0);
            }
        });

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Starts loading the rewarded ad at once, because the aktaralim button is enabled only
        // from its onAdLoaded callback.
        this.loadRewardedVideoAd();
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        _db = new veritabani(this);
        db =  new veritabani_u(this);

        TextView tablonuz = (TextView)findViewById(R.id.satir1);
        TextView yuklenen = (TextView)findViewById(R.id.satir2);

        // Only the last row's values survive, since each pass overwrites the fields. With no rows,
        // every field stays null.
        for (program_u provider : db.getAllprogram_u("aa")) {
            idsim =  provider.getID();
            ad = provider.getad();
            okul = provider.getokul();
            sinif = provider.getsinif();
            resim = provider.getresim();
            dersler = provider.getdersler();
            arkaplan = provider.getarkaplan();
            kodu=provider.getcell1();
            cell2 = provider.getcell2();
            cell3 = provider.getcell3();
            cell4 = provider.getcell4();
            cell5 = provider.getcell5();
            cell6 = provider.getcell6();
            cell7 = provider.getcell7();
            cell8 = provider.getcell8();
            cell9 = provider.getcell9();
            cell10 = provider.getcell10();
        }

        // cell2 holds the service's reply from an earlier upload, so a non-null value means the
        // profile was uploaded before and is shown in satir2. Otherwise satir2 is hidden and only
        // a prompt string is shown.
        if(cell2!=null){
            tablonuz.setText(dersler+" "+getString(R.string.aktar8));
            yuklenen.setText(cell2);
        }else{
            tablonuz.setText(getString(R.string.aktar5));
            yuklenen.setVisibility(View.INVISIBLE);//eger bos ise bizim tabloyu gosterme
        }

        final Button aktaralim = (Button) findViewById(R.id.aktaralim);
        aktaralim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling first stops a second tap from showing the same ad twice. The button is
                // enabled again only when a fresh ad loads, and if mRewardedAd is null the tap
                // does nothing and the button stays disabled.
                aktaralim.setEnabled(false);
                aktaralim.setClickable(false);

                if (mRewardedAd != null) {
                    mRewardedAd.show(aktar.this, aktar.this);
                }

            }
        });

        final Button button1 = (Button) findViewById(R.id.button1);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent loginintent = new Intent();
                // aktar2 reads the kategori extra without a null check, so it must be present. An
                // empty string sends an empty search term.
                loginintent.putExtra("kategori", "");
                loginintent.setClass(getApplicationContext(), aktar2.class);
                startActivity(loginintent);
                overridePendingTransition(0, 0);
            }
        });

    }

    /**
     * Loads a rewarded ad and drives the aktaralim button's state: disabled on a load failure,
     * enabled once loaded, and disabled again on dismissal while the next ad is requested. Each
     * callback looks the button up by id, so it must exist in the aktar layout.
     */
    private void loadRewardedVideoAd() {
        RewardedAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Nothing here retries a failed load, so the button stays disabled until
                        // the activity is created again.
                        mRewardedAd = null;
                        final Button aktaralim = (Button) findViewById(R.id.aktaralim);
                        aktaralim.setEnabled(false);
                        aktaralim.setClickable(false);
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        final Button aktaralim = (Button) findViewById(R.id.aktaralim);
                        aktaralim.setEnabled(true);
                        aktaralim.setClickable(true);

                        // A rewarded ad can be shown only once, so both dismissal and a failed
                        // show drop the reference and request another.
                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mRewardedAd = null;
                                loadRewardedVideoAd();
                                final Button aktaralim = (Button) findViewById(R.id.aktaralim);
                                aktaralim.setEnabled(false);
                                aktaralim.setClickable(false);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mRewardedAd = null;
                                loadRewardedVideoAd();
                            }
                        });
                    }
                });
    }

    /**
     * Back always goes to MainActivity and finishes this screen instead of popping the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Runs after the user completes the rewarded ad. It builds the timetable text, creates a
     * profile row if none exists, and re-reads that row. It then sends the SOAP request on a new
     * thread and, after a success, uploads the photo on that same thread.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {

        for (program provider : _db.getAllprogram2("a")) {
            // Null or empty fields become "-" so every tag pair is filled. For example, a lesson
            // with no aciklama yields "<aciklama>-</aciklama>".
            if(provider.getad()!=null && !provider.getad().isEmpty()){adsel = provider.getad();}else{adsel="-";}
            if(provider.getsaat()!=null && !provider.getsaat().isEmpty()){saatsel = provider.getsaat();}else{saatsel="-";}
            if(provider.getsaat2()!=null && !provider.getsaat2().isEmpty()){saat2sel = provider.getsaat2();}else{saat2sel="-";}
            if(provider.getaciklama()!=null && !provider.getaciklama().isEmpty()){aciklamasel = provider.getaciklama();}else{aciklamasel="-";}

            // Each lesson is routed by comparing getguna with the seven localized day strings, one
            // tag letter per day from a to g, and a lesson whose day matches none of them is left
            // out. For example, a lesson whose getguna equals R.string.pazartesi, named X, with
            // saat 09:00 and no other fields, appends
            // "<a><ad>X</ad><saat>09:00</saat><saat2>-</saat2><aciklama>-</aciklama></a>" to
            // logu1.
            if(provider.getguna().equals(getString(R.string.pazartesi))) {logu1=logu1+"<a>" + "<ad>" +adsel+ "</ad><saat>" +saatsel+"</saat><saat2>"+saat2sel+"</saat2><aciklama>"+aciklamasel+"</aciklama>"+"</a>";}
            if(provider.getguna().equals(getString(R.string.sali))) {logu2=logu2+"<b>"+ "<ad>" +adsel+ "</ad><saat>" +saatsel+"</saat><saat2>"+saat2sel+"</saat2><aciklama>"+aciklamasel+"</aciklama>"+"</b>";}
            if(provider.getguna().equals(getString(R.string.carsamba))) {logu3=logu3+"<c>" + "<ad>" +adsel+ "</ad><saat>" +saatsel+"</saat><saat2>"+saat2sel+"</saat2><aciklama>"+aciklamasel+"</aciklama>"+"</c>";}
            if(provider.getguna().equals(getString(R.string.persembe))) {logu4=logu4+"<d>" + "<ad>" +adsel+ "</ad><saat>" +saatsel+"</saat><saat2>"+saat2sel+"</saat2><aciklama>"+aciklamasel+"</aciklama>"+"</d>";}
            if(provider.getguna().equals(getString(R.string.cuma))) {logu5=logu5+"<e>" + "<ad>" +adsel+ "</ad><saat>" +saatsel+"</saat><saat2>"+saat2sel+"</saat2><aciklama>"+aciklamasel+"</aciklama>"+"</e>";}
            if(provider.getguna().equals(getString(R.string.cumartesi))) {logu6=logu6+"<f>" + "<ad>" +adsel+ "</ad><saat>" +saatsel+"</saat><saat2>"+saat2sel+"</saat2><aciklama>"+aciklamasel+"</aciklama>"+"</f>";}
            if(provider.getguna().equals(getString(R.string.pazar))) {logu7=logu7+"<g>" + "<ad>" +adsel+ "</ad><saat>" +saatsel+"</saat><saat2>"+saat2sel+"</saat2><aciklama>"+aciklamasel+"</aciklama>"+"</g>";}
        }
        // The days are joined in the fixed a-to-g order whatever the row order was. The closing
        // "<o></o>" means logu is never empty, even when there are no lessons.
        logu=logu1+logu2+logu3+logu4+logu5+logu6+logu7+"<o>"+"</o>";

        // This pass only checks whether any profile row exists. idsim stays null when the query
        // returns nothing.
        for (program_u provider : db.getAllprogram_u("aa")) {
            idsim =  provider.getID();
        }

        if(idsim==null){
            Random random = new Random();
            // The code is a random number from 0 to 99 followed by the current epoch milliseconds
            // as text. For example, 7 and 123456 give "7123456".
            final String r = String.valueOf(random.nextInt(100))+String.valueOf(System.currentTimeMillis());
            // All other fields start empty. r takes the argument position that the later update
            // fills with kodu, which getcell1 reads back below.
            program_u programu = new program_u(0,"","","","","","",r,"","","","","","","","","");
            db.addprogram_u2(programu);
        }

        // Re-reading the row lets a newly created row supply kodu and idsim for the request and
        // the update.
        for (program_u provider : db.getAllprogram_u("aa")) {
            idsim =  provider.getID();
            ad = provider.getad();
            okul = provider.getokul();
            sinif = provider.getsinif();
            resim = provider.getresim();
            dersler = provider.getdersler();
            arkaplan = provider.getarkaplan();
            kodu=provider.getcell1();
            cell2 = provider.getcell2();
            cell3 = provider.getcell3();
            cell4 = provider.getcell4();
            cell5 = provider.getcell5();
            cell6 = provider.getcell6();
            cell7 = provider.getcell7();
            cell8 = provider.getcell8();
            cell9 = provider.getcell9();
            cell10 = provider.getcell10();
        }

        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        final String formattedDate = df.format(Calendar.getInstance().getTime());

        // "..." replaces null or empty values. logub therefore always equals logu, which cannot be
        // empty.
        if(kodu!=null && !kodu.isEmpty()){kodub=kodu;}else{kodub="...";}
        if(resim!=null && !resim.isEmpty()){resimb=resim;}else{resimb="...";}
        if(ad!=null && !ad.isEmpty()){adb=ad;}else{adb="...";}
        if(okul!=null && !okul.isEmpty()){okulb=okul;}else{okulb="...";}
        if(sinif!=null && !sinif.isEmpty()){sinifb=sinif;}else{sinifb="...";}
        if(logu!=null && !logu.isEmpty()){logub=logu;}else{logub="...";}

        // The request names the dersprogramiyukle operation and carries the seven properties added
        // below.
        SoapObject request = new SoapObject ("http://timetable.example/", "dersprogramiyukle");
        request.addProperty("kim",kodub);
        request.addProperty("dersler",logub);
        request.addProperty("tarih",formattedDate);
        request.addProperty("resim",resimb);
        request.addProperty("isim",adb);
        request.addProperty("okul",okulb);
        request.addProperty("sinif",sinifb);

        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        // dotNet makes ksoap2 serialise the request in the style a .NET ASMX service expects.
        envelope.dotNet = true;

        // The SOAP call and the photo upload run on this worker thread, and every UI change is
        // handed back through runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                try{
                    HttpTransportSE transport = new HttpTransportSE("https://timetable.example/service2.asmx");
                    transport.call("http://timetable.example/dersprogramiyukle", envelope);
                    // A non-null response supplies kimki, and a null one counts as a failure just
                    // like an exception.
                    SoapObject respObj = (SoapObject)envelope.getResponse();
                    if (respObj != null) {
                        kimki = respObj.getPropertyAsString("kimki");
                    }else{
                        hatavar="1";
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    hatavar="1";
                }

                // On success, kimki is stored in the argument position cell2 held and the other
                // cells are kept, so the restarted screen shows kimki in satir2. On failure, only
                // an error toast appears and the row is left unchanged.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if(hatavar.equals("1")) {
                            Toast.makeText(getApplicationContext(),getString(R.string.aktar9),Toast.LENGTH_LONG).show();
                        }else{
                            db.updatedersler_u(new program_u(idsim,ad,resim,okul,sinif,formattedDate,arkaplan,kodu,kimki,cell3,cell4,cell5,cell6,cell7,cell8,cell9,cell10));
                        }

                        // Finishing and then starting the same intent makes onCreate run again and
                        // reload the updated row.
                        Intent refresh = getIntent();
                        finish();
                        overridePendingTransition(0, 0);
                        startActivity(refresh);
                        overridePendingTransition(0, 0);

                        if(hatavar.equals("1")==false) {
                            Toast.makeText(getApplicationContext(),getString(R.string.aktar10),Toast.LENGTH_LONG).show();
                        }
                    }
                });

                // The photo upload starts right after the UI work is posted, so it can run while
                // the activity is being restarted. It uses the field values held by this instance.
                if(hatavar.equals("1")==false) {

                    // When no image name is stored, the default resimekle.png is tried instead.
                    if(resim!=null && resim.length()>0){resmi=resim;}else{resmi="resimekle.png";}

                    Bitmap myBitmap = BitmapFactory.decodeFile(new File(getFilesDir()+ File.separator +"/fotom/" + resmi).getAbsolutePath());

                    // decodeFile returns null when the file is missing or cannot be decoded, and
                    // in that case no upload is attempted.
                    if(myBitmap != null){//eger resim varsa altini yap

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The bitmap is compressed to JPEG at quality 50, and the bytes are then
                    // Base64-encoded into a form field.
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                    byte[] byte_arr = baos.toByteArray();

                    String kimm = kodu;

                    image_str = Base64.encodeBytes(byte_arr);
                    // The server file name is the profile code. For example, code 7123456 becomes
                    // 7123456.jpg.
                    String name = kimm+".jpg";
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                    nameValuePairs.add(new BasicNameValuePair("image", image_str));
                    if(name.equals("yok.png")){
                        name="0";
                    }
                    nameValuePairs.add(new BasicNameValuePair("isim", name));

                    try {
                        HttpClient httpclient = new DefaultHttpClient();
                        // Posts the image and isim fields as a URL-encoded form and stores the
                        // reply body in res.
                        HttpPost httppost = new HttpPost("https://timetable.example/dersprogramim/upload64.php");
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        HttpResponse response = httpclient.execute(httppost);
                        res = convertResponseToString(response);
                        runOnUiThread(new Runnable() {
                            public void run() {
                            }
                        });
                    } catch (Exception e) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(),getString(R.string.aktar9),Toast.LENGTH_LONG).show();
                            }
                        });
                        System.out.println("Error in http connection "+e.toString());
                    }

                    }

                }
            }
        }).start();

    }

    /**
     * Reads the whole response entity into a string with 512-byte reads until read returns -1, and
     * the finally block closes the stream even when a read throws. The result is also kept in the
     * res field. If the entity yields no stream, the previous res is returned unchanged.
     */
    public String convertResponseToString(HttpResponse response) throws IllegalStateException, IOException{
        ByteArrayOutputStream sb = new ByteArrayOutputStream();

        inputStream = response.getEntity().getContent();

        runOnUiThread(new Runnable()    {
            public void run(){}
        });

        // The body is read whatever its length: a chunked reply gives -1, unknown.
        if (inputStream != null){
            byte[] buffer = new byte[512];
            int len1 = 0;
            try {
                while (-1 != (len1=inputStream.read(buffer, 0, buffer.length))){
                    sb.write(buffer, 0, len1);
                }
            } finally {
                inputStream.close();
            }
            // ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
            res = sb.toString();
            runOnUiThread(new Runnable()    {
                public void run()    {
                }
            });

        }
        return res;
    }

    /**
     * Each item opens its screen on top of this one without finishing it. Returning false leaves
     * the tapped item unselected in the bar.
     */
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
                // Choosing this screen's own item starts a new aktar instance, which loads the
                // profile again and requests another ad.
                Intent aktar = new Intent(getApplicationContext(), aktar.class);
                startActivity(aktar);
                overridePendingTransition(0, 0);
            }else if (item.getItemId() == R.id.mportal) {

                Intent ekle = new Intent();
                ekle.putExtra("gunu", selcuk);
                ekle.setClass(getApplicationContext(), tab2.class);
                startActivity(ekle);
                overridePendingTransition(0, 0);

            }
            return false;
        }

    };

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        // The toolbar's up arrow reuses the back behaviour, so it ends on MainActivity.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                overridePendingTransition(0, 0);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
