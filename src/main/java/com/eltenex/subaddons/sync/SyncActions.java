/*
 * The one interface that screens call for data. Each load and lookup reports through its own
 * single-method callback. The favorites checks (countItem, isAvailable, getVersion) and
 * isPackInstalled return their answer directly. PackCallback carries a pack download's start,
 * retries, progress and outcome, and PackLookupCallback reports whether a pack file was found.
 */
package com.eltenex.subaddons.sync;

import com.eltenex.subaddons.sync.model.Addon;

import java.util.ArrayList;

/**
 * Everything the screens ask of the data layer: the addon list, the favorites, the sync and the
 * pack files.
 */
public interface SyncActions {

    void clearCache(ClearCallback callback);

    void syncDatabase(SyncCallback callback);

    void loadItems(ListCallback callback);

    void loadPath(PathCallback callback);

    void loadUrl(UrlCallback callback);

    void loadName(NameCallback callback);

    void loadAllAddons(ListCallback callback);

    void downloadPack(String url, String addonName, boolean isBehavior, PackCallback callback);

    boolean isPackInstalled(String addonName, boolean isBehavior);

    void findPack(String addonName, boolean isBehavior, PackLookupCallback callback);

    int countItem(Addon addon);

    boolean isAvailable(int id);

    int getVersion(String addonName);

    interface ClearCallback {
        void onCleared();
    }

    interface SyncCallback {
        void onSynced(String mainUrl, String dbUrl, String listUrl, long timestamp);
    }

    interface ListCallback {
        void onList(ArrayList<Addon> addons);
    }

    interface PathCallback {
        void onPath(String path);
    }

    interface UrlCallback {
        void onUrl(String url);
    }

    interface NameCallback {
        void onName(String name);
    }

    interface PackCallback {
        void onStart();

        void onRetry();

        void onProgress(int progress);

        void onSuccess(String profile);

        void onFailure();
    }

    interface PackLookupCallback {
        void onFound(String filePath);

        void onNotFound();
    }
}
