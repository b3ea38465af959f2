/*
 * Pages through images full screen in a ViewPager, one page per path in the list. instantiateItem
 * inflates a page, loads that position's path into a zoomable TouchImageView through Glide, and
 * wires the close button to finish the hosting activity. It then adds the page to the container
 * and returns the layout itself as the page key. isViewFromObject and destroyItem rely on that key
 * being the view, comparing it by identity and removing it.
 */
package com.brirorio.dailyindianews.allindia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.PagerAdapter;

import com.brirorio.dailyindianews.allindia.Other.TouchImageView;
import com.brirorio.dailyindianews.allindia.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FullScreenImageAdapter extends PagerAdapter {

    private Activity _activity;
    private ArrayList<String> _imagePaths;
    private LayoutInflater inflater;

    public FullScreenImageAdapter(Activity activity,
                                  ArrayList<String> imagePaths) {
        this._activity = activity;
        this._imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return this._imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the inflated layout itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // The inflater is looked up from the activity each time a page is built, and the field is
        // overwritten on every call.
        inflater = (LayoutInflater) _activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image,
                container, false);

        TouchImageView imgDisplay;
        Button btnClose;
        imgDisplay = viewLayout.findViewById(R.id.imgDisplay);
        btnClose = viewLayout.findViewById(R.id.btnClose);

        Glide.with(_activity).load(_imagePaths.get(position)).into(imgDisplay);
        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing from any page ends the whole hosting activity, not just that page.
                _activity.finish();
            }
        });

        container.addView(viewLayout);

        return viewLayout;
    }

    /**
     * Removes the same layout that instantiateItem returned and added.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }
}
