/*
 * Animation listener for ExpandableTextView: on start it applies the view's start state to the
 * inner text view, and on end it clears the animation, resets the animating flag, sets the text
 * view's line count and ellipsizing to match collapsed, and reports the new state.
 */
package cn.lanvelio.lyr.ui.widget;

import android.text.TextUtils;
import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {
        final ExpandableTextView expandableView;

        ExpandAnimationListener(ExpandableTextView expandableView) {
            this.expandableView = expandableView;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            ExpandableTextView.applyStartState(expandableView.textView, expandableView.animation);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            expandableView.clearAnimation();

            expandableView.animating = false;
            if (expandableView.collapsed) {
                expandableView.textView.setLines(expandableView.maxLines);
                expandableView.textView.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                expandableView.textView.setLines(expandableView.textView.getLineCount());
                expandableView.textView.setEllipsize(null);
            }

            if(expandableView.listener != null) {
                // The listener receives true when expanded, the inverse of collapsed.
                expandableView.listener.onExpandStateChanged(expandableView.textView, !expandableView.collapsed);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
