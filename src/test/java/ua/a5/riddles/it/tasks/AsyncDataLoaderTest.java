/*
 * Drives AsyncDataLoader through AcMainMenu, whose start-up triggers the import. On a first run
 * both raw data sets load, 5 rows and 3 rows, both import flags are set, and no loading flag or
 * dialog is left behind. On a later run with only the update flag cleared, the 3 update rows alone
 * are imported behind the progress dialog, and a second call adds nothing.
 */
package ua.a5.riddles.it.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ua.a5.riddles.it.AppManager;
import ua.a5.riddles.it.AppRun;
import ua.a5.riddles.it.constants.AppConst;
import ua.a5.riddles.it.model.db.JokesManager;
import ua.a5.riddles.it.utils.UserPreferences;
import ua.a5.riddles.it.view.activity.AcMainMenu;

@RunWith(RobolectricTestRunner.class)
public class AsyncDataLoaderTest {

    @After
    public void forgetSingletons() throws Exception {
        AppRun.reset();
    }

    @Test
    public void firstRunImportsEveryRawFile() throws Exception {
        Robolectric.buildActivity(AcMainMenu.class).setup();
        AppRun.settle();

        // 5 rows from the initial data plus 3 from the update.
        assertEquals(5 + 3, JokesManager.instance().countAll());
        UserPreferences preferences = new UserPreferences(AppManager.instance());
        assertTrue(preferences.getBooleanPreference(AppConst.Prefs.INIT_DATA_IMPORTED));
        assertTrue(preferences.getBooleanPreference(AppConst.Prefs.UPDATE_DATA_IMPORTED));
        assertFalse(AsyncDataLoader.loadingStarted);
        // progress may never have been created, hence the null check.
        assertTrue(AcMainMenu.progress == null || !AcMainMenu.progress.isShowing());
    }

    @Test
    public void laterRunImportsTheUpdateAloneOnceBehindTheLoadingDialog() throws Exception {
        Robolectric.buildActivity(AcMainMenu.class).setup();
        AppRun.settle();
        // Emptying the table and clearing only the update flag, while the init flag stays set,
        // looks to the loader like a later launch.
        JokesManager.instance().deleteAll();
        UserPreferences preferences = new UserPreferences(AppManager.instance());
        preferences.setBooleanPreference(AppConst.Prefs.UPDATE_DATA_IMPORTED, false);

        AsyncDataLoader.instance().importInitData();
        // The dialog is checked before settling, so it must open synchronously within
        // importInitData.
        assertTrue(AcMainMenu.progress.isShowing());
        AppRun.settle();
        assertFalse(AcMainMenu.progress.isShowing());
        assertEquals(3, JokesManager.instance().countAll());
        assertTrue(preferences.getBooleanPreference(AppConst.Prefs.UPDATE_DATA_IMPORTED));

        AsyncDataLoader.instance().importInitData();
        AppRun.settle();
        // Still 3 rows: the update flag was set again, so the second call imports nothing.
        assertEquals(3, JokesManager.instance().countAll());
    }
}
