/*
 * Sizes each image view in a grid from the pixel width and height that StringUtils parses out of
 * the image URL, then loads the image resized to that box.
 */
package cn.lanvelio.lyr.business.common;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.log.Logger;
import cn.lanvelio.lyr.image.ImageUtils;
import cn.lanvelio.lyr.ui.listview.BaseItemAdapter;
import cn.lanvelio.lyr.ui.listview.ViewHolder;
import cn.lanvelio.lyr.util.DensityUtils;
import cn.lanvelio.lyr.util.StringUtils;

import java.util.List;

public class ImageGridViewAdapter extends BaseItemAdapter<String>{
	
	private int gridViewWidth;

	public ImageGridViewAdapter(Context context, List<String> list, int layoutId, int gridWidth) {
		super(context, list, layoutId);
		gridViewWidth = gridWidth;
	}
	
	@Override
	protected void instantiationView(ViewHolder holder, String item) {
		int imageWidthReal = StringUtils.parseUrlWidth(item);
		int imageHeight = StringUtils.parseUrlHeight(item);
		String url = item;
		Logger.debug("imageUrl=" + url + ",imageWidthReal=" + imageWidthReal
				+ ", imageHeight=" + imageHeight);

		// max is 126 dp in pixels, the cap used for the shorter side of a lone image.
		int max = DensityUtils.dp2px(mContext,126.0F);
		Logger.debug("limit=" + max);
		ImageView imgView = holder.findView(R.id.image_item);
		ViewGroup.LayoutParams lp = imgView.getLayoutParams();
		// A single image gets its own sizing only when either side is larger than one third of the
		// grid width minus two edge spaces. Example with a 1080 px grid, 30 px edges and 3x
		// density: one cell is 340 px and max is 378. A 1200x800 image gets height 378 and width
		// min(1200*378/800=567, 378*16/9=672) = 567.
		if (getCount() == 1
				&& (imageWidthReal > (gridViewWidth - mContext.getResources()
						.getDimensionPixelSize(R.dimen.space_edge) * 2) / 3 || imageHeight > (gridViewWidth - mContext
						.getResources().getDimensionPixelSize(R.dimen.space_edge) * 2) / 3)) {
			// The longer side is limited to 16/9 of the shorter side, so very wide or very tall
			// images are cropped to at most that ratio.
			if (imageWidthReal > imageHeight) {
				if (imageHeight > max) {
					lp.height = max;
					int isw = imageWidthReal * max / imageHeight;
					int imw = max * 16 / 9;
					lp.width = Math.min(isw, imw);
				} else {
					lp.height = imageHeight;
					int imw = 16 * imageHeight / 9;
					lp.width = Math.min(imageWidthReal, imw);
				}
			} else {
				if (imageWidthReal > max) {
					lp.width = max;
					int ish = imageHeight * max / imageWidthReal;
					int imh = max * 16 / 9;
					lp.height = Math.min(ish, imh);
				} else {
					lp.width = imageWidthReal;
					int imh = 16 * imageWidthReal / 9;
					lp.height = Math.min(imageHeight, imh);
				}
			}

		} else {
			// Several images, or a single small one, use equal square cells, three per row.
			lp.width = (gridViewWidth - mContext.getResources().getDimensionPixelSize(R.dimen.space_edge) * 2) / 3;
			lp.height = (gridViewWidth - mContext.getResources().getDimensionPixelSize(R.dimen.space_edge) * 2) / 3;
		}
		Logger.debug("width=" + lp.width + ", height=" + lp.height);
		imgView.setLayoutParams(lp);
		ImageUtils.displayResized(mContext, imgView, url, lp.width, lp.height);
	}

}
