/*
 * Personal info page: it shows the cached user's fields, sends taps on each row to an editor,
 * popup, picker or sub-page, and applies the results that come back. Edits return through
 * listeners or event bus events. Each result updates the text on screen, sends the field to the
 * server through profileUpdater, and rewrites the user info JSON in preferences. A new avatar goes
 * through photo, crop, upload and then an account update; only that update's success event shows
 * the image and saves the url kept in headUrl. The fragment receives bus events only between
 * onStart and onStop.
 */
package cn.lanvelio.lyr.business.center.personal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.business.center.QrCodeFragment;
import cn.lanvelio.lyr.business.common.BaseResultEvent;
import cn.lanvelio.lyr.business.model.UserInfo;
import cn.lanvelio.lyr.image.ImageConstants;
import cn.lanvelio.lyr.image.ImageUploader;
import cn.lanvelio.lyr.image.UploadEvent;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.ui.base.FragmentUtils;
import cn.lanvelio.lyr.ui.dialog.DialogUtils;
import cn.lanvelio.lyr.ui.dialog.LoadingHelper;
import cn.lanvelio.lyr.ui.widget.ViewTitle;
import cn.lanvelio.lyr.util.PhotoPickerHelper;
import cn.lanvelio.lyr.util.Preferences;
import cn.lanvelio.lyr.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

public class PersonalInfoFragment extends BaseFragment implements View.OnClickListener, ViewTitle.OnLeftClickListener {

    private static final String TAG = "PersonalInfoFragment";
    private ViewTitle titleView;
    private TimePickerView birthdayPicker;
    /**
     * Set when an upload succeeds, and read only when the matching account update later succeeds;
     * this field links those two events.
     */
    private String headUrl;
    /**
     * Package-visible so the birthday and gender listeners can reach it. It uses the default
     * profile type, so server replies to its updates post no event.
     */
    ProfileUpdateCallback profileUpdater;


    /**
     * 构造方法
     */
    public PersonalInfoFragment() {
        super(R.layout.center_fragment_personal_info);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check stops a repeated onStart from registering twice. Events posted
        // while the page is stopped are not delivered here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    public void initViews() {
        titleView = (ViewTitle) rootView.findViewById(R.id.view_title);
        birthdayPicker = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        //设置年份范围为1900到今年
        birthdayPicker.setRange(1900, calendar.get(Calendar.YEAR));
        //设置默认日期为1999年
        calendar.set(calendar.YEAR, 1999);
        birthdayPicker.setTime(calendar.getTime());
        birthdayPicker.setCyclic(false);
        birthdayPicker.setCancelable(false);
        //设置监听器
        birthdayPicker.setOnTimeSelectListener(new BirthdayPickedListener(this));

    }

    @Override
    public void initData() {
        // Created before the user check, so profileUpdater is set even when there is no cached
        // user.
        profileUpdater = new ProfileUpdateCallback();
        UserInfo userInfo = LyrApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            stateView.setText(R.id.name, userInfo.getName());
            stateView.setText(R.id.gender, userInfo.getSex());
            stateView.setText(R.id.nickname, userInfo.getNick());
            stateView.setText(R.id.phonenum, userInfo.getMobile());
            stateView.setText(R.id.birthday, userInfo.getBirth());
            stateView.loadImage(getActivity(), R.id.head_img, userInfo.getHead(), ImageConstants.PREVIEW_SIZE, ImageConstants.PREVIEW_SIZE, R.drawable.default_icon, R.drawable.default_icon);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPageResume() {
        stateView.setOnClickListener(R.id.head_portrait_layout, this);
        stateView.setOnClickListener(R.id.name_layout, this);
        stateView.setOnClickListener(R.id.gender_layout, this);
        stateView.setOnClickListener(R.id.nickname_layout, this);
        stateView.setOnClickListener(R.id.birthday_layout, this);
        stateView.setOnClickListener(R.id.qrcode_layout, this);
        stateView.setOnClickListener(R.id.phonenum_layout, this);
        stateView.setOnClickListener(R.id.logout, this);
        titleView.setOnLeftTitleClickListener(this);
    }

    @Override
    public void onClick(View v) {
        UserInfo userInfo = LyrApplication.getInstance().getUserInfo();
        // Name, gender and birthday are locked once the user is verified (isAuthed equal to 1).
        // Tapping them shows a toast and opens nothing. The nickname, avatar, QR code and phone
        // rows stay available.
        if ((v.getId() == R.id.name_layout || v.getId() == R.id.gender_layout || v.getId() == R.id.birthday_layout) && userInfo.getIsAuthed() == 1) {
            showShortToast(R.string.verified_no_change);
            return;
        }
        switch (v.getId()) {

            case R.id.name_layout:
                String name = stateView.getText(R.id.name);
                // The text currently on screen, not the cached user, seeds the editor. The edited
                // value comes back as an EventResult.
                FragmentUtils.addFragmentWithBackStack(getFragmentManager(), NameEditFragment.newInstance(name, NameEditFragment.TYPE_NAME), "NameEditFragment");
                break;
            case R.id.head_portrait_layout:
                // Starts the avatar chain; the camera, gallery and crop results arrive in
                // onActivityResult.
                PhotoPickerHelper.showImagePickerPopup(rootView, this);
                break;
            case R.id.gender_layout:
                // The current gender text is passed as the preselected choice.
                PhotoPickerHelper.showGenderPopup(rootView, getActivity(), stateView.getText(R.id.gender), new GenderPickedListener(this));
                break;
            case R.id.nickname_layout:
                String nick = stateView.getText(R.id.nickname);
                FragmentUtils.addFragmentWithBackStack(getFragmentManager(), NameEditFragment.newInstance(nick, NameEditFragment.TYPE_NICK), "NameEditFragment");
                break;
            case R.id.birthday_layout:
                birthdayPicker.show();
                break;
            case R.id.qrcode_layout:
                FragmentUtils.addFragmentWithBackStack(getFragmentManager(), new QrCodeFragment(), "QRcodeFragment");
                break;
            case R.id.phonenum_layout:
                FragmentUtils.addFragmentWithBackStack(getFragmentManager(), new ChangeMobileFragment(), "ChangeMobileFragment");
                break;
            case R.id.logout:
                showLogoutDialog();
                break;
        }

    }


    /**
     * 点击退出的弹层
     */
    private void showLogoutDialog() {

        // The OK button's action is set through setCancelListener and the cancel button's through
        // setExtraListener, so the builder method names do not tell which button does what.
        DialogUtils.Builder builder = new DialogUtils.Builder(getActivity(), DialogUtils.ButtonStyle.TWO_BUTON);
        builder.setMessage(getString(R.string.logout_query))
                .setThirdButtonText(getString(R.string.cancel))
                .setExtraListener(new LogoutCancelListener(this))
                .setSecondButtonText(getString(R.string.ok))
                .setCancelListener(new LogoutConfirmListener(this))

                .build()
                .showDialog();
    }

    /**
     * 接收eventbus传递的事件，做相应处理
     */
    public void onEventMainThread(EventResult result) {

        if (result != null) {
            // The preferences write after the switch also runs for an unknown type, and then
            // stores the user info unchanged.
            UserInfo userInfo = LyrApplication.getInstance().getUserInfo();
            switch (result.getType()) {
                // The screen, the server and the cached user are all updated at once, without
                // waiting for the server's reply.
                case EventResult.TYPE_NAME:
                    stateView.setText(R.id.name, result.getName());
                    profileUpdater.updateName(result.getName());
                    userInfo.setName(result.getName());
                    break;
                case EventResult.TYPE_NICK:
                    stateView.setText(R.id.nickname, result.getNick());
                    profileUpdater.updateNick(result.getNick());
                    userInfo.setNick(result.getNick());
                    break;
                default:
                    break;
            }
            // 将用户信息存储在本地
            Preferences.getDefault().setString("user_info", JSON.toJSONString(userInfo), true);
        }

    }

    /**
     * 收到上传成功url进行用户信息更新及图片存储
     */
    public void onEventMainThread(UploadEvent event) {
        // Only upload events of type 1 are handled. Ret 4 shows the loading indicator; 0 hides it
        // and starts the account update; the listed codes hide it and show the event's message.
        // Any other code only hides it.
        if (event.getType() == 1) {
            switch (event.getRet()) {
                case -4:
                case -1:
                case 2:
                case 3:
                    LoadingHelper.hideLoading(getActivity());
                    showShortToast(event.getMsg());
                    break;
                case 0:
                    LoadingHelper.hideLoading(getActivity());
                    headUrl = event.getUrl();
                    // A callback of the head request type is used, so its reply arrives as a
                    // BaseResultEvent with page flag 4100 and is handled below. The file info is
                    // what gets sent, while the url is kept for display.
                    new ProfileUpdateCallback(ProfileUpdateCallback.TYPE_HEAD_REQUEST).updateHead(event.getFileInfo());
                    break;
                case 4:
                    LoadingHelper.showLoading(getActivity());
                    break;
                default:
                    LoadingHelper.hideLoading(getActivity());
                    break;
            }
        }
    }

    public void onEventMainThread(BaseResultEvent event) {
        // 4100 is the page flag ProfileUpdateCallback sets for head requests, so only the avatar
        // update's reply is handled here.
        if (event.getPageFlag() == 4100) {
            switch (event.getRet()) {
                case -1:
                case 2:
                case 3:
                    showShortToast(event.getMsg());
                    break;
                case 0:
                    // Without a url from the upload there is nothing to show, so the success is
                    // ignored.
                    if (!StringUtils.isNullOrEmpty(headUrl)) {
                        UserInfo userInfo = LyrApplication.getInstance().getUserInfo();
                        stateView.loadImage(getActivity(), R.id.head_img, headUrl, ImageConstants.PREVIEW_SIZE, ImageConstants.PREVIEW_SIZE);
                        userInfo.setHead(headUrl);
                        // 将头像地址存储在本地
                        Preferences.getDefault().setString("user_info", JSON.toJSONString(userInfo), false);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onLeftClick() {
        goBack();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch acts only on RESULT_OK, and unknown codes are ignored. The camera's result
        // crops the temp image file, the gallery's crops the Uri in data, and the crop's uploads
        // the temp file.
        if (requestCode == PhotoPickerHelper.REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                PhotoPickerHelper.cropImage(Uri.fromFile(PhotoPickerHelper.getTempImageFile()), this);
            }
        } else if (requestCode == PhotoPickerHelper.REQUEST_PICK_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                PhotoPickerHelper.cropImage(data.getData(), this);
            }
        } else if (requestCode == PhotoPickerHelper.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                // 上传裁剪后的图片
                ImageUploader imageUploader = new ImageUploader(getActivity(), PhotoPickerHelper.getTempImageFile().getAbsolutePath());
                imageUploader.uploadUserImage();
            }
        }
    }

    @Override
    protected String getPageName() {
        return TAG;
    }
}
