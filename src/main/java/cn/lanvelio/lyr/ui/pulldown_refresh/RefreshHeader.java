/*
 * Pull-to-refresh header whose title follows the stages ultra-ptr reports: pull-down text on
 * prepare, release or pull-down text while dragging, refreshing text on begin and complete text at
 * the end. Each override calls super first, so the text set here replaces the one the parent has
 * just written.
 */
package cn.lanvelio.lyr.ui.pulldown_refresh;

import android.content.Context;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * ultra-ptr's classic header; texts set here replace its own for each stage.
 */
public class RefreshHeader extends PtrClassicDefaultHeader {
    public CharSequence pullDownText;
    public CharSequence releaseText;
    public CharSequence refreshingText;
    public CharSequence completeText;
    /**
     * With false, the header turns INVISIBLE from the next prepare on but still takes its space.
     */
    public boolean headerEnabled = true;

    public RefreshHeader(Context context) {
        super(context);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        super.onUIRefreshPrepare(frame);
        setVisibility(headerEnabled ? VISIBLE : INVISIBLE);
        setTitle(pullDownText);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        super.onUIRefreshBegin(frame);
        setTitle(refreshingText);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        super.onUIRefreshComplete(frame);
        setTitle(completeText);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        super.onUIPositionChange(frame, isUnderTouch, status, indicator);
        // This only applies while the finger is down and before the refresh starts. Past the
        // refresh offset the release text shows; back under it, the pull-down text returns.
        if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            setTitle(indicator.isOverOffsetToRefresh() ? releaseText : pullDownText);
        }
    }

    private void setTitle(CharSequence text) {
        // A null text leaves the parent's own title in place.
        if (text != null) {
            ((TextView) findViewById(in.srain.cube.views.ptr.R.id.ptr_classic_header_rotate_view_header_title)).setText(text);
        }
    }
}
