/*
 * Text view whose width is forced exactly to the pixel width of charCount copies of 字 at
 * charTextSize, so it holds a fixed number of full-width characters; the height spec is passed
 * through and EllipsizeTextView trims overflowing text.
 */
package cn.lanvelio.lyr.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;

import cn.lanvelio.lyr.R;

public class CharWidthTextView extends EllipsizeTextView {

	
	static final int DEFAULT_CHAR_COUNT = 8;
	
	int charTextSize;
	int charCount;
	StringBuilder charBuilder;
	Paint measurePaint;
	
	public CharWidthTextView(Context context) {
		super(context);
		charTextSize = (int) getTextSize();
		charCount = DEFAULT_CHAR_COUNT;
		initAttrs(null);
	}
	
	public CharWidthTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(attrs);
	}
	
	public CharWidthTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttrs(attrs);
	}
	
	private void initAttrs(AttributeSet attrs){
		// With null attrs the fields keep their earlier values: the one-argument constructor sets
		// defaults first, while the attribute constructors leave them at 0, giving a width of 0.
		if( attrs != null ){
			TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TextViewFitViewFixWidth);
			
			charTextSize = ta.getDimensionPixelSize(0, (int) getTextSize());
			charCount = ta.getInteger(1, DEFAULT_CHAR_COUNT);
			ta.recycle();
		}
		// Own Paint with only the text size set, so the view's typeface does not change the
		// computed width.
		measurePaint = new Paint();
		measurePaint.setTextSize(charTextSize);
		charBuilder = new StringBuilder();
		for (int i = 0; i < charCount; i++) {
			charBuilder.append("字");
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) measurePaint.measureText(charBuilder.toString());
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
}
