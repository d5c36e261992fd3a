/*
 * Displays one shared timetable passed in through intent extras and, when yukle is tapped,
 * replaces the local timetable with it. onCreate fills the header texts and the photo from the
 * extras. parseDersler then turns the dersler string into program objects. The same list instance
 * feeds the ListView's ContactImageAdapter2 and the click handler, so the import writes exactly
 * the lessons shown.
 */
package com.daldelor.dersprogramim;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows a shared timetable that aktarma or aktar2 picked from the service's list, and imports it
 * in place of the local one.
 */
public class DetailActivity extends AppCompatActivity {

    /** One lesson of the string that aktar and aktarma build; the tags a to g are Monday to Sunday. */
    private static final Pattern DERS = Pattern.compile(
            "<([a-g])><ad>(.*?)</ad><saat>(.*?)</saat><saat2>(.*?)</saat2><aciklama>(.*?)</aciklama></\\1>");
    /**
     * parseDersler indexes this by the tag letter minus 'a'. The pattern's [a-g] keeps that index
     * within 0 to 6.
     */
    private static final int[] GUNLER = {R.string.pazartesi, R.string.sali, R.string.carsamba, R.string.persembe,
            R.string.cuma, R.string.cumartesi, R.string.pazar};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detailactivity);
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.TextView01)).setText(extras.getString("isim"));
        ((TextView) findViewById(R.id.TextView02)).setText(extras.getString("okul"));
        ((TextView) findViewById(R.id.TextView03)).setText(extras.getString("sinif"));
        ((TextView) findViewById(R.id.TextView04)).setText(extras.getString("tarih"));
        ImageView photo = findViewById(R.id.imageView1);
        String resim = extras.getString("resim");
        // A null or empty URL shows resimekle without calling Picasso. Otherwise Picasso shows
        // resimekle while loading and again if the load fails.
        if (resim != null && !resim.isEmpty()) {
            Picasso.get().load(resim).placeholder(R.drawable.resimekle).error(R.drawable.resimekle).into(photo);
        } else {
            photo.setImageResource(R.drawable.resimekle);
        }

        final ArrayList<program> dersler = parseDersler(extras.getString("dersler"));
        ((ListView) findViewById(R.id.ListView01)).setAdapter(new ContactImageAdapter2(this, R.layout.list_item_ders, dersler));

        findViewById(R.id.yukle).setOnClickListener(v -> {
            veritabani db = new veritabani(this);
            // Every local lesson is deleted first, so the result holds only the shared lessons and
            // is never a merge with the old ones.
            db.delete_all();
            for (program ders : dersler) {
                db.addprogram(ders);
            }
            startActivity(new Intent(this, takvim.class));
            overridePendingTransition(0, 0);
            finish();
        });
    }

    /** The lessons of a shared timetable, in its order; "-" stands for an empty field. */
    private ArrayList<program> parseDersler(String dersler) {
        ArrayList<program> list = new ArrayList<>();
        // A missing dersler extra is read as an empty string and gives an empty list. find skips
        // any text the pattern does not fit, such as an unknown tag.
        Matcher m = DERS.matcher(dersler == null ? "" : dersler);
        while (m.find()) {
            // For example, tag g gives 'g' - 'a' = 6, which selects the pazar string.
            String gun = getString(GUNLER[m.group(1).charAt(0) - 'a']);
            list.add(new program(bos(m.group(2)), gun, bos(m.group(3)), bos(m.group(4)), bos(m.group(5)), "", null));
        }
        return list;
    }

    private static String bos(String value) {
        // A "-" field becomes an empty string, while every other value, including an empty one, is
        // kept as it is.
        return "-".equals(value) ? "" : value;
    }
}
