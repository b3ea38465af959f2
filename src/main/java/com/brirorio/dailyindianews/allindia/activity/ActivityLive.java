/*
 * Reads the "lang" and "state" extras, runs one database query in onCreate and shows the rows in a
 * one-column grid. The database is open only around that query. The copied list then serves both
 * the adapter and the tap handler, so a position reported by the touch listener indexes the same
 * row the adapter drew.
 */
package com.brirorio.dailyindianews.allindia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirorio.dailyindianews.allindia.Other.DatabaseAccess;
import com.brirorio.dailyindianews.allindia.R;
import com.brirorio.dailyindianews.allindia.adapter.Adapter;
import com.brirorio.dailyindianews.allindia.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one language's live channels (state "2") or newspapers (any other state) from the bundled
 * database; a tap opens the row's link.
 */
public class ActivityLive extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        // Either extra may be absent and come back null; "2".equals(state) is then simply false,
        // so a missing state picks the newspaper query.
        String lang = getIntent().getStringExtra("lang");
        String state = getIntent().getStringExtra("state");

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();
        // The database hands back a list it refills on the next query, so keep a copy.
        final List<Category> rows = new ArrayList<Category>("2".equals(state)
                ? databaseAccess.getlive(lang) : databaseAccess.getkendra(lang));
        // Closed right after the copy is made; nothing later in this screen reads from the
        // database.
        databaseAccess.close();

        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.addItemDecoration(new ListActivity.GridSpacingItemDecoration(1, 4, true));
        recyclerView.setAdapter(new Adapter(this, rows));
        recyclerView.addOnItemTouchListener(new ListActivity.RecyclerTouchListener(getApplicationContext(), recyclerView, new ListActivity.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The row's c_channelid is parsed as a URI and handed to whichever app handles
                // ACTION_VIEW for it; for example, tapping position 0 opens the link of
                // rows.get(0).
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rows.get(position).getC_channelid())));
            }

            // Long presses are ignored.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }
}
