/*
 * Verification page that only attaches VerifyClickListener to its button on resume. That listener
 * reads the id card and phone fields through stateView and does all the work.
 */
package cn.lanvelio.lyr.business.center.verify;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.ui.base.BaseFragment;

/**
 * 个人认证界面
 */
public class VerifyFragment extends BaseFragment {

    private static final String TAG = "VerifyFragment";


    /**
     * 构造方法
     */
    public VerifyFragment() {
        super(R.layout.center_fragment_verify);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onPageResume() {
        stateView.setOnClickListener(R.id.junmp_button, new VerifyClickListener(this));
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

}
