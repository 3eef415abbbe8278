/*
 * Shows a title, a message and one confirm button using the dialog_one_button layout. onCreateView
 * inflates it and keeps the views in fields. setupViews, called from onViewCreated, then fills
 * them from the fields set by the Builder and wires the button to confirmListener.
 */
package cn.lanvelio.lyr.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanvelio.lyr.R;

public class SingleButtonDialog extends BaseDialogFragment {

    private TextView titleView;
    private TextView messageView;
    private TextView confirmButton;
    private View divider;

    public SingleButtonDialog(){}
    public SingleButtonDialog(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        Log.d("CTY","htsinglebutton oncreateview");
        View v = inflater.inflate(R.layout.dialog_one_button, container, false);
        titleView = (TextView) v.findViewById(R.id.dialog_one_button_title);
        messageView = (TextView) v.findViewById(R.id.dialog_one_button_content);
        confirmButton = (TextView) v.findViewById(R.id.dialog_one_button_click);
        divider = v.findViewById(R.id.dialog_one_button_spilit);
        return v;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // With showTitle false the title and its divider are removed from layout; otherwise the
        // title is set even if null, which shows as empty text.
        if (!showTitle){
            titleView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        // A null message or button text leaves whatever the layout defines.
        if (message != null){
            messageView.setText(message);
        }
        if (firstButtonText != null){
            confirmButton.setText(firstButtonText);
        }
        confirmButton.setOnClickListener(new SingleButtonClickListener(this));
    }

}
