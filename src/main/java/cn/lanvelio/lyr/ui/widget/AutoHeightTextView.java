/*
 * Text view that keeps its measured width but recomputes its height: the text's one-line pixel
 * width divided by lineSpacingMultiplier, rounded up and capped at maxLines, gives a line count
 * that is multiplied by the font's ascent-to-descent height, plus compound padding.
 */
package cn.lanvelio.lyr.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 父容器可以设置成宽度固定, 而高度尽量以兼容文本内容
 */
public class AutoHeightTextView extends TextView {

	private float lineSpacingMultiplier;
	private int maxLines;
	
	public AutoHeightTextView(Context context) {
		super(context);
	}
	
	public AutoHeightTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AutoHeightTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if( getLayout() != null ) {
			int height = (int) Math.ceil(this.computeTextHeight(getText().toString())) + getCompoundPaddingTop() + getCompoundPaddingBottom();
			this.setMeasuredDimension(this.getMeasuredWidth(), height);
		}
		
	}
	/**
	 * 计算宽度以外要多长高度
	 */
	private float computeTextHeight(String text) {
		// Example: text 250px wide with lineSpacingMultiplier 100 gives ceil(2.5) = 3 lines,
		// reduced to 2 if maxLines is 2.
		int visualLines = (int) Math.ceil(this.getPaint().measureText(text) / lineSpacingMultiplier);
		if( visualLines > maxLines )
			visualLines = maxLines;
		return visualLines * (this.getPaint().getFontMetrics().descent - this.getPaint().getFontMetrics().ascent);
	}
	
	/**
	 * Must be called before measuring; while both fields are still 0 the estimate comes to 0
	 * lines, leaving only the padding.
	 */
	public void setLineSpacingAndMaxLines(float mult, int maxLines) {
		this.lineSpacingMultiplier = mult;
		this.maxLines = maxLines;
	}
	
	
}
