package com.chartboost.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ChartBoost ad service's SDK, which no registry serves: it logs what it is
 * asked to do and shows nothing.
 */
public class ChartBoost {

    private static final String TAG = "ChartBoost";
    private static ChartBoost sharedChartBoost;

    public static ChartBoost getSharedChartBoost(Context context) {
        if (sharedChartBoost == null) sharedChartBoost = new ChartBoost();
        return sharedChartBoost;
    }

    public void setAppId(String appId) {
        Log.d(TAG, "setAppId " + appId);
    }

    public void setAppSignature(String appSignature) {
        Log.d(TAG, "setAppSignature " + appSignature);
    }

    public void setDelegate(ChartBoostDelegate delegate) {
        Log.d(TAG, "setDelegate " + delegate);
    }

    public void install() {
        Log.d(TAG, "install");
    }

    public void showMoreApps() {
        Log.d(TAG, "showMoreApps");
    }
}
