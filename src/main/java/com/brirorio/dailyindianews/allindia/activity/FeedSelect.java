/*
 * Builds one Category per entry of UI_STATICS.MAIN_LABELS_EN, setting only its name, and lists
 * them. The tap handler reads the language back from the same array by position, so the list order
 * must follow the array order. On a tap the database is opened just for the feed query, the feeds
 * and the language are saved through PreferenceHelper, and the screen passes to LatestActivity and
 * finishes.
 */
package com.brirorio.dailyindianews.allindia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirorio.dailyindianews.allindia.Other.DatabaseAccess;
import com.brirorio.dailyindianews.allindia.Other.PreferenceHelper;
import com.brirorio.dailyindianews.allindia.Other.UI_STATICS;
import com.brirorio.dailyindianews.allindia.R;
import com.brirorio.dailyindianews.allindia.adapter.FeedLanguageAdapter;
import com.brirorio.dailyindianews.allindia.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the news language: a tap stores that language's RSS feeds from the bundled database and the
 * language itself, then opens the latest news.
 */
public class FeedSelect extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_select);
        setTitle("Choose News Language");

        // Only the name is set; c_channelid stays null because these rows link nowhere.
        List<Category> languages = new ArrayList<Category>();
        for (String label : UI_STATICS.MAIN_LABELS_EN) {
            Category category = new Category();
            category.setC_name(label);
            languages.add(category);
        }
        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FeedLanguageAdapter(this, languages));
        recyclerView.addOnItemTouchListener(new ListActivity.RecyclerTouchListener(getApplicationContext(), recyclerView, new ListActivity.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes the label array directly; for example, position 0 picks
                // MAIN_LABELS_EN[0].
                String language = UI_STATICS.MAIN_LABELS_EN[position];
                PreferenceHelper preferenceHelper = new PreferenceHelper(FeedSelect.this);
                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
                databaseAccess.open();
                // The feeds are read before close(), since the query needs the database open.
                preferenceHelper.addFeedHindi(FeedSelect.this, databaseAccess.getfeeds(language));
                databaseAccess.close();
                preferenceHelper.putLocal_language(language);
                startActivity(new Intent(FeedSelect.this, LatestActivity.class));
                // finish() removes this screen from the back stack, so Back from the latest news
                // does not return to the language picker.
                finish();
            }

            // Long presses are ignored.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }
}
