/*
 * An EditText that shows a clear icon at its right edge while it has focus and text, and empties
 * the text when a touch is released over that icon. The constructor picks the icon and then sets
 * ready. From then on, onTextChanged widens the right padding by the icon's width whenever there
 * is text. onDraw paints the icon into that strip, and onTouchEvent treats touches there as
 * clearing. Text changes are also passed on to an optional TextChangeListener.
 */
package cn.lanvelio.lyr.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import cn.lanvelio.lyr.R;

/**
 * 带清除Icon的EditText：
 * <ol>
 * <li>
 * 没有文字时，不绘制Icon，也不为Icon预留右padding</li>
 * <li>
 * 有文字时，显示Icon，点击Icon区域才能清空文字</li>
 * <li>
 * xml中设置了右边的Icon时用它作为清除Icon，否则使用默认的删除Icon</li>
 * </ol>
 */
public class ClearableEditText extends EditText {
	private int paddingRight;
	private Drawable clearIcon;

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 如果右边设置了Icon，就把它作为清除Icon，否则使用默认Icon
		final Drawable[] drawables = getCompoundDrawables();
		// Captured once, before any icon width is added; onTextChanged restores this value when
		// the text is empty and adds the icon width to it otherwise.
		paddingRight = getPaddingRight();
		if (drawables != null && drawables.length == 4) {
			clearIcon = drawables[2];
			if(clearIcon != null){
				// The XML right drawable is taken out of the compound drawables so the TextView
				// does not draw it itself; onDraw draws it instead, and only while focused with
				// text.
				setCompoundDrawables(drawables[0], drawables[1], null, drawables[3]);
			}else{
				clearIcon = getResources().getDrawable(R.drawable.ic_input_delete);
				// A Drawable with empty bounds draws nothing, so the default icon is given bounds
				// of its intrinsic size.
				clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
			}
		}
		// ready is only set here, so text changes fired by the superclass constructor, before
		// clearIcon and paddingRight are assigned, change no padding and reach no listener.
		ready = true;
		if (getText().length() > 0 && clearIcon != null) {
			setPadding(getPaddingLeft(), getPaddingTop(), clearIcon.getIntrinsicWidth() + paddingRight, getPaddingBottom());
		}
	}

	public ClearableEditText(Context context) {
		this(context, null);
	}

	/**
	 * Text改变时，如果有Text，就为Icon预留右padding，否则恢复原padding，并通知外部监听
	 */
	@Override
	protected void onTextChanged(final CharSequence text, final int start, final int lengthBefore, final int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		if (ready) {
			if (text.length() > 0 && clearIcon != null) {
				setPadding(getPaddingLeft(), getPaddingTop(), clearIcon.getIntrinsicWidth() + paddingRight, getPaddingBottom());
			} else {
				setPadding(getPaddingLeft(), getPaddingTop(), paddingRight, getPaddingBottom());
			}
			if (listener != null) {
				listener.onTextChanged(text, start, lengthBefore, lengthAfter);
			}
		}
	}

	@Override
	protected void onFocusChanged(final boolean focused, final int direction, final Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}

	/**
	 * 画图片，定义位置后临时绘制出来，没有别的变量接收，不影响更多的View的行为（比如响应函数）
	 */
	@Override
	public void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		if (hasFocus() && getText().length() > 0) {
			if (clearIcon != null) {
				drawClearIcon(canvas);
			}
		}
	}

	private boolean ready;

	/**
	 * 绘制右边的清除Icon
	 * 
	 * @param canvas
	 */
	private void drawClearIcon(final Canvas canvas) {
		// 垂直居中时距离顶部的距离
		int top = (getMeasuredHeight() - clearIcon.getIntrinsicHeight()) / 2;

		// 屏幕向右位移的距离
		Rect rect = new Rect();
		getDrawingRect(rect);
		// getDrawingRect includes the scroll offset, so the icon stays at the visible right edge
		// when the text scrolls. With text, the right padding is icon width plus paddingRight: for
		// a width of 300, paddingRight 10 and a 40 px icon, dx is 300 - 50 = 250 and the icon
		// covers 250 to 290.
		int dx = rect.right - getPaddingRight();

		// 记录并位移Canvas
		canvas.save();
		canvas.translate(dx, top);

		clearIcon.draw(canvas);

		// 恢复Canvas
		canvas.restore();
	}
	
	/**
	 * 设置接收事件，点到了图片就代表清除
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		boolean result = true;
		if (clearIcon != null && hasFocus() && getText().length() != 0) {
			final int action = event.getAction();
			// The hit strip is the whole right padding, the icon plus the original paddingRight.
			// Every event in it returns true without reaching super, and the text clears only on
			// ACTION_UP.
			boolean inIconArea = event.getX() > getWidth() - getPaddingRight();
			if (inIconArea) {
				if (MotionEvent.ACTION_UP == action) {
					setText("");
				}
			} else {
				result = super.onTouchEvent(event);
			}
		} else {
			result = super.onTouchEvent(event);
		}
		return result;
	}
	
	/**
	 * Receives text changes from onTextChanged once construction has finished; null means no one
	 * is notified.
	 */
	private TextChangeListener listener;
	public void setWatcherExternal(TextChangeListener listener){
		this.listener=listener;
	}
	public static interface TextChangeListener{
		void onTextChanged(final CharSequence text, final int start, final int lengthBefore, final int lengthAfter);
	}
}
