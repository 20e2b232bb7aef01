/*
 * RecyclerView adapter that lists apps by icon and name. Each row's holder receives the context
 * and the click listener when it is created, so taps are handled in the holder; binding only loads
 * the icon with Glide and sets the name text. The list is fixed once it is passed to the
 * constructor.
 */
package com.eltenex.subaddons.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.eltenex.subaddons.sync.model.AppItem;
import com.eltenex.subaddons.ui.adapters.holders.AppsHolder;
import com.modpe.dragon.R;

import java.util.ArrayList;

public class AppsAdapter extends RecyclerView.Adapter {

  private ArrayList<AppItem> apps;
  private OnItemClickListener listener;

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((AppsHolder) holder, position);
  }

  public AppsAdapter(ArrayList<AppItem> apps, OnItemClickListener listener) {
    this.apps = apps;
    this.listener = listener;
  }

  public AppsHolder createHolder(ViewGroup parent, int viewType) {
    // The inflate call uses the parent without attaching, so RecyclerView can add the row itself
    // while the item's layout params still come from the parent.
    return new AppsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app,
        parent, false), parent.getContext(), listener);
  }

  public void bindHolder(AppsHolder holder, int position) {
    // Glide uses the holder's context, so image loads are tied to the screen that owns the list.
    Glide.with(holder.getContext()).load(apps.get(position).getIcon()).into(holder.getIconView());
    holder.getNameView().setText(apps.get(position).getName());
  }

  @Override public int getItemCount() {
    return apps.size();
  }
}
