/*
 * Holds the shared content and listeners of a custom dialog and shows it in the activity's support
 * fragment manager. DialogUtils.Builder fills the protected fields directly. The fragment
 * lifecycle then runs onCreate, the subclass's onCreateView and onViewCreated, which calls
 * setupViews so subclasses can push those fields into the views they just inflated.
 */
package cn.lanvelio.lyr.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.lanvelio.lyr.R;

public class BaseDialogFragment extends DialogFragment {

    protected CharSequence title;
    protected CharSequence message;
    protected CharSequence firstButtonText;
    protected CharSequence secondButtonText;
    protected CharSequence thirdButtonText;
    protected DialogUtils.ConfirmListener confirmListener;
    protected DialogUtils.CancelListener cancelListener;
    protected DialogUtils.ExtraListener extraListener;
    protected boolean showTitle;
    protected boolean showCloseButton;
    /**
     * Only set by the one-argument constructor; showDialog uses it to reach the fragment manager.
     */
    private FragmentActivity activity;

    public BaseDialogFragment(){}
    @SuppressLint("ValidFragment")
    public BaseDialogFragment(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //set style
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Dialog);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        setupViews();
    }

    protected void setupViews() {

    }

    public void showDialog(){
        show(activity.getSupportFragmentManager(), "Dialog");
    }


}
