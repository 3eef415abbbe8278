/*
 * Builds the main personal-center screen. initViews fills each menu row with a title, an icon-font
 * glyph and a colour. onResume refreshes the name, job title, avatar and verification label from
 * the application's current UserInfo, and onClick routes taps. Most rows open CenterActivity with
 * a page flag; the rest open WebActivity on a questionnaire address, open an image browser for the
 * avatar, or show a share popup. onResume writes to verifyStatusView, which only initViews looks
 * up, so initViews has to run first.
 */
package cn.lanvelio.lyr.business.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.lanvelio.lyr.ImageBrowserActivity;
import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.WebActivity;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.business.model.UserInfo;
import cn.lanvelio.lyr.image.ImageConstants;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.ui.widget.ViewTitle;
import cn.lanvelio.lyr.util.PhotoPickerHelper;
import cn.lanvelio.lyr.util.StringUtils;

import java.util.ArrayList;

public class CenterMainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The status label inside the verify row. It is found once in initViews and rewritten on every
     * onResume.
     */
    private TextView verifyStatusView;

    public CenterMainFragment() {
        super(R.layout.center_fragment_main);
    }

    private ViewTitle titleView;

    @Override
    public void initViews() {
        titleView = stateView.findView(R.id.center_title);
        // 不显示返回按钮
        titleView.setHasBackView(false);
        // 设置个人中心的各个item
        bindItem(R.id.verify_layout, R.string.user_verify, R.string.iconfont_center_verify, R.color.center_verify);
        // The rows share child ids (title, icon, flag), so the flag view is looked up inside the
        // verify row. Only this row makes it visible.
        verifyStatusView = stateView.findView(R.id.verify_layout).findViewById(R.id.flag);
        verifyStatusView.setVisibility(View.VISIBLE);
        bindItem(R.id.question, R.string.medical_question, R.string.iconfont_center_medical_question, R.color.center_medical_question);
        bindItem(R.id.report, R.string.side_effect_report, R.string.iconfont_center_side_effect_report, R.color.center_side_effect_report);
        bindItem(R.id.document_application, R.string.document_application, R.string.iconfont_center_document_application, R.color.center_document_application);
        bindItem(R.id.share, R.string.center_share, R.string.iconfont_center_share, R.color.center_share);
        bindItem(R.id.advise, R.string.advise, R.string.iconfont_center_advise, R.color.center_advise);
    }

    /**
     * Finds the row layout and sets its R.id.title text. It also sets R.id.icon, a TextView
     * showing an icon-font glyph from a string resource, tinted with the given colour resource.
     */
    private void bindItem(int layoutId, int titleId, int iconId, int iconColor) {
        View item = stateView.findView(layoutId);
        ((TextView) item.findViewById(R.id.title)).setText(titleId);
        TextView iconView = (TextView) item.findViewById(R.id.icon);
        iconView.setText(iconId);
        iconView.setTextColor(getResources().getColor(iconColor));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onPageResume() {
        // 绑定点击事件
        stateView.setClickListener(R.id.personal_info, this);
        stateView.setClickListener(R.id.verify_layout, this);
        stateView.setClickListener(R.id.question, this);// 医学问询跳转事件
        stateView.setClickListener(R.id.report, this);// 药品不良反应跳转事件
        stateView.setClickListener(R.id.document_application, this);// 学术资料申请跳转事件
        stateView.setClickListener(R.id.share, this);// 分享app跳转事件
        stateView.setClickListener(R.id.advise, this);
        stateView.setClickListener(R.id.qr_code, this);
        stateView.setClickListener(R.id.head_img, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次返回此页面时刷新用户信息显示
        UserInfo user = LyrApplication.getInstance().getUserInfo();
        // With no UserInfo, the texts and images already on screen stay unchanged.
        if (user == null) {
            return;
        }

        // The nickname wins. Without one, a mobile number that passes isPhoneNumber is shown
        // masked, keeping the first three and the last four characters: "12345678901" becomes
        // "123****8901". With neither, doctor_name is left as it was.
        if (StringUtils.isNullOrEmpty(user.getNick())) {
            if (!StringUtils.isNullOrEmpty(user.getMobile()) && StringUtils.isPhoneNumber(user.getMobile())) {
                // 手机号隐藏中间四位
                stateView.setText(R.id.doctor_name, user.getMobile().substring(0, 3) + "****" + user.getMobile().substring(7));
            }
        } else {
            stateView.setText(R.id.doctor_name, user.getNick());
        }

        stateView.setText(R.id.doctor_title, user.getPost());

        // An empty head address shows the bundled default icon. Otherwise the image is loaded at
        // preview size, with the default icon passed for both fallback arguments.
        if (StringUtils.isNullOrEmpty(user.getHead())) {
            stateView.setImageResource(R.id.head_img, R.drawable.default_icon);
        } else {
            stateView.loadImage(getActivity(), R.id.head_img, user.getHead(), ImageConstants.PREVIEW_SIZE, ImageConstants.PREVIEW_SIZE,
                    R.drawable.default_icon, R.drawable.default_icon);
        }
        // 设置认证状态显示
        if (user.getIsAuthed() == 1) { // 已认证
            verifyStatusView.setText(getString(R.string.verified));
        } else {
            // Any isAuthed value other than 1, including 0, shows the not-verified text.
            verifyStatusView.setText(getString(R.string.no_verify));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_info: // 进入个人信息页
                openCenterPage(CenterActivity.PERSONAL_INFO_PAGE);
                break;
            case R.id.head_img: // 查看头像大图
                // The avatar tap opens the image browser on a one-element list starting at index
                // 0. With no UserInfo, nothing opens.
                UserInfo headUser = LyrApplication.getInstance().getUserInfo();
                if (headUser == null) {
                    break;
                }
                ArrayList<String> headImage = new ArrayList<>();
                headImage.add(headUser.getHead());
                ImageBrowserActivity.start(getActivity(), headImage, 0);
                break;
            case R.id.qr_code: // 进入二维码页
                openCenterPage(CenterActivity.QR_CODE_PAGE);
                break;
            case R.id.verify_layout: // 进入认证页
                UserInfo user = LyrApplication.getInstance().getUserInfo();
                if (user == null || user.getIsAuthed() == 1) {
                    // 只有未认证的用户才有认证入口
                    showShortToast(R.string.verify_exception);
                    // Returning here has the same effect as break, because nothing follows the
                    // switch.
                    return;
                }
                openCenterPage(CenterActivity.VERIFY_PAGE);
                break;
            case R.id.question: // 问卷调查:医学问询
                // Each questionnaire row opens its fixed address in WebActivity through
                // openWebPage.
                openWebPage("https://www.wenjuan.com/s/VbUbaq/");
                break;
            case R.id.report: // 问卷调查:不良反应上报
                openWebPage("https://www.wenjuan.com/s/bENZra/");
                break;
            case R.id.document_application: // 问卷调查:学术资料申请
                openWebPage("https://www.wenjuan.com/s/Nf2EZj/");
                break;
            case R.id.share:
                // The share popup is anchored on rootView and given the share title and the
                // download-page address.
                PhotoPickerHelper.showSharePopup(rootView, getActivity(), getString(R.string.share_title), null, "http://download.example/app3.html");
                break;
            case R.id.advise:
                openCenterPage(CenterActivity.ADVISE_PAGE);
                break;
            default:
                break;
        }
    }

    /**
     * The address travels under the "h5_url" extra key. MessageItemHandler uses the same key when
     * it opens WebActivity.
     */
    private void openWebPage(String url) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("h5_url", url);
        startActivity(intent);
    }

    /**
     * Puts the flag under CenterActivity.PAGE_FLAG_KEY, which CenterActivity.onCreate reads to
     * pick the fragment.
     */
    private void openCenterPage(int pageFlag) {
        Bundle bundle = new Bundle();
        bundle.putInt(CenterActivity.PAGE_FLAG_KEY, pageFlag);
        openPage(CenterActivity.class, bundle);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    private static final String TAG = "CenterFragmentMain";
}
