/*
 * Lets the addon list presenter hand a loaded list of addons to the view.
 */
package com.eltenex.subaddons.ui.fragments.addons;

import com.eltenex.subaddons.sync.model.Addon;

import java.util.ArrayList;

/**
 * The addon list and its presenter.
 */
public interface AddonContract {

    interface Presenter extends com.eltenex.subaddons.base.Presenter {
    }

    interface View {
        void showAddons(ArrayList<Addon> addons);
    }
}
