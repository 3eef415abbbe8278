/*
 * Base AsyncTask whose executeParallel runs the task on the shared thread pool from Honeycomb on.
 * On older releases, which lack executeOnExecutor, it falls back to plain execute.
 */
package cn.lanvelio.lyr.util;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

public abstract class ParallelAsyncTask<Params, Progress, Result> extends
        AsyncTask<Params, Progress, Result> {

    @SuppressLint("NewApi")
    public ParallelAsyncTask<Params, Progress, Result> executeParallel(
            Params... params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Both execute calls return this same task, so the downcast always matches.
            return (ParallelAsyncTask<Params, Progress, Result>) this
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            return (ParallelAsyncTask<Params, Progress, Result>) this.execute(params);
        }
    }

}
