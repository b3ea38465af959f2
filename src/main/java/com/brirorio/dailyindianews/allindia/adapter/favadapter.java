/*
 * Lists saved favourite news items, each row showing a styled heading and the item's first image,
 * with a remove button and a clickable body. Clicks are not handled here: both are forwarded to
 * the FavouriteListener with the row position, so the caller owns removing and opening items. The
 * constructor picks header and info text sizes from the stored font-size preference. It also
 * creates one inflater that is reused for every row.
 */
package com.brirorio.dailyindianews.allindia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirorio.dailyindianews.allindia.Interface.FavouriteListener;
import com.brirorio.dailyindianews.allindia.Other.Const;
import com.brirorio.dailyindianews.allindia.Other.PreferenceHelper;
import com.brirorio.dailyindianews.allindia.R;
import com.brirorio.dailyindianews.allindia.model.ListViewItem;
import com.brirorio.dailyindianews.allindia.widget.CustomTypefaceSpan;
import com.bumptech.glide.Glide;

import java.util.List;

public class favadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    public Context context;
    private LayoutInflater inflater;
    public FavouriteListener itemListener;
    public List<ListViewItem> items;
    PreferenceHelper preferenceHelper;
    float header_size, data_size;


    public favadapter(Context context, List<ListViewItem> itemList, FavouriteListener itemListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = itemList;
        this.itemListener = itemListener;
        preferenceHelper = new PreferenceHelper(context);
        // Maps the stored font-size setting to a header size and an info size; a value matching
        // none of the five cases leaves both at 0.
        switch (preferenceHelper.getFont_size()) {
            case Const.FONT_EXTRA_SMALL:
                header_size = Const.EXTRA_SMALL_HEADER;
                data_size = Const.EXTRA_SMALL_INFO;
                break;
            case Const.FONT_SMALL:
                header_size = Const.SMALL_HEADER;
                data_size = Const.SMALL_INFO;
                break;
            case Const.FONT_DEFAULT:
                header_size = Const.DEFAULT_HEADER;
                data_size = Const.DEFAULT_INFO;
                break;
            case Const.FONT_LARGE:
                header_size = Const.LARGE_HEADER;
                data_size = Const.LARGE_INFO;
                break;
            case Const.FONT_EXTRA_LARGE:
                header_size = Const.EXTRA_LARGE_HEADER;
                data_size = Const.EXTRA_LARGE_INFO;
                break;
        }
    }

    /**
     * Caches the heading text, image, remove button and whole-row layout views of one favourite
     * row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lay;
        TextView newsInfo;
        ImageView item_image;
        ImageView remove_fav;


        public MyViewHolder(View view) {
            super(view);
            newsInfo = view.findViewById(R.id.news_textview);
            this.item_image = view.findViewById(R.id.imageview);
            remove_fav = view.findViewById(R.id.remove_fav);
            lay = view.findViewById(R.id.layout);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated without a parent, so the root's layout attributes from the XML are not
            // turned into layout params for the row.
            View view = inflater.inflate(R.layout.list_fav, null);
            return new MyViewHolder(view);


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myHolder = (MyViewHolder) holder;
        final ListViewItem item = this.items.get(position);
        // The heading is built with the assets font plus bold and italic spans covering the whole
        // text.
        Typeface myTf = Typeface.createFromAsset(context.getAssets(), "fonts/hindi.ttf");
        SpannableString heading = new SpannableString(item.getHeading());
        heading.setSpan(new CustomTypefaceSpan("", myTf), 0, heading.length(), 0);
        heading.setSpan(new StyleSpan(Typeface.BOLD), 0, heading.length(), 0);
        heading.setSpan(new StyleSpan(Typeface.ITALIC), 0, heading.length(), 0);
        myHolder.newsInfo.setText(heading);

        // An item with no images shows the bundled icon drawable in place of a first image.
        if (item.getImageList().size() > 0) {
            Glide.with(context).load(item.getImageList().get(0)).into(myHolder.item_image);
        } else {
            Glide.with(context).load(R.drawable.icon).into(myHolder.item_image);
        }

        // Both listeners report the position passed to this bind, which is the index into items at
        // bind time.
        myHolder.remove_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onFavouriteRemoveClick(position);
            }
        });
        myHolder.lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows items, so a removal made by the listener shows only once that list
        // changes and the adapter is notified.
        return this.items.size();
    }


}
