/*
 * Feedback form page. onPageResume binds the submit button to AdviseSubmitListener, which sends
 * the text through AdviseRequestCallback and FeedbackService. The result returns as a
 * BaseResultEvent on EventBus and is received here on the main thread. This works only while the
 * fragment is registered, between onStart and onStop.
 */
package cn.lanvelio.lyr.business.center.advise;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.common.BaseResultEvent;
import cn.lanvelio.lyr.ui.base.BaseFragment;

public class AdviseFragment extends BaseFragment {

    public AdviseFragment() {
        super(R.layout.center_fragment_advise);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onPageResume() {
        stateView.setClickListener(R.id.submit, new AdviseSubmitListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // 注册事件总线
        if(!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // 解注册事件总线
        if (de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    public void onEventMainThread(BaseResultEvent event) {
        // Handles only events tagged 131073, the flag AdviseSubmitListener gives its callback; any
        // other BaseResultEvent is ignored.
        if (event.getPageFlag() != 131073) {
            return;
        }
        switch (event.getRet()) {
            case 0: // 发送成功
                showShortToast(R.string.advise_success);
                goBack(); // 发布成功关闭页面
                break;
            // Codes 2, 3 and -1 toast the message carried by the event. Any other failure code
            // falls to default and shows nothing.
            case 2:
                showShortToast(event.getMsg());
                break;
            case 3:
                showShortToast(event.getMsg());
                break;
            case -1:
                showShortToast(event.getMsg());
                break;
            default:
                break;
        }
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    private static final String TAG = "AdviseFragment";
}
