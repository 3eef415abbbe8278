/*
 * Deletes each direct entry of the image cache directory; File.delete fails on non-empty
 * subdirectories, and a missing directory leaves nothing to do.
 */
package cn.lanvelio.lyr.image;

import cn.lanvelio.lyr.c.AppConstants;
import cn.lanvelio.lyr.util.ParallelAsyncTask;

import java.io.File;

final class CacheClearTask extends ParallelAsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... params) {
        File file = new File(AppConstants.IMAGE_DIR);
        if (file != null && file.exists() && file.isDirectory() && file.listFiles() != null) {
            File[] files = file.listFiles();
            for (File child : files) {
                child.delete();
            }
        }
        return null;
    }

}
