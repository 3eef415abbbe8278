/*
 * Adapter for an upload grid holding up to maxImageCount images. Each cell is a square one third
 * of the screen width minus 40 dp. The last cell is an "add" placeholder until updateImageGridView
 * reports that the real count has reached the maximum. Remote URLs load directly, while local
 * paths are decoded in the background by ImageDecodeTask and can be deleted through
 * DeleteImageCallback.
 */
package cn.lanvelio.lyr.business.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.image.ImageUtils;
import cn.lanvelio.lyr.log.Logger;
import cn.lanvelio.lyr.ui.base.BaseImageAdapter;
import cn.lanvelio.lyr.ui.listview.ViewHolder;
import cn.lanvelio.lyr.util.DensityUtils;
import cn.lanvelio.lyr.util.DeviceUtils2;

import java.util.List;

public class UploadImageAdapter extends BaseImageAdapter {

	DeleteImageCallback deleteImageCallback;

	private int maxImageCount;
	private int realImageCount;

	/**
	 * Without a callback the delete buttons stay hidden.
	 */
	public UploadImageAdapter(Context con, List<?> list, int maxImageCount) {
		this(con, list, maxImageCount, null);
	}

	public UploadImageAdapter(Context con, List<?> list, int maxImageCount,
			DeleteImageCallback deleteImageCallback) {
		super(con, list);
		this.maxImageCount = maxImageCount;
		this.deleteImageCallback = deleteImageCallback;
	}

	/**
	 * The caller must pass the number of real images after each change. The placeholder cell
	 * appears only while this count differs from maxImageCount.
	 */
	public void updateImageGridView(int realImageCount) {
		this.realImageCount = realImageCount;
		notifyDataSetChanged();
	}
	
	@Override
	public View getItemView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder = ViewHolder.obtain(mContext, convertView, parent,
				R.layout.common_item_image_grid, position);

		ImageView view = holder.findView(R.id.image_item);
		// The position tag lets ImageDecodeTask drop a bitmap that finishes after this view has
		// been reused for another position.
		view.setTag(position);
		this.setLayoutWidthAndHeigth(view);
		String val = (String) mList.get(position);
		Logger.debug(val);

		// The list is expected to hold the placeholder's entry as its last item. Otherwise the
		// last real image would be replaced by the default drawable.
		if(position == getCount()-1 && realImageCount != maxImageCount){
			view.setImageResource(R.drawable.upload_image_default);
			holder.setVisibility(R.id.image_delete, View.GONE);
		}else if (val.contains("http")) {
			ImageUtils.display(mContext,
					(ImageView) holder.findView(R.id.image_item), val);
			holder.setVisibility(R.id.image_delete, View.GONE);
		} else {
			// Example: with a 1080 px wide screen at 3x density, (1080 - 120) / 3 = 320 px, which
			// matches setLayoutWidthAndHeigth.
			int size = (DeviceUtils2.getWidthPixels(mContext) - DensityUtils
					.dp2px(mContext, 40.0F)) / 3;
			ImageDecodeTask task = new ImageDecodeTask(this, val,
					size, position, view);
			task.executeParallel();

			if(deleteImageCallback != null){
				holder.setVisibility(R.id.image_delete, View.VISIBLE);
			}else{
				holder.setVisibility(R.id.image_delete, View.GONE);
			}
			// The listener is attached even when the button is hidden. DeleteClickListener itself
			// does nothing when the callback is null.
			holder.setOnClickListener(R.id.image_delete, new DeleteClickListener(this, position));
		}
		return holder.getRootView();
	}
	
	private void setLayoutWidthAndHeigth(View view){
		int size = (DeviceUtils2.getWidthPixels(mContext) - DensityUtils.dp2px(mContext, 40.0F)) / 3;
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.height = size;
		lp.width = size;
		view.setLayoutParams(lp);
	}

	public interface DeleteImageCallback {

		void deleteImage(int p);

	}

}
