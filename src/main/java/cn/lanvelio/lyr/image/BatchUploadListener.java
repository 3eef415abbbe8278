/*
 * Receives callbacks for one file of a batch upload and turns its outcome into an UploadEvent
 * posted on EventBus with the owner's event type. localPath is the scaled cache copy that was
 * actually uploaded, and originalPath is the file the user picked, so receivers can match each
 * result to its selection.
 */
package cn.lanvelio.lyr.image;

import cn.lanvelio.lyr.log.Logger;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;

import java.io.File;

class BatchUploadListener implements IUploadTaskListener {

    final ImageUploader owner;
    final String localPath;
    final String originalPath;
    BatchUploadListener(ImageUploader owner, String localPath, String originalPath) {
        this.owner = owner;
        this.localPath = localPath;
        this.originalPath = originalPath;
    }

    @Override
    public void onUploadProgress(long curr, long total) {

    }

    @Override
    public void onUploadStateChange(ITask.TaskState state) {
        Logger.log(state);
    }

    @Override
    public void onUploadSucceed(FileInfo result) {
        Logger.log("filePath="+localPath+",url=" + result.url);
        UploadEvent event = new UploadEvent(owner.eventType);
        event.setOriginalPath(originalPath);
        DecodeResult imageInfo = ImageUtils.readImageInfo(localPath);
        // Encoded as fileId_width_height_sizeKB from the uploaded copy, not the original; e.g.
        // 400x300 and 51,300 bytes give id_400_300_50, since 51300/1024 floors to 50.
        event.setFileInfo(result.fileId+"_"+imageInfo.width+"_"+imageInfo.height+"_"+(new File(localPath).length()/1024));
        event.setRet(0);
        de.greenrobot.event.EventBus.getDefault().post(event);
    }

    @Override
    public void onUploadFailed(int ret, String msg) {
        Logger.log("errorCode="+ret+",errorMsg="+msg);
        UploadEvent event = new UploadEvent(owner.eventType);
        event.setRet(-4);
        de.greenrobot.event.EventBus.getDefault().post(event);
    }
}
