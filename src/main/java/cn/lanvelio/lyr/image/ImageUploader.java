/*
 * Uploads images in two steps: first a reusable upload signature is requested for a bucket with
 * this object as callback, then onSuccess stores the token and starts the upload. The constructor
 * fixes the mode, and onSuccess picks single or batch by that mode, not by which public method was
 * called. The listeners read context, filePath and eventType from this instance, and outcomes
 * reach subscribers as UploadEvents on EventBus.
 */
package cn.lanvelio.lyr.image;

import android.content.Context;

import cn.lanvelio.lyr.log.Logger;
import cn.lanvelio.lyr.ui.base.ResponseCallback;
import cn.lanvelio.lyr.util.StringUtils;

import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;
import com.tencent.upload.task.impl.PhotoUploadTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploader implements ResponseCallback {

    /**
     * These stay package-visible because the upload listeners read them; filePath is null in batch
     * mode and filePaths null in single mode.
     */
    Context context;
    String filePath;
    private List<String> filePaths;
    private boolean batchMode;
    int eventType;
    private static final String APP_ID = "YOUR_QCLOUD_APP_ID";
    private static final String BUCKET_USER_IMG = "userimg";
    private static final String BUCKET_YXZ_IMG = "yxzimg";
    private String authToken;

    public ImageUploader(Context context, String filePath) {
        this.context = context;
        this.filePath = filePath;
        this.batchMode = false;
        this.eventType = UploadEvent.TYPE_SINGLE;
    }

    public ImageUploader(Context context, List<String> filePaths, int eventType) {
        this.context = context;
        this.filePaths = filePaths;
        this.batchMode = true;
        this.eventType = eventType;
    }

    /**
     * 上传用户图片
     */
    public void uploadUserImage() {
        SignatureService.getInstance().requestMultiSign(BUCKET_USER_IMG, this);
    }

    private void uploadSingle() {

        // A new manager per call, keyed with the current time as a string; the file is uploaded as
        // picked, without scaling.
        UploadManager m_uploader = new UploadManager(context, APP_ID, Const.FileType.Photo, System.currentTimeMillis() + "");
        PhotoUploadTask task = new PhotoUploadTask(filePath, new SingleUploadListener(this));
        task.setBucket(BUCKET_USER_IMG);
        task.setAuth(authToken);
        m_uploader.upload(task);

        // Posted with ret 4 right after the task is handed off, before its listener reports
        // success or failure.
        UploadEvent event = new UploadEvent(eventType);
        event.setRet(4);
        de.greenrobot.event.EventBus.getDefault().post(event);
    }

    /**
     * 批量上传微图
     */
    public void uploadYxzBatch() {
        SignatureService.getInstance().requestMultiSign(BUCKET_YXZ_IMG, this);
    }

    private void uploadBatch() {
        // 上传
        UploadManager m_uploader = new UploadManager(context, APP_ID, Const.FileType.Photo, System.currentTimeMillis() + "");
        for(String srcFilePath : filePaths){
            // Each source is shrunk and written to the cache first, with the same limits
            // decodeDefault uses; the listener keeps both paths.
            String destFilePath = ImageUtils.decodeAndSave(srcFilePath, ImageConstants.MAX_WIDTH, ImageConstants.MAX_HEIGHT, ImageConstants.TARGET_WIDTH, ImageConstants.TARGET_HEIGHT);
            Logger.log(destFilePath);
            PhotoUploadTask task = new PhotoUploadTask(destFilePath, new BatchUploadListener(this, destFilePath, srcFilePath));
            task.setBucket(BUCKET_YXZ_IMG);
            task.setAuth(authToken);
            m_uploader.upload(task);
            // Registering the shared manager lets UploadController.cancelAll stop these tasks
            // later.
            UploadController.getInstance().setUploadManager(m_uploader);
            UploadController.getInstance().setEventType(this.eventType);
        }
    }

    /**
     * 取得多次使用的签名后开始上传
     * @param jsonObject 签名接口返回的数据
     */
    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            authToken = jsonObject.getString("data");

            // An empty token, or a response without a data field, starts nothing and posts no
            // event.
            if (!StringUtils.isNullOrEmpty(authToken)) {
                if (batchMode) {
                    uploadBatch();
                } else {
                    uploadSingle();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(int ret, String msg) {
        //签名失败, 上传失败
        UploadEvent event = new UploadEvent(eventType);
        event.setRet(ret);
        event.setMsg(msg);
        de.greenrobot.event.EventBus.getDefault().post(event);
    }

    @Override
    public void onStart() {

    }
}
