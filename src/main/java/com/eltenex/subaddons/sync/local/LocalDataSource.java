/*
 * Supplies item lists and version info parsed from JSON files on the device, falling back to
 * bundled raw resources when a path is empty or the file is absent. Item results are cached after
 * the first parse and served directly afterwards, while version files are parsed afresh on every
 * call. File contents are read on the calling thread, and parsing is handed to TaskRunner with
 * that content as its only argument.
 */
package com.eltenex.subaddons.sync.local;

import android.content.Context;

import com.eltenex.subaddons.sync.model.AddonVersion;
import com.eltenex.subaddons.sync.model.SyncResult;
import com.eltenex.subaddons.loader.LocalItemLoader;
import com.eltenex.subaddons.loader.VersionLoader;
import com.eltenex.subaddons.util.StreamUtils;
import com.eltenex.subaddons.util.TaskRunner;
import com.modpe.dragon.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class LocalDataSource implements DataSource {

    /**
     * Queried for the items file's base path; loadItems dereferences it, so setCallback must be
     * called first.
     */
    private DataSourceListener listener;
    private Context context;
    /**
     * Filled by the first loader callback and never reset here, so later base-path changes are not
     * reread by this instance.
     */
    private SyncResult cachedData;

    public LocalDataSource(Context context) {
        this.context = context;
    }

    @Override
    public void setCallback(DataSourceListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadItems(final ItemCallback callback) {
        if (cachedData == null) {
            LocalItemLoader itemLoader = new LocalItemLoader(new ItemCallback() {
                @Override
                public void onLoaded(SyncResult syncResult) {
                    // Stored before forwarding, so any call made after this point skips parsing.
                    cachedData = syncResult;
                    callback.onLoaded(cachedData);
                }
            });
            String filePath = listener.getBasePath();
            // A null base path starts no load and never invokes the callback.
            if (filePath != null) {
                File file = new File(filePath);

                // Example: a base path of "" or one naming a missing file falls through to the
                // bundled main resource.
                if (!filePath.equals("") && file.exists()) {
                    try {
                        String content = StreamUtils.readStream(new FileInputStream(file));
                        TaskRunner.execute(itemLoader, new String[]{content});

                    } catch (FileNotFoundException e) {
                        // After a read failure the callback is never invoked.
                        e.printStackTrace();
                    }

                } else {
                    // file doesn't exist, use default json (res/raw/main.json)
                    String content = StreamUtils.readStream(context.getResources().openRawResource(R.raw.main));
                    TaskRunner.execute(itemLoader, new String[]{content});
                }
            }
        } else {
            callback.onLoaded(cachedData);
        }
    }

    @Override
    public void loadVersion(String filePath, final VersionCallback callback) {
        VersionLoader versionLoader = new VersionLoader(new VersionCallback() {
            @Override
            public void onVersion(AddonVersion version) {
                callback.onVersion(version);
            }
        });

        // As in loadItems, a null path produces no callback, and nothing is cached here.
        if (filePath != null) {
            File file = new File(filePath);

            if (filePath.equals("") || !file.exists()) {
                String content = StreamUtils.readStream(context.getResources().openRawResource(R.raw.version));
                TaskRunner.execute(versionLoader, new String[]{content});
            } else {
                try {
                    String content = StreamUtils.readStream(new FileInputStream(file));
                    TaskRunner.execute(versionLoader, new String[]{content});
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public String getFilePath() {
        return AppPaths.getFilePath(context);
    }

    @Override
    public void copyFile(String fromPath, String toPath) {
        // SyncController uses this to turn temporary downloads into db.json and main.json.
        StreamUtils.copyFile(fromPath, toPath);
    }
}
