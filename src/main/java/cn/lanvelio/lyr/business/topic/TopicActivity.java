/*
 * Hosts the topic screens. It reads a PageBeanTopicQuery from the page data, or a default one, and
 * uses its filterType to pick which fragment to add to the back stack. Flags 4609 and 4615 both
 * open the publish fragment with the bean's scope, and 4616 opens the user's own topic list.
 */
package cn.lanvelio.lyr.business.topic;

import android.os.Bundle;

import cn.lanvelio.lyr.business.topic.mytopic.TopicListFragment;
import cn.lanvelio.lyr.business.topic.publish.TopicPublishFragment;
import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.ui.base.FragmentUtils;
import cn.lanvelio.lyr.ui.base.PageDataParcel;

/**
 * Detail:话题页面容器.
 */
public class TopicActivity extends BaseActivity {
    public static final String PAGE_FLAG_KEY = "page_flag";
    public static final int FLAG_256 = 256;
    public static final int FLAG_512 = 512;
    /**
     * 话题筛选类型
     */
    private int pageFlag = -1;
    private int scope = 0;//话题发布类型

    public PageBeanTopicQuery pageBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewData must be a PageBeanTopicQuery or this cast throws. With no parameter, the
        // default bean's filterType of -1 matches no case below, so no fragment is added.
        if(viewData != null) {
            pageBean = (PageBeanTopicQuery)viewData;
        } else {
            pageBean = new PageBeanTopicQuery();
        }
        // filterType selects the screen; scope is forwarded only to the publish fragment.
        pageFlag = pageBean.filterType;
        scope = pageBean.scope;

        PageDataParcel pageDataParcel = new PageDataParcel();
        pageDataParcel.setViewData(pageBean);

        switch (pageFlag){
            case 4609 :
                // Both publish cases use the tag "TopicFragmentPublish", so a lookup by tag cannot
                // tell which flag opened it.
                FragmentUtils.addFragmentWithBackStack(getSupportFragmentManager(),new TopicPublishFragment(scope),"TopicFragmentPublish");
                break;
            case 4615 :
                FragmentUtils.addFragmentWithBackStack(getSupportFragmentManager(),new TopicPublishFragment(scope),"TopicFragmentPublish");
                break;
            //我的话题列表
            case 4616 :
                FragmentUtils.addFragmentWithBackStack(getSupportFragmentManager(),new TopicListFragment(),"TopicFragmentList");
                break;
        }
    }
}
