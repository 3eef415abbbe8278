/*
 * Request parameters for a like, which checkParams must accept before use; type decides which of
 * the two reference fields counts.
 */
package cn.lanvelio.lyr.business.common;

import cn.lanvelio.lyr.ui.base.PageBean;
import cn.lanvelio.lyr.util.StringUtils;

/**
 * A like: type 0 topic, 1 topic comment, 2 course (by open id), 3 news; the page flag tells which
 * page's event it is.
 */
public class PageBeanPraise extends PageBean {
    private int type;
    /**
     * Read only when type is 2.
     */
    private String refOpenid;
    private long refId;
    private int pageFlag;

    /**
     * Type 2 needs the open id, every other type the numeric id.
     */
    @Override
    public boolean checkParams() {
        // For type 2 the open id must be non-empty and refId is ignored. For any other type refId
        // must be positive, so 0 (the unset default) or a negative id fails; for example, type 3
        // with refId 0 returns false.
        return type == 2 ? !StringUtils.isNullOrEmpty(refOpenid) : refId > 0;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRefOpenid() {
        return refOpenid;
    }

    public void setRefOpenid(String refOpenid) {
        this.refOpenid = refOpenid;
    }

    public long getRefId() {
        return refId;
    }

    public void setRefId(long refId) {
        this.refId = refId;
    }

    public int getPageFlag() {
        return pageFlag;
    }

    public void setPageFlag(int pageFlag) {
        this.pageFlag = pageFlag;
    }
}
