/*
 * Binds the usage layout to UsageFragment by finding each view by id and storing it in the
 * fragment's fields. Each lookup is required, so a missing view or one of the wrong type fails at
 * bind time. Both arrow image views get click listeners that forward to the fragment's onClick.
 */
package com.eltenex.subaddons.ui.fragments.usage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltenex.subaddons.base.BaseFragment_ViewBinding;
import com.eltenex.subaddons.ui.widgets.DetectableScrollView;
import com.modpe.dragon.R;

public class UsageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UsageFragment target;

  private View rightView;

  private View leftView;

  /**
   * The base binding runs first, and then this binding fills in the fragment's own views.
   */
  public UsageFragment_ViewBinding(final UsageFragment target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'tvDescription'", TextView.class);
    View view;
    // The arrow views are fetched untyped and then cast, because the same view is also needed for
    // the click listener below.
    view = Utils.findRequiredView(source, R.id.imageViewLeft, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.imageViewLeft, "field 'ivLeft'", ImageView.class);
    // The clickable view is kept in a field of this binding as well as being assigned to the
    // fragment.
    leftView = view;
    // The debouncing listener drops a click that arrives before the previous click's handling has
    // been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewRight, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.imageViewRight, "field 'ivRight'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.svDescription = Utils.findRequiredViewAsType(source, R.id.scrollViewDescription, "field 'svDescription'", DetectableScrollView.class);
    target.flHeader = Utils.findRequiredViewAsType(source, R.id.frameLayoutHeader, "field 'flHeader'", FrameLayout.class);
    target.flFooter = Utils.findRequiredViewAsType(source, R.id.frameLayoutFooter, "field 'flFooter'", FrameLayout.class);
  }
}
