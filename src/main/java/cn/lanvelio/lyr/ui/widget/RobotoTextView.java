/*
 * Text view that ignores the typeface passed to setTypeface and loads RobotoCondensed-Regular from
 * assets instead, using the argument only if that load returns null; the font file is read again
 * on every call.
 */
package cn.lanvelio.lyr.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class RobotoTextView extends TextView
{

	public RobotoTextView(Context context)
	{
		super(context);
	}

	public RobotoTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public RobotoTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public void setTypeface(Typeface tf)
	{
		Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/RobotoCondensed-Regular.ttf");
		if (null != typeface)
		{
			super.setTypeface(typeface);
		}
		else
		{
			super.setTypeface(tf);
		}
	}

}
