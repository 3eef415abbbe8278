/*
 * Click handler shared by both rows of the share popup. The clicked view's id picks WeChat friend
 * or WeChat moments, ShareHelper sends the title, content and image URL, and then the popup is
 * closed.
 */
package cn.lanvelio.lyr.util;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.umeng.socialize.bean.SHARE_MEDIA;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.share.ShareHelper;

final class ShareClickListener implements View.OnClickListener {

    final Activity activity;
    final String title;
    final String content;
    final String imageUrl;
    final PopupWindow popupWindow;

    ShareClickListener(Activity activity, String title, String content, String imageUrl, PopupWindow popupWindow) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // An id that matches neither row shares nothing but still closes the popup.
        switch (v.getId()) {
            case R.id.share_weixin_friend:
                ShareHelper.share(activity, SHARE_MEDIA.WEIXIN, title, content, imageUrl);
                break;
            case R.id.share_weixin_friends_circle:
                ShareHelper.share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, content, imageUrl);
                break;
        }
        // Here dismissal happens after the share call, the reverse of the selection listeners, so
        // DismissListener restores the alpha once sharing has started.
        popupWindow.dismiss();
    }
}
