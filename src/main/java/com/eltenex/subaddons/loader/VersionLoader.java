/*
 * An AsyncTask that parses the version entry text passed as its single parameter into an
 * AddonVersion and hands it to the VersionCallback on the main thread.
 */
package com.eltenex.subaddons.loader;

import android.os.AsyncTask;

import com.eltenex.subaddons.sync.local.DataSource;
import com.eltenex.subaddons.sync.model.AddonVersion;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a version entry off the main thread. An entry that does not parse gives an empty hash.
 */
public class VersionLoader extends AsyncTask<String, Void, AddonVersion> {

    private final DataSource.VersionCallback callback;

    public VersionLoader(DataSource.VersionCallback callback) {
        this.callback = callback;
    }

    @Override
    protected AddonVersion doInBackground(String... params) {
        try {
            JSONObject version = new JSONObject(params[0]);
            // Only "hash" is required. Missing addresses become "" and a missing timestamp becomes
            // 0.
            return new AddonVersion(version.getString("hash"), version.optString("db_url"),
                    version.optString("main_url"), version.optString("list_url"), version.optLong("timestamp"));
        } catch (JSONException e) {
            e.printStackTrace();
            // The failure value has an empty hash, empty addresses and a zero timestamp.
            return new AddonVersion("", "", "", "", 0);
        }
    }

    @Override
    protected void onPostExecute(AddonVersion version) {
        callback.onVersion(version);
    }
}
