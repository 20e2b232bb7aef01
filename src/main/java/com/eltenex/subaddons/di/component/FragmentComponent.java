/*
 * Holds the app component for the shared objects (sync actions and the favorites database) and the
 * fragment module for the host activity's context. It has one inject overload per fragment type,
 * and each builds that fragment's presenter from them. Java picks the overload by the argument's
 * static type.
 */
package com.eltenex.subaddons.di.component;

import com.eltenex.subaddons.di.module.FragmentModule;
import com.eltenex.subaddons.ui.fragments.addondetail.AddonDetailFragment;
import com.eltenex.subaddons.ui.fragments.addondetail.AddonDetailPresenterImpl;
import com.eltenex.subaddons.ui.fragments.addons.AddonFragment;
import com.eltenex.subaddons.ui.fragments.addons.AddonPresenter;
import com.eltenex.subaddons.ui.fragments.apps.AppsFragment;
import com.eltenex.subaddons.ui.fragments.apps.AppsPresenter;
import com.eltenex.subaddons.ui.fragments.favorites.FavoritesFragment;
import com.eltenex.subaddons.ui.fragments.favorites.FavoritesPresenter;
import com.eltenex.subaddons.ui.fragments.usage.UsageFragment;
import com.eltenex.subaddons.ui.fragments.usage.UsagePresenterImpl;

/**
 * Makes each fragment's presenter and hands it to the fragment.
 */
public class FragmentComponent {

    private final AppComponent appComponent;
    private final FragmentModule module;

    public FragmentComponent(AppComponent appComponent, FragmentModule module) {
        this.appComponent = appComponent;
        this.module = module;
    }

    public void inject(AddonFragment fragment) {
        fragment.setPresenter(new AddonPresenter(fragment, appComponent.getSyncActions()));
    }

    public void inject(FavoritesFragment fragment) {
        fragment.setPresenter(new FavoritesPresenter(fragment, appComponent.getSyncActions(), appComponent.getDatabase()));
    }

    public void inject(AppsFragment fragment) {
        // module.provideContext returns the fragment's getActivity(), which is null while the
        // fragment is not attached, so injection has to happen after attachment. The apps and
        // usage presenters need only this context.
        fragment.setPresenter(new AppsPresenter(fragment, module.provideContext()));
    }

    public void inject(UsageFragment fragment) {
        fragment.setPresenter(new UsagePresenterImpl(fragment, module.provideContext()));
    }

    public void inject(AddonDetailFragment fragment) {
        // The detail presenter takes all three: the sync actions, the database and the context.
        fragment.setPresenter(new AddonDetailPresenterImpl(fragment, appComponent.getSyncActions(),
                appComponent.getDatabase(), module.provideContext()));
    }
}
