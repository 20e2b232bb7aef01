/*
 * Connects an AppsHolder to the views in its row. It looks up the icon and name views, stores them
 * in the holder's fields, and routes icon taps to the holder's onAppClick. unbind clears those
 * fields and the click listener, and may run only once.
 */
package com.eltenex.subaddons.ui.adapters.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.modpe.dragon.R;

public class AppsHolder_ViewBinding implements Unbinder {
  private AppsHolder target;

  private View iconView;

  public AppsHolder_ViewBinding(final AppsHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the row layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.imageViewApp, "field 'ivIcon' and method 'onAppClick'");
    target.ivIcon = Utils.castView(view, R.id.imageViewApp, "field 'ivIcon'", ImageView.class);
    iconView = view;
    // The debouncing listener drops taps that arrive before the previous tap has finished, so a
    // quick double tap calls onAppClick once.
    iconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAppClick(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    AppsHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;

    // Clearing the listener drops the click handler's reference to the holder.
    iconView.setOnClickListener(null);
    iconView = null;
  }
}
