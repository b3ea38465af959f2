/*
 * Builds the news feed list, mixing banner ad rows and news rows according to each ListViewItem's
 * view type. getItemViewType returns the item's own type, and onCreateViewHolder maps type 1 to an
 * ad holder and type 2 to a news holder. onBindViewHolder switches on the same two values. Ad
 * holders create and load their banner once when built, so binding them does nothing. News rows
 * get a styled heading, a date, and the first image or a fallback icon.
 */
package com.brirorio.dailyindianews.allindia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirorio.dailyindianews.allindia.Interface.FavouriteListener;
import com.brirorio.dailyindianews.allindia.Other.PreferenceHelper;
import com.brirorio.dailyindianews.allindia.R;
import com.brirorio.dailyindianews.allindia.model.ListViewItem;
import com.brirorio.dailyindianews.allindia.widget.CustomTypefaceSpan;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class NewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    float header_size, data_size;
    public FavouriteListener itemListener;
    PreferenceHelper preferenceHelper;
    public List<ListViewItem> items;
    private Context context;
    public NewAdapter(Context context, List<ListViewItem> itemList, FavouriteListener itemListener) {
        this.items = itemList;
        this.context = context;
        preferenceHelper = new PreferenceHelper(context);

        this.itemListener = itemListener;


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Types other than 1 and 2 get no holder, so every item must carry one of these two view
        // types.
        switch (viewType) {

            case 1:
                View v1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_1, parent, false);
                holder = new ViewHolderAdMob(v1);
                break;

            case 2:
                View v3 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.test, parent, false);
                holder = new MyViewHolder(v3);
                break;


            default:
                holder = null;
                break;
        }
        return holder;
    }


    /**
     * Caches the image, heading and date views of a news row, so binding does not search the
     * layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        public RoundedImageView icon;
        public LinearLayout lay_image;
        public LinearLayout lay_left_view;
        public LinearLayout lay_main;
        TextView text;
        public LinearLayout lay_right_view;
        public MyViewHolder(View itemView) {
            super(itemView);
            icon= itemView.findViewById(R.id.img_category_post);
            text=itemView.findViewById(R.id.tv_category_post);
            date = itemView.findViewById(R.id.date_textview);
        }
    }


    /**
     * Builds a banner AdView in code, places it in the row's adMobView container and requests an
     * ad right away. This happens once per holder, so recycled ad rows keep the banner already
     * loaded.
     */
    public class ViewHolderAdMob extends RecyclerView.ViewHolder {
        public AdView mAdView;

        public ViewHolderAdMob(View itemView) {
            super(itemView);


            // Each ad holder keeps its own container, which the listener below shows or hides.
            final RelativeLayout adContainer = itemView.findViewById(R.id.adMobView);

            final AdView adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            // The ad unit id is read from stored preferences through PreferenceHelper each time a
            // holder is created.
            adView.setAdUnitId(preferenceHelper.getAd1());


            adContainer.addView(adView);

            // Initiate a generic request to load it with an ad
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            // The container is shown once an ad arrives and set to GONE if loading fails, so a
            // failed ad takes up no space in the list.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adContainer.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Picks the item by the holder's current adapter position rather than the position
        // argument.
        ListViewItem item = items.get(holder.getAdapterPosition());
        switch (holder.getItemViewType()) {
            // Ad rows need no binding; their banner was requested when the holder was built.
            case 1:

                break;

            case 2:
                final MyViewHolder newsHolder = (MyViewHolder)holder;
                // The heading gets the assets font plus bold and italic spans, each running from 0
                // to the heading's length; for a 20-character heading, all three spans cover 0 to
                // 20.
                Typeface myTf = Typeface.createFromAsset(context.getAssets(), "fonts/hindi.ttf");
                SpannableString heading = new SpannableString(item.getHeading());
                heading.setSpan(new CustomTypefaceSpan("", myTf), 0, heading.length(), 0);
                heading.setSpan(new StyleSpan(Typeface.BOLD), 0, heading.length(), 0);
                heading.setSpan(new StyleSpan(Typeface.ITALIC), 0, heading.length(), 0);
                newsHolder.text.setText(heading);
                newsHolder.date.setText(item.getDate());


                // Shows the item's first image when the icon view exists and the image list is
                // non-empty; otherwise the bundled icon drawable is loaded instead.
                if(newsHolder.icon!= null && item.getImageList().size() > 0 )
                    Glide.with(context).load(item.getImageList().get(0)).into(newsHolder.icon);
                else
                    Glide.with(context).load(R.drawable.icon).into(newsHolder.icon);


                break;


            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
