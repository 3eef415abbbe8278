/*
 * Parameters for posting a topic or an item comment; the class has only getters, and checkParams
 * decides whether it can be sent.
 */
package cn.lanvelio.lyr.business.common;

import java.util.List;

import cn.lanvelio.lyr.ui.base.PageBean;
import cn.lanvelio.lyr.util.StringUtils;

/**
 * A new topic: type 0 a topic with images, other types a comment on the item with openId.
 */
public class PageBeanTopicAdd extends PageBean {
    private String content;
    private int isOpen;
    private int type;
    private List<String> imgs;
    private String openId;

    @Override
    public boolean checkParams() {
        // Accepts text or at least one image, so an image-only post passes, while null or empty
        // content with a null or empty list fails; type and openId are not checked.
        return !StringUtils.isNullOrEmpty(content) || (imgs != null && !imgs.isEmpty());
    }

    public String getContent() {
        return content;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getType() {
        return type;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getOpenId() {
        return openId;
    }
}
