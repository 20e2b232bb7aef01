/*
 * Creates the addon database once and builds the SyncController over it, the shared preferences, a
 * downloader and local storage. Screens reach both through the two getters.
 */
package com.eltenex.subaddons.di.component;

import android.content.Context;

import com.eltenex.subaddons.sync.SyncActions;
import com.eltenex.subaddons.sync.SyncController;
import com.eltenex.subaddons.sync.database.AddonDatabase;
import com.eltenex.subaddons.sync.local.LocalDataSource;
import com.eltenex.subaddons.sync.prefs.SyncManager;
import com.eltenex.subaddons.sync.remote.FileDownloader;

/**
 * Holds the app-wide objects: the addon database and the one SyncController built on it.
 */
public class AppComponent {

    private final AddonDatabase database;
    private final SyncController syncController;

    public AppComponent(Context context) {
        database = new AddonDatabase(context);
        // The controller is handed out only as its SyncActions interface, so callers see just
        // those calls. The database is the same instance the controller holds.
        syncController = new SyncController(database, new SyncManager(context), new FileDownloader(),
                new LocalDataSource(context));
    }

    public SyncActions getSyncActions() {
        return syncController;
    }

    public AddonDatabase getDatabase() {
        return database;
    }
}
