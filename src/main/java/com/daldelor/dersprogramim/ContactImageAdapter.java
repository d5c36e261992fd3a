/*
 * ArrayAdapter that feeds a ListView with program lessons in one of two modes chosen at
 * construction. processData builds the rows once. The home mode keeps today's running lesson plus
 * the next upcoming ones, up to three. The full mode sorts by start time and slips a String header
 * before the first afternoon lesson. Because rows are Objects, getItemViewType tells headers from
 * lessons by type, and getView shows times, a progress bar for how far the lesson has run, and
 * taps that open a detail screen or a popup menu. The context must be an Activity, as it is cast
 * for inflating and transitions.
 */
package com.daldelor.dersprogramim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import java.util.List;
import java.util.Locale;

public class ContactImageAdapter extends ArrayAdapter<Object> {
    /**
     * Values returned by getItemViewType; they must stay below getViewTypeCount, as ListView uses
     * them to pick a recycle pool.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 0;
    Context context;
    /**
     * Rows as built by processData, Strings for headers and program for lessons; they are copied
     * into the adapter's own list with addAll, which is what getItem and getCount read.
     */
    ArrayList<Object> data;
    /**
     * Set once in the constructor; it switches processData between the home-page selection and the
     * full list with a header.
     */
    boolean isHomePageAdapter;
    int layoutResourceId;

    /**
     * Defaults to the full list with the afternoon header.
     */
    public ContactImageAdapter(Context context, int layoutResourceId, List<program> list) {
        this(context, layoutResourceId, list, false);
    }

    public ContactImageAdapter(Context context, int layoutResourceId, List<program> list, boolean isHomePageAdapter) {
        // The superclass gets its own empty list, so this.data and the rows the adapter serves are
        // separate lists filled only by processData.
        super(context, layoutResourceId, new ArrayList<>());
        this.data = new ArrayList<>();
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.isHomePageAdapter = isHomePageAdapter;
        // Must run after isHomePageAdapter and context are set, since processData branches on the
        // flag and reads day and header strings from the context.
        processData(list);
    }

    /**
     * Called only by the constructor, so the rows are fixed at construction and later edits to the
     * caller's list do not reach the adapter.
     */
    private void processData(List<program> list) {
        if (this.isHomePageAdapter) {
            // Home page: the lesson running now, followed by the next upcoming lessons of today (three in total)
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            // A single now is read once, so every lesson is compared against the same instant.
            Calendar now = Calendar.getInstance();
            // Only lessons whose getguna() equals today's localized day name are kept.
            String todayName = getTodayName(now.get(Calendar.DAY_OF_WEEK));
            ArrayList<program> todayLessons = new ArrayList<>();
            for (program lesson : list) {
                if (lesson.getguna().equals(todayName)) {
                    todayLessons.add(lesson);
                }
            }
            // Sorts the copy of today's lessons by parsed start time; if either start fails to
            // parse, the pair compares as equal.
            Collections.sort(todayLessons, new Comparator<program>() {
                @Override
                public int compare(program o1, program o2) {
                    try {
                        return simpleDateFormat.parse(o1.getsaat()).compareTo(simpleDateFormat.parse(o2.getsaat()));
                    } catch (ParseException e) {
                        return 0;
                    }
                }
            });
            ArrayList<program> upcomingLessons = new ArrayList<>();
            program currentLesson = null;
            // Each lesson lands in one case: not started yet goes to upcomingLessons, started but
            // before its end becomes currentLesson, and started with no end time or already over
            // is dropped. With several running lessons the later one in sorted order wins, as each
            // overwrites currentLesson.
            for (program lesson : todayLessons) {
                try {
                    Date startTime = simpleDateFormat.parse(lesson.getsaat());
                    Date endTime = null;
                    // A blank or missing end time leaves endTime null, so such a lesson can only
                    // count as upcoming.
                    if (lesson.getsaat2() != null && !lesson.getsaat2().trim().isEmpty()) {
                        endTime = simpleDateFormat.parse(lesson.getsaat2());
                    }
                    Calendar startCal = Calendar.getInstance();
                    startCal.setTime(startTime);
                    // Only the time of day from the parsed value survives.
                    startCal.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                    // A lesson starting exactly now fails before(), so it is not upcoming but can
                    // still become current.
                    if (now.before(startCal)) {
                        upcomingLessons.add(lesson);
                    } else if (endTime != null) {
                        Calendar endCal = Calendar.getInstance();
                        endCal.setTime(endTime);
                        endCal.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                        // An end before the start means the lesson runs past midnight: for 23:30
                        // to 00:30 the end moves to 00:30 tomorrow, so at 23:45 now is before it
                        // and the lesson counts as running.
                        if (endCal.before(startCal)) {
                            endCal.add(Calendar.DAY_OF_MONTH, 1);
                        }
                        if (now.before(endCal)) {
                            currentLesson = lesson;
                        }
                    }
                } catch (ParseException e) {
                    // A lesson whose start or end fails to parse is logged and left out of both
                    // lists.
                    e.printStackTrace();
                }
            }
            this.data.clear();
            if (currentLesson != null) {
                this.data.add(currentLesson);
            }
            // Room left for upcoming lessons in a three-row list: 2 when a lesson is running,
            // otherwise 3. upcomingLessons is already in start order, so the earliest ones are
            // taken.
            int size = 3 - this.data.size();
            for (int i = 0; i < upcomingLessons.size() && i < size; i++) {
                this.data.add(upcomingLessons.get(i));
            }
            // Hands the rows to the adapter's own list, which getItem and getCount read.
            addAll(this.data);
        } else {
            // This sorts the caller's list in place, comparing the start strings as text.
            Collections.sort(list, new Comparator<program>() {
                @Override
                public int compare(program p1, program p2) {
                    return p1.getsaat().compareTo(p2.getsaat());
                }
            });
            boolean afternoonHeaderAdded = false;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            this.data.clear();
            for (program lesson : list) {
                try {
                    // A start that fails to parse throws before the add below, so that lesson is
                    // left out of the list.
                    Date startTime = simpleDateFormat.parse(lesson.getsaat());
                    Calendar startCal = Calendar.getInstance();
                    // Only HOUR_OF_DAY is read afterwards, so the date part of the parsed value
                    // does not matter here.
                    startCal.setTime(startTime);
                    // Insert the afternoon header before the first lesson starting at 13:00 or later
                    if (startCal.get(Calendar.HOUR_OF_DAY) >= 13 && !afternoonHeaderAdded) {
                        // A single header, even when several lessons qualify.
                        this.data.add(this.context.getString(R.string.afternoon));
                        afternoonHeaderAdded = true;
                    }
                    this.data.add(lesson);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // As in the home branch, rows reach the adapter only through this addAll.
            addAll(this.data);
        }
    }

    /**
     * Maps a Calendar.DAY_OF_WEEK value, 1 for Sunday through 7 for Saturday, to the day-name
     * string that lessons store in getguna(); any other value returns an empty string.
     */
    private String getTodayName(int dayOfWeek) {
        switch (dayOfWeek) {
            case 1:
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

    /**
     * Caches a lesson row's child views in the row's tag, so recycled rows skip findViewById.
     */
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
        // Two layouts, list and list_header, so ListView keeps separate recycle pools and only
        // passes getView a convertView of the matching type.
        return 2;
    }

    @Override
    public int getItemViewType(int i) {
        // Headers are the only String rows, added by processData in the full-list mode; every
        // other row is a program.
        return (getItem(i) instanceof String) ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * Builds or reuses a row: headers get only their title text, while lessons get text, a
     * progress state and click handlers set again on every bind.
     */
    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        int itemViewType = getItemViewType(i);
        if (view == null) {
            // Inflation only happens for a fresh row, and the cast to Activity means the context
            // must be one.
            LayoutInflater layoutInflater = ((Activity) this.context).getLayoutInflater();
            if (itemViewType == TYPE_ITEM) {
                view = layoutInflater.inflate(R.layout.list, viewGroup, false);
            } else if (itemViewType == TYPE_HEADER) {
                view = layoutInflater.inflate(R.layout.list_header, viewGroup, false);
            }
        }
        if (itemViewType == TYPE_HEADER) {
            ((TextView) view.findViewById(R.id.list_header_title)).setText((String) getItem(i));
        } else if (itemViewType == TYPE_ITEM) {
            // Header rows never get a tag, and item rows get theirs below, so a null tag marks an
            // item view bound for the first time.
            ImageHolder3 imageHolder3 = (ImageHolder3) view.getTag();
            if (imageHolder3 == null) {
                imageHolder3 = new ImageHolder3();
                imageHolder3.txtTitle = view.findViewById(R.id.title);
                imageHolder3.txtSaat = view.findViewById(R.id.saati);
                imageHolder3.txtAciklama = view.findViewById(R.id.aciklamam);
                imageHolder3.optionsMenu = view.findViewById(R.id.options_menu);
                imageHolder3.progressBar = view.findViewById(R.id.progressBar1);
                view.setTag(imageHolder3);
            }
            final program lesson = (program) getItem(i);
            imageHolder3.txtTitle.setText(lesson.getad());
            // Rows without an end time show -- : -- in its place under the start time.
            String bitis = lesson.getsaat2() != null && lesson.getsaat2().length() >= 1 ? lesson.getsaat2() : "-- : --";
            imageHolder3.txtSaat.setText(lesson.getsaat() + "\n" + bitis);
            imageHolder3.txtAciklama.setText(lesson.getaciklama());
            // today is read on each bind, so a row drawn after midnight compares against the new
            // day.
            int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            int lessonDay = 0;
            // lessonDay stays 0 when getguna() matches no day resource; the week comparison below
            // then treats the lesson as already past and shows a full bar.
            if (lesson.getguna().equals(this.context.getString(R.string.pazar))) {
                lessonDay = 1;
            } else if (lesson.getguna().equals(this.context.getString(R.string.pazartesi))) {
                lessonDay = 2;
            } else if (lesson.getguna().equals(this.context.getString(R.string.sali))) {
                lessonDay = 3;
            } else if (lesson.getguna().equals(this.context.getString(R.string.carsamba))) {
                lessonDay = 4;
            } else if (lesson.getguna().equals(this.context.getString(R.string.persembe))) {
                lessonDay = 5;
            } else if (lesson.getguna().equals(this.context.getString(R.string.cuma))) {
                lessonDay = 6;
            } else if (lesson.getguna().equals(this.context.getString(R.string.cumartesi))) {
                lessonDay = 7;
            }
            // today and lessonDay use DAY_OF_WEEK numbers. Below they shift to Monday-first, e.g.
            // Wednesday 4→3 and Friday 6→5, so a Friday lesson seen on Wednesday counts as not
            // started, while Sunday 1→7 always comes last.
            if (today == lessonDay) {
                // Today's lesson: progress shows how much of the lesson has elapsed
                if (lesson.getsaat2() != null && lesson.getsaat2().length() > 1) {
                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                        Date startTime = simpleDateFormat.parse(lesson.getsaat());
                        Date endTime = simpleDateFormat.parse(lesson.getsaat2());
                        Calendar now = Calendar.getInstance();
                        Calendar startCal = Calendar.getInstance();
                        startCal.setTime(startTime);
                        // The same date copy as in processData.
                        startCal.set(Calendar.YEAR, now.get(Calendar.YEAR));
                        startCal.set(Calendar.MONTH, now.get(Calendar.MONTH));
                        startCal.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
                        Calendar endCal = Calendar.getInstance();
                        endCal.setTime(endTime);
                        endCal.set(Calendar.YEAR, now.get(Calendar.YEAR));
                        endCal.set(Calendar.MONTH, now.get(Calendar.MONTH));
                        endCal.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
                        if (endCal.before(startCal)) {
                            endCal.add(Calendar.DAY_OF_MONTH, 1);
                        }
                        if (now.before(startCal)) {
                            // Progress is zeroed before max drops to 0, which leaves an empty bar
                            // until the lesson starts; after the end, 100 of 100 fills it.
                            imageHolder3.progressBar.setProgress(0);
                            imageHolder3.progressBar.setMax(0);
                        } else if (now.after(endCal)) {
                            imageHolder3.progressBar.setMax(100);
                            imageHolder3.progressBar.setProgress(100);
                        } else {
                            // Max and progress are in milliseconds: for 10:00 to 10:40 at 10:10,
                            // max is 2,400,000 and progress 600,000, a quarter-full bar.
                            imageHolder3.progressBar.setMax((int) (endCal.getTimeInMillis() - startCal.getTimeInMillis()));
                            imageHolder3.progressBar.setProgress((int) (now.getTimeInMillis() - startCal.getTimeInMillis()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse or other failure only zeroes the progress and keeps whatever
                        // max the row had before.
                        imageHolder3.progressBar.setProgress(0);
                    }
                } else {
                    // A missing or one-character end time gives no span to measure, so the bar
                    // only resets its progress.
                    imageHolder3.progressBar.setProgress(0);
                }
            } else if ((lessonDay != 1 ? lessonDay - 1 : 7) > (today == 1 ? 7 : today - 1)) {
                // Later in the week (Monday-first order): not started yet
                imageHolder3.progressBar.setProgress(0);
                imageHolder3.progressBar.setMax(0);
            } else {
                // Earlier in the week, or an unmatched day, counts as over and shows a full bar.
                // The max is raised first, as a recycled row may still have max 0.
                imageHolder3.progressBar.setMax(100);
                imageHolder3.progressBar.setProgress(100);
            }
            // One listener per bind opens bitissuresi with the lesson's fields as extras; it is
            // set on the title, description, bar and the row itself, so a tap on any of them
            // works.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ContactImageAdapter.this.context, bitissuresi.class);
                    intent.putExtra("id", lesson.getID());
                    intent.putExtra("adi", lesson.getad());
                    intent.putExtra("aciklama", lesson.getaciklama());
                    intent.putExtra("notlar", lesson.getnotlar());
                    intent.putExtra("saat", lesson.getsaat());
                    intent.putExtra("saatbit", lesson.getsaat2());
                    intent.putExtra("gun", lesson.getguna());
                    intent.putExtra("uyari", lesson.getuyari());
                    // overridePendingTransition(0, 0) right after the start suppresses the switch
                    // animation, and its cast again needs the context to be an Activity.
                    ContactImageAdapter.this.context.startActivity(intent);
                    ((Activity) ContactImageAdapter.this.context).overridePendingTransition(0, 0);
                }
            };
            imageHolder3.txtTitle.setOnClickListener(onClickListener);
            imageHolder3.txtAciklama.setOnClickListener(onClickListener);
            imageHolder3.progressBar.setOnClickListener(onClickListener);
            view.setOnClickListener(onClickListener);
            // Each tap on the options icon builds a new PopupMenu from list_item_menu, with group
            // dividers and icons shown.
            imageHolder3.optionsMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popupMenu = new PopupMenu(ContactImageAdapter.this.context, v);
                    popupMenu.getMenuInflater().inflate(R.menu.list_item_menu, popupMenu.getMenu());
                    MenuCompat.setGroupDividerEnabled(popupMenu.getMenu(), true);
                    // setOptionalIconsVisible exists only on MenuBuilder, so the menu type is
                    // checked before the cast.
                    if (popupMenu.getMenu() instanceof MenuBuilder) {
                        ((MenuBuilder) popupMenu.getMenu()).setOptionalIconsVisible(true);
                    }
                    MenuItem deleteItem = popupMenu.getMenu().findItem(R.id.menu_delete);
                    SpannableString spannableString = new SpannableString(deleteItem.getTitle());
                    // Red for both the delete item's title and its icon.
                    spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(), 0);
                    deleteItem.setTitle(spannableString);
                    Drawable icon = deleteItem.getIcon();
                    if (icon != null) {
                        // mutate() gives the wrapped icon its own state, so tinting it red does
                        // not change the same drawable where it is shared elsewhere.
                        Drawable wrap = DrawableCompat.wrap(icon).mutate();
                        DrawableCompat.setTint(wrap, Color.RED);
                        deleteItem.setIcon(wrap);
                    }
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            int itemId = menuItem.getItemId();
                            // Update opens tab3 with the lesson's fields. The id goes under idsia
                            // instead of the id key used for bitissuresi, and a missing end time
                            // is sent as 00:00.
                            if (itemId == R.id.menu_update) {
                                String saat2 = lesson.getsaat2();
                                if (lesson.getsaat2() == null || lesson.getsaat2().length() < 1) {
                                    saat2 = "00:00";
                                }
                                Intent intent = new Intent();
                                intent.putExtra("idsia", lesson.getID());
                                intent.putExtra("adi", lesson.getad());
                                intent.putExtra("aciklama", lesson.getaciklama());
                                intent.putExtra("notlar", lesson.getnotlar());
                                intent.putExtra("saat", lesson.getsaat());
                                intent.putExtra("saatbit", saat2);
                                intent.putExtra("gun", lesson.getguna());
                                intent.putExtra("uyari", lesson.getuyari());
                                // The intent names tab3 through the application context but is
                                // started from the adapter's context.
                                intent.setClass(ContactImageAdapter.this.context.getApplicationContext(), tab3.class);
                                ContactImageAdapter.this.context.startActivity(intent);
                                ((Activity) ContactImageAdapter.this.context).overridePendingTransition(0, 0);
                                return true;
                            } else if (itemId == R.id.menu_delete) {
                                // Delete reaches takvim.deleteDers only when the adapter lives in
                                // takvim; elsewhere the tap is consumed with no effect.
                                if (ContactImageAdapter.this.context instanceof takvim) {
                                    ((takvim) ContactImageAdapter.this.context).deleteDers(lesson.getID());
                                }
                                return true;
                            } else {
                                // Returning false reports other menu items as not handled here.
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
