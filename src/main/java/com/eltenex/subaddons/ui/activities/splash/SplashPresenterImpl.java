/*
 * On start, asks the sync layer for two jobs in a row. The first is a database sync whose callback
 * does nothing here. The second is a cache clear whose callback opens the main screen. Only the
 * clear's callback, not the sync's, leads to the screen change.
 */
package com.eltenex.subaddons.ui.activities.splash;

import com.eltenex.subaddons.base.Component;
import com.eltenex.subaddons.sync.SyncActions;
import com.eltenex.subaddons.ui.activities.main.MainActivity;

/**
 * Starts the sync and opens the main screen once the addon data has been loaded.
 */
public class SplashPresenterImpl implements SplashContract.Presenter, Component {

    private final SplashContract.Display display;
    private final SyncActions syncActions;

    public SplashPresenterImpl(SplashContract.Display display, SyncActions syncActions) {
        this.display = display;
        this.syncActions = syncActions;
    }

    @Override
    public void start() {
        syncActions.syncDatabase(new SyncActions.SyncCallback() {
            @Override
            public void onSynced(String mainUrl, String dbUrl, String listUrl, long timestamp) {
            }
        });
        syncActions.clearCache(new SyncActions.ClearCallback() {
            @Override
            public void onCleared() {
                // Runs each time the clear callback fires, and each run asks the display to start
                // the main activity.
                display.openActivity(MainActivity.class);
            }
        });
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
    }
}
