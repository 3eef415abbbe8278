/*
 * Shows a title, a message and two buttons using the dialog_two_button layout, wired the same way
 * as SingleButtonDialog: views are found in onCreateView and filled in setupViews. The right
 * button shows secondButtonText and calls cancelListener; the left shows thirdButtonText and calls
 * extraListener. firstButtonText and confirmListener are not read here.
 */
package cn.lanvelio.lyr.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanvelio.lyr.R;

public class TwoButtonDialog extends BaseDialogFragment {

    private TextView titleView;
    private TextView messageView;
    private TextView rightButton;
    private TextView leftButton;
    private View divider;

    public TwoButtonDialog(){}
    public TwoButtonDialog(FragmentActivity activity){
        super(activity);
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.dialog_two_button, container, false);
        titleView = (TextView) v.findViewById(R.id.dialog_two_button_title);
        messageView = (TextView) v.findViewById(R.id.dialog_two_button_content);
        rightButton = (TextView) v.findViewById(R.id.dialog_two_button_right_click);
        leftButton = (TextView) v.findViewById(R.id.dialog_two_button_left_click);
        divider = v.findViewById(R.id.dialog_two_button_spilit);
        return v;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Hiding the title also hides its divider; with showTitle true a null title shows as empty
        // text.
        if (!showTitle){
            titleView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        if (message != null){
            messageView.setText(message);
        }
        // Null texts keep the layout's default labels. Note the mapping: the second text goes to
        // the right button and the third text to the left.
        if (secondButtonText != null){
            rightButton.setText(secondButtonText);
        }
        if (thirdButtonText != null){
            leftButton.setText(thirdButtonText);
        }
        rightButton.setOnClickListener(new TwoButtonRightClickListener(this));
        leftButton.setOnClickListener(new TwoButtonLeftClickListener(this));
    }



}
