/*
 * Text view made focusable in its constructor; the one-argument constructor delegates with null
 * attributes, and default style 0 is always passed.
 */
package cn.lanvelio.lyr.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FocusableTextView extends TextView {

	public FocusableTextView(Context context) {
		this(context, null);
	}
	
	public FocusableTextView(Context context,AttributeSet set) {
		super(context, set, 0);
		this.setFocusable(true);
	}

}
