/*
 * Full-screen pager over image paths or URLs passed in the intent, opened at a chosen index, with
 * a circle indicator. start() packs the list and the index into extras. onCreate unpacks them
 * before building the pager, so the adapter already sees the list when the pager first asks for
 * its count. The back key closes the screen, and so does a tap on a photo through the adapter's
 * listener.
 */
package cn.lanvelio.lyr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.ui.view.Indicator.CirclePageIndicator;
import cn.lanvelio.lyr.ui.view.ActivityViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowserActivity extends BaseActivity {

    public static final String EXTRA_IMAGE_LIST = "image_browser";
    public static final String EXTRA_POSITION = "position";
    /**
     * Starts empty but is replaced in onCreate. getStringArrayListExtra returns null when the
     * extra is missing, and ImageBrowserAdapter.getCount treats null as zero pages.
     */
    List<String> imageUrls = new ArrayList();
    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    private int startPosition;

    private PagerAdapter adapter = new ImageBrowserAdapter(this);

    public static void start(Context context, ArrayList<String> imageUrls, int position){
        Intent intent = new Intent(context, ImageBrowserActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGE_LIST, imageUrls);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent() != null){
            imageUrls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_LIST);
            // Defaults to 0 when no position extra was passed.
            startPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        }
        setContentView(R.layout.activity_image_browser);
        initViews();
        setupViewPager();
    }

    private void initViews(){
        viewHelper = ActivityViewHelper.create(this);
        viewPager = (ViewPager) viewHelper.findView(R.id.viewpager);
        indicator = (CirclePageIndicator) viewHelper.findView(R.id.indicator);
    }

    private void setupViewPager(){
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        // Called after the adapter is set; ViewPager clamps an out-of-range index to the valid
        // pages.
        viewPager.setCurrentItem(startPosition);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            ImageBrowserActivity.this.finish();
        }
        return true;
    }

}
