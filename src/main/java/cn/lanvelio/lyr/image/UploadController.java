/*
 * Singleton that remembers the upload manager and event type of the latest batch upload so its
 * tasks can be cancelled later.
 */
package cn.lanvelio.lyr.image;

import cn.lanvelio.lyr.log.Logger;

import com.tencent.upload.UploadManager;
import com.tencent.upload.task.UploadTask;

import java.util.List;

public class UploadController {
	private static UploadController instance = new UploadController();
	private UploadManager uploadManager;
    private int eventType;

	public static UploadController getInstance() {
		return instance;
	}

	private UploadController() {

	}

	public void setUploadManager(UploadManager uploadManager) {
		this.uploadManager = uploadManager;
	}

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void cancelAll() {
		// Cancels every listed task and posts one ret -4 event per task, then drops the manager,
		// so a second call does nothing until a new one is registered.
		if (uploadManager != null) {
			List<UploadTask> list = uploadManager.getUploadTasks();
			for (UploadTask task : list) {
				Logger.log(task.getTaskId());
				uploadManager.cancel(task.getTaskId());
                UploadEvent event = new UploadEvent(eventType);
                event.setRet(-4);
                de.greenrobot.event.EventBus.getDefault().post(event);
			}
			uploadManager = null;
		}
	}
}
