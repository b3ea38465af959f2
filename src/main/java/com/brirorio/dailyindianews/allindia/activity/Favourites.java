/*
 * Loads the stored favourites once in onCreate and indexes this one list by the positions the
 * adapter reports, for both opening and removing. A removal updates storage and the list in the
 * same step, then redraws.
 */
package com.brirorio.dailyindianews.allindia.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirorio.dailyindianews.allindia.Interface.FavouriteListener;
import com.brirorio.dailyindianews.allindia.Other.PreferenceHelper;
import com.brirorio.dailyindianews.allindia.R;
import com.brirorio.dailyindianews.allindia.adapter.favadapter;
import com.brirorio.dailyindianews.allindia.model.ListViewItem;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Lists the saved favourite news; remove takes an item out of storage and off the list, a row tap
 * opens it.
 */
public class Favourites extends AppCompatActivity implements FavouriteListener {

    PreferenceHelper preferenceHelper;
    /**
     * Indexed by adapter positions; onFavouriteRemoveClick keeps it in step with storage.
     */
    ArrayList<ListViewItem> favourites;
    favadapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourites);
        setTitle("Favourites");
        preferenceHelper = new PreferenceHelper(this);
        favourites = preferenceHelper.getFavoritesnews(this);
        adapter = new favadapter(this, favourites, this);
        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position) {
        Intent in = new Intent(this, SingleItemView.class);
        // The item is serialised with Gson and passed as a string under "intentData".
        in.putExtra("intentData", new Gson().toJson(favourites.get(position)));
        startActivity(in);
    }

    @Override
    public void onFavouriteRemoveClick(int position) {
        // remove(position) takes the item off the list and returns it, so storage is given exactly
        // the removed item; for example, removing position 2 of five leaves four, and the item
        // that was at 3 moves to 2.
        preferenceHelper.removeFavoritenews(this, favourites.remove(position));
        // A full refresh, because every row after the removed one shifts up by one position.
        adapter.notifyDataSetChanged();
    }
}
