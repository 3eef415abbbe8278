/*
 * After the normal measure, if the text drawn on one line is wider than the measured width,
 * trailing characters are cut one at a time until it fits and the shortened text is set; no
 * ellipsis is added.
 */
package cn.lanvelio.lyr.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class EllipsizeTextView extends TextView
{

	public EllipsizeTextView(Context context)
	{
		super(context);
	}

	public EllipsizeTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public EllipsizeTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// First, check the text is too wide or not.
		float w = getPaint().measureText(getText().toString());
		int width = getMeasuredWidth();
		if (w > width)
		{
			String newContent = getText().toString();
			if (!TextUtils.isEmpty(newContent))
			{
				// Example: width 100 and five 24px characters (120px) lose one to reach 96px; if
				// none fit, the loop ends at an empty string.
				for (int i = newContent.length(); i > 0; i--)
				{
					// Cut off the last character of the string.
					newContent = newContent.substring(0, newContent.length() - 1);
					w = getPaint().measureText(newContent);
					if (w <= width)
					{
						break;
					}
				}

				setText(newContent);
			}
		}
	}

}
