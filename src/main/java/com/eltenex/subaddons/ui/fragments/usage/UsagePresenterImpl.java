/*
 * Reads the usage images and descriptions from resource arrays; the images go out once on start,
 * and one description goes out for each selected page.
 */
package com.eltenex.subaddons.ui.fragments.usage;

import android.content.Context;

import com.eltenex.subaddons.base.Component;
import com.modpe.dragon.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows the usage images, and for each page the description at the same position.
 */
public class UsagePresenterImpl implements UsageContract.UsagePresenter, Component {

    private final UsageContract.UsageView view;
    private final Context context;

    public UsagePresenterImpl(UsageContract.UsageView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void start() {
        // Copied into a new ArrayList because Arrays.asList returns a fixed-size list, not the
        // ArrayList the view takes.
        view.showImages(new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.usage_images))));
    }

    @Override
    public void onPageSelected(int position) {
        // The array is read again on each selection; a position past its end throws
        // ArrayIndexOutOfBoundsException.
        view.setDescription(context.getResources().getStringArray(R.array.usage_descriptions)[position]);
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
    }
}
