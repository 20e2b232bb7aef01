/*
 * Shows one of two tab fragments in tabContainer, replacing it with a fresh instance on each tab
 * click, and marks the matching tab view as selected. Back presses go to the current tab first.
 * The storage permission request and the refresh after a restart are routed to an
 * AddonDetailFragment found in the current tab's fragmentContainer. At creation it loads the
 * update prompt's package, name and image and shows an UpdateDialog when that package is not
 * installed.
 */
package com.eltenex.subaddons.ui.activities.main;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.eltenex.subaddons.AddonsApplication;
import com.eltenex.subaddons.base.BaseFragment;
import com.eltenex.subaddons.sync.SyncActions;
import com.eltenex.subaddons.ui.fragments.addondetail.AddonDetailContract;
import com.eltenex.subaddons.ui.fragments.addondetail.AddonDetailFragment;
import com.eltenex.subaddons.ui.fragments.addons.AddonFragment;
import com.eltenex.subaddons.ui.fragments.favorites.FavoritesFragment;
import com.eltenex.subaddons.ui.widgets.UpdateDialog;
import com.eltenex.subaddons.ui.widgets.UpdateListener;
import com.eltenex.subaddons.util.StreamUtils;
import com.modpe.dragon.R;

/**
 * Two tabs, addons and favorites, each a fragment that stacks its own screens. Offers the app
 * that the main file names when it is not installed.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener, UpdateListener {

    private View tabAddons;
    private View tabFavorites;
    private BaseFragment currentTab;
    private String updatePackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabAddons = findViewById(R.id.cardViewAddons);
        tabFavorites = findViewById(R.id.cardViewFavorites);
        tabAddons.setOnClickListener(this);
        tabFavorites.setOnClickListener(this);
        // The addons tab is shown first, so currentTab is set before any click, back press or
        // restart reads it.
        showTab(AddonFragment.newInstance());
        checkUpdate(((AddonsApplication) getApplication()).getAppComponent().getSyncActions());
    }

    @Override
    public void onClick(View view) {
        // Any click that is not on the favorites card opens the addons tab. Each click, even on
        // the already selected tab, makes a new fragment, and the old tab's stacked screens go
        // with the replaced fragment.
        showTab(view.getId() == R.id.cardViewFavorites ? FavoritesFragment.newInstance() : AddonFragment.newInstance());
    }

    private void showTab(BaseFragment tab) {
        // Must come before the two setSelected calls, because isFromMain reads it.
        currentTab = tab;
        tabAddons.setSelected(isFromMain());
        tabFavorites.setSelected(!isFromMain());
        getSupportFragmentManager().beginTransaction().replace(R.id.tabContainer, tab).commit();
    }

    public boolean isFromMain() {
        return currentTab instanceof AddonFragment;
    }

    @Override
    public void onBackPressed() {
        // The tab handles back first; only when handleBackPress returns true does the activity's
        // default back handling run.
        if (currentTab.handleBackPress()) {
            super.onBackPressed();
        }
    }

    /** Asks for storage through the detail screen of the current tab, which gets the answer. */
    public void onInfoDialogConfirmed() {
        AddonDetailFragment detail = currentDetail();
        if (detail != null) {
            // Requesting through the fragment sends the answer to the fragment's
            // onRequestPermissionsResult. When no detail screen is shown, nothing is requested.
            detail.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    AddonDetailContract.REQUEST_STORAGE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only a detail screen that is showing is refreshed when the activity comes back from
        // being stopped.
        if (currentDetail() != null) {
            currentTab.refreshDetail();
        }
    }

    private AddonDetailFragment currentDetail() {
        // Only screens that the current tab stacked in its child fragmentContainer are found here.
        Object shown = currentTab.getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
        return shown instanceof AddonDetailFragment ? (AddonDetailFragment) shown : null;
    }

    private void checkUpdate(final SyncActions syncActions) {
        syncActions.loadPath(new SyncActions.PathCallback() {
            @Override
            public void onPath(String path) {
                // No prompt appears when no package path is known or the app is already installed.
                if (path.isEmpty() || StreamUtils.isAppInstalled(path, MainActivity.this)) {
                    return;
                }
                // Saved for onGetNowClick, which passes it to StreamUtils.openPlayStore.
                updatePackage = path;
                // The name and the image URL are loaded one after the other, and the dialog is
                // built only once both are in hand.
                syncActions.loadName(new SyncActions.NameCallback() {
                    @Override
                    public void onName(final String name) {
                        syncActions.loadUrl(new SyncActions.UrlCallback() {
                            @Override
                            public void onUrl(String url) {
                                new UpdateDialog(MainActivity.this, MainActivity.this)
                                        .setContent(name, getString(R.string.update_subtitle), url)
                                        .create()
                                        .show();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onGetNowClick() {
        StreamUtils.openPlayStore(this, updatePackage);
    }
}
