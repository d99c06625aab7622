/*
 * Runs as the Android Application object: it records itself as a static singleton, then starts the
 * initial data import and the update check. Afterwards it serves app-wide helpers: a shared
 * key-value store, a timed flag that throttles ad display, network and screen-size checks, version
 * lookup, and a list of raw resources found by reflection.
 */
package ua.a5.riddles.it;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ua.a5.funny.clever.it.free.R;
import ua.a5.riddles.it.constants.AppConst;
import ua.a5.riddles.it.model.Resource;
import ua.a5.riddles.it.tasks.AsyncDataLoader;

public class AppManager extends Application {

	public static final String APP_FOLDER = "APP_FOLDER";

	private static AppManager _instance = null;
	/**
	 * Shared in-memory store for process-wide objects; as a plain HashMap, a missing key reads as
	 * null and a repeated key overwrites the old value.
	 */
	private HashMap<Object,Object> storage = new HashMap<Object, Object>();
	
    /**
     * Keep flag for an AdBuddiz ads showing.
     * After showing ads once flag must be set false.
     * Then Thread must be started and wait x time and set flag true.
     * After that cycle were started again.
     */
    private boolean adBuddizUpdateTime = true;

    public boolean isAdBuddizUpdateTime() {
        return adBuddizUpdateTime;
    }

    /**
     * Acts only while the flag is true: it clears the flag and starts a thread that sets it back
     * after UPDATE_ADS_TIME_MILLIS (5 minutes). Calls during that window change nothing.
     */
    public void setNewAdBuddizUpdateTime() {
        if (isAdBuddizUpdateTime()) {
            adBuddizUpdateTime = false;
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An interrupt ends the sleep early and is swallowed, so the flag is then
                        // restored before the full delay.
                        Thread.sleep(AppConst.UPDATE_ADS_TIME_MILLIS);
                    } catch (InterruptedException e) {
                    }
                    adBuddizUpdateTime = true;
                }
            });
            t.start();
        }
    }

    /**
     * Returns null until onCreate has run.
     */
    public static AppManager instance() {
		return _instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the loader calls, so any instance() lookup made during them already sees
		// this object.
		_instance = this;
		AsyncDataLoader.instance().importInitData();
		AsyncDataLoader.instance().checkUpdates(getAppVersionCode());
	}

	public void addToStorage(Object key, Object value) {
		storage.put(key, value);
	}

	public Object getStoredObject(Object key) {
		return storage.get(key);
	}

	public void removeFromStorage(Object key) {
		storage.remove(key);
	}

	public void setAppFolder(File f) {
		addToStorage(APP_FOLDER, f);
	}

	public File getAppFolder() {
		// Null if no folder was stored; throws ClassCastException if something other than a File
		// sits under APP_FOLDER.
		return (File) getStoredObject(APP_FOLDER);
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, and the first test catches
		// that before isConnectedOrConnecting is called.
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}

	public List<Resource> getRawResourceList() {
		// Reads the public field names of R.raw, such as puzzles_init_1, and resolves each name
		// back to an id with getIdentifier, which gives 0 for a name it cannot find.
		Field[] fields = R.raw.class.getFields();

		final List<Resource> resourceList = new ArrayList<Resource>(fields.length);
		for (Field f : fields) {
			String rawResourceName = f.getName();
			int rawResourceId = getResources().getIdentifier(rawResourceName, "raw", getPackageName());
			Resource r = new Resource(rawResourceId, rawResourceName, Resource.Type.RAW);
			resourceList.add(r);
		}

		return resourceList;
	}

	public int getAppVersionCode() {
		// Stays 1 if the package lookup fails.
		int versionCode = 1;
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionCode = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public static boolean isBigScreen(Context ctx) {
		boolean isBigScreenSize = (ctx.getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK
		) == Configuration.SCREENLAYOUT_SIZE_XLARGE;

		boolean isLargeScreenSize = (ctx.getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK
		) == Configuration.SCREENLAYOUT_SIZE_LARGE;
		// True for large and xlarge layouts; false for small, normal or undefined sizes.
		return isBigScreenSize || isLargeScreenSize;
	}
}
