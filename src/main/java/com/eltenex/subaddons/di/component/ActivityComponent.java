/*
 * Builds the splash screen's presenter from the app-wide sync actions and hands it to the activity
 * through setPresenter.
 */
package com.eltenex.subaddons.di.component;

import com.eltenex.subaddons.ui.activities.splash.SplashActivity;
import com.eltenex.subaddons.ui.activities.splash.SplashPresenterImpl;

/**
 * Makes each activity's presenter and hands it to the activity.
 */
public class ActivityComponent {

    private final AppComponent appComponent;

    public ActivityComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public void inject(SplashActivity activity) {
        // The activity is both the view the presenter talks to and the target of setPresenter.
        activity.setPresenter(new SplashPresenterImpl(activity, appComponent.getSyncActions()));
    }
}
