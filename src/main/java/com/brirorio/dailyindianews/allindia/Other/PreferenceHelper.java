/*
 * Wraps the private SharedPreferences file named by Const.name with a getter and setter per key.
 * Every setter opens an editor, writes one value and calls commit(), which writes to disk before
 * returning. When a key is unset, most string getters return an empty string, but getUpdate,
 * getLengType, isGooglelogin and getImei return null. The boolean getters return false, and
 * getFont_size returns Const.FONT_DEFAULT. Favourite news items and Hindi feeds are stored as Gson
 * JSON arrays under single keys, so changing them means reading the whole list, editing it and
 * writing it all back.
 */
package com.brirorio.dailyindianews.allindia.Other;

import android.content.Context;
import android.content.SharedPreferences;

import com.brirorio.dailyindianews.allindia.model.FeedHindi;
import com.brirorio.dailyindianews.allindia.model.ListViewItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PreferenceHelper {




    SharedPreferences sharedpreferences1;
    private SharedPreferences app_prefs;
    private Context context;

    /**
     * Key names under which values sit in the preferences file. Renaming one leaves the value
     * stored under the old key unread.
     */
    private final String LOCAL_LANGUAGE = "local";

    private final String FONT_SIZE = "font_size";
    private final String IMEI = "imei";
    private String IsLogin="islogin";
    String FeeddataEng="eng";
    String FeeddataHin="hin";


    public static final String MyPREFERENCES = "MyPrefs1" ;
    public static final String Channelid = "channelid";
    public static final String Channelname = "channel_name";
    public static final String AD1 = "ad1";
    public static final String AD2 = "ad2";
    public static final String MORE = "more";
    public static final String FAVORITES = "NewsModel_Favorite";
    public static final String FAVORITESNews = "Favoritenews";



        public static final String Is_Google="isgoogle";
        public static final String Livechannel="live_channel";

    public static final String Is_Profile_Update="profileupdate";
    public static final String App_Update="appupdate";
    private final String Flag_TYPE="flag_type";
    public static final String LengType="langtype";

    public static final String Playlistid ="playlist_id";



    /**
     * The preferences file is opened once here and reused by every accessor.
     */
    public PreferenceHelper(Context context) {
        this.app_prefs = context.getSharedPreferences(com.brirorio.dailyindianews.allindia.Other.Const.name,
              Context.MODE_PRIVATE);
        this.context = context;
    }







    public void putUpdate(String Valuse) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(App_Update, Valuse);
        edit.commit();
    }
    public String getUpdate() {
        // Returns null, not an empty string, when never set, so callers must check for null.
        return app_prefs.getString(App_Update, null);
    }

    public void putLengType(String Valuse) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(LengType, Valuse);
        edit.commit();
    }
    public String getLengType() {
        return app_prefs.getString(LengType, null);
    }



    public void setProfileUpdate(boolean Valuse) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putBoolean(Is_Profile_Update, Valuse);
        edit.commit();
    }
    public void setGooglelogin(String Valuse) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(Is_Google, Valuse);
        edit.commit();
    }
    public String isGooglelogin() {
        return app_prefs.getString(Is_Google, null);
    }
    public void putImei(String Valuse) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(IMEI, Valuse);
        edit.commit();
    }
    public String getImei() {
        return app_prefs.getString(IMEI, null);
    }
    public void putIsLogin(Boolean Value)
    {
        SharedPreferences.Editor edit=app_prefs.edit();
        edit.putBoolean(IsLogin,Value);
        edit.commit();
    }
    public boolean getIsLogin()
    {
        return app_prefs.getBoolean(IsLogin,false);
    }


    public boolean isProfileUpdate() {
        return app_prefs.getBoolean(Is_Profile_Update, false);
    }


    public void putLivechannel(String Valuse) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(Livechannel, Valuse);
        edit.commit();
    }
    public String getLivechannel() {
        // Unlike getUpdate, an unset value comes back as an empty string.
        return app_prefs.getString(Livechannel, "");
    }



    public void putChannelname(String Valuse) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(Channelname, Valuse);
        edit.commit();
    }
/////////////channel name/////////////
    public String getChannelname() {
        return app_prefs.getString(Channelname, "");
    }

    public void putPlaylistid(String Valuse) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(Playlistid, Valuse);
        edit.commit();
    }



   public String getPlaylistid() {
        return app_prefs.getString(Playlistid, "");
    }



    /////////////channel id/////////////
    public void putChannelid(String Valuse) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(Channelid, Valuse);
        edit.commit();
    }
    public String getChannelid() {
        return app_prefs.getString(Channelid, "");
    }


    public void putMore(String Valuse) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(MORE,Valuse);
        edit.commit();
    }
    public String getMore() {
        return app_prefs.getString(MORE, "");
    }

    //////////////ad1/////////////

    public void putAd1(String Valuse) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(AD1,Valuse);
        edit.commit();
    }
    public String getAd1() {
        return app_prefs.getString(AD1, "");
    }
    //////////////ad2/////////////

    public void putAd2(String Valuse) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(AD2,Valuse);
        edit.commit();
    }
    public String getAd2() {
        return app_prefs.getString(AD2, "");
    }


    /**
     * Stores any int without checking that it is one of the Const levels 0 to 4.
     */
    public void putFont_size(int Valuse) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putInt(FONT_SIZE,Valuse);
        edit.commit();
    }

    public int getFont_size() {
        return app_prefs.getInt(FONT_SIZE, Const.FONT_DEFAULT);
    }

    public void putLocal_language(String Valuse) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(LOCAL_LANGUAGE, Valuse);
        edit.commit();
    }

    public String getLocal_language() {
        return app_prefs.getString(LOCAL_LANGUAGE, "");
    }


    /**
     * Replaces the whole stored list with the JSON form of the given one; an empty list is saved
     * as an empty JSON array.
     */
    public void saveFavoritesnews(Context context, List<ListViewItem> favoritesnews) {
        SharedPreferences.Editor editor = app_prefs.edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favoritesnews);

        editor.putString(FAVORITESNews, jsonFavorites);

        editor.commit();
    }
    /**
     * Returns true and saves when the item was not yet in the list. Returns false and leaves
     * storage untouched when it was. Whether an item counts as present depends on
     * ListViewItem.equals.
     */
    public boolean addFavoritenews(Context context, ListViewItem favoritesnew) {
        List<ListViewItem> favoritesnews = getFavoritesnews(context);
        if (favoritesnews == null)
            favoritesnews = new ArrayList<ListViewItem>();
        boolean v=favoritesnews.contains(favoritesnew);
        if(!v) {
            favoritesnews.add(favoritesnew);
            saveFavoritesnews(context, favoritesnews);
        }
        return !v;
    }
    /**
     * Removes the first item equal to the given one and writes the list back even if nothing
     * matched.
     */
    public void removeFavoritenews(Context context, ListViewItem favoritesnew) {
        ArrayList<ListViewItem> favorites = getFavoritesnews(context);
        if (favorites != null) {
            favorites.remove(favoritesnew);
            saveFavoritesnews(context, favorites);
        }
    }

    public ArrayList<ListViewItem> getFavoritesnews(Context context) {
        List<ListViewItem> favorites;

        // With nothing stored under the key, an empty list is returned instead of parsing.
        if (app_prefs.contains(FAVORITESNews)) {
            String jsonFavorites = app_prefs.getString(FAVORITESNews, null);
            Gson gson = new Gson();
            ListViewItem[] favoriteNewsItems = gson.fromJson(jsonFavorites,
                    ListViewItem[].class);

            favorites = Arrays.asList(favoriteNewsItems);
            // Arrays.asList is fixed-size, so the items are copied into an ArrayList that
            // addFavoritenews and removeFavoritenews can add to and remove from.
            favorites = new ArrayList<ListViewItem>(favorites);
        } else
            favorites = new ArrayList<ListViewItem>();

        return (ArrayList<ListViewItem>) favorites;
    }

//    Hindi feed data

    public ArrayList<FeedHindi> getFeedhindi(Context context) {

            // With nothing stored Gson returns null, which gives an empty list.
            String jsonfeed_h = app_prefs.getString(FeeddataHin, null);
            Gson gson = new Gson();
            FeedHindi[] feedHindis = gson.fromJson(jsonfeed_h,
                    FeedHindi[].class);
            if (feedHindis == null)
                return new ArrayList<FeedHindi>();

    // Copied into an ArrayList so the caller can add or remove feeds.
    return new ArrayList<FeedHindi>(Arrays.asList(feedHindis));
    }

        /**
         * Overwrites the stored Hindi feed list with the given one rather than appending;
         * getFeedhindi reads it back.
         */
        public void addFeedHindi(Context context, List<FeedHindi> favoritesnews) {
    SharedPreferences.Editor editor = app_prefs.edit();
    Gson gson = new Gson();
    String jsonFavorites = gson.toJson(favoritesnews);

    editor.putString(FeeddataHin, jsonFavorites);

    editor.commit();


}


}//////END CLASSS////////////
