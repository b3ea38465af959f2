/*
 * Two menu definitions as parallel arrays: each icon in ITEM_DRAWABLES1 pairs by index with a
 * label in STR1 (three items), and each icon in ITEM_DRAWABLES2 pairs with a label in STR2 (four
 * items).
 */
package com.brirorio.dailyindianews.allindia.Other;

import com.brirorio.dailyindianews.allindia.R;

public class MenuItem {
    public static final int[] ITEM_DRAWABLES1 = { R.mipmap.more, R.mipmap.editing,R.mipmap.share};

    public static final String[] STR1 = {"More Best Apps", "Change Language","Share"};

    public static final int[] ITEM_DRAWABLES2 = { R.mipmap.more,R.mipmap.share,R.mipmap.fav,R.mipmap.font};

    public static final String[] STR2 = {"More Best Apps","Share","Add To Favourite","Font Size"};

}
