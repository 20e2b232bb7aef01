/*
 * RecyclerView adapter that shows a mutable list of addons as image tiles with a pixel-font label.
 * Items are added and removed in place, with matching notify calls so the list animates. Taps and
 * long presses on a tile report the adapter position to the listener, unless clicks were turned
 * off with setClickEnabled.
 */
package com.eltenex.subaddons.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltenex.subaddons.sync.model.Addon;
import com.eltenex.subaddons.util.StreamUtils;
import com.modpe.dragon.R;

import java.util.ArrayList;

public class AddonAdapter extends RecyclerView.Adapter {

  private Typeface typeface;
  private ArrayList<Addon> addons;
  /**
   * Target width and height for every tile image, computed once per adapter from the context.
   */
  private Pair<Integer, Integer> size;
  private Context context;
  private OnItemClickListener listener;
  /**
   * Shared by all holders, so turning it off mutes taps and long presses on every visible tile at
   * once.
   */
  private boolean clickEnabled = true;

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((AddonHolder) holder, position);
  }

  public AddonAdapter(ArrayList<Addon> addons, Context context,OnItemClickListener
      listener) {
    this.context = context;
    this.listener = listener;
    this.addons = addons;
    // The font is loaded once here and reused by each holder, rather than once per row.
    typeface = Typeface.createFromAsset(context.getAssets(), "font/small_pixel.ttf");
    size = StreamUtils.getImageSize(context);
  }

  public void removeItem(int position) {
    addons.remove(position);
    notifyItemRemoved(position);
  }

  class AddonHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{

    FrameLayout frameLayout;
    ImageView image;
    TextView label;

    AddonHolder(View itemView) {
      super(itemView);
      frameLayout = itemView.findViewById(R.id.frameLayoutAddon);
      image = itemView.findViewById(R.id.imageViewItem);
      label = itemView.findViewById(R.id.textViewItem);
      label.setTypeface(typeface);
      frameLayout.setOnClickListener(this);
      frameLayout.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View view) {
      // The position is read at tap time, so it follows earlier inserts and removals rather than
      // the position at bind time.
      if(clickEnabled)
      listener.onItemClick(getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View view) {
      if(clickEnabled)
      listener.onItemLongClick(getAdapterPosition());

      // Returning true consumes the long press, so no tap follows it.
      return true;
    }
  }

  public AddonHolder createHolder(ViewGroup parent, int viewType) {
    return new AddonHolder(
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_addons, parent, false));
  }

  public void bindHolder(AddonHolder holder, int position) {
    Addon addon = addons.get(position);
    // Glide scales and crops to the precomputed size, so every tile decodes to the same dimensions
    // whatever the source image size.
    Glide.with(context).load(addon.getImage())
        .override(size.first, size.second)
        .centerCrop()
        .into(holder.image);
    holder.label.setText(addon.getName());
    // Only downloadable addons show their name; other types keep the label INVISIBLE, not GONE, so
    // the tile layout keeps its space.
    if (addon.getType() == Addon.AddonType.TYPE_DOWNLOAD) {
      holder.label.setVisibility(View.VISIBLE);
    } else {
      holder.label.setVisibility(View.INVISIBLE);
    }
  }

  @Override public int getItemCount() {
    return addons.size();
  }

  public void setClickEnabled(boolean clickEnabled){
    this.clickEnabled = clickEnabled;
  }

  public void addItem(Addon item){
    addons.add(item);
    // The new item is appended, so its position is the last index: with 4 addons after the add,
    // position 3 is notified.
    notifyItemInserted(addons.size()-1);
  }

  public void removeAddon(int id) {
    // Matches by id, not by position; each removal is notified at the index it had at that moment.
    for (int i = 0; i <addons.size() ; i++) {
      if(addons.get(i).getId()==id) {
        addons.remove(i);
        notifyItemRemoved(i);
      }
    }
  }
}
