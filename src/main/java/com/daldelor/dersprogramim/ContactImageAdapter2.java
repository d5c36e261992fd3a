/*
 * ArrayAdapter that lists program lessons in the layout given at construction, showing name, start
 * and end time, and description. getView inflates a row only when no recycled one is offered. It
 * keeps the three TextViews in an ImageHolder2 tag and reads each lesson by index from data, the
 * same list handed to the superclass.
 */
package com.daldelor.dersprogramim;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ContactImageAdapter2 extends ArrayAdapter<program> {
    Context context;
    ArrayList<program> data;
    private veritabani db9;
    int layoutResourceId;

    public ContactImageAdapter2(Context context, int layoutResourceId, ArrayList<program> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        // data must stay the list given to super, as getView indexes it with positions bounded by
        // the superclass's count.
        this.data = data;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageHolder2 imageHolder2;
        if (view == null) {
            // The context is cast to Activity, so this adapter needs one, and the layout must
            // contain title, saati and aciklamam.
            LayoutInflater layoutInflater = ((Activity) this.context).getLayoutInflater();
            view = layoutInflater.inflate(this.layoutResourceId, viewGroup, false);
            imageHolder2 = new ImageHolder2();
            imageHolder2.txtTitle = view.findViewById(R.id.title);
            imageHolder2.txtSaat = view.findViewById(R.id.saati);
            imageHolder2.txtAciklama = view.findViewById(R.id.aciklamam);
            view.setTag(imageHolder2);
        } else {
            imageHolder2 = (ImageHolder2) view.getTag();
        }
        program lesson = this.data.get(i);
        imageHolder2.txtTitle.setText(lesson.getad());
        // A missing or empty end time shows a -- : -- placeholder under the start time instead.
        if (lesson.getsaat2() == null || lesson.getsaat2().length() < 1) {
            imageHolder2.txtSaat.setText(lesson.getsaat() + "\n" + " -- : --");
        } else {
            imageHolder2.txtSaat.setText(lesson.getsaat() + "\n" + lesson.getsaat2());
        }
        imageHolder2.txtAciklama.setText(lesson.getaciklama());
        return view;
    }

    static class ImageHolder2 {
        TextView txtAciklama;
        TextView txtSaat;
        TextView txtTitle;

        ImageHolder2() {
        }
    }
}
