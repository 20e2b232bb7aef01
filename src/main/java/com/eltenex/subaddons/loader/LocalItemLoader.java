/*
 * An AsyncTask that takes the main file's JSON text as its one parameter. In doInBackground it
 * turns each entry of the "items" array into an Addon, and in onPostExecute it delivers the
 * SyncResult to the ItemCallback on the main thread.
 */
package com.eltenex.subaddons.loader;

import android.os.AsyncTask;

import com.eltenex.subaddons.sync.local.DataSource;
import com.eltenex.subaddons.sync.model.Addon;
import com.eltenex.subaddons.sync.model.SyncResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parses the main JSON off the main thread into a SyncResult. A file that does not parse gives an
 * empty list.
 */
public class LocalItemLoader extends AsyncTask<String, Void, SyncResult> {

    private final DataSource.ItemCallback callback;

    public LocalItemLoader(DataSource.ItemCallback callback) {
        this.callback = callback;
    }

    @Override
    protected SyncResult doInBackground(String... params) {
        ArrayList<Addon> items = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(params[0]);
            JSONArray array = root.getJSONArray("items");
            for (int i = 0; i < array.length(); i++) {
                items.add(parseAddon(array.getJSONObject(i)));
            }
            // optString gives "" for a missing path, url or name.
            return new SyncResult(items, root.optString("path"), root.optString("url"), root.optString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSONException throws away the whole list, not just the bad item, for example a
            // missing "items" array or an item without "id" or "name".
            return new SyncResult(new ArrayList<Addon>(), "", "", "");
        }
    }

    private static Addon parseAddon(JSONObject item) throws JSONException {
        ArrayList<String> images = new ArrayList<>();
        JSONArray imageArray = item.optJSONArray("images");
        // A missing "images" array leaves the list empty instead of failing.
        for (int i = 0; imageArray != null && i < imageArray.length(); i++) {
            images.add(imageArray.getString(i));
        }
        // Only the exact type "more_apps" gives the more-apps tile; any other or missing type is a
        // download.
        Addon.AddonType type = "more_apps".equals(item.optString("type"))
                ? Addon.AddonType.TYPE_MORE_APPS : Addon.AddonType.TYPE_DOWNLOAD;
        // Only id and name are required. The other strings become "" when absent, and the version
        // becomes 0.
        return new Addon(item.getInt("id"), item.getString("name"), item.optString("image"),
                item.optString("link"), type, item.optString("description"), images,
                item.optString("gif"), item.optString("behavior"), item.optString("resource"),
                item.optInt("version"));
    }

    @Override
    protected void onPostExecute(SyncResult syncResult) {
        callback.onLoaded(syncResult);
    }
}
