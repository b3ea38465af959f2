/*
 * Rebuilds the news item from the "image" extra with Gson and hands only its image list to the
 * pager adapter; the item's other fields are unused here.
 */
package com.brirorio.dailyindianews.allindia.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.brirorio.dailyindianews.allindia.R;
import com.brirorio.dailyindianews.allindia.adapter.FullScreenImageAdapter;
import com.brirorio.dailyindianews.allindia.model.ListViewItem;
import com.google.gson.Gson;

/**
 * Pages through the images of one news item, passed as JSON in the "image" extra.
 */
public class FullScreenViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_view);
        // The extra must hold a ListViewItem serialised as JSON, because Gson maps the fields back
        // by name.
        ListViewItem item = new Gson().fromJson(getIntent().getStringExtra("image"), ListViewItem.class);
        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new FullScreenImageAdapter(this, item.getImageList()));
    }
}
