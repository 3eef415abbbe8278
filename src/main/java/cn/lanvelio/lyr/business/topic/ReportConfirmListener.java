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
     * Sends the default field values of a new PageBeanReport under flag 4612. Nothing from the
     * dialog is copied in.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CommonPresenter commonPresenter = new CommonPresenter(4612);
        PageBeanReport pageBeanReport = new PageBeanReport();
        commonPresenter.sendReportService(pageBeanReport);

    }
}
