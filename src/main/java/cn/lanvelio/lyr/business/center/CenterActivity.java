/*
 * Opens one personal-center page chosen by an integer flag in the launching extras. onCreate reads
 * the flag and adds the matching fragment with a back-stack entry.
 * CenterMainFragment.openCenterPage supplies one of the four page constants under PAGE_FLAG_KEY.
 */
package cn.lanvelio.lyr.business.center;

import android.os.Bundle;

import cn.lanvelio.lyr.business.center.advise.AdviseFragment;
import cn.lanvelio.lyr.business.center.personal.PersonalInfoFragment;
import cn.lanvelio.lyr.business.center.verify.VerifyFragment;
import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.ui.base.FragmentUtils;

/**
 * 个人中心跳转页（个人信息、二维码、认证、意见反馈）.
 *
 */
public class CenterActivity extends BaseActivity {

    /**
     * 跳转到个人信息页
     */
    public static final int PERSONAL_INFO_PAGE = 0x1401;

    /**
     * 跳转到二维码页
     */
    public static final int QR_CODE_PAGE = 0x1402;

    /**
     * 跳转到认证页
     */
    public static final int VERIFY_PAGE = 0x1403;

    /**
     * 跳转到意见反馈页
     */
    public static final int ADVISE_PAGE = 0x1404;

    /**
     * 页面Flag的Key.
     */
    public static final String PAGE_FLAG_KEY = "page_flag";

    /**
     * Stays 0 when extraData is null. Bundle.getInt also returns 0 when the key is absent. Since 0
     * matches no page constant, the switch then adds no fragment.
     */
    private int pageFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // extraData is a BaseActivity field. The null check covers an activity started without
        // extras.
        if (extraData != null) {
            pageFlag = extraData.getInt(PAGE_FLAG_KEY);
        }
        switch(pageFlag) {
            case PERSONAL_INFO_PAGE:
                FragmentUtils.addFragmentWithBackStack(getSupportFragmentManager(), new PersonalInfoFragment(), "PersonalInfoFragment");
                break;
            case QR_CODE_PAGE:
                FragmentUtils.addFragmentWithBackStack(getSupportFragmentManager(), new QrCodeFragment(), "QRcodeFragment");
                break;
            case VERIFY_PAGE:
                FragmentUtils.addFragmentWithBackStack(getSupportFragmentManager(), new VerifyFragment(), "VerifyFragment");
                break;
            case ADVISE_PAGE:
                FragmentUtils.addFragmentWithBackStack(getSupportFragmentManager(), new AdviseFragment(), "AdviseFragment");
                break;
            // An unknown flag leaves the activity with no fragment added.
            default:
                break;
        }
    }
}
