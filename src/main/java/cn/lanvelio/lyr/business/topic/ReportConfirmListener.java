package cn.lanvelio.lyr.business.topic;

import android.content.DialogInterface;

import cn.lanvelio.lyr.business.common.CommonPresenter;
import cn.lanvelio.lyr.business.common.PageBeanReport;

/**
 * Detail:确定举报后的操作，发送后台.
 */
class ReportConfirmListener implements DialogInterface.OnClickListener{

    final TopicListAdapter owner;

    ReportConfirmListener(TopicListAdapter owner) {
        this.owner=owner;
    }

    /**
     * Sends a report of the row whose menu was opened, with the reason typed in the dialog, under
     * flag 4612.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CommonPresenter commonPresenter = new CommonPresenter(4612);
        PageBeanReport pageBeanReport = new PageBeanReport();
        pageBeanReport.topicId = owner.topics.get(owner.position).getId();
        pageBeanReport.content = owner.reportEdit.getText().toString();
        commonPresenter.sendReportService(pageBeanReport);

    }
}
