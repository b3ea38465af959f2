/*
 * Shows the AppAdapter's entries in a three-column grid and turns a tap at position p into the
 * store details page for Const.link[p]. The adapter's order must therefore match the order of
 * Const.link.
 */
package com.brirorio.dailyindianews.allindia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirorio.dailyindianews.allindia.Other.Const;
import com.brirorio.dailyindianews.allindia.R;
import com.brirorio.dailyindianews.allindia.adapter.AppAdapter;

/**
 * Shown when Back leaves the home screen: the more-apps list, a tap opening that app's store page.
 */
public class GetMoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_more);
        setTitle("More Apps");
        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new AppAdapter(this));
        recyclerView.addOnItemTouchListener(new ListActivity.RecyclerTouchListener(getApplicationContext(), recyclerView, new ListActivity.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The Const.link entry becomes the id query value; for example, position 4 opens
                // the details page for Const.link[4].
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + Const.link[position])));
            }

            // Long presses do nothing.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }
}
