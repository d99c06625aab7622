/*
 * Loads joke and puzzle JSON in the background and tracks every loading task it starts. A single
 * shared instance is used. On first run it imports every raw resource; later it imports one extra
 * raw resource once; and at most once per update interval it downloads newer JSON from FTP. Each
 * task is recorded in a pool under its toString() value, and the task removes that value through
 * taskFinished from its onPostExecute. The pool going from empty to non-empty, and back to empty,
 * sets loadingStarted and notifies the optional listener. All parsed JSON goes to JokesManager.
 */
package ua.a5.riddles.it.tasks;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ua.a5.riddles.it.AppManager;
import ua.a5.riddles.it.constants.AppConst;
import ua.a5.riddles.it.model.Resource;
import ua.a5.riddles.it.model.Version;
import ua.a5.riddles.it.model.db.JokesManager;
import ua.a5.riddles.it.net.FtpClient;
import ua.a5.riddles.it.utils.StringUtils;
import ua.a5.riddles.it.utils.UserPreferences;

public class AsyncDataLoader {
    private AsyncTasksPoolListener poolListener;
    /**
     * Static flag that is true from the first newTaskStarted until the pool is empty again.
     */
    public static boolean loadingStarted = false;

    /**
     * Returned by defineEntityType for names starting with "puzzles_"; every other name maps to 0.
     */
    private final int ENTITY_TYPE_PUZZLE = 1;// 0 - jokes

    private static AsyncDataLoader _instance = null;

    /**
     * Holds task toString() values. Because it is a List, duplicates are kept, and each remove
     * drops only one occurrence.
     */
    private List<String> asyncTasksPool = new ArrayList<String>();

    private AsyncDataLoader() {

    }

    /**
     * Creates the instance on the first call and returns the same one afterwards, so every caller
     * shares the pool and the listener.
     */
    public static AsyncDataLoader instance() {
        if (_instance == null) {
            _instance = new AsyncDataLoader();
        }
        return _instance;
    }

    /**
     * Every resource is parsed by JokesManager whatever its name. A JSONException is only printed,
     * so in the update loop one bad file does not stop the others.
     */
    private void processGivenJson(String resourceName, String json) {
        try {
            JokesManager.instance().parseJson(json);
            Log.d("##", "Jokes resource " + resourceName + " parsed.");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, "puzzles_init_update" gives 1 and any name without the "puzzles_" prefix gives
     * 0.
     */
    private int defineEntityType(String resourceName) {
        int entityType = 0; //0 - jokes
        if (resourceName.startsWith("puzzles_")) {
            entityType = ENTITY_TYPE_PUZZLE;
        }
        return entityType;
    }

    /**
     * Import init data, only once, when the application runs for the first time
     */
    public void importInitData() {
        Context context = AppManager.instance();
        UserPreferences preferences = new UserPreferences(context);

        boolean imported = preferences.getBooleanPreference(AppConst.Prefs.INIT_DATA_IMPORTED);
        boolean update_imported = preferences.getBooleanPreference(AppConst.Prefs.UPDATE_DATA_IMPORTED);

        //number of init puzzles have been update
        //init resources must be imported into db
        //The crutch below
        if (!imported) {
            // On the first run, each raw resource is read by its own async task. The flags below
            // are set as soon as the tasks are launched, not when they finish.
            List<Resource> resourceList = AppManager.instance().getRawResourceList();
            for (Resource resource : resourceList) {
                importJSON(context, resource);
            }

            preferences.setBooleanPreference(AppConst.Prefs.INIT_DATA_IMPORTED, true);
            // Setting the update flag too means the else branch is skipped for the rest of this
            // install.
            preferences.setBooleanPreference(AppConst.Prefs.UPDATE_DATA_IMPORTED, true);
        } else if (!update_imported){ //new puzzles will be imported
            String resourceName = "puzzles_init_update";
            // getIdentifier returns 0 when no raw resource has this name.
            int resourceId = context.getResources().getIdentifier(resourceName, "raw", context.getPackageName());
            importJSON(context, new Resource(resourceId, resourceName, Resource.Type.RAW));

            preferences.setBooleanPreference(AppConst.Prefs.UPDATE_DATA_IMPORTED, true);
        }
    }

    private void importJSON(Context context, final Resource resource) {

        // The stream is opened on the calling thread; only the reading happens in the background.
        InputStream is = context.getResources().openRawResource(resource.id);
        ReadInputStreamTask task = new ReadInputStreamTask(new ReadInputStreamTask.Callback() {
            @Override
            public void onSuccess(String data) {
                // Runs in onPostExecute, so parsing happens on the main thread.
                processGivenJson(resource.name, data);
            }

            @Override
            public void onError() {
                Log.d("##", "Read init data failed.");
            }
        });
        task.execute(is);
        // The key is the same toString() value the task later passes to taskFinished.
        // onPostExecute is posted to the main thread, so when this runs there the removal cannot
        // come before this add.
        newTaskStarted(task.toString());
    }

    /**
     * Checks for updates at most once per TWO_WEEKS_IN_MILLIS. LAST_UPDATE is written only after a
     * successful download, so a failed or skipped check is tried again on the next call.
     */
    public void checkUpdates(int currentVersion) {
        Context context = AppManager.instance();
        final UserPreferences preferences = new UserPreferences(context);
        Long lastUpdateTimestamp = preferences.getLongPreference(AppConst.Prefs.LAST_UPDATE);
        long currentTimestamp = System.currentTimeMillis();
        if (currentTimestamp - lastUpdateTimestamp > AppConst.Prefs.TWO_WEEKS_IN_MILLIS) { //when there are 2 weeks from last update
            if (AppManager.instance().isOnline()) {


                // Fetches the version info synchronously on the calling thread, before any task is
                // started.
                Version version = getLastVersionInfo();
                // For example, with current 3 and last 5, the task downloads the folders "4" and
                // "5".
                if (currentVersion < version.getLastVersion()) {
                    final GetUpdateFromFtpTask task = new GetUpdateFromFtpTask(new GetUpdateFromFtpTask.Callback() {
                        @Override
                        public void onSuccess(Map<String, String> data) {
                            for (String key : data.keySet()) {
                                processGivenJson(key, data.get(key));
                            }
                            // Stamped only after every downloaded file has been handed to the
                            // parser.
                            preferences.setLongPreference(AppConst.Prefs.LAST_UPDATE, System.currentTimeMillis());
                             }

                        @Override
                        public void onError() {
                            Log.d("##", "Check Update, analyzing json files error.");
                        }
                    });
                    task.execute(currentVersion, version.getLastVersion());
                    newTaskStarted(task.toString());

                }
            } else {
                Log.d("##", "Update ignored - no internet connection.");
            }
        }
    }

    /**
     * Logs in, reads METAINFO_JSON, and fills the Version object. optInt gives 0 when
     * "last_version" is missing. If login fails or an error occurs, the Version is returned
     * untouched. The connection is always closed in the finally block once login succeeds.
     */
    private Version getLastVersionInfo() {
        Version version = new Version();
        FtpClient ftpClient = new FtpClient("ftp.riddles.example", AppConst.FTP.FTP_APP_WORKING_FOLDER);
        boolean isLoggedIn = ftpClient.connectAndLoginPassiveMode();
        if (isLoggedIn) {
            try {
                InputStream inputStream = ftpClient.getFileInputStream(AppConst.FTP.METAINFO_JSON);
                // A null stream is turned into an IOException so it goes through the same catch
                // and close path.
                if (inputStream == null) throw new IOException(AppConst.FTP.METAINFO_JSON + " can't be retrieved");
                String data = StringUtils.convertStreamToString(inputStream);
                JSONObject jsonObject = new JSONObject(data);
                version.setLastVersion(jsonObject.optInt("last_version"));
                version.setDate(jsonObject.optString("date"));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    ftpClient.closeConnection();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return version;
    }

    /**
     * The listener is notified only when the pool goes from empty to non-empty, before the add.
     */
    public void newTaskStarted(String asyncTask) {
        if (asyncTasksPool.isEmpty()) {
            loadingStarted = true;
            if (poolListener != null) {
                poolListener.onLoadingStarted();
            }
        }
        asyncTasksPool.add(asyncTask);
    }

    /**
     * An unknown name is only logged. The empty check still runs, so an extra finish on an empty
     * pool fires onAllTaskFinished again.
     */
    public void taskFinished(String asyncTask) {
        if (asyncTasksPool.contains(asyncTask)) {
            asyncTasksPool.remove(asyncTask);
        } else {
            Log.d("##", "Removable task does not exist in the pool! - " + asyncTask);
        }

        if (asyncTasksPool.isEmpty()) {
            loadingStarted = false;
            if (poolListener != null) {
                poolListener.onAllTaskFinished();
            }
        }
    }

    /**
     * May be null; both notifications check for this.
     */
    public void setPoolListener(AsyncTasksPoolListener poolListener) {
        this.poolListener = poolListener;
    }
}
