/*
 * Singleton that opens the multi-image picker from a fragment and reads back the chosen file
 * paths; the fragment's activity-result callback must forward its arguments to getSelectedPaths.
 */
package cn.lanvelio.lyr.image;

import android.app.Activity;
import android.content.Intent;

import cn.lanvelio.lyr.ui.base.BaseFragment;

import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class ImageSelector {

    private static ImageSelector INSTANCE = new ImageSelector();

    public static ImageSelector getInstance() {
        return INSTANCE;
    }

    private ImageSelector() {

    }

    /**
     * Ties the picker launch to its result; startSelector and getSelectedPaths must use the same
     * value.
     */
    private static final int REQUEST_CODE = 4097;

    public void startSelector(BaseFragment baseFragment, int maxCount){

        Intent intent = new Intent(baseFragment.getActivity(), MultiImageSelectorActivity.class);
        // 是否显示相机
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        // 最大可选择图片数量
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxCount);
        // 选择模式
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        // Started through the fragment, not its activity, so the result returns to that fragment.
        baseFragment.startActivityForResult(intent, REQUEST_CODE);

    }

    public List<String> getSelectedPaths(int requestCode, int resultCode,
                                     Intent data) {
        // Returns null for any other request code or a cancelled pick, so callers must check
        // before iterating.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // 获取返回的图片列表
            return data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
        }
        return null;
    }




}
