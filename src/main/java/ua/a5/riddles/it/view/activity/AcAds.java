/*
 * Gives every subclass's screen a shared frame: setContentView installs the template first, then
 * inflates the requested layout into its page_content group.
 */
package ua.a5.riddles.it.view.activity;

import android.app.Activity;
import android.view.ViewGroup;

import ua.a5.funny.clever.it.free.R;

/**
 * Base activity of the app's screens: it puts a screen's layout into the page_content of the
 * ac_ads_template. The ad banner that the template stood for belongs to an ad service, so there
 * is no ad code here.
 */
public class AcAds extends Activity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.ac_ads_template);
        // Order matters here, because page_content exists only once the template has been set.
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.page_content));
    }
}
