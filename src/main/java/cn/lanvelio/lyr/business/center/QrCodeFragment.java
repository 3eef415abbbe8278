/*
 * Shows the user's name and avatar and draws a square QR code for a string kept in the default
 * Preferences under "qrcode". initViews sizes the image view from the screen width. createQrBitmap
 * then encodes the string with ZXing into a black-on-transparent bitmap slightly smaller than the
 * view.
 */
package cn.lanvelio.lyr.business.center;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.business.model.UserInfo;
import cn.lanvelio.lyr.image.ImageConstants;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.util.DensityUtils;
import cn.lanvelio.lyr.util.DeviceUtils2;
import cn.lanvelio.lyr.util.Preferences;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class QrCodeFragment extends BaseFragment {
    public QrCodeFragment() {
        super(R.layout.center_fragment_qrcode);
    }

    @Override
    public void initViews() {

        UserInfo user = LyrApplication.getInstance().getUserInfo();

        if (user != null) {
            stateView.setText(R.id.name, user.getName());
            stateView.loadImage(getActivity(), R.id.head_img, user.getHead(), ImageConstants.PREVIEW_SIZE, ImageConstants.PREVIEW_SIZE);
        }

        ImageView qrcodeImageView = stateView.findView(R.id.qrcode_image);
        // 二维码边长为屏幕宽度减去40dp
        int size = DeviceUtils2.getWidthPixels(getActivity()) - DensityUtils.dipToPixels(getActivity(), 40.0F);
        // Width and height get the same value, so the view is square. For example, on a
        // 1080-pixel-wide screen at density 3, 40dp is 120 px, giving 960 px per side.
        ViewGroup.LayoutParams layoutParams = qrcodeImageView.getLayoutParams();
        layoutParams.height = size;
        layoutParams.width = size;
        qrcodeImageView.setLayoutParams(layoutParams);
        String qrcodeString = Preferences.getDefault().getString("qrcode");
        Bitmap bitmap = createQrBitmap(qrcodeString, size);
        stateView.setImageBitmap(R.id.qrcode_image, bitmap);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onPageResume() {
    }

    /**
     * Asks ZXing for a matrix 10dp smaller than size on each axis, leaving a margin inside the
     * view: at density 3, 960 - 30 = 930 px. The bitmap's dimensions come from the matrix itself.
     * The method returns null when encode throws WriterException.
     */
    public Bitmap createQrBitmap(String text, int size) {// 根据字符串生成二维码图片，第二个参数为图片的边长
        Bitmap bitmap = null;
        MultiFormatWriter writer = new MultiFormatWriter();
        String str = text;
        try {
            BitMatrix matrix = writer.encode(str, BarcodeFormat.QR_CODE, size - DensityUtils.dipToPixels(getActivity(), 10.0F), size - DensityUtils.dipToPixels(getActivity(), 10.0F));
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // A new int array is all zeros, which in ARGB means fully transparent. Only set
            // modules become opaque black, so light modules show whatever lies behind the view.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // The index is row-major (y * width + x), matching the stride of width passed
                    // to setPixels.
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    }

                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);// 生成二维码图片的格式，使用ARGB_8888
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    private static final String TAG = "QRcodeFragment";
}
