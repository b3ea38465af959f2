/*
 * Holds app-wide constants shared by other classes: the SharedPreferences file name, five
 * font-size levels with a pair of text sizes for each, and three parallel arrays describing
 * promoted apps. The font levels run from 0 to 4. Each level has an info size and a header size
 * two units larger, from 10/12 at extra small up to 18/20 at extra large. The app arrays each have
 * thirty entries, and index i in appicon, appname and link always refers to the same app.
 */
package com.brirorio.dailyindianews.allindia.Other;

import com.brirorio.dailyindianews.allindia.R;

public class Const {

    /**
     * PreferenceHelper opens its preferences file under this name, so changing it leaves settings
     * saved under the old name unread.
     */
    public static String name = "indiaallinonenewspref";
    /**
     * Levels are stored as ints by PreferenceHelper.putFont_size. FONT_DEFAULT (2) is what
     * getFont_size returns when nothing was saved.
     */
    public static final int FONT_EXTRA_SMALL = 0;
    public static final int FONT_SMALL = 1;
    public static final int FONT_DEFAULT = 2;
    public static final int FONT_LARGE = 3;
    public static final int FONT_EXTRA_LARGE = 4;


    /**
     * Each INFO/HEADER pair belongs to the font level of the same prefix, and the header is 2
     * larger in every pair.
     */
    public static final float EXTRA_SMALL_INFO = 10f;
    public static final float EXTRA_SMALL_HEADER = 12f;

    public static final float SMALL_INFO = 12f;
    public static final float SMALL_HEADER = 14f;

    public static final float DEFAULT_INFO = 14f;
    public static final float DEFAULT_HEADER = 16f;

    public static final float LARGE_INFO = 16f;
    public static final float LARGE_HEADER = 18f;

    public static final float EXTRA_LARGE_INFO = 18f;
    public static final float EXTRA_LARGE_HEADER = 20f;

    /**
     * Keep this array, appname and link the same length and order. Adding an app means inserting
     * at the same index in all three.
     */
    public static int[] appicon={ R.mipmap.worldcup, R.mipmap.shivadp, R.mipmap.profile, R.mipmap.videomaker,
            R.mipmap.dpmaker, R.mipmap.name,R.mipmap.commando,R.mipmap.photoeffect,R.mipmap.sareeframe,R.mipmap.textonphoto ,
    R.mipmap.romantic,R.mipmap.phototext,R.mipmap.loveframe,R.mipmap.picquote,R.mipmap.photoeditor,R.mipmap.newcollage,R.mipmap.chaniyacholi,
            R.mipmap.photoblender,R.mipmap.gujmalakho,R.mipmap.hindilikhe,R.mipmap.marathilikhe,R.mipmap.punjabi,R.mipmap.tamillikhe,R.mipmap.kannadalikhe,
            R.mipmap.hindishayari,R.mipmap.gujjushayari,R.mipmap.ganeshadp,R.mipmap.ganeshaframe,R.mipmap.shivastatus,R.mipmap.shivaframe};

   public static String[] appname={"World Cup'19","Shiva DP Maker","Profile Maker","Video Maker","DP Maker & editor",
           "Calligraphy Name Art","Commando Suit","Photo effects","Saree Frame","Text On Photo","Romantic Frames","Photo Text Collage",
           "Love Photo Frames","Picture Quotes","Photo editor","Photo Collage","ChaniyaCholi Frame","Photo Blend Effect",
           "Photo Par Gujarati","Photo Par Hindi Likhe", "Photo Par Marathi", "Photo Par Punjabi","Photo Par Tamil","Photo Par Kannada",
            "Hindi Shayari on Photo","Gujju Shayari on Photo","Ganesha DP Maker","Ganesha Photo Frames",
                  "Shiva Status","Shiva Photo Frame"};

   /**
    * Package-style identifiers, one per app, matching appicon and appname by position.
    */
   public static String []link={"com.example.worldcup","com.example.shivadpmaker",
           "com.example.profilepicmaker.dpmaker","com.example.imagetovideo",
           "com.example.dpmaker.profile.photo.editor","com.example.nameart",
           "com.example.armydress.commandophotosuit","com.example.photoeffect.photoeditor",
           "com.example.suit.sareephotoframe","com.example.textonphoto",
           "com.example.romanticphotoframes","com.example.phototextcollagemaker",
            "com.example.photoframe.loveheartphotoframe","com.example.picturequotes",
             "com.example.photoeditor.photoeffect","com.example.photogrid.photocollage",
            "com.example.chaniyacholiframe","com.example.photoblendeffects",
            "com.example.photopargujaratishayari","com.example.photoparhindishayari",
            "com.example.photoparmarathishayari","com.example.punjabionphoto",
            "com.example.tamilstatus.tamilstatusonphoto","com.example.kannadastatus.photoparkannadastatus",
            "com.example.hindistatus.photoparshayari","com.example.gujaratistatusonphoto",
            "com.example.ganeshadpmaker","com.example.ganeshaphotoframe",
            "com.example.shivastatus","com.example.shivaphotoframe"};

}
