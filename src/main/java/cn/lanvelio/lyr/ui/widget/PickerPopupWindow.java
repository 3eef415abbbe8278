/*
 * Full-screen popup inflated from popup_image_picker, whose root receives every touch and whose
 * three buttons route to the listener. The gallery and cancel buttons close the popup themselves;
 * the camera button is handled by DialogButtonClickListener with the same listener.
 */
package cn.lanvelio.lyr.ui.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.lanvelio.lyr.R;

/**
 * Bottom popup for a photo: take one with the camera (onConfirm) or pick one from the gallery
 * (onPick); cancel or a touch above the content closes it.
 */
public class PickerPopupWindow extends PopupWindow {
    View contentView;

    public PickerPopupWindow(Activity activity, final DialogListener listener) {
        // MATCH_PARENT in both directions makes the root cover the screen, so touches outside the
        // picker content still reach the root's touch listener.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_image_picker, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View root = getContentView();
        contentView = root.findViewById(R.id.picker_content);
        root.setOnTouchListener(new DialogTouchListener(this));
        root.findViewById(R.id.picker_camera).setOnClickListener(new DialogButtonClickListener(this, listener));
        root.findViewById(R.id.picker_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before onPick, so it is already gone when the gallery
                // opens.
                dismiss();
                listener.onPick();
            }
        });
        root.findViewById(R.id.picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A background plus focus lets the PopupWindow take key events, so the back key reaches
        // it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
    }

    public interface DialogListener {
        void onConfirm();

        void onPick();
    }
}
