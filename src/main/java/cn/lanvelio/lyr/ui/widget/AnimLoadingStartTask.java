/*
 * Runnable that starts the frame animation on a ViewAnimLoading's loadingImage; it requires that
 * image's drawable to be an AnimationDrawable, or the cast fails.
 */
package cn.lanvelio.lyr.ui.widget;

import android.graphics.drawable.AnimationDrawable;

class AnimLoadingStartTask implements Runnable {
        final ViewAnimLoading loading;

        AnimLoadingStartTask(ViewAnimLoading loading) {
            this.loading = loading;
        }

        @Override
        public void run() {
            AnimationDrawable animDrawable = (AnimationDrawable) loading.loadingImage.getDrawable();
            animDrawable.start();
        }
    }
