/*
 * Handles the date picked in the personal info page's birthday picker. It formats the date as
 * year-month-day, sends it to the server through the fragment's profileUpdater, shows it on the
 * page, and writes the updated user info as JSON into preferences under "user_info".
 */
package cn.lanvelio.lyr.business.center.personal;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.business.model.UserInfo;
import cn.lanvelio.lyr.util.DateUtils;
import cn.lanvelio.lyr.util.Preferences;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

class BirthdayPickedListener implements TimePickerView.OnTimeSelectListener {

    final PersonalInfoFragment fragment;

    BirthdayPickedListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onTimeSelect(Date date) {
        // For example, a chosen date of 3 March 1990 becomes "1990-03-03".
        String birthday = DateUtils.formatDate(date, "yyyy-MM-dd");
        fragment.profileUpdater.updateBirth(birthday);
        fragment.stateView.setText(R.id.birthday, birthday);
        UserInfo userInfo = LyrApplication.getInstance().getUserInfo();
        userInfo.setBirth(birthday);
        // 将用户信息存储在本地
        Preferences.getDefault().setString("user_info", JSON.toJSONString(userInfo), false);
    }
}
