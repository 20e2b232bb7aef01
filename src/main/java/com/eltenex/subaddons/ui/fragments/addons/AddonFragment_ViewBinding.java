/*
 * Binds AddonFragment's RecyclerView and routes clicks on the back image to its onClick method
 * through a debouncing listener. A missing view fails at bind time.
 */
package com.eltenex.subaddons.ui.fragments.addons;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltenex.subaddons.base.BaseFragment_ViewBinding;
import com.modpe.dragon.R;

public class AddonFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AddonFragment target;

  private View viewBack;

  public AddonFragment_ViewBinding(final AddonFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rvItems = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvItems'", RecyclerView.class);
    View view;
    // The back image has no fragment field; only its listener is bound, and viewBack keeps the
    // view.
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onClick'");
    viewBack = view;
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
}
