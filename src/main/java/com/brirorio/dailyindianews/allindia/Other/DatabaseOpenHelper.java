/*
 * Points SQLiteAssetHelper at the bundled IndiaNews.db, version 1. The library copies it out of
 * the app's assets on first open, and DatabaseAccess queries it.
 */
package com.brirorio.dailyindianews.allindia.Other;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public  class DatabaseOpenHelper extends SQLiteAssetHelper {
    private static final String DATABASE_NAME = "IndiaNews.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseOpenHelper(Context context){
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
    }

}
