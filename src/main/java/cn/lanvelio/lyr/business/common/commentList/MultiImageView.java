/*
 * Builds a grid of thumbnails from a URL list. setList clears the view, then adds one horizontal
 * row for every three images and loads each image into a fixed square. The click listener is read
 * when a thumbnail is tapped, so it may be set before or after setList.
 */
package cn.lanvelio.lyr.business.common.commentList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.lanvelio.lyr.image.ImageUtils;

import java.util.List;

/**
 * Shows image URLs as square thumbnails in rows of up to three, each maxWidth / 3 pixels wide. A
 * tap reports the view and the image's index in the list.
 */
public class MultiImageView extends LinearLayout {

    private static final int COLUMNS = 3;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setList(List<String> urls, int maxWidth) {
        // Each call starts from empty, so calling it again replaces the old grid.
        removeAllViews();
        if (urls == null || urls.isEmpty()) {
            return;
        }
        // Integer division: a maxWidth of 300 gives 100 px squares, and so does 301. The padding
        // set below is taken from inside each square.
        int size = maxWidth / COLUMNS;
        // 2 dp turned into pixels; at density 3.0 this is 6 px on each side, leaving 88 px of
        // image in a 100 px square.
        int padding = (int) (2 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < urls.size(); i++) {
            // Opens a new row at indices 0, 3, 6 and so on, so seven URLs make rows of 3, 3 and 1.
            // Because index 0 always opens a row, row is never null when an image is added.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            // A final copy so that each thumbnail reports its own index in the list.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            row.addView(imageView, new LayoutParams(size, size));
            // Passes the cell size as the requested width and height for the loaded image.
            ImageUtils.displayResized(getContext(), imageView, urls.get(i), size, size);
        }
    }
}
