/*
 * Lists a fixed set of apps, pairing each icon in Const.appicon with the name at the same index in
 * Const.appname. getItemCount takes the count from appicon alone, and onBindViewHolder reads both
 * arrays at that position, so appname needs at least as many entries as appicon. Each holder
 * stretches its image to fill the view.
 */
package com.brirorio.dailyindianews.allindia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirorio.dailyindianews.allindia.Other.Const;
import com.brirorio.dailyindianews.allindia.R;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.MyHolder> {
    private Context c;
    public AppAdapter(Context c){
        this.c=c;

    }
    @Override
    public int getItemCount() {
        // Only the icon array sets the row count: three icons give three rows, however many names
        // there are.
        return Const.appicon.length;
    }

    @Override
    public AppAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(AppAdapter.MyHolder holder, int position) {
        holder.imageView.setImageResource(Const.appicon[position]);
        holder.textView.setText(Const.appname[position]);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;
        public MyHolder(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.image);
            textView=itemView.findViewById(R.id.text);
            // FIT_XY scales the icon to the image view's exact bounds, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }
}
