package com.eltenex.subaddons.di.module;

import android.content.Context;

import com.eltenex.subaddons.base.BaseFragment;

/**
 * Supplies what a fragment's presenter needs from the fragment itself.
 */
public class FragmentModule {

    private final BaseFragment fragment;

    public FragmentModule(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public Context provideContext() {
        return fragment.getActivity();
    }
}
