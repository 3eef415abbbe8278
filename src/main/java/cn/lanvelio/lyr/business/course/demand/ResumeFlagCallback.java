/*
 * Handler callback that sets the fragment's canUpdateProgress to true when a RESUME_FLAG message
 * arrives. Other messages are ignored, and returning false passes each message on to the Handler.
 */
package cn.lanvelio.lyr.business.course.demand;

import android.os.Handler;
import android.os.Message;

/**
 * 更新进度判断的handler
 *
 */
class ResumeFlagCallback implements Handler.Callback {
    final DemandFragment outer;

    ResumeFlagCallback(DemandFragment demandFragment) {
        outer = demandFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case DemandFragment.RESUME_FLAG:
                outer.canUpdateProgress = true;
                break;
        }
        return false;
    }
}
