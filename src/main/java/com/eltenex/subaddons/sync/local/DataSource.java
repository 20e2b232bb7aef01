/*
 * Callback-based reads of the addon list and of a version entry at a given path, plus file path
 * and copy helpers. The DataSourceListener set through setCallback supplies a base path.
 */
package com.eltenex.subaddons.sync.local;

import com.eltenex.subaddons.sync.model.AddonVersion;
import com.eltenex.subaddons.sync.model.SyncResult;

/**
 * Reads the addon list and the version entry, and keeps the synced files.
 */
public interface DataSource {

    void setCallback(DataSourceListener listener);

    void loadItems(ItemCallback callback);

    void loadVersion(String filePath, VersionCallback callback);

    String getFilePath();

    void copyFile(String fromPath, String toPath);

    interface DataSourceListener {
        String getBasePath();
    }

    interface ItemCallback {
        void onLoaded(SyncResult syncResult);
    }

    interface VersionCallback {
        void onVersion(AddonVersion version);
    }
}
