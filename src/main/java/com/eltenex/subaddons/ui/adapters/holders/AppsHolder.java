/*
 * Holds one tile of the apps grid. ButterKnife binds the icon and name views and the icon's click
 * handler in the constructor, and the adapter fills the tile through the getters. A tap on the
 * icon reports the holder's current adapter position to the shared listener.
 */
package com.eltenex.subaddons.ui.adapters.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltenex.subaddons.ui.adapters.OnItemClickListener;
import com.modpe.dragon.R;

/**
 * One tile of the apps grid; a tap on the icon goes to the listener with the tile's position.
 */
public class AppsHolder extends RecyclerView.ViewHolder {

    /**
     * These fields are not private because ButterKnife assigns them from outside the class; they
     * stay null until bind runs.
     */
    @BindView(R.id.imageViewApp) ImageView ivIcon;
    @BindView(R.id.textViewName) TextView tvName;

    private final Context context;
    private final OnItemClickListener listener;

    public AppsHolder(View itemView, Context context, OnItemClickListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.imageViewApp) void onAppClick(View view) {
        // getAdapterPosition can return RecyclerView.NO_POSITION, which is -1, while the tile is
        // being removed, so the listener may receive -1.
        listener.onItemClick(getAdapterPosition());
    }

    public Context getContext() {
        return context;
    }

    public ImageView getIconView() {
        return ivIcon;
    }

    public TextView getNameView() {
        return tvName;
    }
}
