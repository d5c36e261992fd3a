/*
 * Builds each grid cell of aktar2 from an Item2. A view is inflated from the given layout only
 * when no recycled cell is passed in. Name, school and photo are then set on every call, so a
 * reused cell shows the new item's values.
 */
package com.daldelor.dersprogramim;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * aktar2's grid cells: a shared timetable's photo, its owner's name and school.
 */
public class NewsRowAdapter2 extends ArrayAdapter<Item2> {
    private final int layoutResourceId;

    public NewsRowAdapter2(Context context, int layoutResourceId, List<Item2> items) {
        super(context, layoutResourceId, items);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        Item2 item = getItem(position);
        ((TextView) view.findViewById(R.id.tvisim)).setText(item.getisim());
        ((TextView) view.findViewById(R.id.tvbaslik)).setText(item.getokul());
        ImageView image = view.findViewById(R.id.image);
        // A null or empty URL sets resimekle directly. Otherwise Picasso shows resimekle as
        // placeholder while loading and as the image if loading fails.
        if (item.getresim() != null && !item.getresim().isEmpty()) {
            Picasso.get().load(item.getresim()).placeholder(R.drawable.resimekle).error(R.drawable.resimekle).into(image);
        } else {
            image.setImageResource(R.drawable.resimekle);
        }
        // The returned view may be the recycled one passed in, refilled for this position.
        return view;
    }
}
