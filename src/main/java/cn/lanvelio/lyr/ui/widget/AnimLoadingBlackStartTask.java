/*
 * Runnable that starts the frame animation of a ViewAnimLoadingBlack's loadingImage; that image's
 * drawable must be an AnimationDrawable, otherwise the cast throws ClassCastException.
 */
package cn.lanvelio.lyr.ui.widget;

import android.graphics.drawable.AnimationDrawable;

class AnimLoadingBlackStartTask implements Runnable {
        final ViewAnimLoadingBlack loading;

        AnimLoadingBlackStartTask(ViewAnimLoadingBlack loading) {
            this.loading = loading;
        }

        @Override
        public void run() {
            AnimationDrawable animDrawable = (AnimationDrawable) loading.loadingImage.getDrawable();
            animDrawable.start();
        }
    }
