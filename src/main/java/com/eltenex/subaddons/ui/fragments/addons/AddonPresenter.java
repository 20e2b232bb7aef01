/*
 * On start, asks SyncActions for the addon list and passes it unchanged to the view; resume and
 * stop do nothing.
 */
package com.eltenex.subaddons.ui.fragments.addons;

import com.eltenex.subaddons.base.Component;
import com.eltenex.subaddons.sync.SyncActions;
import com.eltenex.subaddons.sync.model.Addon;

import java.util.ArrayList;

/**
 * Shows the loaded addon list.
 */
public class AddonPresenter implements AddonContract.Presenter, Component {

    private final AddonContract.View view;
    private final SyncActions syncActions;

    public AddonPresenter(AddonContract.View view, SyncActions syncActions) {
        this.view = view;
        this.syncActions = syncActions;
    }

    @Override
    public void start() {
        // start can return before the list arrives; the view is filled only when onList runs, once
        // for each call.
        syncActions.loadItems(new SyncActions.ListCallback() {
            @Override
            public void onList(ArrayList<Addon> addons) {
                view.showAddons(addons);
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
