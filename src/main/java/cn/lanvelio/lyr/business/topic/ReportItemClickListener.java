/*
 * Handles a choice in the report popup menu. Only the first entry (index 0) sends a report; the
 * topic is read through the adapter's shared position field, which DownArrowClickListener set when
 * it opened the menu. Every choice, including the other entries, then dismisses the popup if one
 * exists.
 */
package cn.lanvelio.lyr.business.topic;

import android.view.View;
import android.widget.AdapterView;

import cn.lanvelio.lyr.business.common.CommonConstantData;
import cn.lanvelio.lyr.business.common.CommonPresenter;
import cn.lanvelio.lyr.business.common.PageBeanReport;

/**
 * Detail:举报item点击事件.
 */
class ReportItemClickListener implements AdapterView.OnItemClickListener {

    final TopicListAdapter owner;

    ReportItemClickListener(TopicListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == 0) {
            PageBeanReport pageBeanReport = new PageBeanReport();
            //话题id: the row whose arrow opened the menu
            pageBeanReport.topicId = owner.topics.get(owner.position).getId();
            //举报话题
            pageBeanReport.type = 0;
            // A new presenter is created for each report, using the COURSE_REPORT flag.
            CommonPresenter commonPresenter = new CommonPresenter(CommonConstantData.COURSE_REPORT);
            commonPresenter.sendReportService(pageBeanReport);
        }
        if (owner.popupWindow != null) {
            owner.popupWindow.dismiss();
        }
    }
}
