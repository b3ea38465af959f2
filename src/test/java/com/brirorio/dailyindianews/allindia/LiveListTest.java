/*
 * Robolectric tests for the live news and e-paper paths. Each test opens ListActivity with a flag,
 * checks the title, taps a language and captures the intent that the tap starts. It then starts
 * that intent and compares the shown list against rows that rows() reads straight from the
 * database. The live test also taps a channel and checks that the resulting VIEW intent carries
 * that channel's feed.
 */
package com.brirorio.dailyindianews.allindia;

import static com.brirorio.dailyindianews.allindia.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import com.brirorio.dailyindianews.allindia.Other.DatabaseOpenHelper;
import com.brirorio.dailyindianews.allindia.activity.ActivityLive;
import com.brirorio.dailyindianews.allindia.activity.ListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveListTest {

    /** Rows of a table of the bundled database, read apart from the app's queries. */
    private static List<String[]> rows(String table, String lang) {
        DatabaseOpenHelper helper = new DatabaseOpenHelper(app());
        SQLiteDatabase db = helper.getReadableDatabase();
        List<String[]> rows = new ArrayList<String[]>();
        // Only lang is bound as a parameter, because a table name cannot be a placeholder.
        // DISTINCT collapses rows that repeat the same name and feed, so expected holds one entry
        // per pair.
        Cursor cursor = db.rawQuery("SELECT DISTINCT name, feed FROM " + table + " WHERE lang = ?", new String[]{lang});
        while (cursor.moveToNext()) {
            rows.add(new String[]{cursor.getString(0), cursor.getString(1)});
        }
        // Closing the cursor and the helper here keeps this side connection from staying open
        // beside the app's own.
        cursor.close();
        helper.close();
        return rows;
    }

    /**
     * The flag extra picks which catalogue ListActivity lists. These tests use "2" for live TV
     * ("Live News") and "3" for newspapers ("Indian News Papers").
     */
    private static Activity startList(String flag) {
        return start(new Intent(app(), ListActivity.class).putExtra("flag", flag));
    }

    @Test
    public void liveTvLanguageListsThatLanguagesChannelsAndOpensOne() {
        Activity languages = startList("2");
        assertEquals("Live News", languages.getTitle().toString());
        assertEquals(13, ((RecyclerView) languages.findViewById(R.id.recycler_category)).getAdapter().getItemCount());

        tap(withText(languages.getWindow().getDecorView(), "Tamil"));
        Intent intent = nextStarted();
        assertEquals(ActivityLive.class.getName(), intent.getComponent().getClassName());
        assertEquals("tamil", intent.getStringExtra("lang"));
        // The state extra passes the list screen's flag on to ActivityLive.
        assertEquals("2", intent.getStringExtra("state"));

        // The captured intent is started explicitly, so the channel screen gets exactly the extras
        // checked above.
        Activity channels = start(intent);
        List<String[]> expected = rows("livenews", "tamil");
        // Without this check, an empty table would let the loop and the count check below pass
        // with nothing tested (0 equals 0).
        assertFalse(expected.isEmpty());
        List<String> shown = texts(channels.findViewById(R.id.list));
        for (String[] row : expected) {
            assertTrue(shown.contains(row[0]));
        }
        // The loop above proves no row is missing, and this count rules out extra items.
        assertEquals(expected.size(), ((RecyclerView) channels.findViewById(R.id.list)).getAdapter().getItemCount());

        // Tapping the first row's name must open a VIEW intent whose data is that same row's feed.
        tap(withText(channels.getWindow().getDecorView(), expected.get(0)[0]));
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(expected.get(0)[1], open.getDataString());
    }

    @Test
    public void ePaperListsTheLanguagesNewspapers() {
        Activity languages = startList("3");
        assertEquals("Indian News Papers", languages.getTitle().toString());
        tap(withText(languages.getWindow().getDecorView(), "Hindi"));
        Intent intent = nextStarted();
        assertEquals("3", intent.getStringExtra("state"));

        RecyclerView list = start(intent).findViewById(R.id.list);
        List<String[]> expected = rows("mytable", "hindi");
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        // This relies on the list's first text matching the first row of the unordered DISTINCT
        // query.
        assertEquals(expected.get(0)[0], texts(list).get(0));
    }
}
