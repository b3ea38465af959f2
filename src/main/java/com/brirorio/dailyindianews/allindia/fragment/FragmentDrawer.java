/*
 * onCreateView reads the saved feeds through PreferenceHelper once, keeps only their names and
 * shows them. The host must call setDrawerListener and setUp before any row is tapped, because the
 * tap handler uses the listener, drawer layout and container view that those calls set. setUp
 * finds the drawer's container by id in the activity and links a drawer toggle to the toolbar. The
 * names are read only when the view is created, so feeds saved later appear only after the view is
 * rebuilt.
 */
package com.brirorio.dailyindianews.allindia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirorio.dailyindianews.allindia.Other.PreferenceHelper;
import com.brirorio.dailyindianews.allindia.R;
import com.brirorio.dailyindianews.allindia.activity.ListActivity;
import com.brirorio.dailyindianews.allindia.adapter.DrawerAdapter;
import com.brirorio.dailyindianews.allindia.model.FeedHindi;

import java.util.ArrayList;

/**
 * Navigation drawer of the latest news screen: lists the saved feed names in their stored order and
 * reports the tapped position to its listener, then closes.
 */
public class FragmentDrawer extends Fragment {

    /**
     * Set by setUp; needed to close the drawer after a tap.
     */
    private DrawerLayout mDrawerLayout;
    /**
     * The activity view with the id passed to setUp; closeDrawer slides this view shut.
     */
    private View containerView;
    private FragmentDrawerListener drawerListener;

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        ArrayList<String> names = new ArrayList<String>();
        // Names are collected in stored order, so drawer position p matches the p-th saved feed.
        for (FeedHindi feed : new PreferenceHelper(getActivity()).getFeedhindi(getActivity())) {
            names.add(feed.getName());
        }
        RecyclerView recyclerView = layout.findViewById(R.id.drawerList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new DrawerAdapter(getActivity(), names));
        recyclerView.addOnItemTouchListener(new ListActivity.RecyclerTouchListener(getActivity(), recyclerView, new ListActivity.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The listener is told first, and only then does the drawer close.
                drawerListener.onDrawerItemSelected(view, position);
                mDrawerLayout.closeDrawer(containerView);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        return layout;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        // Once added as a drawer listener, the toggle makes the toolbar's navigation button open
        // and close the drawer and follows its slide events.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(drawerToggle);
        // syncState sets the toggle's icon to match whether the drawer is open right now.
        drawerToggle.syncState();
    }
}
