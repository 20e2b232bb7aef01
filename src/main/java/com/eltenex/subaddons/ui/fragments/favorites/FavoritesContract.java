package com.eltenex.subaddons.ui.fragments.favorites;

import com.eltenex.subaddons.sync.model.Addon;

import java.util.ArrayList;

/**
 * The favorites list and its presenter.
 */
public interface FavoritesContract {

    interface Presenter extends com.eltenex.subaddons.base.Presenter {
        /** Returns whether a favorite was removed. */
        boolean removeFavorite(int id);
    }

    interface View {
        void showFavorites(ArrayList<Addon> favorites);
    }
}
