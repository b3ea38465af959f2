/*
 * Reads name/feed rows for a given language from a bundled SQLite database opened through
 * DatabaseOpenHelper. One instance is created lazily and reused. Callers must call open() before
 * any query, because the query methods use the database field that only open() sets, and should
 * call close() when done. Each query runs a DISTINCT select filtered by language, walks the cursor
 * and copies every row into a model object. getkendra and getlive fill and return the same
 * categories list, so a list returned by one is cleared and refilled by the next call of either;
 * getfeeds reuses feeds the same way.
 */
package com.brirorio.dailyindianews.allindia.Other;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brirorio.dailyindianews.allindia.model.Category;
import com.brirorio.dailyindianews.allindia.model.FeedHindi;

import java.util.ArrayList;
import java.util.List;

public class DatabaseAccess {
    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;
    private static  DatabaseAccess instance;

    List<Category> categories = new ArrayList<Category>();
    List<FeedHindi> feeds= new ArrayList<FeedHindi>();

    /**
     * Private constructor to avoid object creation from outside classes.
     */
    private DatabaseAccess(Context context) {
        this.openHelper = new DatabaseOpenHelper(context);
    }

    /**
     * Return a singleton instance of DatabaseAccess.
     *
     * @param context the Context
     * @return the instance of DatabaseAccess
     */
    public static DatabaseAccess getInstance(Context context) {
        // Only the first caller's context reaches the helper; contexts passed on later calls are
        // ignored.
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    /**
     * Open the database connection.
     */
    public void open() {
        this.database = openHelper.getWritableDatabase();
    }

    /**
     * Close the database connection.
     */
    public void close() {
        // Guards a close() that comes before any open(), while database is still null.
        if (database != null) {
            this.database.close();
        }
    }

    public List<Category> getkendra(String lang) {
        categories.clear();

        // The leading true makes the query DISTINCT, so two rows with the same name and feed for
        // one language yield a single Category. The lang value is bound through the ? placeholder
        // rather than joined into the SQL.
        Cursor cursor = database.query(true,"mytable", new String[]{"name","feed"}, "lang=?", new String[]{lang},null,null,null,null);

        Category kendraitem;
        // On an empty result the cursor is already past the last row, so the loop is skipped and
        // an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            kendraitem = new Category();
            kendraitem.setC_name(cursor.getString(cursor.getColumnIndex("name")));
            kendraitem.setC_channelid(cursor.getString(cursor.getColumnIndex("feed")));


            categories.add(kendraitem);
            cursor.moveToNext();

        }
        cursor.close();

        return categories;

    }
    ////////////////get live news///////////////
    public List<Category> getlive(String lang) {
        categories.clear();

        Cursor cursor = database.query(true,"livenews", new String[]{"name","feed"}, "lang=?", new String[]{lang},null,null,null,null);

        Category liveitem;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            liveitem = new Category();
            liveitem.setC_name(cursor.getString(cursor.getColumnIndex("name")));
            liveitem.setC_channelid(cursor.getString(cursor.getColumnIndex("feed")));


            categories.add(liveitem);
            cursor.moveToNext();

        }
        cursor.close();

        return categories;

    }
    public List<FeedHindi> getfeeds(String lang) {
        feeds.clear();

        // Unlike the two category tables, feeds is filtered on a column named language instead of
        // lang.
        Cursor cursor = database.query(true,"feeds", new String[]{"name","feed"}, "language=?", new String[]{lang},null,null,null,null);

        FeedHindi feeditem;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            feeditem = new FeedHindi();
            feeditem.setName(cursor.getString(cursor.getColumnIndex("name")));
            feeditem.setFeed(cursor.getString(cursor.getColumnIndex("feed")));


            feeds.add(feeditem);
            cursor.moveToNext();

        }
        cursor.close();

        return feeds;

    }
}
