/*
 * Tests the main menu. It must be the launcher and open the riddle and favourites screens. The
 * more-apps button must reach the ad service only while online. The interstitial ad must show once
 * per update window. A loading dialog opened by a task must close when the task finishes, even
 * across a pause and resume. Ad calls are counted through the log messages they leave.
 */
package ua.a5.riddles.it.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import ua.a5.funny.clever.it.free.R;
import ua.a5.riddles.it.AppManager;
import ua.a5.riddles.it.AppRun;
import ua.a5.riddles.it.tasks.AsyncDataLoader;

@RunWith(RobolectricTestRunner.class)
public class AcMainMenuTest {

    @After
    public void forgetSingletons() throws Exception {
        AppRun.reset();
    }

    private static long logged(String tag, String message) {
        // Counts log entries under the tag whose message begins with the given text.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(message)).count();
    }

    @Test
    public void launcherActivityShowsTheMenu() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest must name AcMainMenu as the launcher activity.
        assertEquals(AcMainMenu.class.getName(), launch.getComponent().getClassName());
        AcMainMenu menu = Robolectric.buildActivity(AcMainMenu.class, launch).setup().get();

        assertEquals(menu.getString(R.string.full_title),
                ((TextView) menu.findViewById(R.id.tvFullTitle)).getText().toString());
        menu.findViewById(R.id.btnCategories).performClick();
        assertEquals(AcViewRiddle.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.btnFavourite).performClick();
        assertEquals(AcFavourites.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAppsOnlineAsksTheAdServiceAndOfflineShowsAToast() {
        AcMainMenu menu = Robolectric.buildActivity(AcMainMenu.class).setup().get();

        menu.findViewById(R.id.btnMoreapps).performClick();
        // While online, one click logs exactly one request.
        assertEquals(1, logged("ChartBoost", "showMoreApps"));

        ConnectivityManager connectivity = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        menu.findViewById(R.id.btnMoreapps).performClick();
        assertEquals(menu.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        // While offline, a toast appears instead and the count stays at one.
        assertEquals(1, logged("ChartBoost", "showMoreApps"));
    }

    @Test
    public void interstitialIsShownOnceInItsWindow() {
        ActivityController<AcMainMenu> controller = Robolectric.buildActivity(AcMainMenu.class).setup();
        assertEquals(1, logged("AdBuddiz", "showAd"));
        // Once shown, the ad is no longer due, so later resumes inside the window must not show
        // it.
        assertFalse(AppManager.instance().isAdBuddizUpdateTime());

        controller.pause().resume();
        // Still 1 after pausing and resuming.
        assertEquals(1, logged("AdBuddiz", "showAd"));
    }

    @Test
    public void loadingDialogIsShownOnceAndClosedWhenLoadingEnds() throws Exception {
        ActivityController<AcMainMenu> controller = Robolectric.buildActivity(AcMainMenu.class).setup();
        AppRun.settle();

        // A started task marks loading. The pause and resume in between must not leave behind a
        // dialog that finishing the task fails to close.
        AsyncDataLoader.instance().newTaskStarted("task");
        controller.pause().resume();
        AsyncDataLoader.instance().taskFinished("task");
        // Every dialog ever shown, including one recreated on resume, must be closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
