/*
 * Base fragment that inflates its layout once, keeps it in rootView, and runs a lazy-load
 * visibility cycle on top of the support Fragment lifecycle. onCreateView reads page data from a
 * PageDataParcel argument. onViewCreated attaches the state-view helper and then calls initViews
 * and initData. Visibility is dispatched from onResume or setUserVisibleHint: lazyLoad runs the
 * first time and onVisibleAgain runs after that. It also offers view lookup with a per-id cache,
 * click and text helpers, navigation through the hosting BaseActivity, toasts, keyboard hiding and
 * a verification prompt for the current user.
 */
package cn.lanvelio.lyr.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.business.model.UserInfo;
import cn.lanvelio.lyr.ui.dialog.BaseDialogFragment;
import cn.lanvelio.lyr.ui.dialog.DialogUtils;
import cn.lanvelio.lyr.ui.view.ActivityViewHelper;
import cn.lanvelio.lyr.ui.widget.ToastUtil;
import cn.lanvelio.lyr.util.StringUtils;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment {

    /**
     * Called from onViewCreated before initData, on every view creation; since rootView is reused,
     * it may run again on a view that is already set up.
     */
    public abstract void initViews();

    /**
     * Runs right after initViews and before viewReady is set, so a visibility hint that arrives
     * during it does not dispatch.
     */
    public abstract void initData();

    /**
     * Called on every onResume, after the analytics page-start event and before any visibility
     * dispatch.
     */
    public abstract void onPageResume();

    /**
     * True between onResume and onPause.
     */
    private boolean resumed = false;

    /**
     * Extra Bundle taken from the PageDataParcel argument; stays null when there is no argument or
     * no parcel.
     */
    protected Bundle extraData;

    /**
     * Simple class name set in onCreate; the analytics calls use getPageName instead, which
     * returns null unless overridden.
     */
    protected String pageName;

    /**
     *  是否加载过了，第一次显示的时候，进行懒加载
     */
    private boolean viewReady, visibleToUser, firstLoad;

    /**
     * Page data looked up in PageDataParcel's in-process map by the parcel's key; null if the
     * argument is absent or the map has no entry.
     */
    protected PageBean pageBean;

    /**
     * Host captured in onCreate; the helpers below call getActivity() again instead of using it.
     */
    protected Activity activity;
    /**
     * Layout resource inflated once in onCreateView; set by the int constructor.
     */
    protected int layoutId;
    /**
     * Maps view ids to views under rootView. findView fills it lazily, and it is kept across view
     * recreation because rootView is reused.
     */
    private SparseArray<View> viewCache;

    /**
     * fragment的rootview
     */
    public View rootView;

    /**
     * loading、无数据状态view帮助类
     */
    public ActivityViewHelper stateView;

    /**
     * 用于Fragment基类中需要根据自己写的布局R文件生成给个rootview
     * used in onCreateView() to inflate fragment layout
     * @param layoutId 当前实例化fragment的layout R文件
     */
    public BaseFragment(int layoutId) {
        this.layoutId = layoutId;
        this.viewCache = new SparseArray<>();
    }

    public BaseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = getClass().getSimpleName();
        activity = getActivity();
    }

    //读取页面参数并创建rootView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are optional; without a PageDataParcel under the fixed key, pageBean and
        // extraData keep their previous values.
        if(getArguments() != null){
            PageDataParcel pdp = getArguments().getParcelable("huitiBaseFragmentKey");
            if(pdp != null){
                pageBean = pdp.getViewData();
                extraData = pdp.getExtraData();
            }
        }

        // The layout is inflated only the first time; later calls reuse the same instance, so
        // state set on its children survives onDestroyView.
        if (rootView == null) {
            rootView = inflater.inflate(layoutId, container, false);
        }
        // 复用rootView时，先从原来的父布局中移除
        ViewGroup parentView = (ViewGroup) rootView.getParent();
        // A reused rootView may still be attached to the old container. Adding a view that already
        // has a parent throws IllegalStateException, so it is detached first.
        if (parentView != null) {
            parentView.removeView(rootView);
        }
        return rootView;
    }

    //在onCreateview之后被调用，用于初始化对象 init views or vars
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached before initViews so that stateView is ready for use in initViews and initData.
        stateView = ActivityViewHelper.attach(rootView);
        initViews();
        initData();

        // The flags are raised only after initViews and initData, so an earlier visibility hint is
        // ignored and handled later by onResume; firstLoad true makes the next dispatch call
        // lazyLoad.
        viewReady = true;
        firstLoad = true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    @Deprecated
    public void onResume() {
        super.onResume();
        resumed = true;

        // getPageName returns null here, so page start and end events are sent only by subclasses
        // that override it.
        if (!StringUtils.isNullOrEmpty(getPageName())) {//友盟统计
            MobclickAgent.onPageStart(getPageName());
        }

        onPageResume();

        // Trace: a page shown first in a pager gets setUserVisibleHint(true) before its view
        // exists, which does nothing because viewReady is false; this check then dispatches, and
        // firstLoad makes it lazyLoad. After onStop clears visibleToUser, the next resume
        // dispatches onVisibleAgain.
        if (!visibleToUser && getUserVisibleHint()) {
            dispatchVisible();
        }
        // Needs a non-null activity and runs on every resume.
        hideKeyboard();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a visible hint after the view is ready dispatches; a false hint changes no flags
        // here.
        if (getUserVisibleHint() && viewReady) {
            visibleToUser = true;
            dispatchVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (!StringUtils.isNullOrEmpty(getPageName())) {//友盟统计
            MobclickAgent.onPageEnd(getPageName());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared here so that coming back from the background counts as becoming visible again in
        // onResume.
        visibleToUser = false;
    }


    /**
     * Chooses lazyLoad on the first dispatch after onViewCreated and onVisibleAgain on later ones;
     * onAfterVisible follows either.
     */
    private void dispatchVisible() {
        if (firstLoad) {
            lazyLoad();
            firstLoad = false;
        } else {
            onVisibleAgain();
        }
        onAfterVisible();

    }

    protected void onAfterVisible() {

    }

    /**
     * Override to load data the first time the page becomes visible; it runs once per created
     * view, because onViewCreated sets firstLoad again.
     */
    protected void lazyLoad() {

    }

    protected void onVisibleAgain() {

    }


    // 不调用super，不保存状态
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * 设置view的显隐性
     */
    protected void setViewVisibility(int id, int visibility) {
        // rootView must already exist and contain the id; otherwise this throws
        // NullPointerException, as do the listener helpers below.
        rootView.findViewById(id).setVisibility(visibility);
    }

    /**
     * 设置view的点击监听
     */
    protected void setClickListener(int id, View.OnClickListener listener) {
        rootView.findViewById(id).setOnClickListener(listener);
    }

    /**
     * 设置view的长按监听
     */
    protected void setLongClickListener(int id, View.OnLongClickListener listener) {
        rootView.findViewById(id).setOnLongClickListener(listener);
    }

    protected void setClickListener(View container, int id, View.OnClickListener listener) {
        container.findViewById(id).setOnClickListener(listener);
    }

    protected void setClickListener(View container, View.OnClickListener listener) {
        container.setOnClickListener(listener);
    }

    /**
     * 设置view的按键监听
     */
    protected void setKeyListener(int id, View.OnKeyListener listener) {
        rootView.findViewById(id).setOnKeyListener(listener);
    }

    protected void setCheckedListener(int id, CompoundButton.OnCheckedChangeListener listener){
        // Goes through findView, so the view must be a Switch or the assignment throws
        // ClassCastException.
        Switch mmSwitch = findView(id);
        mmSwitch.setOnCheckedChangeListener(listener);
    }

    protected void setCheckedListener(View view, int id, CompoundButton.OnCheckedChangeListener listener){
        ((Switch)view.findViewById(id)).setOnCheckedChangeListener(listener);
    }

    protected void setText(int id, String string){
        ((TextView)findView(id)).setText(string);
    }


    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        // A cached null counts as a miss, so an id that is not found is searched again on every
        // call. The unchecked cast means a wrong T fails with ClassCastException only at the call
        // site.
        View view = viewCache.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    protected void pressBack() {
        // Simulates a back press by calling the activity's onKeyDown directly; no key-up is sent,
        // and nothing happens while detached.
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        if (getActivity() != null) {
            getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, keyEvent);
        }
    }

    /**
     * Every openPage variant casts the host to BaseActivity, so any other host throws
     * ClassCastException; null is passed for a missing PageBean or Bundle.
     */
    public void openPage(Class<?> clazz) {
        ((BaseActivity)getActivity()).openPage(clazz);
    }

    protected void openPage(PageBean bean, Class<?> clazz) {
        ((BaseActivity)getActivity()).openPage(bean, clazz, null);
    }

    public void openPage(Class<?> clazz, Bundle bundle) {
        ((BaseActivity)getActivity()).openPage(null, clazz, bundle);
    }

    protected void openPage(PageBean bean, Class<?> clazz, Bundle bundle) {
        ((BaseActivity)getActivity()).openPage(bean, clazz, bundle);
    }

    /**
     * Passes this fragment as the requester together with the request code.
     */
    public void openPageForResult(PageBean bean, Class<?> clazz, int requestCode) {
        ((BaseActivity)getActivity()).openPageForResult(this, bean, clazz, requestCode);
    }

    public void openPageForResult(PageBean bean, Class<?> clazz, Bundle bundle, int requestCode) {
        ((BaseActivity)getActivity()).openPageForResult(this, bean, bundle, clazz, requestCode);
    }

    protected String getPageName() {
        // The default null turns off the analytics page events in onResume and onPause.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flags blocks dispatch until the next onViewCreated, which raises firstLoad
        // again, so a recreated view gets lazyLoad once more.
        viewReady = false;
        firstLoad = false;
        visibleToUser = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public View findViewInRootOrActivity(int id) {
        // Before onCreateView has inflated rootView, the lookup falls back to the whole activity.
        return rootView != null ? rootView.findViewById(id) : getActivity()
                .findViewById(id);
    }

    public boolean isActive() {
        // True only while added, not being removed and not detached.
        return isAdded() && !isRemoving() && !isDetached();
    }

    public void goBack() {
        // Unlike pressBack, this does nothing unless the context is a BaseActivity.
        if (getContext() instanceof BaseActivity) {
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            ((BaseActivity) getContext()).onKeyDown(KeyEvent.KEYCODE_BACK, keyEvent);
        }
    }

    public void hideKeyboard() {
        // Uses rootView's window token, so the view must exist; flag 0 hides the keyboard
        // regardless of how it was shown.
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(rootView.getWindowToken(),
                    0);
        }
    }

    @Override
    public void onDetach(){
        super.onDetach();
        try {
            // Clears the support Fragment's private child-manager field by reflection after
            // detach, so this instance does not keep the old child manager; a missing or
            // inaccessible field is rethrown as a RuntimeException.
            Field childFragmentManagerField = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManagerField.setAccessible(true);
            childFragmentManagerField.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    protected void showShortToast(String msg) {
        // Null or empty messages are skipped; the resource-id variants have no such check.
        if (!StringUtils.isNullOrEmpty(msg)) {
            ToastUtil.showToast(getActivity(), msg, Toast.LENGTH_SHORT);
        }
    }

    public void showShortToast(int msgId) {
        ToastUtil.showToastRes(getActivity(), msgId, Toast.LENGTH_SHORT);
    }

    protected void showLongToast(String msg) {
        if (!StringUtils.isNullOrEmpty(msg)) {
            ToastUtil.showToast(getActivity(), msg, Toast.LENGTH_LONG);
        }
    }

    protected void showLongToast(int msgId) {
        ToastUtil.showToastRes(getActivity(), msgId, Toast.LENGTH_LONG);
    }

    /**
     * Holds the user last read by showVerifyDialog.
     */
    UserInfo user;

    //未验证提示框
    public void showVerifyDialog() {
        // Reads the current user again on each call; with no user, neither dialog is shown.
        user = LyrApplication.getInstance().getUserInfo();
        // The dialog is hosted by the application's current page, not by this fragment's activity.
        final BaseActivity activity = LyrApplication.getInstance().getCurrentPage();
        // isAuthed 0 gets a two-button prompt. The extra listener only dismisses, while the cancel
        // listener opens CenterActivity's verify page and then dismisses.
        if (user != null && user.getIsAuthed() == 0) {
            BaseDialogFragment dialog = new DialogUtils.Builder(
                    activity, DialogUtils.ButtonStyle.TWO_BUTON)
                    .setMessage(getString(R.string.verify_dialog_title))
                    .setThirdButtonText(getString(R.string.verify_dialog_no))
                    .setExtraListener(new DismissListener(this))
                    .setSecondButtonText(getString(R.string.verifydialog_yes))
                    .setCancelListener(new CenterRedirectListener(this)).build();
            dialog.showDialog();
        }
        // Shows a single-button notice that only dismisses; an isAuthed value other than 0 or 2
        // shows nothing.
        if (user != null && user.getIsAuthed() == 2) {// 审核中
            BaseDialogFragment dialogVerify = new DialogUtils.Builder(activity,
                    DialogUtils.ButtonStyle.SIGLEBUTTON)
                    .setMessage(
                            getString(R.string.verify_dialog_title_verifying))
                    .setFirstButtonText(getString(R.string.ok))
                    .setConfirmListener(new DismissOkListener(this)).build();
            dialogVerify.showDialog();
        }
    }

}
