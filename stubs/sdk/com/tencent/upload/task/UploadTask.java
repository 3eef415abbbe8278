// Stand-in for the Tencent cloud upload SDK, which no registry serves: one file to upload, with
// its listener, bucket and auth token, and an id unique in the process.
package com.tencent.upload.task;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class UploadTask implements ITask {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int taskId = NEXT_ID.getAndIncrement();
    private final String filePath;
    private final IUploadTaskListener listener;
    private String bucket;
    private String auth;

    protected UploadTask(String filePath, IUploadTaskListener listener) {
        this.filePath = filePath;
        this.listener = listener;
    }

    @Override
    public int getTaskId() {
        return taskId;
    }

    public String getFilePath() {
        return filePath;
    }

    public IUploadTaskListener getListener() {
        return listener;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getBucket() {
        return bucket;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getAuth() {
        return auth;
    }
}
