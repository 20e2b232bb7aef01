/*
 * Lists the user's favorite addons in a vertical RecyclerView once the presenter calls
 * showFavorites. A tap opens AddonDetailFragment for that addon. A long press opens an actions
 * dialog and gives a short vibration; picking an action asks the presenter to remove the favorite
 * and drops the row only if that succeeds. addFavorite and removeFavorite change the shown list
 * directly. They need showFavorites to have run first, because the adapter is created there.
 */
package com.eltenex.subaddons.ui.fragments.favorites;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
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
import com.eltenex.subaddons.ui.fragments.usage.UsageFragment;
import com.modpe.dragon.R;

import java.util.ArrayList;

public class FavoritesFragment extends BaseFragment<FavoritesContract.Presenter, FavoritesPresenter> implements FavoritesContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView rvItems;

    /**
     * Set only in showFavorites; addFavorite, removeFavorite and the dialog callback all go
     * through this field.
     */
    AddonAdapter adapter;

    public static FavoritesFragment newInstance() {
        return new FavoritesFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorites;
    }

    @Override
    protected void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.favorites);
    }

    @Override
    public boolean hasBackButton() {
        // No back button is reported; the back image instead goes to UsageFragment.
        return false;
    }

    @Override
    public void showFavorites(final ArrayList<Addon> favorites) {
        // Each call replaces the adapter, so items added earlier through addFavorite are gone
        // unless the new list holds them.
        adapter = new AddonAdapter(favorites, getContext(), new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                super.onItemClick(position);

                // Runs before the detail screen is opened for the tapped favorite.
                toggleAdapterRefresh(adapter);
                replaceFragment(AddonDetailFragment.newInstance(favorites.get(position), favorites.get(position).getLink()));
            }

            @Override
            protected void onItemLongClick(final int position) {
                super.onItemLongClick(position);

                // The dialog's entries come from R.array.actions; Cancel has no listener and just
                // closes the dialog.
                new AlertDialog.Builder(getContext())
                        .setTitle(getString(R.string.actions))
                        .setItems(R.array.actions, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removal uses the favorite's id, but the row is dropped by the
                                // position captured at long-press time. Whichever entry is picked
                                // leads here, since which is not read.
                                if(presenter.removeFavorite(favorites.get(position).getId()))
                                    adapter.removeItem(position);
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), null)
                        .create()
                        .show();

                // Vibrates for 20 milliseconds right after the dialog is shown, as feedback for
                // the long press.
                Vibrator v = (Vibrator)getContext().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(20);
            }
        });

        rvItems.setLayoutManager(new LinearLayoutManager(getContext()));
        rvItems.setAdapter(adapter);
    }

    /**
     * Adds the addon to the current adapter without asking the presenter.
     */
    public void addFavorite(Addon addon) {
        adapter.addItem(addon);
    }

    /**
     * Removes by addon id rather than position, so callers need not know where the row is.
     */
    public void removeFavorite(int id) {
        adapter.removeAddon(id);
    }

    /**
     * The default branch is not reached through the imageViewBack binding.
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
}
