/*
 * Screen for writing and publishing a topic or question with up to nine images and a chosen
 * visibility. The right title button checks the input and login, disables itself, then either
 * sends the text at once or first uploads the images. Upload results return as UploadEvent
 * objects, and only after every image succeeds are their URLs added to publishParams and the topic
 * sent. The helper listener classes in this package read and change the package-private fields
 * directly, so imagePaths and imageCount are state shared with them.
 */
package cn.lanvelio.lyr.business.topic.publish;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.business.common.BaseResultEvent;
import cn.lanvelio.lyr.business.common.UploadImageAdapter;
import cn.lanvelio.lyr.business.topic.TopicRequestCallback;
import cn.lanvelio.lyr.log.Logger;
import cn.lanvelio.lyr.image.ImageSelector;
import cn.lanvelio.lyr.image.ImageUploader;
import cn.lanvelio.lyr.image.UploadEvent;
import cn.lanvelio.lyr.login.LoginActivity;
import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.ui.dialog.LoadingHelper;
import cn.lanvelio.lyr.ui.widget.ViewTitle;
import cn.lanvelio.lyr.util.NetworkUtil;
import cn.lanvelio.lyr.util.PhotoPickerHelper;
import cn.lanvelio.lyr.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 微话题发表
 *
 */
public class TopicPublishFragment extends BaseFragment implements View.OnClickListener,
        ViewTitle.OnLeftClickListener, ViewTitle.OnRightClickListener {

    private static final String FRAGMENT_TAG = "TopicFragmentPublish";

    /**
     * 此flag标识选择图片的控件
     */
    private static final String ADD_IMAGE_FLAG = "add_image_flag";

    /**
     * 图片最大数目
     */
    private static final int MAX_IMAGES = 9;

    private static final int MAX_CONTENT_LENGTH = 1000;

    private ViewTitle titleView;

    /**
     * Created in initData and reused for every attempt; WhoCanSeeCallback writes visibility into
     * it, and the publish paths fill content, type and image URLs just before sending.
     */
    PublishParams publishParams;
    EditText contentEdit;
    private GridView imageGrid;
    UploadImageAdapter imageAdapter;

    /**
     * Holds the imageCount chosen paths first, followed by ADD_IMAGE_FLAG for the add tile unless
     * imageCount equals MAX_IMAGES; the adapter, the click listener and the delete dialog all rely
     * on this layout.
     */
    List<String> imagePaths = new ArrayList<String>();
    /**
     * URLs from successful uploads of the current attempt, in the order their events arrive;
     * cleared when a new attempt starts.
     */
    private List<String> uploadedUrls = new ArrayList<String>();

    /**
     * 实际已添加的图片数目
     */
    int imageCount = 0;
    /**
     * 已上传完成图片的数目
     */
    private volatile int uploadedCount = 0;

    /**
     * Uploads that failed in the current attempt; together with uploadedCount it shows when every
     * image has reported.
     */
    private volatile int failedCount = 0;

    /**
     * 0-普通话题（默认）；其他-提问
     */
    private int topicType = 0;

    public TopicPublishFragment() {
        super(R.layout.topic_fragment_publish);
    }

    public TopicPublishFragment(int topicType) {
        super(R.layout.topic_fragment_publish);
        this.topicType = topicType;
    }

    private TopicRequestCallback publisher;

    private int mode;

    @Override
    public void initViews() {
        titleView = (ViewTitle) findViewInRootOrActivity(R.id.title);
        contentEdit = stateView.findView(R.id.topic_edittext);
        imageGrid = stateView.findView(R.id.grid);

        if (topicType == 0) {
            titleView.setCenterText(getResources().getString(R.string.list_add_topic));
            contentEdit.setHint(R.string.topic_publish_hint_topic);
        } else {
            titleView.setCenterText(getResources().getString(R.string.list_ask_question));
            contentEdit.setHint(R.string.topic_publish_hint_question);
        }
    }

    @Override
    public void initData() {

        publishParams = new PublishParams();
        publisher = new TopicRequestCallback(4609);

        imagePaths.add(ADD_IMAGE_FLAG);
        imageAdapter = new UploadImageAdapter(getActivity(), imagePaths,
                MAX_IMAGES, new ImageDeleteCallback(this));
        imageGrid.setAdapter(imageAdapter);
    }

    @Override
    public void onPageResume() {
        //可见范围的选择器
        stateView.setClickListener(R.id.who_can_see_layout, this);
        titleView.setOnLeftTitleClickListener(this);
        titleView.setOnRightTitleClickListener(this);

        contentEdit.addTextChangedListener(new ContentTextWatcher(this));

        imageGrid.setOnItemClickListener(new ImageItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.who_can_see_layout:
                hideKeyboard();
                PhotoPickerHelper.showVisibilityPopup(rootView, getActivity(),
                        stateView.getText(R.id.displayNameText), new WhoCanSeeCallback(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRightClick() {

        // Publishing needs either non-blank text or at least one image; whitespace-only text with
        // no images is refused.
        if ((StringUtils.isNullOrEmpty(stateView.getText(R.id.topic_edittext))
                || StringUtils.isBlank(stateView.getText(R.id.topic_edittext))) && imageCount <= 0) {
            showShortToast(R.string.topic_publish_comment_is_empty);
            return;
        }

        // Without a token, LoginActivity is started and nothing is sent; the button is still
        // enabled because it has not been disabled yet.
        if (StringUtils.isNullOrEmpty(LyrApplication.getInstance().getToken())) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            getContext().startActivity(intent);
            return;
        }
        prepareSubmit();
        //发布中途不允许重复点击
        titleView.setRightViewClickable(false);

        if (imageCount > 0) {
            // Counters and URLs are reset before the upload starts because the result handler
            // compares them with imageCount, and counts left from an earlier attempt would end
            // this one early.
            uploadedCount = 0;
            failedCount = 0;
            uploadedUrls.clear();
            // Only the first imageCount paths go to the uploader, leaving out the add flag; the 4
            // matches the only type the UploadEvent handler accepts.
            new ImageUploader(getActivity(), imagePaths.subList(0, imageCount), 4)
                    .uploadYxzBatch();//先上传图片
            LoadingHelper.showLoading(getActivity());//上传图片开启进度条
        } else {
            //没有图片，直接发表文字
            publishParams.content = contentEdit.getText().toString();
            publishParams.topicType = topicType;
            // A network type of 0 shows the no-network toast and re-enables the button, and
            // nothing is sent.
            if (NetworkUtil.getNetworkType() == 0) {
                showShortToast(R.string.no_network);
                titleView.setRightViewClickable(true);
            } else {
                publisher.addTopic(publishParams);
            }
        }
    }

    /**
     * Readies a new attempt: closes the keyboard and drops the image results of an earlier one, so
     * a retry does not send them twice.
     */
    void prepareSubmit() {
        hideKeyboard();
        publishParams.imageUrls.clear();
    }

    @Override
    public void onLeftClick() {
        hideKeyboard();
        // Sends a made-up back key to the host activity, so the left title button acts like back;
        // a host that is not a BaseActivity gets no back action.
        if (getContext() instanceof BaseActivity) {
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            ((BaseActivity) getContext()).onKeyDown(KeyEvent.KEYCODE_BACK, keyEvent);
        }
    }

    @Override
    protected String getPageName() {
        return FRAGMENT_TAG;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        //页面在前台显示的时候，需重新注册一下eventbus，
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> imgs = ImageSelector.getInstance().getSelectedPaths(requestCode, resultCode,
                data);
        if (imgs != null && imgs.size() > 0) {
            // New paths are inserted before the add flag; with 7 images and 2 picked, the list
            // holds 9 paths then the flag at index 9, which the next step removes.
            imagePaths.addAll(imageCount, imgs);
            imageCount += imgs.size();
            /**
             * 如果已满加图片的上限，则最右边的十字要移除掉。
             */
            if (imageCount == MAX_IMAGES) {
                imagePaths.remove(imageCount);
            }
            imageAdapter.updateImageGridView(imageCount);
        }
    }

    /**
     * 上传图片的结果
     */
    public void onEventMainThread(UploadEvent event) {
        if (event.getType() != 4) {
            return;
        }

        synchronized (this) {
            switch (event.getRet()) {
                case 0: //成功上传
                    uploadedUrls.add(event.getFileInfo());
                    Logger.log(event.getOriginalPath());
                    Logger.log(event.getFileInfo());
                    uploadedCount++;
                    //图片上传完成, 上传内容
                    if (uploadedCount == imageCount) {
                        publishParams.content = contentEdit.getText().toString();
                        publishParams.topicType = topicType;
                        publishParams.imageUrls.addAll(uploadedUrls);
                        // Offline at this point, the loading indicator is hidden and the button
                        // re-enabled; break leaves the switch without sending, and the added URLs
                        // stay in publishParams until prepareSubmit clears them on the next try.
                        if (NetworkUtil.getNetworkType() == 0) {
                            showShortToast(R.string.no_network);
                            LoadingHelper.hideLoading(getActivity());
                            titleView.setRightViewClickable(true);
                            break;
                        }
                        publisher.addTopic(publishParams);
                    } else {
                        // With 5 images, 3 successes and 2 failures, the last of these events
                        // makes 3 + 2 = 5 and ends the attempt with an upload-failure toast
                        // instead of publishing.
                        if (uploadedCount + failedCount == imageCount) { // 图片上传完成, 且有失败的图片

                            LoadingHelper.hideLoading(getActivity());
                            showShortToast(R.string.upload_fail);
                            titleView.setRightViewClickable(true);
                        }
                    }
                    break;
                // A single image failed. The button is usable again, and the loading indicator
                // hides, only after every image has reported.
                case -4: //上传失败
                    failedCount++;
                    if (failedCount + uploadedCount == imageCount) { // 图片上传完成, 且有失败的图片
                        titleView.setRightViewClickable(true);
                        LoadingHelper.hideLoading(getActivity());
                        showShortToast(R.string.upload_fail);
                    }
                    break;
                // These codes end the attempt at once with the event's message, even if other
                // images are still uploading.
                case -1:
                case 2:
                case 3:
                    titleView.setRightViewClickable(true);
                    LoadingHelper.hideLoading(getActivity());
                    showShortToast(event.getMsg());
                    break;
                case 4:
                    break;
                // Any other code ends the attempt without a message, hiding the loading indicator
                // and re-enabling the button.
                default:
                    titleView.setRightViewClickable(true);
                    LoadingHelper.hideLoading(getActivity());
                    break;
            }
        }
        Logger.log("uploadedImageCount=" + uploadedCount);
        Logger.log("uploadFailedImageCount=" + failedCount);
        Logger.log("realImageCount=" + imageCount);
    }

    /**
     * 添加话题的返回结果
     */
    public void onEventMainThread(BaseResultEvent event) {
        // Only replies with page flag 4609 are handled, the flag given to the publisher and to
        // PublishParams.
        if (event.getPageFlag() != 4609) {
            return;
        }
        LoadingHelper.hideLoading(getActivity());
        hideKeyboard();
        // Success sets result code 512 on the activity and leaves the page; codes 2, 3 and -1 show
        // the message and re-enable publishing, while any other code only hides the loading
        // indicator and keyboard.
        if (event.getRet() == 0) {
            getActivity().setResult(512);
            this.pressBack();
        }else if(event.getRet() == 2
                || event.getRet() == 3
                || event.getRet() == -1){
            showShortToast(event.getMsg());
            titleView.setRightViewClickable(true);
        }
    }
}
