/*
 * Handles a choice in the report popup that DownArrowClickListener opens for a topic. Item 0 sends
 * a report for the topic at the adapter's selectedPosition, which must be set before the popup is
 * shown. Any choice then dismisses the popup.
 */
package cn.lanvelio.lyr.business.course.comment;

import android.view.View;
import android.widget.AdapterView;

import cn.lanvelio.lyr.business.common.CommonConstantData;
import cn.lanvelio.lyr.business.common.CommonPresenter;
import cn.lanvelio.lyr.business.common.PageBeanReport;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final CourseCommentAdapter adapter;

    PopupItemClickListener(CourseCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            // 举报
            PageBeanReport pageBeanReport = new PageBeanReport();
            //type固定为0
            pageBeanReport.topicId = adapter.topics.get(adapter.selectedPosition).getId();
            pageBeanReport.type = 0;

            new CommonPresenter(CommonConstantData.COURSE_REPORT).sendReportService(pageBeanReport);
        }

        // Runs for every item, including the report one, and skips a popup that is null.
        if (adapter.reportPopup != null) adapter.reportPopup.dismiss();
    }
}
