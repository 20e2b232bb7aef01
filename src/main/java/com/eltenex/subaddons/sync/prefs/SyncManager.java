package com.eltenex.subaddons.sync.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps what the last sync saved (file paths, remote addresses, timestamp) and whether a sync is
 * still owed, in SharedPreferences.
 */
public class SyncManager {

    private static final String PREFS_NAME = "sync";
    private static final String KEY_URL = "url";
    private static final String KEY_BASE_PATH = "base_path";
    private static final String KEY_DB_URL = "db_url";
    private static final String KEY_MAIN_URL = "main_url";
    private static final String KEY_LIST_URL = "list_url";
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_NEEDS_SYNC = "needs_sync";

    private final SharedPreferences preferences;

    public SyncManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The saved version file path, "" before any sync. */
    public String getUrl() {
        return preferences.getString(KEY_URL, "");
    }

    /** The saved main file path, "" before any sync. */
    public String getBasePath() {
        return preferences.getString(KEY_BASE_PATH, "");
    }

    public void saveData(String dbPath, String mainPath, String dbUrl, String mainUrl, String listUrl, long timestamp) {
        preferences.edit()
                .putString(KEY_URL, dbPath)
                .putString(KEY_BASE_PATH, mainPath)
                .putString(KEY_DB_URL, dbUrl)
                .putString(KEY_MAIN_URL, mainUrl)
                .putString(KEY_LIST_URL, listUrl)
                .putLong(KEY_TIMESTAMP, timestamp)
                .apply();
    }

    public boolean needsSync() {
        return preferences.getBoolean(KEY_NEEDS_SYNC, true);
    }

    public void setNeedsSync(boolean needsSync) {
        preferences.edit().putBoolean(KEY_NEEDS_SYNC, needsSync).apply();
    }
}
