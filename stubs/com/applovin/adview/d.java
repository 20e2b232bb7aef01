package com.applovin.adview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.applovin.c.a_2;

/**
 * Stand-in for the AppLovin interstitial (ad services are not rebuilt): a(ad) shows a plain dialog
 * that reads "Ad"; no network.
 */
public class d {
  private final Activity activity;

  public d(Activity activity) { this.activity = activity; }

  public void a(a_2 ad) {
    if (activity.isFinishing()) return;
    TextView view = new TextView(activity);
    view.setText("Ad");
    view.setGravity(Gravity.CENTER);
    view.setTextColor(Color.WHITE);
    view.setBackgroundColor(Color.DKGRAY);
    view.setMinHeight(400);
    Dialog dialog = new Dialog(activity);
    dialog.setContentView(view);
    dialog.show();
  }
}
