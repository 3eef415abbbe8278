/*
 * Paged request parameters for a video, carrying a title and a url; checkParams always reports
 * false.
 */
package cn.lanvelio.lyr.business.video;

import cn.lanvelio.lyr.ui.base.PageBean;

/**
 * 视频请求
 *
 */
public class VideoRequest extends PageBean {

    public String title = "";
    public String url = "";

    @Override
    public boolean checkParams() {
        return false;
    }
}
