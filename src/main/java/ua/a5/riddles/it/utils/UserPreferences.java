/*
 * Typed getters and setters over the app's default SharedPreferences.
 */
package ua.a5.riddles.it.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's shared preferences. An unset boolean reads false, an unset int -1 and an unset long 0.
 */
public class UserPreferences {

    private SharedPreferences preferences;

    public UserPreferences(Context context) {
        // Every instance built from the same context reads the same default preference file, so
        // separate objects see each other's writes.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getBooleanPreference(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBooleanPreference(String key, boolean value) {
        // commit() writes synchronously before returning, so a later getter, even on a new
        // UserPreferences, reads the value back.
        preferences.edit().putBoolean(key, value).commit();
    }

    public int getIntPreference(String key) {
        return preferences.getInt(key, -1);
    }

    public void setIntPreference(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public long getLongPreference(String key) {
        return preferences.getLong(key, 0);
    }

    public void setLongPreference(String key, long value) {
        preferences.edit().putLong(key, value).commit();
    }
}
