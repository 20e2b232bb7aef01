package com.eltenex.subaddons.ui.activities.splash;

/**
 * The splash screen and its presenter.
 */
public interface SplashContract {

    interface Presenter extends com.eltenex.subaddons.base.Presenter {
    }

    interface Display {
        void openActivity(Class<?> activityClass);
    }
}
