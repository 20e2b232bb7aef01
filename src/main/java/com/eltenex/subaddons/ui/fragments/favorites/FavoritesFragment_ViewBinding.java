/*
 * Binds FavoritesFragment's RecyclerView and routes clicks on the back image to its onClick method
 * through a debouncing listener. A view missing from the layout fails at bind time.
 */
package com.eltenex.subaddons.ui.fragments.favorites;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltenex.subaddons.base.BaseFragment_ViewBinding;
import com.modpe.dragon.R;

public class FavoritesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FavoritesFragment target;

  private View viewBack;

  public FavoritesFragment_ViewBinding(final FavoritesFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rvItems = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvItems'", RecyclerView.class);
    View view;
    // The back image is not stored in the fragment; viewBack keeps it here along with its
    // listener.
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
