/*
 * Sets AppsFragment's rvItems from the source view after the base binding has run; the screen has
 * no click bindings.
 */
package com.eltenex.subaddons.ui.fragments.apps;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.eltenex.subaddons.base.BaseFragment_ViewBinding;
import com.modpe.dragon.R;

public class AppsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AppsFragment target;

  public AppsFragment_ViewBinding(AppsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if the layout has no recyclerView.
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvItems'", RecyclerView.class);
  }
}
