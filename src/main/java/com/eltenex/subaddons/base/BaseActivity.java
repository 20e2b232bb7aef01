/*
 * Gives each activity a fixed order at creation: layout first, then the subclass's view setup,
 * then injection of a presenter, and then the presenter's start. Resume and destroy are passed on
 * to that same presenter.
 */
package com.eltenex.subaddons.base;

import android.app.Activity;
import android.os.Bundle;

import com.eltenex.subaddons.AddonsApplication;
import com.eltenex.subaddons.di.component.ActivityComponent;

/**
 * Sets the layout, lets the activity set up its views, injects the presenter and starts it.
 */
public abstract class BaseActivity<P extends Presenter, PI extends Component> extends Activity implements BaseView<P> {

    protected P presenter;

    protected abstract int getLayoutId();

    protected abstract void onInitViews();

    protected abstract void inject(ActivityComponent component);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        onInitViews();
        // The subclass's inject must end in a setPresenter call before the next line runs, or
        // presenter is still null there.
        inject(new ActivityComponent(((AddonsApplication) getApplication()).getAppComponent()));
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }
}
