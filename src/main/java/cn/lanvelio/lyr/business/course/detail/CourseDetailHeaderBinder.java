/*
 * Renders the list header for the course detail fragment, which the adapter calls on every header
 * bind. Each bind refreshes the comment count. The first bind, tracked by the fragment's
 * headerState, also finds the WebView and its companion layouts, hides them, configures the
 * WebView and loads the course HTML. It also wires the like and comment buttons to the fragment
 * and fills the title, lecturer, like and date fields.
 */
package cn.lanvelio.lyr.business.course.detail;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.ui.listview.recyclerview.CommentHolder;
import cn.lanvelio.lyr.util.DateUtils;
import cn.lanvelio.lyr.util.StringUtils;

/**
 * Header渲染类
 */
class CourseDetailHeaderBinder implements BaseRecyclerAdapter2.OnHeaderClickListener {
    final CourseDetailFragment fragment;

    CourseDetailHeaderBinder(CourseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderClick(CommentHolder holder) {
        // The count is discussNum plus locally added replies, with a negative discussNum taken as
        // 0. For example, 12 and 2 show "14", while -1 and 2 show "2"; the int sum is formed
        // before the string is appended.
        if (fragment.courseDetail.getDiscussNum() >= 0) {
            holder.setText(R.id.comment_num, fragment.courseDetail.getDiscussNum() + fragment.newReplyCount + "");
        } else {
            holder.setText(R.id.comment_num, 0 + fragment.newReplyCount + "");
        }
        // Setup runs only on the first bind; later binds only refresh the count above.
        if (fragment.headerState == 0) {
            fragment.headerState = 1;
            fragment.webView = holder.findView(R.id.webview);
            fragment.commentLayout = holder.findView(R.id.commet_layout);
            fragment.teacherInfoLayout = holder.findView(R.id.teacher_info_layout);
            //webView默认不显示，加载后显示
            fragment.webView.setVisibility(View.INVISIBLE);
            fragment.commentLayout.setVisibility(View.INVISIBLE);
            fragment.teacherInfoLayout.setVisibility(View.INVISIBLE);
            fragment.webView.setFocusable(false);
            // WebContentClient sets pageLoaded and reveals the hidden views once the page
            // finishes.
            fragment.webView.setWebViewClient(fragment.new WebContentClient());
            //初始化webView触摸监听
            fragment.webView.setOnTouchListener(new WebViewTouchListener(this));
            WebSettings webSetting = fragment.webView.getSettings();
            //禁止缓存
            webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
            //设置支持JS
            webSetting.setJavaScriptEnabled(true);
            //注册图片点击的js接口
            fragment.webView.addJavascriptInterface(fragment.jsInterface, "imagelistner");
            // The HTML is passed inline with a null base URL. The interface name registered just
            // above matches the one the injected click script calls.
            fragment.webView.loadDataWithBaseURL(null, fragment.courseDetail.getContent(), "text/html", "utf-8", null);
            fragment.headerHolder = holder;
            // The fragment's onClick handles both the like and the comment buttons in this header.
            holder.setOnClickListener(R.id.like_layout, fragment);
            holder.setOnClickListener(R.id.comment_layout, fragment);
            holder.setText(R.id.like_num, fragment.courseDetail.getPraiseNum() + "");
            if (fragment.courseDetail.isPraised()) {
                holder.setTextColor(R.id.like_flag,
                        ContextCompat.getColor(fragment.getContext(), R.color.color_main));
                holder.setTextColor(R.id.like_num,
                        ContextCompat.getColor(fragment.getContext(), R.color.color_main));
            } else {
                holder.setTextColor(R.id.like_flag,
                        ContextCompat.getColor(fragment.getContext(), R.color.color_999999));
                holder.setTextColor(R.id.like_num,
                        ContextCompat.getColor(fragment.getContext(), R.color.color_999999));
            }
            if (!StringUtils.isNullOrEmpty(fragment.courseDetail.getTitle())) {
                holder.setText(R.id.course_title, fragment.courseDetail.getTitle());
            }
            if (!StringUtils.isNullOrEmpty(fragment.courseDetail.getLecName())) {
                holder.setText(R.id.teacher_name, fragment.courseDetail.getLecName());
            }
            if (!StringUtils.isNullOrEmpty(fragment.courseDetail.getLecComDept())) {
                holder.setText(R.id.hospital_name, fragment.courseDetail.getLecComDept());
            }
            // On the first bind the count is written again from discussNum alone.
            if (fragment.courseDetail.getDiscussNum() >= 0) {
                holder.setText(R.id.comment_num, fragment.courseDetail.getDiscussNum() + "");
            } else {
                holder.setText(R.id.comment_num, 0 + "");
            }
            // The online time is reformatted to the yyyy-MM-dd pattern, and an empty time clears
            // the field.
            if (!StringUtils.isNullOrEmpty(fragment.courseDetail.getOnlineTime())) {
                holder.setText(R.id.course_publish_time,
                        DateUtils.reformatDateTime(fragment.courseDetail.getOnlineTime(), "yyyy-MM-dd"));
            } else {
                holder.setText(R.id.course_publish_time, "");
            }
        }
    }
}
