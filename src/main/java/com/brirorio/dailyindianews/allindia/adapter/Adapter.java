/*
 * Shows a list of Category objects as rows in a RecyclerView, one text label per category.
 * onCreateViewHolder inflates the listview_category row, and the holder finds its text view once.
 * onBindViewHolder then copies the category name at the row's position into that view.
 * getItemCount sizes the list from the same catList the caller passed in.
 */
package com.brirorio.dailyindianews.allindia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirorio.dailyindianews.allindia.R;
import com.brirorio.dailyindianews.allindia.model.Category;

import java.util.List;

public class Adapter extends RecyclerView.Adapter<Adapter.MyViewHolder> {

    private Context mContext;
    private List<Category> catList;
    int type=0;

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView catName;

        public MyViewHolder(View view) {
            super(view);
            catName=view.findViewById(R.id.Txt_catname);
        }
    }
    public Adapter(Context mContext, List<Category>catList) {
        this.mContext = mContext;
        this.catList = catList;
        this.type=type;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listview_category,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position comes from RecyclerView and indexes catList directly, so catList must still
        // hold at least getItemCount() entries when binding runs.
        Category c=catList.get(position);
        holder.catName.setText(c.getC_name());
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }
}
