/*
 * Splits the addon detail screen between a presenter that decides and a display that draws, checks
 * permissions and opens files; the presenter drives the display only through these calls.
 */
package com.eltenex.subaddons.ui.fragments.addondetail;

import com.eltenex.subaddons.sync.model.Addon;
import com.eltenex.subaddons.sync.model.DialogInfo;
import com.eltenex.subaddons.ui.enums.InstallResult;

import java.util.ArrayList;

/**
 * The addon detail screen and its presenter.
 */
public interface AddonDetailContract {

    /** The request code of the storage permission that a download asks for. */
    int REQUEST_STORAGE = 1;

    interface Presenter extends com.eltenex.subaddons.base.Presenter {
        void setAddon(Addon addon);

        void toggleFavorite();

        /**
         * When install is true, the implementation opens a pack that was already downloaded; when
         * it is false, it downloads the behavior or resource pack chosen by isBehavior.
         */
        void installOrDownload(boolean isBehavior, boolean install);

        void onPermissionsResult(int requestCode, int[] grantResults);

        void refresh();
    }

    interface Display {
        void onAddonLoad();

        /**
         * visible hides the button when the addon has no link for that pack; install is true when
         * that pack is already on the device, so the button offers installing instead of
         * downloading.
         */
        void setBehaviorButton(boolean visible, boolean install);

        void setResourceButton(boolean visible, boolean install);

        void showImages(ArrayList<String> images);

        void setDescription(String description);

        void setFavorite(boolean isFavorite);

        void showGif(String url);

        void hideGif();

        void showInternetError();

        void showProgress(boolean isDownloading);

        void setProgress(int progress);

        void hideProgress();

        boolean hasPermissions(String... permissions);

        void showDownloadError();

        void openFile(String filePath);

        void showNoFileError();

        void onRetry();

        void removeFavorite(int id);

        void addFavorite(Addon addon);

        /**
         * The presenter reads this to decide whether the favorites list beneath the screen must
         * change too.
         */
        boolean isFromMain();

        void showInfoDialog(DialogInfo dialogInfo);

        void showResultDialog(InstallResult result);
    }
}
