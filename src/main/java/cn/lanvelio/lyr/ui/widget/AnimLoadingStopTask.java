/*
 * Runnable that stops the frame animation on a ViewAnimLoading's loadingImage, casting its
 * drawable to AnimationDrawable, which throws for any other drawable type.
 */
package cn.lanvelio.lyr.ui.widget;

import android.graphics.drawable.AnimationDrawable;

class AnimLoadingStopTask implements Runnable {
        final ViewAnimLoading loading;

        AnimLoadingStopTask(ViewAnimLoading loading) {
            this.loading = loading;
        }

        @Override
        public void run() {
            AnimationDrawable animDrawable = (AnimationDrawable) loading.loadingImage.getDrawable();
            animDrawable.stop();
        }
    }
