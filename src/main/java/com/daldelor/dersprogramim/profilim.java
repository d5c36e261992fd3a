/*
 * Edits the single profile row kept by veritabani_u (name, school, class and photo), creating that
 * row with a generated code the first time the screen opens. onCreate copies every column of the
 * row into member fields, fills the edit boxes, shows any saved photo from files/fotom, and wires
 * the photo picker, the save button and the bottom navigation. A picked image goes through
 * selectImage, galleryLauncher and handleImage, which leave a scaled, upright copy in bMapRotate.
 * The save button starts a thread that writes that copy to disk, then writes the row back with the
 * loaded columns passed unchanged and opens MainActivity.
 */
package com.daldelor.dersprogramim;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.iharder.Base64;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class profilim extends AppCompatActivity {

    /**
     * Bitmap decoded from the saved photo file in onCreate, used only for display.
     */
    Bitmap bmp=null;
    /**
     * ID of the profile row; it stays null until a row has been read, which is how onCreate
     * detects that no row exists yet.
     */
    Integer idsim;
    /**
     * These hold the profile row's columns as read in onCreate and are passed back on save, so the
     * columns this screen does not edit keep their values; res holds the last body read by
     * convertResponseToString and starts empty.
     */
    String sinif,okul,res="",dosyaadim2,ad,resim,dersler,arkaplan,kodu,cell2,cell3,cell4,cell5,cell6,cell7,cell8,cell9,cell10,resmi;
    /**
     * Set by the save button to "yok.png" when no new photo was chosen, otherwise to the row code
     * plus ".jpg".
     */
    private String dosyaadim;

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity is started; a cancelled pick or one with no data does nothing.
     */
    private final ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    handleImage(result.getData().getData());
                }
            });

    /**
     * The picked image as decoded, before scaling and rotation.
     */
    private Bitmap bm;
    /**
     * Scaled and rotated copy of the picked image; null until a picture is chosen in this activity
     * instance, which the save button uses to tell whether a new photo exists.
     */
    private Bitmap bMapRotate;
    /**
     * Stream of the response body, read and closed by convertResponseToString.
     */
    InputStream inputStream;
    private ImageView ivImage;
    private veritabani_u db;

    /**
     * The toolbar's up arrow acts as the back button; every other item goes to the default
     * handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }
    /**
     * Sent as the "gunu" extra when the bottom navigation opens tab2.
     */
    final String selcuk = "Sunday";
    /**
     * Base64 text of the JPEG bytes of bMapRotate, set by the save button and again by its thread.
     */
    String image_str;
    public void onCreate(Bundle bundle) {
        // permitAll turns off StrictMode checks, so disk or network work on the main thread
        // triggers no StrictMode penalty.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        super.onCreate(bundle);
        setContentView(R.layout.profilim);
        getWindow().setStatusBarColor(Color.parseColor("#F5F5F5"));
        getWindow().setNavigationBarColor(Color.parseColor("#FFFFFF"));
        // Light bar flags make the system icons dark so they show against the light bar colours
        // set above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        findViewById(R.id.noads).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.adfreeapp"));
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        });

        ((BottomNavigationView) findViewById(R.id.navigation)).setOnNavigationItemSelectedListener(this.mOnNavigationItemSelectedListener);
        this.db = new veritabani_u(this);
        final EditText editText = findViewById(R.id.ad);
        final EditText okulu = findViewById(R.id.okul);
        final EditText sinifu = findViewById(R.id.sinif);
        this.ivImage = findViewById(R.id.ivImage);
        this.ivImage.setImageResource(R.drawable.resimekle);
        // The loop leaves idsim at the ID of the last row returned; with no rows it stays null.
        for (program_u cn : this.db.getAllprogram_u("")) {
            idsim = cn.getID();
        }
        // First run: create the profile row with a generated code in cell1
        if (idsim == null) {
            // The code is a random number from 0 to 99 joined as text to the current time in
            // milliseconds, for example 7 and 123456789 give "7123456789".
            String uniq_id = new Random().nextInt(100) + String.valueOf(System.currentTimeMillis());
            // The new row carries the code in cell1 and empty strings in every other text column.
            this.db.addprogram_u2(new program_u(0, "", "", "", "", "", "", uniq_id, "", "", "", "", "", "", "", "", ""));
        }
        // Read again so a row inserted just above supplies its ID and code; with several rows, the
        // last one returned wins.
        for (program_u cn : this.db.getAllprogram_u("")) {
            idsim = cn.getID();
            ad = cn.getad();
            okul = cn.getokul();
            sinif = cn.getsinif();
            resim = cn.getresim();
            dersler = cn.getdersler();
            arkaplan = cn.getarkaplan();
            kodu = cn.getcell1();

            cell2 = cn.getcell2();
            cell3 = cn.getcell3();
            cell4 = cn.getcell4();
            cell5 = cn.getcell5();
            cell6 = cn.getcell6();
            cell7 = cn.getcell7();
            cell8 = cn.getcell8();
            cell9 = cn.getcell9();
            cell10 = cn.getcell10();

        }

        // Null or empty values leave the edit box as the layout set it.
        if (ad != null) {
            if (ad.length() > 0) {
                editText.setText(ad + "");
            }
        }
        if (okul != null) {
            if (okul.length() > 0) {
                okulu.setText(okul + "");
            }
        }
        if (sinif != null) {
            if (sinif.length() > 0) {
                sinifu.setText(sinif + "");
            }
        }
        if (resim != null) {
            if (resim.length() > 0) {
                // resmi keeps the stored file name so that saving without a new photo writes the
                // same name back.
                resmi = resim;
                // If the file is missing or cannot be decoded, decodeFile gives null and the image
                // view is left with no picture.
                this.bmp = BitmapFactory.decodeFile(new File(getFilesDir() + "/fotom/"+ resmi).getAbsolutePath());
                this.ivImage.setImageBitmap(this.bmp);
            }
        }
        this.ivImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                profilim.this.selectImage();
            }
        });

        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // The JPEG is encoded at quality 100 only when a new photo was picked in this
                 // session.
                 if (bMapRotate!=null)
                 {
                     ByteArrayOutputStream baos = new ByteArrayOutputStream();
                     bMapRotate.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                     byte[] picture = baos.toByteArray();
                     image_str = Base64.encodeBytes(picture);
                 }

                 List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                 if (bMapRotate == null) {
                     dosyaadim="yok.png";
                 } else {
                 dosyaadim=kodu+".jpg";
                 }
                 nameValuePairs.add(new BasicNameValuePair("image",image_str));
                 // tt becomes "0" when no new photo exists and the file name otherwise; it decides
                 // below which photo name the row stores.
                 String tt = "";
                 if ( dosyaadim == "yok.png" ) {
                 tt="0";} else {
                     tt=dosyaadim;}
                 nameValuePairs.add(new BasicNameValuePair("isim",tt));
                 // Saves the chosen photo to files/fotom/<code>.jpg
                 Thread thread = new Thread(new Runnable() {
                     public void run() {
                         try {

                             File dir = getFilesDir();
                             File file = new File(dir.getAbsolutePath(), "fotom");
                             // mkdir creates only the last level; the files directory it sits in
                             // is supplied by the platform.
                             if (!file.exists()) {
                                 file.mkdir();
                             }
                             try {
                                 // The name matches the one stored in the row's photo column, so
                                 // the next onCreate finds the file; a later save with the same
                                 // code overwrites it.
                                 File destination = new File(file.getAbsoluteFile(), kodu+".jpg");
                                 ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                 bMapRotate.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                 byte[] byteArray = stream.toByteArray();
                                 FileOutputStream fo;
                                 fo = new FileOutputStream(destination);
                                 image_str = Base64.encodeBytes(byteArray);
                                 fo.write(byteArray);
                                 fo.close();
                             } catch (Exception e1) {
                                 e1.printStackTrace();
                             }
                             runOnUiThread(new Runnable() {
                                 public void run() {
                                 }
                             });
                         } catch (Exception e2) {
                             runOnUiThread(new Runnable() {
                                 public void run() {
                                 }
                             });
                             System.out.println("Error in http connection " + e2.toString());
                         }
                     }
                 });

                 // The file write runs alongside the database update and the start of MainActivity
                 // below; nothing waits for it to finish.
                 thread.start();

                 // Without a new photo the stored name resmi is kept, which is null when no photo
                 // was ever saved; with one, the row code plus ".jpg" is stored.
                 if (tt=="0") {
                     // Only name, school, class and photo take new values; every other column is
                     // the value loaded in onCreate.
                     db.updatedersler_u(new program_u(idsim,
                         editText.getText().toString(), resmi, okulu.getText().toString(), sinifu.getText().toString(), dersler, arkaplan, kodu, cell2, cell3, cell4, cell5, cell6, cell7, cell8, cell9, cell10));
                 } else {
                     db.updatedersler_u(new program_u(idsim,
                             editText.getText().toString(), kodu+".jpg", okulu.getText().toString(), sinifu.getText().toString(), dersler, arkaplan, kodu, cell2, cell3, cell4, cell5, cell6, cell7, cell8, cell9, cell10));
                 }
                 Toast.makeText(getApplicationContext(), profilim.this.getString(R.string.menu10)+"", Toast.LENGTH_LONG).show();
                 Intent i = new Intent();
                 i.setClass(getApplicationContext(), MainActivity.class);
                 startActivity(i);
                 overridePendingTransition(0, 0);
             }
        });

    }



    /**
     * Offers two options by their string text: the first opens the gallery picker through
     * galleryLauncher, the second only closes the dialog.
     */
    private void selectImage() {
        final CharSequence[] options = new CharSequence[]{getString(R.string.menu12), getString(R.string.menu13)};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.menu14));

        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                if (options[item].equals(getString(R.string.menu12))) {
                    // ACTION_PICK on the external images URI lets the user choose a stored
                    // picture; the result arrives in galleryLauncher's callback.
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galleryLauncher.launch(pickPhoto);
                }
                else if (options[item].equals(getString(R.string.menu13))) {
                    dialog.dismiss();
                }

            }
        });

        builder.show();

    }

    /**
     * Decodes the picked image, scales it so its longer side becomes 1024 pixels with the aspect
     * ratio kept, turns landscape images upright, stores the result in bMapRotate and shows it; a
     * failed open is only printed.
     */
    private void handleImage(Uri selectedImage) {
        try (InputStream stream = getContentResolver().openInputStream(selectedImage)) {
            this.bm = BitmapFactory.decodeStream(stream);
            // An item that is no image decodes to null and leaves the photo as it was.
            if (this.bm == null) {
                return;
            }

            Matrix matrix = new Matrix();

            int originalWidth = this.bm.getWidth();
            int originalHeight = this.bm.getHeight();
            int maxSize = 1024;

            int newWidth = originalWidth;
            int newHeight = originalHeight;
            // A 4000 by 3000 image becomes 1024 by 3000*1024/4000 = 768; a 1000 by 2000 image
            // becomes 512 by 1024; a square one goes to the else branch and becomes 1024 by 1024;
            // smaller images are scaled up the same way.
            if (originalWidth > originalHeight) {
                newWidth = maxSize;
                newHeight = (originalHeight * newWidth) / originalWidth;
            } else {
                newHeight = maxSize;
                newWidth = (originalWidth * newHeight) / originalHeight;
            }

            // Landscape images are rotated to portrait
            if (bm.getWidth() > bm.getHeight()) {
                matrix.postRotate(90.0F);
            } else {
                matrix.postRotate(0.0F);
            }

            Bitmap resizedBitmap = Bitmap.createScaledBitmap(this.bm, newWidth, newHeight, true);
            bMapRotate = resizedBitmap;
            // Applying the matrix swaps width and height for the 90 degree case, so the 1024 by
            // 768 example ends up 768 by 1024.
            bMapRotate = Bitmap.createBitmap(resizedBitmap, 0, 0, resizedBitmap.getWidth(), bMapRotate.getHeight(), matrix, true);
            ivImage.setImageBitmap(bMapRotate);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the MediaStore DATA column for the URI and returns its value from the first row;
     * managedQuery leaves the cursor's lifetime to the activity.
     */
    @SuppressWarnings("deprecation")
    public String getPath(Uri uri, AppCompatActivity activity) {
        String[] projection = { MediaStore.MediaColumns.DATA };
        Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Reads the whole entity body into memory, stores the text in res and returns it.
     */
    public String convertResponseToString(HttpResponse response) throws IllegalStateException, IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        this.inputStream = response.getEntity().getContent();

        runOnUiThread(new Runnable() {
            public void run() {
            }
        });

        // The body is read whatever its length: a chunked reply gives -1, unknown.
        if (this.inputStream != null) {
            // The body is read in 512-byte chunks and decoded with the platform charset once it is
            // whole, so no character is split between chunks.
            byte[] data = new byte[512];
            try {
                while (true) {
                    int len = this.inputStream.read(data);
                    if (-1 == len) {
                        break;
                    }
                    buffer.write(data, 0, len);
                }
            } finally {
                // The stream is closed even when a read throws, and the exception still propagates
                // to the caller.
                this.inputStream.close();
            }

            res = buffer.toString();

            runOnUiThread(new Runnable() {
                public void run() {
                }
            });

        }
        // When the entity gives no stream, res keeps its previous value, which is the empty string
        // until a body has been read.
        return res;
    }

    /**
     * Each item opens its screen with no transition animation; returning false tells the
     * navigation view not to mark the item as selected.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        public boolean onNavigationItemSelected(MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == R.id.mgunluk) {
                profilim.this.startActivity(new Intent(profilim.this.getApplicationContext(), MainActivity.class));
                overridePendingTransition(0, 0);
            } else if (itemId == R.id.mhaftalik) {
                profilim.this.startActivity(new Intent(profilim.this.getApplicationContext(), takvim.class));
                overridePendingTransition(0, 0);
            } else if (itemId == R.id.mportal) {
                Intent in = new Intent(profilim.this.getApplicationContext(), tab2.class);
                in.putExtra("gunu", selcuk);
                profilim.this.startActivity(in);
                overridePendingTransition(0, 0);
            } else if (itemId == R.id.mprofilim) {
                profilim.this.startActivity(new Intent(profilim.this.getApplicationContext(), ayarlar.class));
                overridePendingTransition(0, 0);
            } else if (itemId == R.id.maktar) {
                profilim.this.startActivity(new Intent(profilim.this.getApplicationContext(), aktarma.class));
                overridePendingTransition(0, 0);
            }
            return false;
        }
    };

}
