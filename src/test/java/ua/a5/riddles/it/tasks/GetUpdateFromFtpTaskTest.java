/*
 * Runs the app's update check against a local FTP server that uses the app's own credentials. One
 * Python process is shared by every test in the class, and it needs /usr/bin/python3 with
 * pyftpdlib and the right to bind port 21. Each test first settles the start-up work, during which
 * the update check runs. The tests then cover a full import, the cases that fetch nothing, and
 * FtpClient failures that return quickly.
 */
package ua.a5.riddles.it.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.a5.riddles.it.AppManager;
import ua.a5.riddles.it.AppRun;
import ua.a5.riddles.it.constants.AppConst;
import ua.a5.riddles.it.model.db.JokesManager;
import ua.a5.riddles.it.net.FtpClient;
import ua.a5.riddles.it.utils.UserPreferences;

/**
 * The update check against the FTP stand-in: pyftpdlib serving stubs/ftp on this machine, where
 * stubs/hosts points the code's FTP host names.
 */
@RunWith(RobolectricTestRunner.class)
public class GetUpdateFromFtpTaskTest {

    private static Process ftpServer;

    @BeforeClass
    public static void startFtpServer() throws Exception {
        ftpServer = new ProcessBuilder("/usr/bin/python3", "-m", "pyftpdlib", "-i", "127.0.0.1", "-p", "21",
                "-u", AppConst.FTP.FTP_USERNAME, "-P", AppConst.FTP.FTP_PASSWORD, "-d", "stubs/ftp")
                .inheritIO().start();
        // Polls up to 100 times at 100 ms, about 10 seconds, until the port accepts a connection.
        // If it never does, the loop simply ends and the tests fail later on connecting.
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", 21)) {
                return;
            } catch (java.io.IOException notYet) {
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopFtpServer() {
        // Ending the process frees port 21 for the next run.
        ftpServer.destroy();
    }

    @After
    public void forgetSingletons() throws Exception {
        AppRun.reset();
    }

    @Test
    public void firstStartImportsEveryUpdateFolder() throws Exception {
        // No activity is built here: the rows below appear from application start-up alone once
        // settle has waited for it.
        AppRun.settle();

        // 8 rows from the raw files plus 3 and 2 from the update folders, 13 in all. The 2 are the
        // category-5 rows checked next.
        assertEquals(8 + 3 + 2, JokesManager.instance().countAll());
        assertEquals(2, JokesManager.instance().countAllByCategory(5L));
        long lastUpdate = new UserPreferences(AppManager.instance()).getLongPreference(AppConst.Prefs.LAST_UPDATE);
        // LAST_UPDATE must have been stamped with the current time, within the last minute.
        assertTrue(System.currentTimeMillis() - lastUpdate < 60000);
    }

    @Test
    public void recentUpdateMissingVersionInfoOrNoConnectionFetchesNothing() throws Exception {
        AppRun.settle();
        JokesManager.instance().deleteAll();

        // LAST_UPDATE was just stamped by the start-up check, so this call is too recent to fetch
        // anything.
        AsyncDataLoader.instance().checkUpdates(AppManager.instance().getAppVersionCode());
        AppRun.settle();
        assertEquals(0, JokesManager.instance().countAll());

        // Zeroing LAST_UPDATE makes the check due again, so the zero count below shows that the
        // missing meta-info file alone stops the import.
        new UserPreferences(AppManager.instance()).setLongPreference(AppConst.Prefs.LAST_UPDATE, 0);
        Path metaInfo = Paths.get("stubs/ftp", AppConst.FTP.FTP_APP_WORKING_FOLDER, AppConst.FTP.METAINFO_JSON);
        // The move is undone in finally so that later tests and runs find the file.
        Path moved = Files.move(metaInfo, metaInfo.resolveSibling("meta_info.moved"));
        try {
            AsyncDataLoader.instance().checkUpdates(AppManager.instance().getAppVersionCode());
            AppRun.settle();
        } finally {
            Files.move(moved, metaInfo);
        }
        assertEquals(0, JokesManager.instance().countAll());

        ConnectivityManager connectivity =
                (ConnectivityManager) AppManager.instance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app sees itself as offline, so the check must fetch nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AsyncDataLoader.instance().checkUpdates(AppManager.instance().getAppVersionCode());
        AppRun.settle();
        assertEquals(0, JokesManager.instance().countAll());
    }

    /** Each failure returns within seconds: none of them waits on a reply that the server never sends. */
    @Test
    public void unreachableHostMissingFileAndEmptyFolderFailAtOnce() throws Exception {
        // An unresolvable host must return false rather than throw.
        assertFalse(new FtpClient("unknown.example").connectWithPassiveMode());

        // The temporary folder sits inside the served working folder so the server can list it,
        // and it is deleted in finally.
        Path empty = Files.createTempDirectory(Paths.get("stubs/ftp", AppConst.FTP.FTP_APP_WORKING_FOLDER), "empty");
        try {
            // Runs off the test thread so that get(20, SECONDS) can bound the time. An assertion
            // failing inside surfaces here as an ExecutionException.
            ForkJoinPool.commonPool().submit(() -> {
                FtpClient ftpClient = new FtpClient();
                assertTrue(ftpClient.connectAndLoginPassiveMode());
                assertNull(ftpClient.getFileInputStream("missing.json"));
                assertTrue(ftpClient.setWorkingFolder(empty.getFileName().toString()));
                assertEquals(0, ftpClient.getFileList().length);
                ftpClient.closeConnection();
                return null;
            }).get(20, TimeUnit.SECONDS);
        } finally {
            Files.delete(empty);
        }
    }
}
