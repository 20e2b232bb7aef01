/*
 * Splash screen that inflates its layout and injects its presenter; when openActivity is called,
 * it starts the given activity and closes itself.
 */
package com.eltenex.subaddons.ui.activities.splash;

import android.content.Intent;

import com.eltenex.subaddons.base.BaseActivity;
import com.eltenex.subaddons.di.component.ActivityComponent;
import com.modpe.dragon.R;

public class SplashActivity extends BaseActivity<SplashContract.Presenter, SplashPresenterImpl>
        implements SplashContract.Display {

  @Override
  protected int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override protected void onInitViews() {

  }

  @Override protected void inject(ActivityComponent component) {
    component.inject(this);
  }

  @Override
  public void openActivity(Class<?> activityClass) {
    startActivity(new Intent(this, activityClass));
    // Finishing takes the splash off the back stack, so pressing back in the next screen does not
    // return here.
    finish();
  }
}
