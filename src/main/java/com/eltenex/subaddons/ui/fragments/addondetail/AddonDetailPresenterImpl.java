/*
 * Drives the addon detail screen from one Addon. setAddon fills in the images, the description and
 * an optional gif, then refresh reads the favorite and installed states from SyncActions.
 * toggleFavorite writes the database and mirrors the change on the display. installOrDownload
 * either opens a pack that is already downloaded or downloads one, first showing a permission
 * dialog when storage is not granted; pendingBehavior carries the chosen pack over to
 * onPermissionsResult. setAddon must run before any other presenter call except start, resume and
 * stop.
 */
package com.eltenex.subaddons.ui.fragments.addondetail;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.eltenex.subaddons.base.Component;
import com.eltenex.subaddons.sync.SyncActions;
import com.eltenex.subaddons.sync.database.AddonDatabase;
import com.eltenex.subaddons.sync.model.Addon;
import com.eltenex.subaddons.sync.model.DialogInfo;
import com.eltenex.subaddons.ui.enums.InstallResult;
import com.modpe.dragon.R;

/**
 * Shows one addon, keeps its favorite state, downloads its packs (asking for storage first) and
 * hands a downloaded pack to the game.
 */
public class AddonDetailPresenterImpl implements AddonDetailContract.Presenter, Component {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private final AddonDetailContract.Display display;
    private final SyncActions syncActions;
    private final AddonDatabase database;
    private final Context context;

    /**
     * Set only by setAddon, and null until then; refresh, toggleFavorite, installOrDownload and
     * download all dereference it.
     */
    private Addon addon;
    /** The pack that waits for the storage permission: true for the behavior pack. */
    private boolean pendingBehavior;

    public AddonDetailPresenterImpl(AddonDetailContract.Display display, SyncActions syncActions,
                                    AddonDatabase database, Context context) {
        this.display = display;
        this.syncActions = syncActions;
        this.database = database;
        this.context = context;
    }

    @Override
    public void start() {
        display.onAddonLoad();
    }

    @Override
    public void setAddon(Addon addon) {
        this.addon = addon;
        display.showImages(addon.getImages());
        display.setDescription(addon.getDescription());
        // An empty gif string means the addon has no gif, so the gif view is left alone; a null
        // string would throw here.
        if (!addon.getGif().isEmpty()) {
            display.showGif(addon.getGif());
        }
        refresh();
    }

    @Override
    public void refresh() {
        // The favorite state comes from the same isAvailable check that toggleFavorite flips.
        display.setFavorite(syncActions.isAvailable(addon.getId()));
        // Each button shows only when the addon has a link for that pack, and it is in install
        // mode when a pack of that kind is already installed under the addon's name.
        display.setBehaviorButton(!addon.getBehavior().isEmpty(), syncActions.isPackInstalled(addon.getName(), true));
        display.setResourceButton(!addon.getResource().isEmpty(), syncActions.isPackInstalled(addon.getName(), false));
    }

    @Override
    public void toggleFavorite() {
        // The new state is worked out from the stored state, not from what the display shows.
        boolean favorite = !syncActions.isAvailable(addon.getId());
        if (favorite) {
            database.addItem(addon);
        } else {
            database.removeItem(addon.getId());
        }
        display.setFavorite(favorite);
        // The favorites tab lists the same rows beneath this screen, so it follows at once.
        if (!display.isFromMain()) {
            if (favorite) {
                display.addFavorite(addon);
            } else {
                display.removeFavorite(addon.getId());
            }
        }
    }

    @Override
    public void installOrDownload(boolean isBehavior, boolean install) {
        // Install mode never downloads: it looks the pack up by name and kind, then either opens
        // the file and reports INSTALLED or shows the no-file error.
        if (install) {
            syncActions.findPack(addon.getName(), isBehavior, new SyncActions.PackLookupCallback() {
                @Override
                public void onFound(String filePath) {
                    display.openFile(filePath);
                    display.showResultDialog(InstallResult.INSTALLED);
                }

                @Override
                public void onNotFound() {
                    display.showNoFileError();
                }
            });
        } else if (display.hasPermissions(STORAGE)) {
            download(isBehavior);
        } else {
            // The pack kind is remembered because the permission answer arrives later, in
            // onPermissionsResult, without it; a second request made before the answer overwrites
            // it.
            pendingBehavior = isBehavior;
            display.showInfoDialog(new DialogInfo(context.getString(R.string.permission_title),
                    context.getString(R.string.permission_message), context.getString(R.string.permission_content),
                    context.getString(R.string.permission_button)));
        }
    }

    @Override
    public void onPermissionsResult(int requestCode, int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode != AddonDetailContract.REQUEST_STORAGE) {
            return;
        }
        // An empty result array, which Android returns when the request is cancelled, counts as
        // denied; only the first entry is read.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            download(pendingBehavior);
        } else {
            display.showDownloadError();
        }
    }

    private void download(final boolean isBehavior) {
        // Downloads the link of the chosen pack kind; the same flag later decides which button
        // flips.
        syncActions.downloadPack(isBehavior ? addon.getBehavior() : addon.getResource(), addon.getName(), isBehavior,
                new SyncActions.PackCallback() {
                    @Override
                    public void onStart() {
                        display.showProgress(true);
                    }

                    @Override
                    public void onRetry() {
                        // A retry shows the internet error and tells the display to retry; the
                        // progress view stays up.
                        display.showInternetError();
                        display.onRetry();
                    }

                    @Override
                    public void onProgress(int progress) {
                        display.setProgress(progress);
                    }

                    @Override
                    public void onSuccess(String profile) {
                        // The returned profile is not used; the finished pack's button switches to
                        // install mode without asking isPackInstalled again.
                        display.hideProgress();
                        if (isBehavior) {
                            display.setBehaviorButton(true, true);
                        } else {
                            display.setResourceButton(true, true);
                        }
                    }

                    @Override
                    public void onFailure() {
                        display.hideProgress();
                        display.showDownloadError();
                    }
                });
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
        display.hideGif();
    }
}
