/*
 * Exercises the app component's SyncActions and AddonDatabase under Robolectric. It checks how
 * add-on lists, names and paths are loaded from a saved or bundled main file, and that a sync
 * which reaches the refused decoder leaves nothing saved. It also checks that packs are downloaded
 * into AppPaths.packDir and found again, and how favorites are counted and removed. Several
 * SyncActions calls answer through callbacks. Where an answer comes later, the test pumps the main
 * looper with idleUntil until the callback has set its holder, so every assertion runs only after
 * the answer has arrived.
 */
package com.eltenex.subaddons.sync;

import static com.eltenex.subaddons.Screens.addon;
import static com.eltenex.subaddons.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.eltenex.subaddons.AddonsApplication;
import com.eltenex.subaddons.Screens;
import com.eltenex.subaddons.sync.database.AddonDatabase;
import com.eltenex.subaddons.sync.local.AppPaths;
import com.eltenex.subaddons.sync.local.LocalDataSource;
import com.eltenex.subaddons.sync.model.Addon;
import com.eltenex.subaddons.sync.model.AddonVersion;
import com.eltenex.subaddons.sync.model.SyncResult;
import com.eltenex.subaddons.sync.prefs.SyncManager;
import com.eltenex.subaddons.util.NameEncoder;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SyncControllerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Taken from the running application's component, so calls go through the same wiring the app
     * sets up; the cast requires RuntimeEnvironment's application to be an AddonsApplication.
     */
    private final SyncActions sync = ((AddonsApplication) app).getAppComponent().getSyncActions();

    /**
     * Blocks until loadItems has delivered a list. The holder stays null until the callback sets
     * it, and idleUntil keeps running queued main-looper work until then. The delivered list
     * itself is returned, which lets callers compare identity with assertSame.
     */
    private ArrayList<Addon> loadItems() {
        AtomicReference<ArrayList<Addon>> items = new AtomicReference<>();
        sync.loadItems(items::set);
        idleUntil(() -> items.get() != null);
        return items.get();
    }

    @Test
    public void bundledMainFileIsReadWhenNoSyncSavedOne() {
        // With no main file saved by a sync, the three bundled add-ons come back, and the third
        // carries the more-apps type.
        List<Addon> items = loadItems();
        assertEquals(3, items.size());
        assertEquals("Dragon Mounts", items.get(0).getName());
        assertEquals(Addon.AddonType.TYPE_MORE_APPS, items.get(2).getType());
        AtomicReference<String> path = new AtomicReference<>();
        // loadPath answers before returning, since the holder is read without idling, and with
        // nothing saved the path is empty.
        sync.loadPath(path::set);
        assertEquals("", path.get());
    }

    @Test
    public void savedMainFileIsParsedOnceAndReusedByEveryLoad() throws Exception {
        // Once the saved main file has been parsed, deleting main.json does not change later
        // answers, because path, name and url come from the parsed copy.
        Screens.saveMain("com.other.app", "Other", addon(7, "Saved", "b", "", ""));
        assertEquals("Saved", loadItems().get(0).getName());
        new File(app.getFilesDir(), "main.json").delete();
        List<String> answers = new ArrayList<>();
        sync.loadPath(answers::add);
        sync.loadName(answers::add);
        sync.loadUrl(answers::add);
        assertEquals(List.of("com.other.app", "Other", "file:///android_asset/images/usage_1.png"), answers);
        // The second loadItems call is read without idling, so it answers at once, and assertSame
        // shows that both calls share one cached list rather than a reparsed copy.
        AtomicReference<ArrayList<Addon>> again = new AtomicReference<>();
        sync.loadItems(again::set);
        assertSame(loadItems(), again.get());
        boolean[] cleared = new boolean[1];
        // clearCache runs its callback before returning, since the flag is checked straight after
        // the call.
        sync.clearCache(() -> cleared[0] = true);
        assertTrue(cleared[0]);
    }

    @Test
    public void missingFilesFallBackToTheBundledOnes() {
        // Points the saved base and main paths at files that do not exist; loading still yields
        // the three bundled items instead of failing.
        new SyncManager(app).saveData(app.getFilesDir() + "/gone.json", app.getFilesDir() + "/gone-main.json", "", "", "", 0);
        assertEquals(3, loadItems().size());
        LocalDataSource source = new LocalDataSource(app);
        source.setCallback(() -> "");
        AtomicReference<AddonVersion> version = new AtomicReference<>();
        // loadVersion on the missing file answers later on the main looper with the bundled
        // version, whose hash is bundled-1.
        source.loadVersion(app.getFilesDir() + "/gone.json", version::set);
        idleUntil(() -> version.get() != null);
        assertEquals("bundled-1", version.get().getHash());
    }

    @Test
    public void syncStopsAtTheRefusedDecoderAndSavesNothing() throws Exception {
        boolean[] synced = new boolean[1];
        // The 300 ms sleep lets background sync work run its course before idleUntil drains what
        // it posted to the main looper; the success callback must never fire.
        sync.syncDatabase((main, db, list, time) -> synced[0] = true);
        Thread.sleep(300);
        idleUntil(() -> true);
        SyncManager manager = new SyncManager(app);
        assertFalse(synced[0]);
        // Nothing was saved: the base path stays empty, a sync is still needed, and no
        // db_temp.json is left in the app's file path.
        assertEquals("", manager.getBasePath());
        assertTrue(manager.needsSync());
        assertFalse(new File(AppPaths.getFilePath(app) + "db_temp.json").exists());
    }

    /**
     * Keeps the order of start, retry, success and failure calls, but only the last progress
     * value. done flips on either final outcome, and it is what the tests wait on.
     */
    private static class Recorder implements SyncActions.PackCallback {
        final List<String> events = new ArrayList<>();
        int lastProgress = -1;
        boolean done;

        public void onStart() { events.add("start"); }
        public void onRetry() { events.add("retry"); }
        public void onProgress(int progress) { lastProgress = progress; }
        public void onSuccess(String profile) { events.add("success"); done = true; }
        public void onFailure() { events.add("failure"); done = true; }
    }

    @Test
    public void packIsDownloadedIntoPackDirAndFoundAgain() throws Exception {
        // The local server sends 50,000 bytes. It is stopped in finally so that a failing wait
        // does not leave it running.
        HttpServer server = Screens.serve(new byte[50000]);
        Recorder recorder = new Recorder();
        try {
            sync.downloadPack(Screens.url(server, "/pack"), "Sky Ships", true, recorder);
            idleUntil(() -> recorder.done);
        } finally {
            server.stop(0);
        }
        assertEquals(List.of("start", "success"), recorder.events);
        assertEquals(100, recorder.lastProgress);
        // A behavior pack is stored as "beh" plus the encoded add-on name plus .mcpack inside
        // packDir, and the size check proves that the whole body was written.
        File pack = new File(AppPaths.packDir + "beh" + NameEncoder.encode("Sky Ships") + ".mcpack");
        assertEquals(50000, Files.size(pack.toPath()));
        // The boolean selects behavior or resource, so the same name is not found as a resource
        // pack; findPack gives the file path or "none".
        assertTrue(sync.isPackInstalled("Sky Ships", true));
        assertFalse(sync.isPackInstalled("Sky Ships", false));
        assertEquals(pack.getPath(), findPack("Sky Ships", true));
        assertEquals("none", findPack("Sky Ships", false));
    }

    /**
     * Folds the two lookup callbacks into one string. The result is read without idling, so
     * findPack must answer before it returns.
     */
    private String findPack(String name, boolean isBehavior) {
        AtomicReference<String> found = new AtomicReference<>();
        sync.findPack(name, isBehavior, new SyncActions.PackLookupCallback() {
            public void onFound(String filePath) { found.set(filePath); }
            public void onNotFound() { found.set("none"); }
        });
        return found.get();
    }

    @Test
    public void failingDownloadRetriesThenFails() throws Exception {
        HttpServer server = Screens.serve(new byte[1]);
        Recorder recorder = new Recorder();
        try {
            sync.downloadPack(Screens.url(server, "/missing"), "Broken", false, recorder);
            idleUntil(() -> recorder.done);
        } finally {
            server.stop(0);
        }
        // The download from /missing fails on every try, and the recorder sees exactly two retries
        // between start and failure, with no pack left installed.
        assertEquals(List.of("start", "retry", "retry", "failure"), recorder.events);
        assertFalse(sync.isPackInstalled("Broken", false));
    }

    @Test
    public void encodedNamesAreSafeFileNamesAndKeepNamesApart() {
        // The encoded name may use only letters, digits and . _ * % + -. Names that differ only by
        // / versus _ must still encode differently, so these two do not share a pack file.
        String encoded = NameEncoder.encode("Dragons: Fire/Ice ?");
        assertTrue(encoded, encoded.matches("[A-Za-z0-9._*%+-]+"));
        assertFalse(encoded.equals(NameEncoder.encode("Dragons: Fire_Ice ?")));
    }

    @Test
    public void favoritesAreAddedCountedAndRemoved() {
        AddonDatabase database = ((AddonsApplication) app).getAppComponent().getDatabase();
        List<Addon> bundled = loadItems();
        // Castle Builder is added before Dragon Mounts, and loadAllAddons then lists Castle
        // Builder first.
        database.addItem(bundled.get(1));
        database.addItem(bundled.get(0));
        AtomicReference<ArrayList<Addon>> favorites = new AtomicReference<>();
        sync.loadAllAddons(favorites::set);
        assertEquals("Castle Builder", favorites.get().get(0).getName());
        assertEquals(2, favorites.get().size());
        // Dragon Mounts is stored with id 1: countItem finds one copy, and getVersion gives 1 for
        // it and 0 for an unknown name.
        assertEquals(1, sync.countItem(bundled.get(0)));
        assertTrue(sync.isAvailable(1));
        assertEquals(1, sync.getVersion("Dragon Mounts"));
        assertEquals(0, sync.getVersion("Nothing"));
        // removeItem reports whether a row was removed: true the first time, false for the repeat,
        // after which the count drops to zero.
        assertTrue(database.removeItem(1));
        assertFalse(database.removeItem(1));
        assertFalse(sync.isAvailable(1));
        assertEquals(0, sync.countItem(bundled.get(0)));
    }
}
