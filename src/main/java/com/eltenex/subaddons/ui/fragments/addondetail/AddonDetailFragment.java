/*
 * Detail screen for one addon: a screenshot pager with arrow buttons, a scrolling description
 * whose header and footer show only at the top or bottom, a favorite toggle and install or
 * download buttons for the behavior and resource packs. The addon travels serialized in the
 * fragment arguments and is handed to the presenter in onAddonLoad. The Display methods then set
 * button labels, images, progress and dialogs. The label each button currently shows decides
 * whether a tap installs or downloads. Favorite changes are forwarded to the parent fragment only
 * when it is a FavoritesFragment.
 */
package com.eltenex.subaddons.ui.fragments.addondetail;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.eltenex.subaddons.base.BaseFragment;
import com.eltenex.subaddons.di.component.FragmentComponent;
import com.eltenex.subaddons.sync.model.Addon;
import com.eltenex.subaddons.sync.model.DialogInfo;
import com.eltenex.subaddons.ui.activities.main.MainActivity;
import com.eltenex.subaddons.ui.adapters.ImagePagerAdapter;
import com.eltenex.subaddons.ui.enums.InstallResult;
import com.eltenex.subaddons.ui.fragments.favorites.FavoritesFragment;
import com.eltenex.subaddons.ui.widgets.DetectableScrollView;
import com.eltenex.subaddons.util.ChoiceView;
import com.eltenex.subaddons.util.StreamUtils;
import com.modpe.dragon.R;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;

public class AddonDetailFragment
    extends BaseFragment<AddonDetailContract.Presenter, AddonDetailPresenterImpl>
    implements AddonDetailContract.Display {

  Button btnBehavior, btnResource;

  ViewPager pager;

  ImageView ivLeft, ivRight, ivGif;

  TextView tvDescription;

  FrameLayout flHeader, flFooter;

  DetectableScrollView svDescription;

  private ImagePagerAdapter adapter;

  private ProgressDialog progressDialog;

  /**
   * Pixel size of padding_3dp, set in setupViews and applied to an arrow only while it sits at the
   * first or last page.
   */
  int padding;

  AlertDialog installDialog;

  /**
   * The title is read back by getTitle and the addon by onAddonLoad, so both keys must match those
   * lookups.
   */
  public static AddonDetailFragment newInstance(Addon addon, String title) {
    AddonDetailFragment fragment = new AddonDetailFragment();
    Bundle bundle = new Bundle();
    bundle.putString("title", title);
    bundle.putSerializable("addon", addon);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_addon_detail;
  }

  @Override protected void injectComponent(FragmentComponent component) {
    component.inject(this);
  }

  @Override protected void setupViews() {
    padding = (int) getResources().getDimension(R.dimen.padding_3dp);
    Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/small_pixel.ttf");
    btnBehavior.setTypeface(typeface);
    btnResource.setTypeface(typeface);
    tvDescription.setTypeface(
        Typeface.createFromAsset(getActivity().getAssets(), "font/pixel_font.ttf"));
    progressDialog = new ProgressDialog(getActivity());
    progressDialog.setCancelable(false);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    // Keeps the arrow icons in step with swipes as well as with arrow taps.
    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        updateArrows(position);
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });

    // Attaching the scroll listener is queued on the view's message queue instead of being done
    // directly during setup.
    svDescription.post(new Runnable() {
      @Override public void run() {
        svDescription.setScrollListener(new DetectableScrollView.ScrollListener() {
          @Override public void onAtTop(boolean scrollViewIsAtTop) {
            flHeader.setVisibility(scrollViewIsAtTop ? View.VISIBLE : View.INVISIBLE);
          }

          @Override public void onAtBottom(boolean scrollViewIsAtBottom) {
            flFooter.setVisibility(scrollViewIsAtBottom ? View.VISIBLE : View.INVISIBLE);
          }
        });
      }
    });
  }

  @Override protected String getTitle() {
    return getArguments().getString("title");
  }

  @Override public boolean hasBackButton() {
    return true;
  }

  @OnClick void onInstallClick(View view) {
    switch (view.getId()) {
      case R.id.imageViewSettings:
        presenter.toggleFavorite();
        break;
      case R.id.imageViewLeft:
        // Paging stays in range: with 3 images, left does nothing on page 0 and right does nothing
        // on page 2.
        if(pager.getCurrentItem()>0){
          pager.setCurrentItem(pager.getCurrentItem()-1);
        }
        break;
      case R.id.imageViewRight:
        if(pager.getCurrentItem()<adapter.getCount()-1){
          pager.setCurrentItem(pager.getCurrentItem()+1);
        }
        break;
      case R.id.buttonInstallBehavior:
        // The install label is set by setBehaviorButton when install is true, so the button's text
        // records which action it stands for.
        if (btnBehavior.getText().equals(getString(R.string.install_behavior))) {
          // Installing needs the game on the device; without it a dialog offers the Play Store
          // instead.
          if (StreamUtils.isAppInstalled(getString(R.string.minecraft_id), getActivity())) {
            // First argument true picks the behavior pack, false the resource pack; second
            // argument true installs, false downloads.
            presenter.installOrDownload(true, true);
            showToast(getString(R.string.installing));
          } else {
            showResultDialog(InstallResult.GAME_NOT_FOUND);
          }
        } else {
          presenter.installOrDownload(true, false);
        }
        break;
      case R.id.buttonInstallResource:
        if (btnResource.getText().equals(getString(R.string.install_resource))) {
          if (StreamUtils.isAppInstalled(getString(R.string.minecraft_id), getActivity())) {
            presenter.installOrDownload(false, true);
            showToast(getString(R.string.installing));
          } else {
            showResultDialog(InstallResult.GAME_NOT_FOUND);
          }
        } else {
          presenter.installOrDownload(false, false);
        }
        break;
    }
  }

  @Override public void onAddonLoad() {
    presenter.setAddon((Addon) getArguments().getSerializable("addon"));
  }

  @Override public void setBehaviorButton(boolean visible, boolean install) {
    // A hidden button is never shown again here: a later call with visible true updates its look
    // but leaves it GONE.
    if (!visible) {
      btnBehavior.setVisibility(View.GONE);
    }
    btnBehavior.setBackgroundResource(
        install ? getInstallDrawable() : getDownloadDrawable());
    btnBehavior.setText(getString(
        install ? R.string.install_behavior : R.string.download_behavior));
  }

  @Override public void setResourceButton(boolean visible, boolean install) {
    if (!visible) {
      btnResource.setVisibility(View.GONE);
    }
    btnResource.setBackgroundResource(
        install ? getInstallDrawable() : getDownloadDrawable());
    btnResource.setText(getString(
        install ? R.string.install_resource : R.string.download_resource));
  }

  private int getInstallDrawable() {
    // resource_value selects the drawable variant for the current screen configuration: 1 and 2
    // pick the drawable variants, any other value the mipmap default.
    int resourceValue = getResources().getInteger(R.integer.resource_value);

    if (resourceValue == 1) {
      return R.drawable.bt_install_tablet_7;
    }

    if (resourceValue == 2) {
      return R.drawable.bt_install_button;
    }
    return R.mipmap.bt_install;
  }

  private int getDownloadDrawable() {
    int resourceValue = getResources().getInteger(R.integer.resource_value);

    if (resourceValue == 1) {
      return R.drawable.bt_download_tablet_7;
    }

    if (resourceValue == 2) {
      return R.drawable.bt_download_tablet;
    }
    return R.mipmap.bt_download;
  }

  @Override public void showImages(ArrayList<String> images) {
    adapter = new ImagePagerAdapter(images, getActivity());
    pager.setAdapter(adapter);
    // Setting an adapter does not call onPageSelected for the starting page, so the arrows are set
    // here for it.
    updateArrows(pager.getCurrentItem());
  }

  @Override public void setDescription(String description) {
    tvDescription.setText(description);
  }

  @Override public void setFavorite(boolean isFavorite) {
    ivSettings.setImageResource(
        isFavorite ? R.mipmap.ic_favorite : R.mipmap.ic_unfavorite);
  }

  @Override public void showGif(String url) {
    // While the GIF shows, the activity's addons and favorites cards stop responding to taps until
    // hideGif restores them.
    ivGif.setVisibility(View.VISIBLE);
    GlideDrawableImageViewTarget target = new GlideDrawableImageViewTarget(ivGif);
    Glide.with(this).load(url).into(target);
    getActivity().findViewById(R.id.cardViewAddons).setClickable(false);
    getActivity().findViewById(R.id.cardViewFavorites).setClickable(false);
  }

  @Override public void hideGif() {
    // hideGif may be called after the fragment has left its activity; the null check skips the
    // work then, and runOnUiThread moves the view changes to the main thread.
    if (getActivity() != null) {
      getActivity().runOnUiThread(new Runnable() {
        @Override public void run() {
          ivGif.setVisibility(View.GONE);
          getActivity().findViewById(R.id.cardViewAddons).setClickable(true);
          getActivity().findViewById(R.id.cardViewFavorites).setClickable(true);
        }
      });
    }
  }

  @Override public void showInternetError() {
    showToast(getString(R.string.check_internet));
  }

  @Override public void showProgress(boolean isDownloading) {
    // A download shows a determinate bar with a count such as 40/100 and a percent; an install
    // shows an indeterminate bar with both number formats removed.
    progressDialog.setIndeterminate(!isDownloading);
    progressDialog.setMessage(getString(isDownloading ? R.string.downloading : R.string.installing));
    progressDialog.setProgressNumberFormat(isDownloading ? "%1d/%2d" : null);
    progressDialog.setProgressPercentFormat(
        isDownloading ? NumberFormat.getPercentInstance() : null);
    progressDialog.show();
  }

  @Override public void setProgress(int progress) {
    progressDialog.setProgress(progress);
  }

  @Override public void hideProgress() {
    // Resetting to 0 before hiding means the next showProgress starts from an empty bar; hide
    // keeps the same dialog for reuse.
    progressDialog.setProgress(0);
    progressDialog.hide();
  }

  public void showResultDialog(final InstallResult result) {
    // GAME_NOT_FOUND gives an attention dialog whose positive button opens the Play Store; any
    // other result gives a success dialog whose button launches the game.
    new AlertDialog.Builder(getActivity()).setMessage(
        getString(result == InstallResult.GAME_NOT_FOUND ? R.string.game_not_found
            : R.string.installed))
        .setTitle(
            getString(result == InstallResult.GAME_NOT_FOUND ? R.string.attention : R.string.success))
        .setNegativeButton(getString(R.string.close), null)
        .setPositiveButton(
            getString(result == InstallResult.GAME_NOT_FOUND ? R.string.play_store : R.string.open_game),
            new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialogInterface, int i) {
                if (result == InstallResult.GAME_NOT_FOUND) {
                  StreamUtils.openPlayStore(getActivity(), getString(R.string.minecraft_id));
                } else {
                  StreamUtils.launchApp(getActivity(), getString(R.string.minecraft_id));
                }
              }
            })
        .create()
        .show();
  }

  /**
   * Before API 23 permissions are granted at install time, so the answer is always true; from API
   * 23 the first permission not granted returns false. An empty list returns true.
   */
  @TargetApi(Build.VERSION_CODES.M) @Override public boolean hasPermissions(String... permissions) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      for (String permission : permissions) {
        if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
          return false;
        }
      }
    }
    return true;
  }

  @Override public void showDownloadError() {
    showToast(getString(R.string.failed_download));
  }

  @Override public void openFile(String filePath) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // The file is offered by file URI with the mcaddon MIME type so an app registered for that
    // type can open it; NEW_TASK starts it in its own task.
    intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/mcaddon");
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  @Override public void showNoFileError() {
    showToast(getString(R.string.no_downloaded_file));
  }

  @Override public void onRetry() {
    loadAppLovinAd();
  }

  @Override public void removeFavorite(int id) {
    // getParentFragment is null when this fragment has no parent; instanceof is then false and
    // nothing happens, as for any other parent type.
    BaseFragment fragment = ((BaseFragment) getParentFragment());
    if (fragment instanceof FavoritesFragment) {
      ((FavoritesFragment) fragment).removeFavorite(id);
    }
  }

  @Override public void addFavorite(Addon addon) {
    BaseFragment fragment = ((BaseFragment) getParentFragment());
    if (fragment instanceof FavoritesFragment) {
      ((FavoritesFragment) fragment).addFavorite(addon);
    }
  }

  @Override public boolean isFromMain() {
    // Assumes the host activity is MainActivity; any other host throws a ClassCastException here.
    return ((MainActivity) getActivity()).isFromMain();
  }

  @Override public void showInfoDialog(DialogInfo dialogInfo) {
    // The dialog is kept in a field so the choice listener can dismiss it; choice "0" confirms
    // through MainActivity, while "1" only closes the dialog.
    installDialog = new AlertDialog.Builder(getActivity()).setTitle(
        dialogInfo.getTitle())
        .setMessage(dialogInfo.getMessage())
        .setView(new ChoiceView(getActivity()).setContent(dialogInfo.getContent())
            .setListener(new ChoiceView.OnChoiceListener() {
              @Override public void onChoiceSelected(String selected) {
                installDialog.dismiss();
                if (selected.equals("0")) {
                  ((MainActivity) getActivity()).onInfoDialogConfirmed();
                }
              }
            })
            .addChoice(dialogInfo.getButtonText(), "0")
            .addChoice(getString(R.string.cancel), "1")
            .build())
        .create();
    installDialog.show();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The presenter receives the request code and grant results, so it decides what to do after a
    // permission request.
    presenter.onPermissionsResult(requestCode, grantResults);
  }

  /**
   * An arrow at the end of the pager uses its end icon with padding, otherwise the other icon
   * without padding: with 3 images on page 2 the left arrow is the inner one and the right arrow
   * the end one. A single image puts both arrows at their ends.
   */
  private void updateArrows(int position) {
    if (adapter != null) {
      if (position == 0) {
        ivLeft.setImageResource(R.mipmap.bt_left);
        ivLeft.setPadding(padding, padding, padding, padding);
      } else {
        ivLeft.setImageResource(R.mipmap.ic_left_);
        ivLeft.setPadding(0, 0, 0, 0);
      }
      if (position == adapter.getCount() - 1) {
        ivRight.setImageResource(R.mipmap.bt_right);
        ivRight.setPadding(padding, padding, padding, padding);
      } else {
        ivRight.setImageResource(R.mipmap.bt_right_);
        ivRight.setPadding(0, 0, 0, 0);
      }
    }
  }
}
