/*
 * Lets the apps presenter hand a built list of app items to the grid view.
 */
package com.eltenex.subaddons.ui.fragments.apps;

import com.eltenex.subaddons.sync.model.AppItem;

import java.util.ArrayList;

/**
 * The more-apps grid and its presenter.
 */
public interface AppsContract {

    interface Presenter extends com.eltenex.subaddons.base.Presenter {
    }

    interface View {
        void showApps(ArrayList<AppItem> apps);
    }
}
