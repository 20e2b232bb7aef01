/*
 * Binds the addon detail screen's views to the fragment as soon as the binding is constructed.
 * Each required view is found in the source view by id, cast to its widget type and stored in a
 * field of the fragment, after the base binding has done its own binding. The two install buttons,
 * the left and right image views and the settings image all get debouncing click listeners that
 * forward the clicked view to the same onInstallClick method, so that method has to tell them
 * apart by the view's id.
 */
package com.eltenex.subaddons.ui.fragments.addondetail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltenex.subaddons.base.BaseFragment_ViewBinding;
import com.eltenex.subaddons.ui.widgets.DetectableScrollView;
import com.modpe.dragon.R;

public class AddonDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment whose fields are filled in here, kept so the click listeners can reach it.
   */
  private AddonDetailFragment target;

  /**
   * Views that had click listeners attached, kept by this binding alongside the fragment fields.
   */
  private View viewInstallBehavior;
  private View viewInstallResource;
  private View viewLeft;
  private View viewRight;
  private View viewSettings;

  public AddonDetailFragment_ViewBinding(final AddonDetailFragment target, View source) {
    // The base binding runs first, so its binding happens before any field of this screen is set.
    super(target, source);

    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'pager'", ViewPager.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'tvDescription'", TextView.class);
    View view;
    // The description names both the field and the method so that ButterKnife's error for a
    // missing view says what depended on it.
    view = Utils.findRequiredView(source, R.id.buttonInstallBehavior, "field 'btnBehavior' and method 'onInstallClick'");
    target.btnBehavior = Utils.castView(view, R.id.buttonInstallBehavior, "field 'btnBehavior'", Button.class);
    viewInstallBehavior = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier click is still being
    // handled, so a quick double tap does not run onInstallClick twice.
    viewInstallBehavior.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstallClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonInstallResource, "field 'btnResource' and method 'onInstallClick'");
    target.btnResource = Utils.castView(view, R.id.buttonInstallResource, "field 'btnResource'", Button.class);
    viewInstallResource = view;
    viewInstallResource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstallClick(p0);
      }
    });
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.imageViewGif, "field 'ivGif'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageViewLeft, "field 'ivLeft' and method 'onInstallClick'");
    target.ivLeft = Utils.castView(view, R.id.imageViewLeft, "field 'ivLeft'", ImageView.class);
    viewLeft = view;
    viewLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstallClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewRight, "field 'ivRight' and method 'onInstallClick'");
    target.ivRight = Utils.castView(view, R.id.imageViewRight, "field 'ivRight'", ImageView.class);
    viewRight = view;
    viewRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstallClick(p0);
      }
    });
    target.svDescription = Utils.findRequiredViewAsType(source, R.id.scrollViewDescription, "field 'svDescription'", DetectableScrollView.class);
    target.flHeader = Utils.findRequiredViewAsType(source, R.id.frameLayoutHeader, "field 'flHeader'", FrameLayout.class);
    target.flFooter = Utils.findRequiredViewAsType(source, R.id.frameLayoutFooter, "field 'flFooter'", FrameLayout.class);
    // The settings image is bound only for its click listener; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.imageViewSettings, "method 'onInstallClick'");
    viewSettings = view;
    viewSettings.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstallClick(p0);
      }
    });
  }
}
