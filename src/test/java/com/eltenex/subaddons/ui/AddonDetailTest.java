/*
 * Drives the add-on detail screen of MainActivity under Robolectric. It covers paging images, the
 * favorite star, the download flow with its storage dialog and permission answer, retries on a
 * failing download, and handing a pack to the game. Before each test a local server starts with a
 * 20,000-byte body and leftover pack files are deleted. Only Beta's resource pack is then created,
 * and a main file with Alpha and Beta is saved before launch. Each test opens a row through open
 * and reads views from the screen on top via top(main).
 */
package com.eltenex.subaddons.ui;

import static com.eltenex.subaddons.Screens.addon;
import static com.eltenex.subaddons.Screens.click;
import static com.eltenex.subaddons.Screens.idleUntil;
import static com.eltenex.subaddons.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltenex.subaddons.AddonsApplication;
import com.eltenex.subaddons.Screens;
import com.eltenex.subaddons.sync.database.AddonDatabase;
import com.eltenex.subaddons.sync.local.AppPaths;
import com.eltenex.subaddons.ui.activities.main.MainActivity;
import com.eltenex.subaddons.util.NameEncoder;
import com.modpe.dragon.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AddonDetailTest {

    /**
     * Asset given to Beta only; with it, Beta's detail shows imageViewGif, while Alpha's detail
     * hides it.
     */
    private static final String GIF = "file:///android_asset/images/usage_2.png";
    private final Application app = RuntimeEnvironment.getApplication();
    private final AddonDatabase database = ((AddonsApplication) app).getAppComponent().getDatabase();
    private HttpServer server;
    private MainActivity main;

    @Before
    public void serveAndLaunch() throws Exception {
        server = Screens.serve(new byte[20000]);
        // Pack files in packDir outlast a test, so the three names this class can produce are
        // deleted first. Creating only Beta's resource file then makes its resource button read
        // Install while its behavior button still reads Download.
        for (String name : new String[]{"behAlpha.mcpack", "resBeta.mcpack", "behBeta.mcpack"}) new File(AppPaths.packDir, name).delete();
        new File(AppPaths.packDir).mkdirs();
        new File(AppPaths.packDir + "res" + NameEncoder.encode("Beta") + ".mcpack").createNewFile();
        // Alpha downloads from /pack, which serves the body, while Beta points at /missing, which
        // fails.
        Screens.saveMain("", "", addon(1, "Alpha", Screens.url(server, "/pack"), "", ""),
                addon(2, "Beta", Screens.url(server, "/missing"), "http://127.0.0.1:9/none", GIF));
        main = Screens.launch();
    }

    @After
    public void stopServer() {
        // Stopped after each test so that the next setup can start its own server.
        server.stop(0);
    }

    /**
     * Clicks the row at that position, then waits until the detail layout with its behavior button
     * is on top.
     */
    private void open(int position) {
        RecyclerView list = top(main).findViewById(R.id.recyclerView);
        list.getChildAt(position).performClick();
        idleUntil(() -> top(main).findViewById(R.id.buttonInstallBehavior) != null);
    }

    private Button button(int id) {
        return top(main).findViewById(id);
    }

    /**
     * Gives the resource id that the ImageView's drawable was created from, so arrow and star
     * states can be compared with R.mipmap ids.
     */
    private int drawable(int id) {
        return shadowOf(((ImageView) top(main).findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Registers the game's package with the shadow package manager, so install code sees the game
     * as present.
     */
    private void installGame() {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.mojang.minecraftpe";
        shadowOf(app.getPackageManager()).installPackage(game);
    }

    @Test
    public void openingShowsPagesDescriptionStarAndPackButtons() {
        open(0);
        assertEquals("Alpha page", ((TextView) top(main).findViewById(R.id.textViewTitle)).getText());
        assertEquals("About Alpha", ((TextView) top(main).findViewById(R.id.textViewDescription)).getText());
        // Alpha has three pager pages; the left arrow starts as bt_left and becomes ic_left_ after
        // one step right.
        assertEquals(3, ((ViewPager) top(main).findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(R.mipmap.bt_left, drawable(R.id.imageViewLeft));
        click(main, R.id.imageViewRight);
        assertEquals(R.mipmap.ic_left_, drawable(R.id.imageViewLeft));
        // Alpha is not yet a favorite, has no pack on disk and shows only the behavior button.
        assertEquals(R.mipmap.ic_unfavorite, drawable(R.id.imageViewSettings));
        assertEquals("Download Behavior", button(R.id.buttonInstallBehavior).getText());
        assertEquals(View.GONE, button(R.id.buttonInstallResource).getVisibility());
        assertEquals(View.GONE, top(main).findViewById(R.id.imageViewGif).getVisibility());
    }

    @Test
    public void gifCoversTheDetailUntilItClosesAndInstalledPacksReadInstall() {
        open(1);
        // While Beta's gif is shown, the favorites tab card is not clickable, and a back press
        // makes it clickable again.
        assertEquals(View.VISIBLE, top(main).findViewById(R.id.imageViewGif).getVisibility());
        assertFalse(main.findViewById(R.id.cardViewFavorites).isClickable());
        assertEquals("Install Resource", button(R.id.buttonInstallResource).getText());
        assertEquals("Download Behavior", button(R.id.buttonInstallBehavior).getText());
        main.onBackPressed();
        idleUntil(() -> main.findViewById(R.id.cardViewFavorites).isClickable());
    }

    @Test
    public void starStoresTheFavoriteAndTheFavoritesTabFollows() {
        open(0);
        // Starring stores id 1 and switches to the filled star icon.
        click(main, R.id.imageViewSettings);
        assertTrue(database.isAvailable(1));
        assertEquals(R.mipmap.ic_favorite, drawable(R.id.imageViewSettings));
        main.findViewById(R.id.cardViewFavorites).performClick();
        idleUntil(() -> top(main).findViewById(R.id.recyclerView) != null
                && ((RecyclerView) top(main).findViewById(R.id.recyclerView)).getChildCount() == 1);
        RecyclerView favorites = top(main).findViewById(R.id.recyclerView);
        // The same favorites list is kept and watched while the star is toggled from the detail.
        // The adapter empties at once on removal and refills on re-adding, so the tab follows the
        // database without being reopened.
        open(0);
        click(main, R.id.imageViewSettings);
        assertFalse(database.isAvailable(1));
        assertEquals(0, favorites.getAdapter().getItemCount());
        click(main, R.id.imageViewSettings);
        assertEquals(1, favorites.getAdapter().getItemCount());
        assertTrue(database.isAvailable(1));
    }

    /**
     * Waits for the Storage dialog and clicks its second entry, which leads to the write-storage
     * permission request that answerPermission then checks.
     */
    private void confirmStorageDialog() {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Storage", shadowOf(dialog).getTitle());
        ViewGroup choices = (ViewGroup) shadowOf(dialog).getView();
        choices.getChildAt(1).performClick();
        idleUntil(() -> true);
    }

    /**
     * Asserts that the last request was for WRITE_EXTERNAL_STORAGE and feeds the given result back
     * to the activity, then drains the looper.
     */
    private void answerPermission(int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The system's answer also ends the pending request, so that the next one can be made.
        ReflectionHelpers.setField(main, "mHasCurrentPermissionsRequest", false);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        idleUntil(() -> true);
    }

    @Test
    public void downloadAsksForStorageThenDownloadsThePack() {
        open(0);
        click(main, R.id.buttonInstallBehavior);
        confirmStorageDialog();
        // A denied permission ends with the failure toast and no download.
        answerPermission(PackageManager.PERMISSION_DENIED);
        assertEquals("The download failed.", ShadowToast.getTextOfLatestToast());
        click(main, R.id.buttonInstallBehavior);
        confirmStorageDialog();
        // The second time the permission is both granted in the shadow app and answered as granted
        // before the download runs.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answerPermission(PackageManager.PERMISSION_GRANTED);
        // The download ends with the button reading Install Behavior, a 20,000-byte
        // behAlpha.mcpack, and the progress dialog no longer showing.
        idleUntil(() -> button(R.id.buttonInstallBehavior).getText().equals("Install Behavior"));
        assertTrue(new File(AppPaths.packDir + "behAlpha.mcpack").length() == 20000);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ProgressDialog).findFirst().get();
        assertFalse(progress.isShowing());
    }

    @Test
    public void failingDownloadRetriesWithAnAdThenReportsTheFailure() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(1);
        click(main, R.id.buttonInstallBehavior);
        // Beta's /missing download first shows the retry toast and then ends with the failure
        // toast.
        idleUntil(() -> "The download failed.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("Download failed, trying again. Check your internet connection."));
        // The test then waits for a dialog other than the progress dialog; the button still offers
        // a download and no behBeta file exists.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertEquals("Download Behavior", button(R.id.buttonInstallBehavior).getText());
        assertFalse(new File(AppPaths.packDir + "behBeta.mcpack").exists());
    }

    @Test
    public void installWithoutTheGameOffersTheStore() {
        open(1);
        // Without the game installed, the resource install shows an Attention dialog whose
        // positive button opens the game's market details link.
        click(main, R.id.buttonInstallResource);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Attention", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
        assertEquals("market://details?id=com.mojang.minecraftpe", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void installHandsThePackToTheGameAndOpensIt() {
        installGame();
        // The game also gets a launcher activity, so that a launch intent for its package can
        // resolve when the Success dialog is confirmed.
        Intent launcher = new Intent(Intent.ACTION_MAIN).setClassName("com.mojang.minecraftpe", "Game");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher.getComponent());
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher.getComponent(),
                new android.content.IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        open(1);
        click(main, R.id.buttonInstallResource);
        // The install first starts an ACTION_VIEW on Beta's resource pack file, then shows
        // Success, whose positive button starts the game.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("/resBeta.mcpack"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Success", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
        assertEquals("com.mojang.minecraftpe", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void packGoneSinceTheScreenOpenedGivesNoFileAndARestartRereadsButtons() {
        installGame();
        open(1);
        // The file is deleted after Beta's detail has already shown its Install button, so the
        // click finds no file and shows the toast.
        new File(AppPaths.packDir + "resBeta.mcpack").delete();
        click(main, R.id.buttonInstallResource);
        assertTrue(ShadowToast.showedToast("No downloaded file was found."));
        // onRestart makes the screen read the pack files again, and the button drops back to
        // Download Resource.
        ReflectionHelpers.callInstanceMethod(main, "onRestart");
        assertEquals("Download Resource", button(R.id.buttonInstallResource).getText());
    }
}
