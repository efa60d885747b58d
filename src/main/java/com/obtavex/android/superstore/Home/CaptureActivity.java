/*
 * Scans a QR code from a single camera photo. Creation at once launches the camera, and the
 * returned thumbnail bitmap is turned into a luminance image and decoded with ZXing. A decoded
 * http or https link opens in ComWebActivity and closes this screen, and any other text is shown
 * on the page. A cancel, a missing camera or no code found closes the screen.
 */
package com.obtavex.android.superstore.Home;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.util.ToastUtil;

/**
 * 扫一扫：用相机拍下二维码并识别
 */
public class CaptureActivity extends AppCompatWithLoadingActivity {
    @BindView(R.id.tv_scan_result)
    TextView tvScanResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ButterKnife.bind(this);
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("没有可用的相机");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked because this is the only request started.
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            finish();
            return;
        }
        // Without an output location, the camera returns only a small Bitmap under the "data"
        // extra.
        Bitmap picture = (Bitmap) data.getExtras().get("data");
        // Uses one int per pixel, so a 160×120 thumbnail gives 19200 entries.
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)));
        try {
            String text = new MultiFormatReader().decode(image).getText();
            // Only these two schemes open the web page; text such as ABC123 stays on screen.
            if (text.startsWith("http://") || text.startsWith("https://")) {
                Intent intent = new Intent(this, ComWebActivity.class);
                intent.putExtra(ComWebActivity.EXTRA_TITLE, "扫一扫");
                intent.putExtra(ComWebActivity.EXTRA_URL, text);
                startActivity(intent);
                finish();
            } else {
                tvScanResult.setText(text);
            }
        } catch (NotFoundException e) {
            ToastUtil.show("未识别到二维码");
            finish();
        }
    }
}
