/*
 * Builds dialogs in two ways. The Builder collects text, visibility flags and three click
 * listeners, then build picks SingleButtonDialog or TwoButtonDialog from the ButtonStyle and
 * copies every value into the new fragment's fields; callers then call showDialog on the result.
 * The showAlert methods instead build and show a platform AlertDialog at once, adding only the
 * parts whose text is non-empty.
 */
package cn.lanvelio.lyr.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

public class DialogUtils {

    /**
     * Each listener receives the dialog that was clicked, so a handler can dismiss it itself; the
     * dialogs here never dismiss on their own.
     */
    public interface ConfirmListener{
        void onClick(BaseDialogFragment dialog);
    }

    public interface CancelListener{
        void onClick(BaseDialogFragment dialog);
    }

    public interface  ExtraListener{
        void onClick(BaseDialogFragment dialog);
    }

    public enum ButtonStyle{
        SIGLEBUTTON,
        TWO_BUTON,
    }

    /**
     * Unset fields stay null or false, so a dialog built without setCancelable cannot be dismissed
     * by back press or outside touch.
     */
    public static class Builder{
        private CharSequence title;
        private boolean showTitle;
        private boolean showCloseButton;
        private CharSequence message;
        private CharSequence firstButtonText;
        private CharSequence secondButtonText;
        private CharSequence thirdButtonText;
        private ConfirmListener confirmListener;
        private CancelListener cancelListener;
        private ExtraListener extraListener;
        private boolean cancelable;
        private FragmentActivity activity;
        private ButtonStyle buttonStyle;

        /**
         * buttonStyle must not be null: build switches on it, and switching on a null enum throws
         * NullPointerException.
         */
        public Builder(FragmentActivity activity, ButtonStyle buttonStyle){
            this.activity = activity;
            this.buttonStyle = buttonStyle;
        }

        public Builder setTitle(CharSequence title){
            this.title = title;
            return this;
        }

        public Builder setShowTitle(boolean showTitle){
            this.showTitle = showTitle;
            return this;
        }

        public Builder setShowCloseButton(boolean showCloseButton){
            this.showCloseButton = showCloseButton;
            return this;
        }

        public Builder setMessage(CharSequence message){
            this.message = message;
            return this;
        }

        public Builder setFirstButtonText(CharSequence firstButtonText){
            this.firstButtonText = firstButtonText;
            return this;
        }


        public Builder setConfirmListener(ConfirmListener confirmListener){
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setSecondButtonText(CharSequence secondButtonText){
            this.secondButtonText = secondButtonText;
            return this;
        }

        public Builder setThirdButtonText(CharSequence thirdButtonText){
            this.thirdButtonText = thirdButtonText;
            return this;
        }

        public Builder setCancelListener(CancelListener cancelListener){
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setExtraListener(ExtraListener extraListener){
            this.extraListener = extraListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable){
            this.cancelable = cancelable;
            return this;
        }

        /**
         * The plain BaseDialogFragment is only a fallback; each ButtonStyle value replaces it, so
         * the result is one of the two subclasses with its own inflated layout.
         */
        public BaseDialogFragment build(){
            BaseDialogFragment dialog = new BaseDialogFragment(activity);
            switch (buttonStyle){
                case SIGLEBUTTON:
                    dialog = new SingleButtonDialog(activity);break;
                case TWO_BUTON:
                    dialog = new TwoButtonDialog(activity);break;
                default:
                    break;
            }

            // The fields are protected and in the same package, so they are assigned directly;
            // they must be set before the dialog is shown because setupViews reads them once in
            // onViewCreated.
            dialog.showTitle = showTitle;
            dialog.showCloseButton = showCloseButton;
            dialog.title = title;
            dialog.message = message;
            dialog.firstButtonText = firstButtonText;
            dialog.secondButtonText = secondButtonText;
            dialog.thirdButtonText = thirdButtonText;
            dialog.confirmListener = confirmListener;
            dialog.cancelListener = cancelListener;
            dialog.extraListener = extraListener;
            dialog.setCancelable(cancelable);
            Log.d("CTY","class name is : "+ dialog.getClass().getSimpleName());
            return dialog;
        }
    }


    /**
     * Single-button form: passes an empty negative text, which the full overload skips, so no
     * negative button appears.
     */
    public static void showAlert(Context context, String title, String message,
                                 String positiveText, DialogInterface.OnClickListener positiveOnClickListener) {
        showAlert(context, title, message, positiveText, positiveOnClickListener,"",null);
    }

    /**
     * 显示系统默认的对话框
     */
    public static void showAlert(Context context, String title, String message,
                                 String positiveText, DialogInterface.OnClickListener positiveOnClickListener,
                                 String negativeText,DialogInterface.OnClickListener negativeOnClickListener) {
        // Title, message and each button are added only when their text is non-empty;
        // TextUtils.isEmpty treats null as empty, so null and "" both leave the part out.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, positiveOnClickListener);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeOnClickListener);
        }
        AlertDialog dialog = builder.create();
        // Both calls make the alert dismissable only through its buttons, not by back press or a
        // touch outside.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }
}
