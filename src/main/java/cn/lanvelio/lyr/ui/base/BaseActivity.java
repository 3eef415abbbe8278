/*
 * Base activity for the app's pages. onCreate restores a PageDataParcel stored under
 * KEY_PAGE_BEAN, taken from saved state or else from the launching intent, and exposes it as
 * viewData and extraData. The openPage and openPageForResult methods write that same parcel, so
 * pages pass data to each other through it. The class also keeps a static weak list of activities
 * for finishAll, reports the current page to LyrApplication and MobclickAgent on resume and pause,
 * and handles back by popping fragments.
 */
package cn.lanvelio.lyr.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.ui.view.ActivityViewHelper;
import cn.lanvelio.lyr.upgrade.UpgradeChecker;

/**
 * 封装Activity基类，应用于统计，回退，Intent传值，java.lang.ref.WeakReference
 * 
 */
public class BaseActivity extends FragmentActivity
{
	/**
	 * Saved state when the activity is recreated, otherwise the intent extras; null when neither
	 * exists.
	 */
	protected Bundle savedArgs;
	/**
	 * Extra bundle from the incoming PageDataParcel; null if the page was opened without one, for
	 * example through openPage(Class).
	 */
	protected Bundle extraData;
	
	private PageDataParcel pageData;
	public static final String KEY_PAGE_BEAN = "huitiBaseFragmentKey";

	ProgressDialog progressDialog;
	public PageBean viewData;
	/**
	 * Static, so one list holds every BaseActivity; weak references let finished activities be
	 * collected while their entries remain.
	 */
	public static List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();
	public boolean enabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(null);
		activities.add(new WeakReference<Activity>(this));
		viewHelper = ActivityViewHelper.create(this);

		if (savedInstanceState != null)
		{
			// Saved state takes precedence over the intent; onSaveInstanceState writes the parcel
			// back, so recreation finds it here.
			savedArgs = savedInstanceState;
		}
		else
		{
			savedArgs = getIntent().getExtras();
		}
		
		if (savedArgs != null)
		{
			pageData = savedArgs.getParcelable(KEY_PAGE_BEAN);
		}
		
		if (pageData != null)
		{
			viewData = pageData.getViewData();
			extraData = pageData.getExtraData();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Registers this page as current; onPause clears it only if it is still this page, so a
		// page that resumed in between is not wiped.
		LyrApplication.getInstance().setCurrentPage(this);
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (outState != null && pageData != null)
		{
			// Writes the received parcel back so viewData and extraData survive recreation.
			outState.putParcelable(KEY_PAGE_BEAN, pageData);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is always reported as consumed. With one or no back stack entry the activity
		// finishes; otherwise one fragment is popped.
		boolean unconsume = true;
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			hideKeyboard();
			if (getSupportFragmentManager().getBackStackEntryCount() <= 1)
			{
				finish();
			}
			else
			{
				getSupportFragmentManager().popBackStackImmediate();
			}
		}
		else
		{
			unconsume = super.onKeyDown(keyCode, event);
		}
		return unconsume;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (LyrApplication.getInstance().getCurrentPage() == this)
		{
			LyrApplication.getInstance().setCurrentPage((BaseActivity) null);
		}
		MobclickAgent.onPause(this);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

	}

	public void finishAll()
	{
		// Skips entries whose activity has already been collected.
		for (WeakReference<Activity> activity : activities)
		{
			if (activity.get() != null)
				activity.get().finish();
		}
	}

	public void checkUpgrade()
	{
		new UpgradeChecker().check();
	}

	public ActivityViewHelper viewHelper;

	/**
	 * Starts the page with no PageDataParcel, so its viewData and extraData stay null.
	 */
	protected void openPage(Class<?> cls)
	{
		Intent intent = new Intent(this, cls);
		startActivity(intent);
	}

	public void openPage(PageBean viewData, Class<?> cls)
	{
		openPage(viewData, cls, null);
	}

	protected void openPage(Class<?> cls, Bundle extraData)
	{
		openPage(null, cls, extraData);
	}

	/**
	 * Always attaches a parcel, even when both arguments are null, so the target's pageData is set
	 * either way.
	 */
	protected void openPage(PageBean viewData, Class<?> cls, Bundle extraData)
	{
		Intent intent = new Intent(this, cls);
		Bundle bundle = new Bundle();
		PageDataParcel pageData = new PageDataParcel();
		if (viewData != null)
		{
			pageData.setViewData(viewData);
		}
		if (extraData != null)
		{
			pageData.setExtraData(extraData);
		}
		bundle.putParcelable(KEY_PAGE_BEAN, pageData);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	public void openPageForResult(PageBean viewData, Class<?> cls, int requestCode)
	{
		openPageForResult(null, viewData, cls, requestCode);
	}

	/**
	 * Carries no extraData; the five-argument overload adds it.
	 */
	public void openPageForResult(BaseFragment fragment, PageBean viewData, Class<?> cls, int requestCode)
	{
		Intent intent = new Intent(this, cls);
		Bundle bundle = new Bundle();
		PageDataParcel pageData = new PageDataParcel();
		if (viewData != null)
		{
			pageData.setViewData(viewData);
		}
		bundle.putParcelable(KEY_PAGE_BEAN, pageData);
		intent.putExtras(bundle);
		
		if (fragment == null)
		{
			startActivityForResult(intent, requestCode);
		}
		else
		{
			// Starting through the fragment sends the result to that fragment's onActivityResult.
			startActivityFromFragment(fragment, intent, requestCode);
		}
	}
	
	public void openPageForResult(BaseFragment fragment, PageBean viewData, Bundle extraData, Class<?> cls, int requestCode)
	{
		Intent intent = new Intent(this, cls);
		Bundle bundle = new Bundle();
		PageDataParcel pageData = new PageDataParcel();
		if (viewData != null)
		{
			pageData.setViewData(viewData);
		}
		if (extraData != null)
		{
			pageData.setExtraData(extraData);
		}
		bundle.putParcelable(KEY_PAGE_BEAN, pageData);
		intent.putExtras(bundle);
		
		if (fragment == null)
		{
			startActivityForResult(intent, requestCode);
		}
		else
		{
			startActivityFromFragment(fragment, intent, requestCode);
		}
	}
	
	
	
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		//字体不受系统缩放字体影响
		Configuration config = new Configuration();
		// setToDefaults puts fontScale back to 1, and updateConfiguration applies this to the
		// shared Resources on every call, whatever the system setting.
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}
	/**
	 * 收起软键盘
	 */
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		ResultCodeReceiver mReceiver = new ResultCodeReceiver();
		// Acts only when an input method is active and some view has focus, because that view's
		// window token is needed.
		if (imm.isActive() && getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), 0,mReceiver);
		}
	}
	public void showShortToast(String info) {

		Toast.makeText(this, info, Toast.LENGTH_SHORT).show();

	}
	public void showLongToast(String info) {

		Toast.makeText(this, info, Toast.LENGTH_LONG).show();

	}
	/**
	 * The int overloads take a string resource id.
	 */
	public void showShortToast(int info) {

		Toast.makeText(this, info, Toast.LENGTH_SHORT).show();

	}
	public void showLongToast(int info) {

		Toast.makeText(this, info, Toast.LENGTH_LONG).show();

	}
}
