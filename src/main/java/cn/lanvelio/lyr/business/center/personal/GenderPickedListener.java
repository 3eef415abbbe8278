/*
 * Applies a gender chosen in the popup. It shows the text, sends it to the server as the new sex
 * value, and saves the updated user info as JSON in preferences.
 */
package cn.lanvelio.lyr.business.center.personal;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.business.model.UserInfo;
import cn.lanvelio.lyr.util.PhotoPickerHelper;
import cn.lanvelio.lyr.util.Preferences;

import com.alibaba.fastjson.JSON;

class GenderPickedListener implements PhotoPickerHelper.SelectCallback {

    final PersonalInfoFragment fragment;

    GenderPickedListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSelected(String text, int value) {
        fragment.stateView.setText(R.id.gender, text);
        fragment.profileUpdater.updateSex(text);
        UserInfo userInfo = LyrApplication.getInstance().getUserInfo();
        // The displayed text itself is stored and sent; the int value passed in is not used.
        userInfo.setSex(text);
        // 将用户信息存储在本地
        Preferences.getDefault().setString("user_info", JSON.toJSONString(userInfo), true);
    }

    @Override
    public void onDismiss() {

    }
}
