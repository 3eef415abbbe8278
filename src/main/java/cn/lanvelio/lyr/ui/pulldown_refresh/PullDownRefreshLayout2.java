/*
 * Adds two adapters over PtrFrameLayout. A RefreshHeader is registered as a UI handler, and an
 * OnRefreshListener is wrapped in a PtrHandler whose calls receive this layout in place of the
 * frame.
 */
package cn.lanvelio.lyr.ui.pulldown_refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * The pull-down layout: ultra-ptr's PtrFrameLayout under the names that the app uses.
 */
public class PullDownRefreshLayout2 extends PtrFrameLayout {

    public PullDownRefreshLayout2(Context context) {
        super(context);
    }

    public PullDownRefreshLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addRefreshHandler(RefreshHeader header) {
        // Registers the header for the onUI* callbacks that switch its texts. It does not make it
        // the header view.
        addPtrUIHandler(header);
    }

    public void setPtrHandler(final OnRefreshListener listener) {
        setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The listener's answer decides whether this pull may turn into a refresh; false
                // stops it.
                return listener.canPullDown(PullDownRefreshLayout2.this, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listener.onRefresh(PullDownRefreshLayout2.this);
            }
        });
    }
}
