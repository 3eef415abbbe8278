/*
 * Pull-down refresh layout that makes a RefreshHeader when it is built, installs it as the header
 * view and registers it as a refresh handler, so the header follows the refresh state. The
 * last-update-time setters only pass their arguments on to that header, and getHeader returns it
 * to callers.
 */
package cn.lanvelio.lyr.ui.pulldown_refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带默认头部的下拉刷新布局
 **/
public class PullDownRefreshLayout extends PullDownRefreshLayout2 {

    private RefreshHeader header;

    public PullDownRefreshLayout(Context context) {
        // With no attributes given, this goes through the two-argument constructor, so the header
        // is set up either way.
        this(context, null);
    }

    public PullDownRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    private void initHeader() {
        header = new RefreshHeader(getContext());
        setHeaderView(header);
        addRefreshHandler(header);
    }

    public RefreshHeader getHeader() {
        return header;
    }

    /**
     * 缓存最后下拉刷新时间，作为key
     */
    public void setLastUpdateTimeKey(String key) {
        if (null != header) {
            header.setLastUpdateTimeKey(key);
        }
    }

    /**
     * 关联最后下拉刷新时间
     */
    public void setLastUpdateTimeRelateObject(Object relateObject) {
        if (null != header) {
            header.setLastUpdateTimeRelateObject(relateObject);
        }
    }

}
