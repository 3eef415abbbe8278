/*
 * Forwards a tap on an image's delete button to the adapter's delete callback, passing the
 * position captured when the item was bound.
 */
package cn.lanvelio.lyr.business.common;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final UploadImageAdapter adapter;
	final int position;

	DeleteClickListener(UploadImageAdapter uploadimageadapter, int i) {
		this.adapter = uploadimageadapter;
		position = i;
	}

	@Override
	public void onClick(View view) {
		// The callback can be absent, and in that case the tap is ignored.
		if(adapter.deleteImageCallback != null){
			adapter.deleteImageCallback.deleteImage(position);
		}
	}

}
