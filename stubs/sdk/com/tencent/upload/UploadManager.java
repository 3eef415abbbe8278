// Stand-in for the Tencent cloud upload SDK, which no registry serves: a working local
// replacement. upload() queues the task and returns; one background thread then copies the file
// into the app's files dir, uploads/<bucket>/<fileId>_<name>, and reports SENDING, progress,
// SUCCEED and onUploadSucceed with a file:// url of the copy, or onUploadFailed when the file
// cannot be read. getUploadTasks() lists the tasks not finished yet; a cancelled one is not
// copied (or its copy is removed) and only reports CANCEL.
package com.tencent.upload;

import android.content.Context;
import android.net.Uri;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.UploadTask;
import com.tencent.upload.task.data.FileInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadManager {

    private static final int ERROR_NO_FILE = -1;
    private static final int ERROR_IO = -2;

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "upload-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private final File storeDir;
    private final List<UploadTask> pending = new ArrayList<>();

    /**
     * The appId, file type and persistenceId are ignored here, and nothing is sent anywhere. The
     * Tencent cloud upload SDK uses the appId to name the cloud app that each upload goes to.
     */
    public UploadManager(Context context, String appId, Const.FileType fileType, String persistenceId) {
        storeDir = new File(context.getFilesDir(), "uploads");
    }

    public void upload(final UploadTask task) {
        synchronized (pending) {
            pending.add(task);
        }
        WORKER.execute(() -> run(task));
    }

    public List<UploadTask> getUploadTasks() {
        synchronized (pending) {
            return new ArrayList<>(pending);
        }
    }

    public void cancel(int taskId) {
        UploadTask cancelled = null;
        synchronized (pending) {
            for (UploadTask task : pending) {
                if (task.getTaskId() == taskId) {
                    cancelled = task;
                }
            }
            pending.remove(cancelled);
        }
        if (cancelled != null && cancelled.getListener() != null) {
            cancelled.getListener().onUploadStateChange(ITask.TaskState.CANCEL);
        }
    }

    private boolean isPending(UploadTask task) {
        synchronized (pending) {
            return pending.contains(task);
        }
    }

    private boolean finish(UploadTask task) {
        synchronized (pending) {
            return pending.remove(task);
        }
    }

    private void run(UploadTask task) {
        if (!isPending(task)) {
            return;
        }
        IUploadTaskListener listener = task.getListener();
        String path = task.getFilePath();
        File source = path == null ? null : new File(path);
        if (source == null || !source.isFile()) {
            if (finish(task)) {
                listener.onUploadStateChange(ITask.TaskState.FAILED);
                listener.onUploadFailed(ERROR_NO_FILE, "no file at " + path);
            }
            return;
        }
        // The auth token set on the task is never read here, so a missing or wrong token still
        // succeeds. The cloud service rejects an upload whose signature is missing or invalid.
        listener.onUploadStateChange(ITask.TaskState.SENDING);
        String fileId = UUID.randomUUID().toString().replace("-", "");
        File dir = new File(storeDir, task.getBucket() == null ? "default" : task.getBucket());
        File target = new File(dir, fileId + "_" + source.getName());
        try {
            copy(source, target, listener);
        } catch (IOException e) {
            target.delete();
            if (finish(task)) {
                listener.onUploadStateChange(ITask.TaskState.FAILED);
                listener.onUploadFailed(ERROR_IO, String.valueOf(e.getMessage()));
            }
            return;
        }
        if (!finish(task)) {
            target.delete();
            return;
        }
        FileInfo info = new FileInfo();
        info.url = Uri.fromFile(target).toString();
        info.fileId = fileId;
        listener.onUploadStateChange(ITask.TaskState.SUCCEED);
        listener.onUploadSucceed(info);
    }

    private static void copy(File source, File target, IUploadTaskListener listener) throws IOException {
        File dir = target.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        long total = source.length();
        long done = 0;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                listener.onUploadProgress(done, total);
            }
        }
        if (done == 0) {
            listener.onUploadProgress(0, total);
        }
    }
}
