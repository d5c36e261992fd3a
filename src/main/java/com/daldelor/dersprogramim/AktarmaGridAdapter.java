/*
 * RecyclerView adapter that shows one grid cell per program in the list it is given. Each cell is
 * inflated from aktarma_grid_item, and every bind puts the same resimekle drawable into it
 * whatever the position, so the list only decides how many cells appear.
 */
package com.daldelor.dersprogramim;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AktarmaGridAdapter extends RecyclerView.Adapter<AktarmaGridAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private List<program> mData;

    public AktarmaGridAdapter(Context context, List<program> list) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mData = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(this.mInflater.inflate(R.layout.aktarma_grid_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.myImageView.setImageResource(R.drawable.resimekle);
    }

    @Override
    public int getItemCount() {
        // The size is read from the caller's list on each call, so changes to that list show once
        // the adapter is notified.
        return this.mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView myImageView;

        ViewHolder(View view) {
            super(view);
            this.myImageView = view.findViewById(R.id.grid_image);
        }
    }
}
