// Stand-in for the Tencent qcloud video player SDK, which no registry serves: one entry of the
// list handed to VideoRootFrame.play.
package com.tencent.qcload.playersdk.util;

public class VideoInfo {

    public enum VideoType {
        MP4
    }

    public String description;
    public VideoType type;
    public String url;
}
