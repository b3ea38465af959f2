/*
 * English names of thirteen Indian languages, Hindi first, kept in a fixed order.
 */
package com.brirorio.dailyindianews.allindia.Other;

public  class UI_STATICS {
    public final static String[] MAIN_LABELS_EN = new String[]{"Hindi", "English", "Gujarati", "Marathi", "Kannada", "Tamil",
            "Telugu", "Malayalam", "Bengali", "Punjabi", "Odiya", "Asamee", "Urdu"};
}
