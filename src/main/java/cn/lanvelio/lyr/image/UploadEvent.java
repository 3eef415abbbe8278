/*
 * EventBus payload for upload outcomes; ret and msg come from BaseResultEvent, and type is fixed
 * at construction to tell subscribers which upload flow sent it.
 */
package cn.lanvelio.lyr.image;

import cn.lanvelio.lyr.business.common.BaseResultEvent;

public class UploadEvent extends BaseResultEvent {

    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_BATCH = 2;
    public static final int TYPE_CANCEL = 3;
    public static final int TYPE_RESULT = 4;
    private int type;
    /**
     * Holds fileId_width_height_sizeKB on success; originalPath is set only by batch uploads and
     * url only by single ones.
     */
    private String fileInfo;
    private String originalPath;
    private String url;

    public UploadEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(String fileInfo) {
        this.fileInfo = fileInfo;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
