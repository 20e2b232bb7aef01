package com.revmob.b.b;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.revmob.b_2;

/**
 * Stand-in for the RevMob banner view (ad services are not rebuilt): a plain grey strip that
 * reads "Ad", hidden until e() shows it.
 */
public class a_2 extends TextView {

  private final b_2 listener;

  public a_2(Context context, b_2 listener) {
    super(context);
    this.listener = listener;
    setText("Ad");
    setGravity(Gravity.CENTER);
    setTextColor(Color.WHITE);
    setBackgroundColor(Color.DKGRAY);
    setVisibility(GONE);
  }

  /** Shows the banner. */
  public void e() {
    setVisibility(VISIBLE);
    listener.c();
  }
}
