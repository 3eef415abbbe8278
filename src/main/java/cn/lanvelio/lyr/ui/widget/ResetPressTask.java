/*
 * Runnable that clears the press filter on its host PressFeedbackImageView when run.
 */
package cn.lanvelio.lyr.ui.widget;

/**
 * 用以恢复颜色变化
 */
class ResetPressTask implements Runnable {

    final PressFeedbackImageView host;

    ResetPressTask(PressFeedbackImageView img) {
        host = img;
    }

    @Override
    public void run() {
        host.resetColorFilter();
    }

}
