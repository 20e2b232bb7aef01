/*
 * Binds BaseFragment's title, back and settings views from an inflated layout and wires clicks on
 * the back view to onBackClick; unbind reverses every assignment and may run only once.
 */
package com.eltenex.subaddons.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.modpe.dragon.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  private View backButtonView;

  /**
   * Each required lookup fails with the quoted description if the id is missing from source, so
   * every BaseFragment layout must contain all three views.
   */
  public BaseFragment_ViewBinding(final BaseFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'tvTitle'", TextView.class);
    View backButtonView = Utils.findRequiredView(source, R.id.imageViewBack, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(backButtonView, R.id.imageViewBack, "field 'ivBack'", ImageView.class);
    this.backButtonView = backButtonView;
    // The debouncing listener forwards clicks to onBackClick with the clicked view, which that
    // method checks by id.
    backButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    target.ivSettings = Utils.findRequiredViewAsType(source, R.id.imageViewSettings, "field 'ivSettings'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivSettings = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
