package com.daldelor.dersprogramim;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Plain lesson list without headers. The context must be an Activity, because getView casts it to
 * get its inflater.
 */
public class ContactImageAdapter2 extends ArrayAdapter<program> {
    Context context;
    ArrayList<program> data;
    private veritabani db9;
    int layoutResourceId;

    public ContactImageAdapter2(Context context, int i, ArrayList<program> arrayList) {
        // The same list goes to the superclass and into data, so getCount and getView read one
        // list.
        super(context, i, arrayList);
        new ArrayList<>();
        this.layoutResourceId = i;
        this.context = context;
        this.data = arrayList;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageHolder2 imageHolder2;
        if (view == null) {
            LayoutInflater layoutInflater = ((Activity) this.context).getLayoutInflater();
            // The layoutResourceId layout must contain the title, saati and aciklamam views. The
            // holder is stored in the tag, so recycled rows skip these lookups.
            View inflate = layoutInflater.inflate(this.layoutResourceId, viewGroup, false);
            ImageHolder2 imageHolder22 = new ImageHolder2();
            imageHolder22.txtTitle = (TextView) inflate.findViewById(R.id.title);
            imageHolder22.txtSaat = (TextView) inflate.findViewById(R.id.saati);
            imageHolder22.txtAciklama = (TextView) inflate.findViewById(R.id.aciklamam);
            inflate.setTag(imageHolder22);
            imageHolder2 = imageHolder22;
            view = inflate;
        } else {
            imageHolder2 = (ImageHolder2) view.getTag();
        }
        program programVar = this.data.get(i);
        imageHolder2.txtTitle.setText(programVar.getad());
        // A null or empty end time shows a placeholder on the second line.
        if (programVar.getsaat2() == null || programVar.getsaat2().length() < 1) {
            imageHolder2.txtSaat.setText(programVar.getsaat() + "\n" + " -- : --");
        } else {
            imageHolder2.txtSaat.setText(programVar.getsaat() + "\n" + programVar.getsaat2());
        }
        imageHolder2.txtAciklama.setText(programVar.getaciklama());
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
