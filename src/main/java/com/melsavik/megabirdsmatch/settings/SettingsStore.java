/*
 * Reads and writes booleans in the app's default SharedPreferences for the given context.
 */
package com.melsavik.megabirdsmatch.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingsStore {

    SharedPreferences preferences;

    public SettingsStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public Boolean getBoolean(String key, Boolean defaultValue) {
        // A null defaultValue fails on unboxing with NullPointerException.
        return preferences.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, Boolean value) {
        // commit() writes synchronously before returning. A null value fails on unboxing.
        preferences.edit().putBoolean(key, value).commit();
    }

}
