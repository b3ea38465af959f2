/*
 * Displays category names for the feed list, one listoffeed row per Category. The holder caches
 * the Txt_cat7 text view. Each bind reads the category at that position, writes its name to the
 * debug log under the tag "names", and shows the same name in the row. The row count equals
 * catList's current size.
 */
package com.brirorio.dailyindianews.allindia.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirorio.dailyindianews.allindia.R;
import com.brirorio.dailyindianews.allindia.model.Category;

import java.util.List;

public class FeedLanguageAdapter extends RecyclerView.Adapter<FeedLanguageAdapter.MyViewHolder> {

    private Context mContext;
    private List<Category> catList;

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView catName;

        public MyViewHolder(View view) {
            super(view);
            catName=view.findViewById(R.id.Txt_cat7);
        }
    }
    public FeedLanguageAdapter(Context mContext, List<Category> catList) {
        this.mContext = mContext;
        this.catList = catList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listoffeed,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Logging happens on every bind, so scrolling back over a row logs its name again.
        Category c=catList.get(position);
        Log.d("names",c.getC_name());
        holder.catName.setText(c.getC_name());
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }
}
