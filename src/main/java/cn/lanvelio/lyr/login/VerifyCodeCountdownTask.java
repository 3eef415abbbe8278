/*
 * Drives the verify-code resend countdown for VerifyCodeFragment, reading and writing the
 * fragment's handler, lastSendTime, countdownTask and stateView directly. Each run works out the
 * seconds left from lastSendTime. It then either shows them and posts itself again one second
 * later, or restores the resend link and enables the next button.
 */
package cn.lanvelio.lyr.login;

import cn.lanvelio.lyr.R;

/**
 * Ticks the resend countdown once per second and re-enables the buttons when it ends.
 */
class VerifyCodeCountdownTask implements Runnable {

    final VerifyCodeFragment fragment;

    @Override
    public void run() {
        // Drops any pending copy first, because the fragment also posts this task from onResume,
        // initData and the resend click; without this, several ticks could be queued at once.
        fragment.handler.removeCallbacks(fragment.countdownTask);
        // seconds left of the 60 second resend wait
        long l = (60000L - (System.currentTimeMillis() - fragment.lastSendTime)) / 1000L;
        String as = (new StringBuilder()).append(l).append("").toString();
        if(l > 0L) {
            fragment.stateView.setEnabled(R.id.verifycode_hint, false);
            fragment.stateView.setText(R.id.verifycode_hint, (new StringBuilder()).append(fragment.getResources().getString(R.string.virify_code_get)).append("(").append(as).append(")").toString());
            fragment.stateView.setTextColor(R.id.verifycode_hint, fragment.getResources().getColor(R.color.color_666666));
            fragment.handler.postDelayed(fragment.countdownTask, 1000L);
        } else {
            fragment.stateView.setEnabled(R.id.verifycode_hint, true);
            fragment.stateView.setEnabled(R.id.junmp_button, true);
            fragment.stateView.setText(R.id.verifycode_hint, fragment.getResources().getString(R.string.virify_code_get));
            fragment.stateView.setTextColor(R.id.verifycode_hint, fragment.getResources().getColor(R.color.login_blue));
        }
    }

    VerifyCodeCountdownTask(VerifyCodeFragment verifycodefragment) {
        fragment = verifycodefragment;
    }
}
