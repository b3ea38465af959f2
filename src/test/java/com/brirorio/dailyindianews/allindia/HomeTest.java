/*
 * Checks the home screen's routing and the list of more apps under Robolectric. After each tap on
 * a section, button or menu item, nextStarted() gives the intent the tap started. The test then
 * compares that intent's target class, flag extra or data URL. The store links come from the
 * paired Const.appname and Const.link arrays and from the publisher name saved with
 * PreferenceHelper.putMore.
 */
package com.brirorio.dailyindianews.allindia;

import static com.brirorio.dailyindianews.allindia.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirorio.dailyindianews.allindia.Other.Const;
import com.brirorio.dailyindianews.allindia.Other.PreferenceHelper;
import com.brirorio.dailyindianews.allindia.activity.FeedSelect;
import com.brirorio.dailyindianews.allindia.activity.GetMoreActivity;
import com.brirorio.dailyindianews.allindia.activity.LatestActivity;
import com.brirorio.dailyindianews.allindia.activity.ListActivity;
import com.brirorio.dailyindianews.allindia.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The class name the intent is aimed at; the intents checked here all name their component.
     */
    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void homeRoutesEachSection() {
        // The publisher name goes into the developer page URL unchanged, plus sign included.
        PreferenceHelper pref = new PreferenceHelper(app());
        pref.putMore("Some+Publisher");
        Activity home = start(new Intent(app(), MainActivity.class));
        View root = home.getWindow().getDecorView();

        // With no local language stored, News leads to choosing one; once a language is stored,
        // the same button goes straight to the latest news.
        tap(withText(root, "News"));
        assertEquals(FeedSelect.class.getName(), target(nextStarted()));
        pref.putLocal_language("Hindi");
        tap(withText(root, "News"));
        assertEquals(LatestActivity.class.getName(), target(nextStarted()));

        // Live TV and E-paper both open ListActivity and differ only by the string flag extra, 2
        // and 3.
        tap(withText(root, "Live TV"));
        Intent live = nextStarted();
        assertEquals(ListActivity.class.getName(), target(live));
        assertEquals("2", live.getStringExtra("flag"));
        tap(withText(root, "E-paper"));
        assertEquals("3", nextStarted().getStringExtra("flag"));

        tap(home.findViewById(R.id.btnMore));
        assertEquals("https://play.google.com/store/apps/developer?id=Some+Publisher", nextStarted().getDataString());
        // Index 2 of Const.appname pairs with index 2 of Const.link, so tapping a listed app name
        // opens that package's store page.
        tap(withText(root, Const.appname[2]));
        assertEquals("https://play.google.com/store/apps/details?id=" + Const.link[2], nextStarted().getDataString());

        shadowOf(home).clickMenuItem(R.id.action_share);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app().getPackageName()));
        shadowOf(home).clickMenuItem(R.id.action_rate);
        assertEquals("market://details?id=" + app().getPackageName(), nextStarted().getDataString());

        // Back on home does more than close it: it starts the more apps screen and finishes home.
        home.onBackPressed();
        assertEquals(GetMoreActivity.class.getName(), target(nextStarted()));
        assertTrue(home.isFinishing());
    }

    @Test
    public void moreAppsListOpensEachAppsStorePage() {
        // setClassName replaces the MainActivity component, so the intent starts GetMoreActivity.
        Activity more = start(new Intent(app(), MainActivity.class).setClassName(app(), GetMoreActivity.class.getName()));
        RecyclerView list = more.findViewById(R.id.list);
        // The list holds one row per Const.appname entry, and tapping entry 4 opens the store page
        // for Const.link[4].
        assertEquals(Const.appname.length, list.getAdapter().getItemCount());

        tap(withText(list, Const.appname[4]));
        assertEquals("https://play.google.com/store/apps/details?id=" + Const.link[4], nextStarted().getDataString());
        // Back on this screen simply finishes it.
        more.onBackPressed();
        assertTrue(more.isFinishing());
    }
}
