package com.eltenex.subaddons;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltenex.subaddons.base.BaseFragment;
import com.eltenex.subaddons.sync.prefs.SyncManager;
import com.eltenex.subaddons.ui.activities.main.MainActivity;
import com.eltenex.subaddons.ui.activities.splash.SplashActivity;
import com.modpe.dragon.R;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the app as a user does: launch from the splash, wait, read what shows. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper until the condition holds; background work goes on meanwhile. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the launcher activity and follows it to the main screen with its list shown. */
    public static MainActivity launch() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        idleUntil(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idleUntil(() -> texts(main.getWindow().getDecorView()).size() > 3);
        return main;
    }

    /** The texts of the text views now on screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The view of the screen on top in the current tab: the stacked one, else the tab itself. */
    public static View top(MainActivity main) {
        BaseFragment tab = (BaseFragment) main.getSupportFragmentManager().findFragmentById(R.id.tabContainer);
        BaseFragment shown = (BaseFragment) tab.getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
        return (shown != null ? shown : tab).getView();
    }

    /** Clicks a view in the top screen and lets the click's work run. */
    public static void click(MainActivity main, int id) {
        top(main).findViewById(id).performClick();
        idleUntil(() -> true);
    }

    /** One addon of the main file, with three screenshots. */
    public static String addon(int id, String name, String behavior, String resource, String gif) {
        String image = "\"file:///android_asset/images/dragon_1.png\"";
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"link\":\"" + name + " page\",\"type\":\"download\","
                + "\"image\":" + image + ",\"images\":[" + image + "," + image + "," + image + "],"
                + "\"description\":\"About " + name + "\",\"gif\":\"" + gif + "\",\"behavior\":\"" + behavior
                + "\",\"resource\":\"" + resource + "\",\"version\":" + id + "}";
    }

    /** Saves a main file as a finished sync would, so that the app reads it instead of the bundled one. */
    public static void saveMain(String path, String name, String... addons) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "main.json");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("{\"path\":\"" + path + "\",\"url\":\"file:///android_asset/images/usage_1.png\",\"name\":\""
                    + name + "\",\"items\":[" + String.join(",", addons) + "]}");
        }
        new SyncManager(RuntimeEnvironment.getApplication()).saveData("", file.getPath(), "", "", "", 0);
    }

    /** A local HTTP server on 127.0.0.1 that serves the body at /pack and 404 elsewhere. */
    public static HttpServer serve(byte[] body) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/pack");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }
}
