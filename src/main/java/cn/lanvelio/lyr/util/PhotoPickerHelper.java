/*
 * Shows bottom-anchored popups for sharing, gender choice, visibility choice and image source, and
 * launches the gallery, camera and crop intents. Each popup dims the host activity to alpha 0.5
 * once shown. A DismissListener restores full alpha and forwards onDismiss to the caller's
 * SelectCallback, if one is given. Row listeners close the popup and report the chosen label and
 * index. Camera and crop output both go to one temp file, which the caller reads after the
 * matching request code returns.
 */
package cn.lanvelio.lyr.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.c.AppConstants;
import cn.lanvelio.lyr.image.ImageConstants;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.ui.view.ActivityViewHelper;
import cn.lanvelio.lyr.ui.widget.PickerPopupWindow;

import java.io.File;
import java.io.IOException;

public class PhotoPickerHelper {

    public static void showSharePopup(View view, Activity activity, String title, String content, String url) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.menu_select_share_popupwindow, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ActivityViewHelper helper = ActivityViewHelper.from(contentView);
        // One listener serves both share rows and tells them apart by view id. DismissListener
        // gets no callback here, so closing only restores the window alpha.
        ShareClickListener listener = new ShareClickListener(activity, title, content, url, popupWindow);
        helper.setOnClickListener(R.id.share_weixin_friend, listener);
        helper.setOnClickListener(R.id.share_weixin_friends_circle, listener);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popupmenu_anim_from_bottom);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A non-null background lets PopupWindow close on outside touches and the back key on
        // older platform versions; without it setOutsideTouchable has no effect there.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new DismissListener(activity, null));
        // The dimming is applied after the popup is shown and stays at 0.5 until DismissListener
        // runs.
        popupWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        setWindowAlpha(activity, 0.5f);
    }

    public static void showGenderPopup(View view, Activity activity, String selectedGender, SelectCallback callback) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.menu_select_gender_popupwindow, null);

        ActivityViewHelper helper = ActivityViewHelper.from(contentView);

        // The checkmark is chosen by comparing the selection with the localized labels. A null or
        // unknown value shows neither mark.
        if (activity.getString(R.string.male).equals(selectedGender)) {
            helper.setVisibility(R.id.male_checked, View.VISIBLE);
            helper.setVisibility(R.id.female_checked, View.GONE);
        } else if (activity.getString(R.string.female).equals(selectedGender)) {
            helper.setVisibility(R.id.male_checked, View.GONE);
            helper.setVisibility(R.id.female_checked, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.male_checked, View.GONE);
            helper.setVisibility(R.id.female_checked, View.GONE);
        }

        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Both listeners call dismiss() before onSelected, so the callback's onDismiss runs
        // first.
        helper.setOnClickListener(R.id.male_layout, new MaleClickListener(popupWindow, callback, activity));
        helper.setOnClickListener(R.id.female_layout, new FemaleClickListener(popupWindow, callback, activity));

        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popupmenu_anim_from_bottom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // With the callback passed here, the caller's onDismiss runs on every close, including
        // outside touches where onSelected is never called.
        popupWindow.setOnDismissListener(new DismissListener(activity, callback));
        popupWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        setWindowAlpha(activity, 0.5f);
    }

    public static void showVisibilityPopup(View view, Activity activity, String selectedVisibility, SelectCallback callback) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.menu_select_visiable_type_popupwindow, null);

        ActivityViewHelper helper = ActivityViewHelper.from(contentView);

        // Three labels map to the all, company and part rows. Any other value, null included,
        // clears all three checks.
        if (activity.getString(R.string.visiable_type_all).equals(selectedVisibility)) {
            helper.setVisibility(R.id.all_checked, View.VISIBLE);
            helper.setVisibility(R.id.company_checked, View.GONE);
            helper.setVisibility(R.id.part_checked, View.GONE);
        } else if (activity.getString(R.string.visiable_type_company).equals(selectedVisibility)) {
            helper.setVisibility(R.id.all_checked, View.GONE);
            helper.setVisibility(R.id.company_checked, View.VISIBLE);
            helper.setVisibility(R.id.part_checked, View.GONE);
        } else if (activity.getString(R.string.visiable_type_company_part).equals(selectedVisibility)) {
            helper.setVisibility(R.id.all_checked, View.GONE);
            helper.setVisibility(R.id.company_checked, View.GONE);
            helper.setVisibility(R.id.part_checked, View.VISIBLE);
        }  else {
            helper.setVisibility(R.id.all_checked, View.GONE);
            helper.setVisibility(R.id.company_checked, View.GONE);
            helper.setVisibility(R.id.part_checked, View.GONE);
        }

        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        helper.setOnClickListener(R.id.all_layout, new AllClickListener(popupWindow, callback, activity));
        helper.setOnClickListener(R.id.company_layout, new CompanyClickListener(popupWindow, callback, activity));
        helper.setOnClickListener(R.id.part_layout, new PartClickListener(popupWindow, callback, activity));

        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popupmenu_anim_from_bottom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // As in the gender popup, the caller's onDismiss runs on every close, whether or not a row
        // was chosen.
        popupWindow.setOnDismissListener(new DismissListener(activity, callback));
        popupWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        setWindowAlpha(activity, 0.5f);
    }

    /**
     * Changes the alpha of the whole activity window through its layout attributes; 1f is fully
     * opaque.
     */
    public static void setWindowAlpha(Activity context, float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }

    public static void showImagePickerPopup(View view, BaseFragment fragment) {
        // The fragment must be attached, because its activity hosts the popup and receives the
        // dimming.
        PickerPopupWindow pickerPopupWindow = new PickerPopupWindow(fragment.getActivity(), new DialogCallbackAdapter(fragment));
        pickerPopupWindow.setOnDismissListener(new DismissListener(fragment.getActivity(), null));
        pickerPopupWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        setWindowAlpha(fragment.getActivity(), 0.5f);
    }

    /**
     * Either field may be null. A null activity skips restoring the alpha, and a null callback
     * skips onDismiss.
     */
    public static class DismissListener implements PopupWindow.OnDismissListener {

        private Activity activity;

        private SelectCallback callback;

        public DismissListener(Activity activity, SelectCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onDismiss() {
            if (activity != null) {
                setWindowAlpha(activity, 1f);
            }
            if (callback != null) {
                callback.onDismiss();
            }
        }
    }

    /**
     * onSelected receives the label shown and the row index. onDismiss receives each close of the
     * popup, whether or not a row was picked.
     */
    public static interface SelectCallback {

        public void onSelected(String selected, int i);

        public void onDismiss();
    }

    /**
     * Request codes that let the fragment's onActivityResult tell the three launches apart, so
     * they must stay distinct.
     */
    public static final int REQUEST_PICK_IMAGE = 0x0FE2;
    public static final int REQUEST_CAMERA = 0x00A1;
    public static final int REQUEST_CROP = 0x0AF3;

    public static final String IMAGE_MIME_TYPE = "image/*";

    static void pickImageFromGallery(BaseFragment fragment) {
        // Picks from the external images collection, filtered to image MIME types. The result's
        // data URI can then be passed to getPathFromUri.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_MIME_TYPE);
        fragment.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    static void takePhoto(BaseFragment fragment) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the image to the temp file, so the result must
        // be read from getTempImageFile rather than from the returned intent.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempImageFile()));
        fragment.startActivityForResult(takePictureIntent, REQUEST_CAMERA);
    }


    public static String getPathFromUri(Context context, Uri uri) {
        // Content URIs are resolved through the MediaStore DATA column, and file URIs return their
        // path directly. Any other scheme returns null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                // A null cursor, a missing column or a failed query lands in the catch and returns
                // null. An empty cursor falls through to the final null, and finally closes the
                // cursor on every path.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                return null;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    public static File getTempImageFile() {
        File imageFile;
        // Uses the app image directory when external storage is mounted, and otherwise the
        // application cache directory.
        if (StorageUtil.isExternalStorageMounted()) {
            imageFile = new File(AppConstants.IMAGE_DIR);
        } else {
            imageFile = LyrApplication.getInstance().getCacheDir();
        }
        if (!imageFile.exists()) {
            imageFile.mkdirs();
        } else if (imageFile.isFile()) {
            imageFile.deleteOnExit();
            imageFile.mkdirs();
        }
        // The file name is fixed, so each capture or crop overwrites the previous image. A caller
        // that wants to keep an image must copy it before the next request.
        imageFile = new File(imageFile, "upload_temp.jpg");
        if (!imageFile.exists()) {
            try {
                // A creation failure is only printed; the File is returned anyway and may not
                // exist on disk.
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return imageFile;
    }

    public static void cropImage(Uri data, BaseFragment fragment) {
        // Requests a square crop whose output is ImageConstants.PREVIEW_SIZE on each side. With
        // return-data false, the cropper writes a JPEG to the temp file instead of putting a
        // bitmap in the result.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, IMAGE_MIME_TYPE);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", ImageConstants.PREVIEW_SIZE);
        intent.putExtra("outputY", ImageConstants.PREVIEW_SIZE);
        intent.putExtra("scale", true);
        // When a camera shot is cropped, input and output can be the same temp file, because both
        // come from getTempImageFile.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(PhotoPickerHelper.getTempImageFile()));

        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        fragment.startActivityForResult(intent, REQUEST_CROP);
    }

}
