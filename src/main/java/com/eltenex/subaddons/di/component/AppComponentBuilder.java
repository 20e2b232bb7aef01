/*
 * A fluent builder: set the app component and the fragment module in any order, then build passes
 * both to a new FragmentComponent.
 */
package com.eltenex.subaddons.di.component;

import com.eltenex.subaddons.di.module.FragmentModule;

/**
 * Puts a FragmentComponent together from the app component and a fragment's module.
 */
public class AppComponentBuilder {

    private AppComponent appComponent;
    private FragmentModule fragmentModule;

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    public AppComponentBuilder appComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        return this;
    }

    public AppComponentBuilder fragmentModule(FragmentModule fragmentModule) {
        this.fragmentModule = fragmentModule;
        return this;
    }

    /**
     * A value that was never set stays null and is passed on as null; nothing here checks it.
     */
    public FragmentComponent build() {
        return new FragmentComponent(appComponent, fragmentModule);
    }
}
