// Stand-in for the Google Mobile Ads MobileAds entry point: nothing to start without a network.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
