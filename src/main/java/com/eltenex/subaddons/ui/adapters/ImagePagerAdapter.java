/*
 * ViewPager adapter that shows one image per page, loaded by URL with Glide. Each page is inflated
 * from item_pager, added to the container and returned as the page key; destroyItem removes that
 * same view. The context must be an Activity, since its inflater is taken from it.
 */
package com.eltenex.subaddons.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.modpe.dragon.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

  private ArrayList<String> images;
  private Context context;
  private LayoutInflater inflater;

  public ImagePagerAdapter(ArrayList<String> image, Context context) {
    this.images = image;
    this.context = context;
    // Casts the context to Activity, so a non-Activity context fails here with a
    // ClassCastException.
    this.inflater = ((Activity) context).getLayoutInflater();
  }

  @Override public int getCount() {
    // A null list counts as no pages rather than failing.
    return images != null ? images.size() : 0;
  }

  @Override public boolean isViewFromObject(View view, Object o) {
    // The page key is the inflated root view itself, which is why an identity comparison is enough
    // here.
    return view == ((LinearLayout) o);
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    View convertView = inflater.inflate(R.layout.item_pager, container, false);
    ImageView imageView = convertView.findViewById(R.id.imageViewPager);
    Glide.with(context).load(images.get(position)).into(imageView);
    container.addView(convertView);
    return convertView;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((LinearLayout) object);
  }
}
