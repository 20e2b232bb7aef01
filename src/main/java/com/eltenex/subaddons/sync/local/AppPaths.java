package com.eltenex.subaddons.sync.local;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files. Both paths end in a separator, so file names are appended
 * directly.
 */
public final class AppPaths {

    /** Downloaded behavior and resource packs, on external storage. */
    public static final String packDir = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "SubAddons" + File.separator;

    private AppPaths() {
    }

    /** The synced JSON files, in the app's private storage. */
    public static String getFilePath(Context context) {
        return context.getFilesDir().getPath() + File.separator;
    }
}
