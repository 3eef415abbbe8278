/*
 * Decodes a local image file off the UI thread and shows the bitmap in a grid cell, unless that
 * cell has been reused since. The position is stamped onto the result in the background, then
 * compared with the view's tag on the UI thread.
 */
package cn.lanvelio.lyr.business.common;

import android.widget.ImageView;

import cn.lanvelio.lyr.image.DecodeResult;
import cn.lanvelio.lyr.image.ImageUtils;
import cn.lanvelio.lyr.util.ParallelAsyncTask;

class ImageDecodeTask extends ParallelAsyncTask<Void, Integer, DecodeResult> {

	final UploadImageAdapter adapter;
	final String imagePath;
	final int size;
	final int position;
	final ImageView imageView;

	ImageDecodeTask(UploadImageAdapter adapter, String url, int size, int i, ImageView view) {
		this.adapter = adapter;
		imagePath = url;
		this.size = size;
		position = i;
		imageView = view;
	}

	@Override
	protected DecodeResult doInBackground(Void... params) {
		return loadImage(params);
	}

	@Override
	protected void onPostExecute(DecodeResult result) {
		showImage(result);
	}

	protected DecodeResult loadImage(Void... params) {
		// The same size is passed for all four dimensions, so the image is scaled to fit a square
		// cell.
		DecodeResult decoderesult = ImageUtils.decodeScaled(imagePath, size, size, size, size);
		decoderesult.position = position;
		return decoderesult;
	}

	protected void showImage(DecodeResult decoderesult) {
		// Precondition: the view's tag must hold the Integer position; UploadImageAdapter sets it
		// before it starts this task.
		int i = (Integer) imageView.getTag();
		// the view may have been recycled for another position meanwhile
		if (decoderesult.errorCode == 0 && decoderesult.position == i) {
			imageView.setImageBitmap(decoderesult.bitmap);
		}
	}
}
