/*
 * Shows the other-apps list in a two-column grid once the presenter calls showApps. Tapping a tile
 * builds a details URI from that app's package name and opens it with ACTION_VIEW. The market:
 * scheme is tried first and the https store page is the fallback. The view is marked as having a
 * back button.
 */
package com.eltenex.subaddons.ui.fragments.apps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.eltenex.subaddons.base.BaseFragment;
import com.eltenex.subaddons.sync.model.AppItem;
import com.eltenex.subaddons.di.component.FragmentComponent;
import com.eltenex.subaddons.ui.adapters.AppsAdapter;
import com.eltenex.subaddons.ui.adapters.OnItemClickListener;
import com.modpe.dragon.R;

import java.util.ArrayList;

public class AppsFragment extends BaseFragment<AppsContract.Presenter, AppsPresenter> implements AppsContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView rvItems;

    public static AppsFragment newInstance() {
        return new AppsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apps;
    }

    @Override
    protected void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected String getTitle() {
        return getString(R.string.more_apps);
    }

    @Override
    public boolean hasBackButton() {
        // Unlike the addon and favorites lists, this screen reports a back button.
        return true;
    }

    @Override
    public void showApps(final ArrayList<AppItem> apps) {
        // Two columns per row, so items 0 and 1 fill the first row and item 2 starts the second.
        rvItems.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvItems.setAdapter(new AppsAdapter(apps, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                super.onItemClick(position);

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + apps.get(position).getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    // No store app installed: open the store page in a browser instead
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + apps.get(position).getPackageName())));
                }
            }
        }));
    }
}
