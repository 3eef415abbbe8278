/*
 * Parameter bean for a topic report request: request code, report text, image URLs, page, tag and
 * sort type; checkParams always returns false.
 */
package cn.lanvelio.lyr.business.course.comment;

import cn.lanvelio.lyr.ui.base.PageBean;

import java.util.ArrayList;

/**
 * 话题举报参数
 */
public class CommentReportParams extends PageBean {
    public int requestCode = 4363;
    public String content = "";
    public ArrayList<String> imageUrls = new ArrayList<>();
    public int page = 1;
    public String tag = "";
    public int sortType = 2;

    @Override
    public boolean checkParams() {
        return false;
    }
}
