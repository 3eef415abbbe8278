// Stand-in for the Tencent cloud upload SDK, which no registry serves: a task and the states an
// UploadManager reports for it.
package com.tencent.upload.task;

public interface ITask {

    enum TaskState {
        WAITING,
        SENDING,
        SUCCEED,
        FAILED,
        CANCEL
    }

    int getTaskId();
}
