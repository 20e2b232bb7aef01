/*
 * Launches MainActivity under Robolectric and walks its main screens. These are the add-on list
 * with thumbnails and banner, the tab cards and back handling, the update prompt for another app
 * and its store links, the more-apps grid, the how-to-use pager, and the favorites list with
 * long-press removal. Views are read from the screen on top through top(main). The helpers list,
 * title and startedUri wrap the lookups for that screen's recycler view, its title text and the
 * data of the next started activity.
 */
package com.eltenex.subaddons.ui;

import static com.eltenex.subaddons.Screens.click;
import static com.eltenex.subaddons.Screens.idleUntil;
import static com.eltenex.subaddons.Screens.texts;
import static com.eltenex.subaddons.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltenex.subaddons.AddonsApplication;
import com.eltenex.subaddons.Screens;
import com.eltenex.subaddons.sync.database.AddonDatabase;
import com.eltenex.subaddons.sync.model.Addon;
import com.eltenex.subaddons.ui.activities.main.MainActivity;
import com.modpe.dragon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    private static RecyclerView list(MainActivity main) {
        return top(main).findViewById(R.id.recyclerView);
    }

    private static String title(MainActivity main) {
        return ((TextView) top(main).findViewById(R.id.textViewTitle)).getText().toString();
    }

    /**
     * Drains the main looper first because the start may come from posted work. Robolectric gives
     * null when nothing was started, so the data call would then throw.
     */
    private static String startedUri(MainActivity main) {
        idleUntil(() -> true);
        return shadowOf(main).getNextStartedActivity().getDataString();
    }

    @Test
    public void launcherOpensTheAddonsTabWithItsThumbnails() {
        MainActivity main = Screens.launch();
        List<String> shown = texts(main.getWindow().getDecorView());
        // The launch screen shows the app title, the first two bundled add-ons and both tab
        // labels, and marks itself as opened from the main list.
        assertTrue(shown.toString(), shown.containsAll(List.of("Dragon Addons", "Dragon Mounts", "Castle Builder", "Addons", "Favorites")));
        assertTrue(main.isFromMain());
        // The first row's thumbnail is set only after looper work runs, so the test waits for it
        // before checking that the banner's first child reads Ad.
        idleUntil(() -> ((ImageView) list(main).getChildAt(0).findViewById(R.id.imageViewItem)).getDrawable() != null);
        View banner = top(main).findViewById(R.id.bannerLayout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Ad", ((TextView) ((ViewGroup) banner).getChildAt(0)).getText());
    }

    @Test
    public void tabsSwitchAndBackLeavesOnlyWithNothingStacked() {
        MainActivity main = Screens.launch();
        // Leaving a tab before its banner has loaded: the banner's callback then finds no activity.
        main.findViewById(R.id.cardViewFavorites).performClick();
        // Switching with executePendingTransactions instead of idling keeps each tab's posted
        // banner callback queued until that tab is already gone.
        main.getSupportFragmentManager().executePendingTransactions();
        main.findViewById(R.id.cardViewAddons).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        main.findViewById(R.id.cardViewFavorites).performClick();
        idleUntil(() -> title(main).equals("Favorites"));
        assertFalse(main.isFromMain());
        main.findViewById(R.id.cardViewAddons).performClick();
        idleUntil(() -> title(main).equals("Dragon Addons"));
        list(main).getChildAt(0).performClick();
        idleUntil(() -> title(main).equals("Dragon Mounts"));
        // The first back press returns from the detail to the list; with nothing stacked, the
        // second one finishes the activity.
        main.onBackPressed();
        idleUntil(() -> title(main).equals("Dragon Addons"));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void updatePromptOffersTheMissingAppAndOpensItsStorePage() throws Exception {
        // The saved main file names an app that is not installed, so launch shows a prompt titled
        // with its name whose positive button opens its market link.
        Screens.saveMain("com.other.app", "Other App", Screens.addon(1, "One", "x", "", ""));
        MainActivity main = Screens.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Other App", shadowOf(dialog).getTitle());
        assertEquals("A new app is ready for you", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=com.other.app", startedUri(main));
    }

    @Test
    public void storeFallsBackToTheWebPageWhenNoStoreAppTakesTheLink() throws Exception {
        Screens.saveMain("com.other.app", "Other App", Screens.addon(1, "One", "x", "", ""));
        MainActivity main = Screens.launch();
        // A browser is registered for the https store page only.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.other.app"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        // checkActivities makes starting an unresolved intent fail, so the market link, which no
        // app takes, gives way to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(web.getDataString(), startedUri(main));
    }

    @Test
    public void installedUpdateAppIsNotOffered() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.other.app";
        // With com.other.app installed, launching shows no dialog at all.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        Screens.saveMain("com.other.app", "Other App", Screens.addon(1, "One", "x", "", ""));
        Screens.launch();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void moreAppsTileOpensTheGridAndAnAppItsStorePage() {
        MainActivity main = Screens.launch();
        // The third bundled row is the more-apps tile; scrolling ensures that its view holder
        // exists before the click.
        list(main).scrollToPosition(2);
        idleUntil(() -> list(main).findViewHolderForAdapterPosition(2) != null);
        list(main).findViewHolderForAdapterPosition(2).itemView.performClick();
        // The grid holds two apps, and tapping the second app's image opens its market link; the
        // back image then returns to the add-on list.
        idleUntil(() -> title(main).equals("More Apps") && list(main).getChildCount() == 2);
        assertEquals(List.of("More Apps", "Skin Studio", "Map Explorer"), texts(top(main)).subList(0, 3));
        list(main).getChildAt(1).findViewById(R.id.imageViewApp).performClick();
        assertEquals("market://details?id=com.modpe.mapexplorer", startedUri(main));
        click(main, R.id.imageViewBack);
        idleUntil(() -> title(main).equals("Dragon Addons"));
    }

    @Test
    public void howToUseStepsPagesWithTheirDescriptions() {
        MainActivity main = Screens.launch();
        // On the add-on list, the back image leads to the How to Use pager.
        click(main, R.id.imageViewBack);
        idleUntil(() -> title(main).equals("How to Use"));
        TextView description = top(main).findViewById(R.id.textViewDescription);
        ImageView left = top(main).findViewById(R.id.imageViewLeft);
        assertEquals("1. Pick an addon from the list.", description.getText());
        assertEquals(R.mipmap.bt_left, shadowOf(left.getDrawable()).getCreatedFromResId());
        // Three taps right stop at the last page, index 2, so extra taps do nothing; by then the
        // left arrow shows ic_left_ and the right arrow bt_right.
        click(main, R.id.imageViewRight);
        click(main, R.id.imageViewRight);
        click(main, R.id.imageViewRight);
        assertEquals(2, ((ViewPager) top(main).findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("3. Tap install: the game opens the pack and adds it.", description.getText());
        assertEquals(R.mipmap.ic_left_, shadowOf(left.getDrawable()).getCreatedFromResId());
        ImageView right = top(main).findViewById(R.id.imageViewRight);
        assertEquals(R.mipmap.bt_right, shadowOf(right.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void favoritesTabListsRowsAndALongPressRemovesOne() {
        AddonDatabase database = ((AddonsApplication) RuntimeEnvironment.getApplication()).getAppComponent().getDatabase();
        MainActivity main = Screens.launch();
        List<Addon> items = new ArrayList<>();
        ((AddonsApplication) RuntimeEnvironment.getApplication()).getAppComponent().getSyncActions().loadItems(items::addAll);
        database.addItem(items.get(0));
        database.addItem(items.get(1));
        main.findViewById(R.id.cardViewFavorites).performClick();
        idleUntil(() -> list(main) != null && list(main).getChildCount() == 2);
        assertEquals(List.of("Favorites", "Dragon Mounts", "Castle Builder"), texts(top(main)).subList(0, 3));
        View row = list(main).getChildAt(1).findViewById(R.id.frameLayoutAddon);
        // Sends a down event, then idles the looper 100 ms past the long-press timeout so the
        // view's pending long-press check fires before the up event arrives.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idleUntil(() -> true);
        // The long press opens a dialog rather than the detail. Its first item removes the second
        // row, Castle Builder with id 2, and leaves Dragon Mounts with id 1.
        assertEquals("the long press opened no detail", "Favorites", title(main));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(0);
        idleUntil(() -> list(main).getChildCount() == 1);
        assertFalse(database.isAvailable(2));
        assertTrue(database.isAvailable(1));
    }
}
