/*
 * Builds an AlertDialog that advertises an update. It has a title, a message, an image loaded by
 * Glide with a progress bar, a cancel button, and a "get now" button. Callers construct it, call
 * setContent, and then call create to get the dialog to show. Tapping "get now" dismisses the
 * dialog and then notifies the UpdateListener.
 */
package com.eltenex.subaddons.ui.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.modpe.dragon.R;

public class UpdateDialog {

    private Context context;
    private View dialogView;
    private UpdateListener listener;
    private AlertDialog.Builder builder;

    public UpdateDialog(Context context, UpdateListener listener)
    {
        init(context, listener);
    }

    private void init(Context context, UpdateListener listener)
    {
        this.context = context;
        this.listener = listener;
        // The context is cast to Activity to use its inflater, so any other Context type throws
        // ClassCastException.
        dialogView = ((Activity)context)
                .getLayoutInflater()
                .inflate(R.layout.dialog_update, null);
        builder = new AlertDialog.Builder(context);
    }

    public UpdateDialog setContent(String title, String subTitle, String imageUrl)
    {
        builder.setTitle(title);
        builder.setMessage(subTitle);
        ImageView imageView = dialogView.findViewById(R.id.imageViewGif);
        final ProgressBar progressBar = dialogView.findViewById(R.id.progressBarGif);
        // Wrapping the image view in a GlideDrawableImageViewTarget lets animated GIF drawables
        // play in it.
        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(imageView);
        Glide
                .with(context)
                .load(imageUrl)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure itself. Only
                        // onResourceReady hides the progress bar, so it stays visible when loading
                        // fails.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Hide the loading indicator once the image is shown
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide still set the drawable into the target.
                        return false;
                    }
                })
                .into(imageViewTarget);
        builder.setView(dialogView);
        // The null listener means Cancel only dismisses the dialog.
        builder.setNegativeButton(context.getString(R.string.cancel), null);
        builder.setPositiveButton(context.getString(R.string.get_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                listener.onGetNowClick();
            }
        });
        // Returning this allows chaining straight into create().
        return this;
    }

    public AlertDialog create()
    {
        return builder.create();
    }
}
