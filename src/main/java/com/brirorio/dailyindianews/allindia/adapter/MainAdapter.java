/*
 * Shows category names as a simple list using the mainlist row layout. The holder finds the
 * Txt_catname text view once, and each bind copies the name of the Category at that position into
 * it. The item count follows the catList passed in, so changes to that list appear only after the
 * adapter is notified.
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

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MyViewHolder> {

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
    public MainAdapter(Context mContext, List<Category>catList) {
        this.mContext = mContext;
        this.catList = catList;
        this.type=type;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mainlist,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Category c=catList.get(position);
        holder.catName.setText(c.getC_name());
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }
}
