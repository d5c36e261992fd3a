/*
 * RecyclerView adapter listing Item2 results, each row inflated from aktarma_item with isim and
 * okul text and an image. onCreateViewHolder looks up the three views once per row.
 * onBindViewHolder then fills them for a position, loading resim with Picasso when it is non-empty
 * and falling back to the resimekle drawable otherwise.
 */
package com.daldelor.dersprogramim;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class AramaSonucAdapter extends RecyclerView.Adapter<AramaSonucAdapter.ViewHolder> {
    private final Context context;
    private final List<Item2> itemList;

    public AramaSonucAdapter(Context context, List<Item2> list) {
        this.context = context;
        this.itemList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.aktarma_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Item2 item2 = this.itemList.get(i);
        viewHolder.isimTextView.setText(item2.getisim());
        viewHolder.okulTextView.setText(item2.getokul());
        String resim = item2.getresim();
        if (resim != null && !resim.isEmpty()) {
            // Picasso shows resimekle while loading and again if the load fails, so a recycled row
            // drops its old image at once.
            Picasso.get().load(resim).placeholder(R.drawable.resimekle).error(R.drawable.resimekle).into(viewHolder.imageView);
        } else {
            // Setting the drawable directly also replaces an image left in this holder by an
            // earlier bind.
            viewHolder.imageView.setImageResource(R.drawable.resimekle);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        List<Item2> list = this.itemList;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView isimTextView;
        TextView okulTextView;

        public ViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.item_image);
            this.isimTextView = view.findViewById(R.id.item_isim);
            this.okulTextView = view.findViewById(R.id.item_okul);
        }
    }
}
