// Stand-in for the Tencent cloud upload SDK, which no registry serves: the callbacks of one
// upload task, called on the UploadManager's worker thread.
package com.tencent.upload.task;

import com.tencent.upload.task.data.FileInfo;

public interface IUploadTaskListener {

    void onUploadProgress(long curr, long total);

    void onUploadStateChange(ITask.TaskState state);

    void onUploadSucceed(FileInfo result);

    void onUploadFailed(int ret, String msg);
}
