package com.eltenex.subaddons;

import android.app.Application;

import com.eltenex.subaddons.di.component.AppComponent;

/**
 * Makes the one AppComponent that every screen's injection draws on.
 */
public class AddonsApplication extends Application {

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = new AppComponent(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
