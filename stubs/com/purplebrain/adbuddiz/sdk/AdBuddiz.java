package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the AdBuddiz ad service's SDK, which no registry serves: an ad is always ready,
 * and showing one only logs it.
 */
public class AdBuddiz {

    private static final String TAG = "AdBuddiz";

    public static boolean isReadyToShowAd(Activity activity) {
        return true;
    }

    public static void showAd(Activity activity) {
        Log.d(TAG, "showAd " + activity.getLocalClassName());
    }
}
