/*
 * Singleton that holds the shared ChartBoost SDK object and configures it. getSharedChartBoost
 * must run first, because setupChartBoost and showMoreApps use the stored field, which stays null
 * until then. Each setup variant sets the app id and signature, optionally a delegate, and calls
 * install last.
 */
package ua.a5.riddles.it.promo;

import android.content.Context;

import com.chartboost.sdk.ChartBoost;
import com.chartboost.sdk.ChartBoostDelegate;

public class ChartBoostManager {

    private static ChartBoostManager _instance;
    private ChartBoost chartBoost;

    private ChartBoostManager() {
        super();
    }

    public static ChartBoostManager instance() {
        if(_instance == null) _instance = new ChartBoostManager();
        return _instance;
    }

    public void getSharedChartBoost(Context context) {
        chartBoost = ChartBoost.getSharedChartBoost(context);
    }

    public void setupChartBoost(String id, String signature, ChartBoostDelegate customDelegate) {
        chartBoost.setAppId(id);
        chartBoost.setAppSignature(signature);

        chartBoost.setDelegate(customDelegate);

        chartBoost.install();
    }

    public void setupChartBoost(String id, String signature) {
        chartBoost.setAppId(id);
        chartBoost.setAppSignature(signature);

        chartBoost.install();
    }

    public void showMoreApps() {
        chartBoost.showMoreApps();
    }
}
