/*
 * On start, loads addons through SyncActions.loadAllAddons and shows them as the favorites;
 * removeFavorite deletes a row straight from the database and returns the database's answer.
 */
package com.eltenex.subaddons.ui.fragments.favorites;

import com.eltenex.subaddons.base.Component;
import com.eltenex.subaddons.sync.SyncActions;
import com.eltenex.subaddons.sync.database.AddonDatabase;
import com.eltenex.subaddons.sync.model.Addon;

import java.util.ArrayList;

/**
 * Shows the stored favorites and removes them from the database.
 */
public class FavoritesPresenter implements FavoritesContract.Presenter, Component {

    private final FavoritesContract.View view;
    private final SyncActions syncActions;
    private final AddonDatabase database;

    public FavoritesPresenter(FavoritesContract.View view, SyncActions syncActions, AddonDatabase database) {
        this.view = view;
        this.syncActions = syncActions;
        this.database = database;
    }

    @Override
    public void start() {
        // The list comes back through the callback, so the view fills only when onList runs.
        syncActions.loadAllAddons(new SyncActions.ListCallback() {
            @Override
            public void onList(ArrayList<Addon> addons) {
                view.showFavorites(addons);
            }
        });
    }

    @Override
    public boolean removeFavorite(int id) {
        // Only the database changes here; the shown list is not reloaded, so the caller must drop
        // the row itself.
        return database.removeItem(id);
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
    }
}
