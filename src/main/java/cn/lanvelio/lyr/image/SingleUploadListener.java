/*
 * Turns the callbacks of a single-file upload into UploadEvents on EventBus, reading the file
 * path, context and event type from its ImageUploader.
 */
package cn.lanvelio.lyr.image;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.log.Logger;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;

import java.io.File;

class SingleUploadListener implements IUploadTaskListener {

    final ImageUploader owner;

    SingleUploadListener(ImageUploader owner) {
        this.owner = owner;
    }

    @Override
    public void onUploadProgress(long curr, long total) {

    }

    @Override
    public void onUploadStateChange(ITask.TaskState state) {

    }

    @Override
    public void onUploadSucceed(FileInfo result) {
        Logger.log("filePath="+owner.filePath+",url=" + result.url);
        UploadEvent event = new UploadEvent(owner.eventType);
        DecodeResult imageInfo = ImageUtils.readImageInfo(owner.filePath);
        event.setUrl(result.url);
        // fileId_width_height_sizeKB, measured on the file as picked since single uploads are not
        // scaled; e.g. 1024x768 and 250,000 bytes give id_1024_768_244.
        event.setFileInfo(result.fileId+"_"+imageInfo.width+"_"+imageInfo.height+"_"+(new File(owner.filePath).length()/1024));
        event.setRet(0);
        de.greenrobot.event.EventBus.getDefault().post(event);
    }

    @Override
    public void onUploadFailed(int ret, String msg) {
        // Failures always post ret -4 with a message from the upload_fail string resource,
        // whatever code the SDK gave.
        Logger.log("errorCode="+ret+",errorMsg="+msg);
        UploadEvent event = new UploadEvent(owner.eventType);
        event.setRet(-4);
        event.setMsg(owner.context.getString(R.string.upload_fail));
        de.greenrobot.event.EventBus.getDefault().post(event);
    }
}
