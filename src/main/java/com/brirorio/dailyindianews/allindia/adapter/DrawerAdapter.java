/*
 * Renders the drawer menu from a list of plain strings, one layout_drawer_item row per string.
 * Binding sets the row text and then applies a typeface loaded from the asset fonts/hindi.ttf, so
 * every entry shows in that font. The context passed to the constructor supplies the asset manager
 * used to read the font.
 */
package com.brirorio.dailyindianews.allindia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirorio.dailyindianews.allindia.R;

import java.util.ArrayList;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<String> drawerList;

    public  class MyViewHolder extends RecyclerView.ViewHolder{
        TextView txt_name;
        public MyViewHolder(View view) {

            super(view);
            txt_name=view.findViewById(R.id.txt_menu);


        }
    }
    public DrawerAdapter(Context mContext, ArrayList<String>drawerList) {
        this.mContext = mContext;
        this.drawerList = drawerList;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_drawer_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        String s=drawerList.get(position);

        holder.txt_name.setText(s);
        // The font is read from assets inside each bind, using the context given to the
        // constructor, rather than being kept in a field.
        Typeface myTf = Typeface.createFromAsset(mContext.getAssets(), "fonts/hindi.ttf");
        holder.txt_name.setTypeface(myTf);





    }

    @Override
    public int getItemCount() {
        return drawerList.size();
    }
}
