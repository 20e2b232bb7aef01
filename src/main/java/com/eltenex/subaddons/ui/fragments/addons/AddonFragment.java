/*
 * Shows the addon list in a vertical RecyclerView once the presenter passes the list to
 * showAddons. Tapping a row picks the next screen from the addon's type: the more-apps type opens
 * AppsFragment, the download type opens AddonDetailFragment with the addon and its link, and any
 * other type stays on this screen. The back image swaps in UsageFragment. The view fields are set
 * by AddonFragment_ViewBinding.
 */
package com.eltenex.subaddons.ui.fragments.addons;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltenex.subaddons.base.BaseFragment;
import com.eltenex.subaddons.sync.model.Addon;
import com.eltenex.subaddons.di.component.FragmentComponent;
import com.eltenex.subaddons.ui.adapters.AddonAdapter;
import com.eltenex.subaddons.ui.adapters.OnItemClickListener;
import com.eltenex.subaddons.ui.fragments.addondetail.AddonDetailFragment;
import com.eltenex.subaddons.ui.fragments.apps.AppsFragment;
import com.eltenex.subaddons.ui.fragments.usage.UsageFragment;
import com.modpe.dragon.R;

import java.util.ArrayList;

public class AddonFragment extends BaseFragment<AddonContract.Presenter, AddonPresenter> implements AddonContract.View{

    @BindView(R.id.recyclerView)
    RecyclerView rvItems;

    /**
     * Null until showAddons runs, then replaced on every call; the click listener reads this
     * field, not a copy taken when it was made.
     */
    AddonAdapter adapter;

    public static AddonFragment newInstance() {
        return new AddonFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_addon;
    }

    @Override
    protected void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.app_name);
    }

    @Override
    public boolean hasBackButton() {
        // This is the top-level list, so no back button is shown; the back image instead leads to
        // UsageFragment.
        return false;
    }

    /**
     * ButterKnife binds this only to imageViewBack, so the default branch is not reached through
     * that binding.
     */
    @OnClick(R.id.imageViewBack) void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewBack:
                replaceFragment(UsageFragment.newInstance());
                break;
            default:
                break;
        }
    }

    @Override
    public void showAddons(final ArrayList<Addon> addons) {
        // Builds a new adapter for each list it receives, so a later call drops the old adapter
        // and its click handling.
        adapter = new AddonAdapter(addons, getContext(), new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                super.onItemClick(position);

                // Runs on every tap before the type check, including taps on types that lead
                // nowhere.
                toggleAdapterRefresh(adapter);
                // For example, a download-type addon at position 2 opens AddonDetailFragment with
                // addons.get(2) and addons.get(2).getLink().
                if(addons.get(position).getType() == Addon.AddonType.TYPE_MORE_APPS)
                    replaceFragment(AppsFragment.newInstance());
                else if(addons.get(position).getType() == Addon.AddonType.TYPE_DOWNLOAD)
                    replaceFragment(AddonDetailFragment.newInstance(addons.get(position), addons.get(position).getLink()));
            }
        });

        rvItems.setLayoutManager(new LinearLayoutManager(getContext()));
        rvItems.setAdapter(adapter);
    }
}
