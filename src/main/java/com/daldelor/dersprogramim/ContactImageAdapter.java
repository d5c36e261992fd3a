package com.daldelor.dersprogramim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.MenuCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Shows program rows mixed with String header rows. The Context must be an Activity, because
 * getView and the click handlers cast it.
 */
public class ContactImageAdapter extends ArrayAdapter<Object> {
    /**
     * TYPE_HEADER and TYPE_ITEM also serve as the plain numbers 1 and 0 across this file,
     * including the Calendar.YEAR field index and loop bounds, so changing them changes that
     * arithmetic too.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 0;
    Context context;
    ArrayList<Object> data;
    boolean isHomePageAdapter;
    int layoutResourceId;

    public ContactImageAdapter(Context context, int i, List<program> list) {
        this(context, i, list, false);
    }

    public ContactImageAdapter(Context context, int i, List<program> list, boolean z) {
        // The superclass starts empty and processData fills it through addAll; getItem reads that
        // copy, not the caller's list.
        super(context, i, new ArrayList());
        this.data = new ArrayList<>();
        this.layoutResourceId = i;
        this.context = context;
        this.isHomePageAdapter = z;
        processData(list);
    }

    private void processData(List<program> list) {
        if (this.isHomePageAdapter) {
            // Home page: the lesson running now, followed by the next upcoming lessons of today (three in total)
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Calendar instance = Calendar.getInstance();
            // Field 7 is Calendar.DAY_OF_WEEK; only lessons whose getguna() equals today's
            // localized day name are kept.
            String todayName = getTodayName(instance.get(7));
            ArrayList arrayList = new ArrayList();
            for (program programVar : list) {
                if (programVar.getguna().equals(todayName)) {
                    arrayList.add(programVar);
                }
            }
            // Start times that fail to parse compare as equal to everything, so such rows get no
            // defined place in the order.
            Collections.sort(arrayList, new Comparator<program>() {
                @Override
                public int compare(program o1, program o2) {
                    try {
                        return simpleDateFormat.parse(o1.getsaat()).compareTo(simpleDateFormat.parse(o2.getsaat()));
                    } catch (ParseException unused) {
                        return 0;
                    }
                }
            });
            ArrayList<program> arrayList2 = new ArrayList();
            program programVar2 = null;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                program programVar3 = (program) it.next();
                try {
                    // Parsed "HH:mm" values fall on the epoch day, so the date fields are copied
                    // from now before comparing.
                    Date parse = simpleDateFormat.parse(programVar3.getsaat());
                    Date date = null;
                    if (programVar3.getsaat2() != null && !programVar3.getsaat2().trim().isEmpty()) {
                        date = simpleDateFormat.parse(programVar3.getsaat2());
                    }
                    Calendar instance2 = Calendar.getInstance();
                    instance2.setTime(parse);
                    // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so only the time of day
                    // from the parsed value survives.
                    instance2.set(instance.get(1), instance.get(2), instance.get(5));
                    // A lesson whose start is still ahead counts as upcoming; one that has started
                    // is the current lesson only while its end time is ahead.
                    if (instance.before(instance2)) {
                        arrayList2.add(programVar3);
                    } else if (date != null) {
                        Calendar instance3 = Calendar.getInstance();
                        instance3.setTime(date);
                        instance3.set(instance.get(1), instance.get(2), instance.get(5));
                        // An end earlier than the start is taken as the next day, e.g. 23:30 to
                        // 00:30 ends at 00:30 tomorrow.
                        if (instance3.before(instance2)) {
                            instance3.add(5, 1);
                        }
                        if (instance.before(instance3)) {
                            // Each match overwrites the previous one, so with overlapping lessons
                            // the latest one in sorted order is shown.
                            programVar2 = programVar3;
                        }
                    }
                } catch (ParseException e) {
                    // A row whose times fail to parse is left out of both the current and the
                    // upcoming rows.
                    e.printStackTrace();
                }
            }
            this.data.clear();
            if (programVar2 != null) {
                this.data.add(programVar2);
            }
            // At most three rows: the current lesson plus two upcoming, or three upcoming when
            // nothing is running.
            int size = 3 - this.data.size();
            for (int i = TYPE_ITEM; i < arrayList2.size() && i < size; i += TYPE_HEADER) {
                this.data.add(arrayList2.get(i));
            }
            addAll(this.data);
        } else {
            // This sorts the caller's list in place by string order, which matches time order only
            // for zero-padded "HH:mm", e.g. "09:00" sorts before "13:00" but "9:00" sorts after
            // it.
            Collections.sort(list, new Comparator<program>() {
                @Override
                public int compare(program p1, program p2) {
                    return p1.getsaat().compareTo(p2.getsaat());
                }
            });
            boolean z = false;
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");
            this.data.clear();
            for (program programVar4 : list) {
                try {
                    // Rows whose start time fails to parse are dropped from the list entirely.
                    Date parse2 = simpleDateFormat2.parse(programVar4.getsaat());
                    Calendar instance4 = Calendar.getInstance();
                    instance4.setTime(parse2);
                    // Insert the afternoon header before the first lesson starting at 13:00 or later
                    if (instance4.get(11) >= 13 && !z) {
                        // Field 11 is HOUR_OF_DAY; z keeps this to a single header even when
                        // several lessons qualify.
                        this.data.add(this.context.getString(R.string.afternoon));
                        z = true;
                    }
                    this.data.add(programVar4);
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }
            }
            addAll(this.data);
        }
    }

    /**
     * Maps Calendar.DAY_OF_WEEK (1 = SUNDAY to 7 = SATURDAY) to the day-name resources in that
     * order; getView relies on the same order to turn getguna() back into a number.
     */
    private String getTodayName(int i) {
        switch (i) {
            case TYPE_HEADER /* 1 */:
                return this.context.getString(R.string.pazar);
            case 2:
                return this.context.getString(R.string.pazartesi);
            case 3:
                return this.context.getString(R.string.sali);
            case 4:
                return this.context.getString(R.string.carsamba);
            case 5:
                return this.context.getString(R.string.persembe);
            case 6:
                return this.context.getString(R.string.cuma);
            case 7:
                return this.context.getString(R.string.cumartesi);
            default:
                return "";
        }
    }

    static class ImageHolder3 {
        ImageView optionsMenu;
        ProgressBar progressBar;
        TextView txtAciklama;
        TextView txtSaat;
        TextView txtTitle;

        ImageHolder3() {
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, or a recycled view
        // with the wrong layout could be handed back.
        return 2;
    }

    @Override
    public int getItemViewType(int i) {
        // Any String in the data renders as a header; everything else is cast to program.
        return (getItem(i) instanceof String) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        int itemViewType = getItemViewType(i);
        // A recycled view already matches this row's type, because the framework only reuses views
        // of the same view type.
        if (view == null) {
            LayoutInflater layoutInflater = ((Activity) this.context).getLayoutInflater();
            if (itemViewType == 0) {
                view = layoutInflater.inflate(R.layout.list, viewGroup, false);
            } else if (itemViewType == TYPE_HEADER) {
                view = layoutInflater.inflate(R.layout.list_header, viewGroup, false);
            }
        }
        if (itemViewType == TYPE_HEADER) {
            ((TextView) view.findViewById(R.id.list_header_title)).setText((String) getItem(i));
        } else if (itemViewType == 0) {
            // Only item rows carry an ImageHolder3 in their tag; header rows look up their title
            // on every bind.
            ImageHolder3 imageHolder3 = (ImageHolder3) view.getTag();
            if (imageHolder3 == null) {
                imageHolder3 = new ImageHolder3();
                imageHolder3.txtTitle = (TextView) view.findViewById(R.id.title);
                imageHolder3.txtSaat = (TextView) view.findViewById(R.id.saati);
                imageHolder3.txtAciklama = (TextView) view.findViewById(R.id.aciklamam);
                imageHolder3.optionsMenu = (ImageView) view.findViewById(R.id.options_menu);
                imageHolder3.progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
                view.setTag(imageHolder3);
            }
            final program picture = (program) getItem(i);
            imageHolder3.txtTitle.setText(picture.getad());
            // A null or empty end time shows a placeholder below the start time.
            String bitis = picture.getsaat2() != null && picture.getsaat2().length() >= 1 ? picture.getsaat2() : "-- : --";
            imageHolder3.txtSaat.setText(picture.getsaat() + "\n" + bitis);
            imageHolder3.txtAciklama.setText(picture.getaciklama());
            Calendar instance = Calendar.getInstance();
            int i2 = instance.get(7);
            int i3 = 0;
            // i3 stays 0 when getguna() matches no day resource; the week comparison below then
            // treats the lesson as already past and shows a full bar.
            if (picture.getguna().equals(this.context.getString(R.string.pazar))) {
                i3 = TYPE_HEADER;
            } else if (picture.getguna().equals(this.context.getString(R.string.pazartesi))) {
                i3 = 2;
            } else if (picture.getguna().equals(this.context.getString(R.string.sali))) {
                i3 = 3;
            } else if (picture.getguna().equals(this.context.getString(R.string.carsamba))) {
                i3 = 4;
            } else if (picture.getguna().equals(this.context.getString(R.string.persembe))) {
                i3 = 5;
            } else if (picture.getguna().equals(this.context.getString(R.string.cuma))) {
                i3 = 6;
            } else if (picture.getguna().equals(this.context.getString(R.string.cumartesi))) {
                i3 = 7;
            }
            // i2 and i3 use DAY_OF_WEEK numbers. Below they shift to Monday-first, e.g. Wednesday
            // 4→3 and Friday 6→5, so a Friday lesson seen on Wednesday counts as not started,
            // while Sunday 1→7 always comes last.
            if (i2 == i3) {
                // Today's lesson: progress shows how much of the lesson has elapsed
                if (picture.getsaat2() != null && picture.getsaat2().length() > TYPE_HEADER) {
                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                        Date parse = simpleDateFormat.parse(picture.getsaat());
                        Date parse2 = simpleDateFormat.parse(picture.getsaat2());
                        Calendar instance2 = Calendar.getInstance();
                        Calendar instance3 = Calendar.getInstance();
                        instance3.setTime(parse);
                        // The same date copy as in processData, with TYPE_HEADER standing for
                        // Calendar.YEAR.
                        instance3.set(TYPE_HEADER, instance2.get(TYPE_HEADER));
                        instance3.set(2, instance2.get(2));
                        instance3.set(5, instance2.get(5));
                        Calendar instance4 = Calendar.getInstance();
                        instance4.setTime(parse2);
                        instance4.set(TYPE_HEADER, instance2.get(TYPE_HEADER));
                        instance4.set(2, instance2.get(2));
                        instance4.set(5, instance2.get(5));
                        // As in processData, an end before the start rolls over to the next day.
                        if (instance4.before(instance3)) {
                            instance4.add(5, TYPE_HEADER);
                        }
                        // Before the start, max 0 draws an empty bar; after the end, 100 of 100
                        // draws a full one.
                        if (instance2.before(instance3)) {
                            imageHolder3.progressBar.setProgress(TYPE_ITEM);
                            imageHolder3.progressBar.setMax(TYPE_ITEM);
                        } else if (instance2.after(instance4)) {
                            imageHolder3.progressBar.setMax(100);
                            imageHolder3.progressBar.setProgress(100);
                        } else {
                            // Both values are milliseconds, e.g. 09:00 to 09:40 at 09:10 gives max
                            // 2,400,000 and progress 600,000, a quarter full. A span of a day fits
                            // in an int.
                            imageHolder3.progressBar.setMax((int) (instance4.getTimeInMillis() - instance3.getTimeInMillis()));
                            imageHolder3.progressBar.setProgress((int) (instance2.getTimeInMillis() - instance3.getTimeInMillis()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        imageHolder3.progressBar.setProgress(TYPE_ITEM);
                    }
                } else {
                    imageHolder3.progressBar.setProgress(TYPE_ITEM);
                }
            } else if ((i3 != TYPE_HEADER ? i3 - TYPE_HEADER : 7) > (i2 == TYPE_HEADER ? 7 : i2 - TYPE_HEADER)) {
                // Later in the week (Monday-first order): not started yet
                imageHolder3.progressBar.setProgress(TYPE_ITEM);
                imageHolder3.progressBar.setMax(TYPE_ITEM);
            } else {
                // Earlier in the week, or an unmatched day, counts as over and shows a full bar.
                // The max is raised first, as a recycled row may still have max 0.
                imageHolder3.progressBar.setMax(100);
                imageHolder3.progressBar.setProgress(100);
            }
            // The listener captures this row's program, so it is rebuilt on every bind; reusing
            // the old one on a recycled view would open the previous row.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    // Opens bitissuresi with this lesson's fields as extras;
                    // overridePendingTransition(0, 0) removes the switch animation.
                    Intent intent = new Intent(ContactImageAdapter.this.context, bitissuresi.class);
                    intent.putExtra("id", picture.getID());
                    intent.putExtra("adi", picture.getad());
                    intent.putExtra("aciklama", picture.getaciklama());
                    intent.putExtra("notlar", picture.getnotlar());
                    intent.putExtra("saat", picture.getsaat());
                    intent.putExtra("saatbit", picture.getsaat2());
                    intent.putExtra("gun", picture.getguna());
                    intent.putExtra("uyari", picture.getuyari());
                    ContactImageAdapter.this.context.startActivity(intent);
                    ((Activity) ContactImageAdapter.this.context).overridePendingTransition(0, 0);
                }
            };
            imageHolder3.txtTitle.setOnClickListener(onClickListener);
            imageHolder3.txtAciklama.setOnClickListener(onClickListener);
            imageHolder3.progressBar.setOnClickListener(onClickListener);
            view.setOnClickListener(onClickListener);
            imageHolder3.optionsMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    PopupMenu popupMenu = new PopupMenu(ContactImageAdapter.this.context, view2);
                    popupMenu.getMenuInflater().inflate(R.menu.list_item_menu, popupMenu.getMenu());
                    MenuCompat.setGroupDividerEnabled(popupMenu.getMenu(), true);
                    // setOptionalIconsVisible exists only on the MenuBuilder implementation;
                    // without it the popup icons stay hidden.
                    if (popupMenu.getMenu() instanceof MenuBuilder) {
                        ((MenuBuilder) popupMenu.getMenu()).setOptionalIconsVisible(true);
                    }
                    MenuItem findItem = popupMenu.getMenu().findItem(R.id.menu_delete);
                    SpannableString spannableString = new SpannableString(findItem.getTitle());
                    // -65536 is 0xFFFF0000, opaque red, applied to both the delete item's title
                    // and its icon.
                    spannableString.setSpan(new ForegroundColorSpan(-65536), 0, spannableString.length(), 0);
                    findItem.setTitle(spannableString);
                    Drawable icon = findItem.getIcon();
                    if (icon != null) {
                        // mutate() keeps the tint from reaching other users of the same drawable
                        // state.
                        Drawable wrap = DrawableCompat.wrap(icon).mutate();
                        DrawableCompat.setTint(wrap, -65536);
                        findItem.setIcon(wrap);
                    }
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            int itemId = menuItem.getItemId();
                            if (itemId == R.id.menu_update) {
                                int id = picture.getID();
                                String ad = picture.getad();
                                String aciklama = picture.getaciklama();
                                String notlar = picture.getnotlar();
                                String saat = picture.getsaat();
                                String saat2 = picture.getsaat2();
                                // An empty end time is sent to the edit screen as "00:00". The id
                                // travels here under "idsia", but under "id" in the row click.
                                if (picture.getsaat2() == null || picture.getsaat2().length() < ContactImageAdapter.TYPE_HEADER) {
                                    saat2 = "00:00";
                                }
                                String guna = picture.getguna();
                                String uyari = picture.getuyari();
                                Intent intent = new Intent();
                                intent.putExtra("idsia", id);
                                intent.putExtra("adi", ad);
                                intent.putExtra("aciklama", aciklama);
                                intent.putExtra("notlar", notlar);
                                intent.putExtra("saat", saat);
                                intent.putExtra("saatbit", saat2);
                                intent.putExtra("gun", guna);
                                intent.putExtra("uyari", uyari);
                                intent.setClass(ContactImageAdapter.this.context.getApplicationContext(), tab3.class);
                                ContactImageAdapter.this.context.startActivity(intent);
                                ((Activity) ContactImageAdapter.this.context).overridePendingTransition(0, 0);
                                return true;
                            } else if (itemId == R.id.menu_delete) {
                                // Deletion is handed to the hosting takvim activity; in any other
                                // host the click is consumed without effect.
                                if (ContactImageAdapter.this.context instanceof takvim) {
                                    ((takvim) ContactImageAdapter.this.context).deleteDers(picture.getID());
                                }
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });
                    popupMenu.show();
                }
            });
        }
        return view;
    }
}
