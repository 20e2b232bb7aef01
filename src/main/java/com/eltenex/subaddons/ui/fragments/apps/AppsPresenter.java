/*
 * Builds the app list from three string arrays in the resources, pairing their entries by index,
 * and shows it on start with no background loading.
 */
package com.eltenex.subaddons.ui.fragments.apps;

import android.content.Context;
import android.content.res.Resources;

import com.eltenex.subaddons.base.Component;
import com.eltenex.subaddons.sync.model.AppItem;
import com.modpe.dragon.R;

import java.util.ArrayList;

/**
 * Shows the apps named in the resource arrays: names, packages and icons, position by position.
 */
public class AppsPresenter implements AppsContract.Presenter, Component {

    private final AppsContract.View view;
    private final Context context;

    public AppsPresenter(AppsContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void start() {
        Resources resources = context.getResources();
        String[] names = resources.getStringArray(R.array.app_names);
        String[] packages = resources.getStringArray(R.array.app_packages);
        String[] icons = resources.getStringArray(R.array.app_icons);
        ArrayList<AppItem> apps = new ArrayList<>();
        // names.length bounds the loop, so a packages or icons array shorter than names throws
        // ArrayIndexOutOfBoundsException; for example, three names and two icons fail at i = 2.
        // Extra entries in either of them are ignored. Note that AppItem takes name, icon,
        // package, not the order in which the arrays are read.
        for (int i = 0; i < names.length; i++) {
            apps.add(new AppItem(names[i], icons[i], packages[i]));
        }
        view.showApps(apps);
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
    }
}
