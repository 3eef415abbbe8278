// Stand-in for the Tencent cloud upload SDK, which no registry serves: the file kinds an
// UploadManager is made for.
package com.tencent.upload;

public final class Const {

    private Const() {
    }

    public enum FileType {
        Photo
    }
}
