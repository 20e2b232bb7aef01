/*
 * Runs as a Robolectric test on a fixed 360x640 dp xhdpi screen with native graphics.
 * Screens.launch follows the splash to the main screen, then the visible texts are printed and the
 * drawn window is saved as a PNG.
 */
package com.eltenex.subaddons;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.eltenex.subaddons.ui.activities.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: launches the app from its launcher activity, prints what the main
 * screen shows and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity main = Screens.launch();
        Screens.idleUntil(() -> true);
        View screen = main.getWindow().getDecorView();
        System.out.println("Screen: " + main.getClass().getSimpleName());
        for (String text : Screens.texts(screen)) System.out.println("  " + text);
        // Gives background work half a second, then runs what it posted to the main looper, so the
        // drawing shows its results.
        Thread.sleep(500);
        Screens.idleUntil(() -> true);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }
}
