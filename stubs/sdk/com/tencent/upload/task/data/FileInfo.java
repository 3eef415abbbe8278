// Stand-in for the Tencent cloud upload SDK, which no registry serves: where an uploaded file was
// stored (url) and the id it was given (fileId).
package com.tencent.upload.task.data;

public class FileInfo {

    public String url;
    public String fileId;
}
