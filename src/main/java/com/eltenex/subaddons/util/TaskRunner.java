package com.eltenex.subaddons.util;

import android.os.AsyncTask;

/**
 * Runs loader tasks on the shared thread pool, so that they do not wait for one another.
 */
public final class TaskRunner {

    private TaskRunner() {
    }

    public static <R> void execute(AsyncTask<String, ?, R> task, String[] params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
