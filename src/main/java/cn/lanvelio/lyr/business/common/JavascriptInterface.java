/*
 * Lets JavaScript in a WebView open the native image browser at the tapped image. setImgs supplies
 * the full list of image URLs that is sent along.
 */
package cn.lanvelio.lyr.business.common;

import android.content.Context;
import android.content.Intent;

import cn.lanvelio.lyr.ImageBrowserActivity;

import java.util.ArrayList;

public class JavascriptInterface {
	private Context context;
	ArrayList<String> imgs = new ArrayList<>();
	public JavascriptInterface(Context context) {
		this.context = context;
	}
	
	/**
	 * The annotation is what exposes this method to page scripts.
	 */
	@android.webkit.JavascriptInterface
	public void openImage(String url) {
		// 先查出该Url在图片中的位置，再将图片都传入下个界面
		int index = getIndexOfUrl(url);
		Intent intent = new Intent(context, ImageBrowserActivity.class);
		intent.putStringArrayListExtra("image_browser", imgs);
		intent.putExtra("position", index);
		context.startActivity(intent);
	}
	
	/**
	 * The result is imgs.size() when the URL is not in the list, so the browser then receives a
	 * position one past the last image.
	 */
	public int getIndexOfUrl(String url){
		int index = 0;
		while(index < imgs.size()){
			if(url.equals(imgs.get(index)))
				break;
			++index;
		}
		return index;
	}
	
	public void setImgs(ArrayList<String> imgs) {
		this.imgs = imgs;
	}
}
