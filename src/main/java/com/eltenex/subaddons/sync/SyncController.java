/*
 * Implements the sync actions on top of a data source, an addon database, a file downloader and
 * sync preferences. Item, path, url and name lookups all go through dataSource.loadItems and each
 * pick one field of the SyncResult, while database queries are passed straight through.
 * syncDatabase compares the stored version file with a freshly downloaded one. When their hashes
 * differ, it downloads the main file and replaces both local copies. Addon packs are saved and
 * looked up under AppPaths.packDir, with a file name built from the pack kind and the encoded
 * addon name.
 */
package com.eltenex.subaddons.sync;

import com.eltenex.subaddons.sync.database.AddonDatabase;
import com.eltenex.subaddons.sync.model.Addon;
import com.eltenex.subaddons.sync.model.AddonVersion;
import com.eltenex.subaddons.sync.model.SyncResult;
import com.eltenex.subaddons.sync.remote.CloudPaths;
import com.eltenex.subaddons.sync.remote.FileDownloader;
import com.eltenex.subaddons.sync.prefs.SyncManager;
import com.eltenex.subaddons.util.NameEncoder;
import com.eltenex.subaddons.util.ProfileUtils;
import com.eltenex.subaddons.sync.local.AppPaths;
import com.eltenex.subaddons.sync.local.DataSource;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

public class SyncController implements SyncActions, DataSource.DataSourceListener {

    private final SyncManager syncManager;
    private final AddonDatabase database;
    private final DataSource dataSource;
    private final FileDownloader fileDownloader;

    public SyncController(AddonDatabase database, SyncManager syncManager, FileDownloader fileDownloader, DataSource dataSource) {
        this.database = database;
        this.syncManager = syncManager;
        this.dataSource = dataSource;
        this.fileDownloader = fileDownloader;
        // Registers itself as the data source listener; LocalDataSource.loadItems asks that
        // listener for getBasePath, so this must be set before any load.
        this.dataSource.setCallback(this);
    }

    @Override
    public void clearCache(ClearCallback callback) {
        // The loaded result is ignored; onCleared fires whenever loadItems delivers, which for
        // LocalDataSource happens synchronously once its cache is filled.
        dataSource.loadItems(new DataSource.ItemCallback() {
            @Override
            public void onLoaded(SyncResult syncResult) {
                callback.onCleared();
            }
        });
    }

    @Override
    public void syncDatabase(SyncCallback callback) {

        // Step one reads the local version from the path syncManager stores; LocalDataSource falls
        // back to the bundled version resource when that path is empty or missing.
        dataSource.loadVersion(syncManager.getUrl(), new DataSource.VersionCallback() {
            @Override
            public void onVersion(AddonVersion localVersion) {
                try {
                    // Step two downloads the remote version into db_temp.json under
                    // dataSource.getFilePath(); if building the URL argument throws
                    // GeneralSecurityException, the catch below also skips the needsSync check.
                    fileDownloader.download(com.c.a.a_2.a(CloudPaths.key, "lFHcVs1YogwwRdUsJP7H28ww/toPTzJtxRkjmqwWs4AGWZ63qy6RwsksvXtwNnNZe/i72HFZl5ExusQLgI/sNg=="),
                                            dataSource.getFilePath(), "db_temp.json", new FileDownloader.DownloadCallback() {
                                @Override
                                public void onSuccess(String dbTempFilePath) {
                                    // The temporary download is parsed by the same version loader
                                    // as the local file, so the two results can be compared.
                                    dataSource.loadVersion(dbTempFilePath, new DataSource.VersionCallback() {
                                        @Override
                                        public void onVersion(AddonVersion remoteVersion) {
                                            // Equal hashes end the sync here: no main file is
                                            // fetched, and the existing db.json and main.json stay
                                            // as they are.
                                            if(!localVersion.getHash().equals(remoteVersion.getHash())) {
                                                try {
                                                    fileDownloader.download(com.c.a.a_2.a(CloudPaths.key, "lFHcVs1YogwwRdUsJP7H28ww/toPTzJtxRkjmqwWs4AGWZ63qy6RwsksvXtwNnNZBED2fh00m8pQtxkxGE4yUg=="),
                                                            dataSource.getFilePath(), "main_temp.json", new FileDownloader.DownloadCallback() {
                                                        @Override
                                                        public void onSuccess(String mainTempFilePath) {
                                                            // Both temp files are copied to their live names
                                                            // only inside the main download's onSuccess, so
                                                            // without a success the old pair stays; the new
                                                            // paths are then stored with the remote version's
                                                            // urls and timestamp.
                                                            dataSource.copyFile(mainTempFilePath, dataSource.getFilePath() + "main.json");
                                                            dataSource.copyFile(dbTempFilePath, dataSource.getFilePath() + "db.json");
                                                            syncManager.saveData(dataSource.getFilePath() + "db.json", dataSource.getFilePath() + "main.json", remoteVersion.getDbUrl(), remoteVersion.getMainUrl(), remoteVersion.getListUrl(), remoteVersion.getTimestamp());
                                                        }
                                                    });
                                                } catch (GeneralSecurityException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                }
                            });


                    // This runs right after the first download is started, not after it finishes,
                    // so onSynced reports the local version's urls and timestamp; clearing the
                    // flag makes each pending sync report once.
                    if (syncManager.needsSync()) {
                        callback.onSynced(localVersion.getMainUrl(), localVersion.getDbUrl(), localVersion.getListUrl(), localVersion.getTimestamp());
                        syncManager.setNeedsSync(false);
                    }
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    public void loadItems(ListCallback callback) {
        dataSource.loadItems(new DataSource.ItemCallback() {
            @Override
            public void onLoaded(SyncResult syncResult) {
                callback.onList(syncResult.getItems());
            }
        });
    }

    @Override
    public void loadPath(PathCallback callback) {
        dataSource.loadItems(new DataSource.ItemCallback() {
            @Override
            public void onLoaded(SyncResult syncResult) {
                callback.onPath(syncResult.getPath());
            }
        });
    }

    @Override
    public void loadUrl(UrlCallback callback) {
        dataSource.loadItems(new DataSource.ItemCallback() {
            @Override
            public void onLoaded(SyncResult syncResult) {
                callback.onUrl(syncResult.getUrl());
            }
        });

    }

    @Override
    public void loadName(NameCallback callback) {
        dataSource.loadItems(new DataSource.ItemCallback() {
            @Override
            public void onLoaded(SyncResult syncResult) {
                callback.onName(syncResult.getName());
            }
        });
    }

    @Override
    public void loadAllAddons(ListCallback callback) {
        // Wraps the caller's callback only to pass the list on unchanged; these addons come from
        // the database, not from the data source.
        database.loadItems(new ListCallback() {
            @Override
            public void onList(ArrayList<Addon> addons) {
                callback.onList(addons);
            }
        });
    }

    @Override
    public void downloadPack(String url, String addonName, boolean isBehavior, PackCallback callback) {
        // Example: isBehavior true gives "beh" + NameEncoder.encode(addonName) + ".mcpack" in
        // AppPaths.packDir; isPackInstalled and findPack rebuild the same name, so all three must
        // change together.
        fileDownloader.download(url,
                                AppPaths.packDir,
                                (isBehavior ? "beh" : "res") + NameEncoder.encode(addonName) + ".mcpack",
                                new FileDownloader.DownloadCallback() {
                                    // Each override calls super first and then passes the event on
                                    // to the caller's PackCallback.
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        callback.onStart();
                                    }

                                    @Override
                                    public void onRetry() {
                                        super.onRetry();
                                        callback.onRetry();
                                    }

                                    @Override
                                    public void onProgress(int progress) {
                                        super.onProgress(progress);
                                        callback.onProgress(progress);
                                    }

                                    @Override
                                    public void onSuccess(String filePath) {
                                        super.onSuccess(filePath);
                                        // The downloaded path is not passed on; the caller
                                        // receives ProfileUtils.getProfile() instead.
                                        callback.onSuccess(ProfileUtils.getProfile());
                                    }

                                    @Override
                                    public void onFailure() {
                                        super.onFailure();
                                        callback.onFailure();
                                    }
                                });
    }

    @Override
    public boolean isPackInstalled(String addonName, boolean isBehavior) {
        // A synchronous existence check on the same path that downloadPack writes to.
        File packFile = new File(AppPaths.packDir + (isBehavior ? "beh" : "res") + NameEncoder.encode(addonName) + ".mcpack");
        return packFile.exists();
    }

    @Override
    public void findPack(String addonName, boolean isBehavior, PackLookupCallback callback) {
        File packFile = new File(AppPaths.packDir + (isBehavior ? "beh" : "res") + NameEncoder.encode(addonName) + ".mcpack");
        // Answers synchronously on the calling thread with either the found path or onNotFound.
        if(packFile.exists()) {
            callback.onFound(packFile.getPath());
        } else {
            callback.onNotFound();
        }
    }

    @Override
    public int countItem(Addon addon) {
        return database.countItem(addon);
    }

    @Override
    public boolean isAvailable(int id) {
        return database.isAvailable(id);
    }

    @Override
    public int getVersion(String addonName) {
        return database.getVersion(addonName);
    }

    @Override
    public String getBasePath() {
        // LocalDataSource.loadItems reads its items file from this path through the listener set
        // in the constructor.
        return syncManager.getBasePath();
    }
}
