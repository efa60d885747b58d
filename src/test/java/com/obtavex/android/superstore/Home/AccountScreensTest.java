/*
 * Drives the account screens of the Mine tab from end to end against the shop server. One test
 * changes the nickname, uploads an avatar and reads it back over HTTP. Another changes the
 * password with a code captured from standard output. A third feeds camera results into the
 * capture screen to check QR decoding. Each test starts from HomeActivity located at the shop and
 * moves through the started screens with next and finishInto.
 */
package com.obtavex.android.superstore.Home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obtavex.android.superstore.AppTestBase;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends AppTestBase {

    private HomeActivity mineTab() {
        HomeActivity home = startHomeAtShop();
        home.findViewById(R.id.tab_mine).performClick();
        // Gives the tab time to load before the tests click its views.
        idleFor(300);
        return home;
    }

    @Test
    public void theNewNicknameAndAvatarShowOnTheMineTab() throws Exception {
        HomeActivity home = mineTab();
        home.findViewById(R.id.layout_userInfo).performClick();
        Activity account = next(home);
        ((EditText) account.findViewById(R.id.et_nickname)).setText("小明");
        account.findViewById(R.id.tv_save_nickname).performClick();
        waitForToast("昵称修改成功");

        // Starts and ends with the JPEG markers and contains zero, CR and LF bytes, so any
        // text-style handling of the upload would change it and fail the byte comparison below.
        byte[] image = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 0, 13, 10, (byte) 0xFF, (byte) 0xD9};
        Uri picked = Uri.parse("content://media/external/images/1");
        // The content resolver serves these bytes for the picked Uri when the app opens it.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));
        account.findViewById(R.id.tv_change_avatar).performClick();
        // The avatar click starts a picker, and the test answers it as a picker would, with
        // RESULT_OK and the Uri.
        Intent pick = shadowOf(account).getNextStartedActivity();
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        waitForToast("头像修改成功");
        // Fetches the stored avatar address directly, which shows that the server kept exactly the
        // uploaded bytes.
        String headImgUrl = PrefsStore.getString("headimgurl");
        HttpURLConnection served = (HttpURLConnection) new URL(headImgUrl).openConnection();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[64];
        for (int n; (n = served.getInputStream().read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        assertArrayEquals(image, body.toByteArray());

        // Hands the account screen's result back so that the Mine tab can show the new nickname.
        finishInto(home, account);
        assertEquals("小明", text(home, R.id.tv_user_name));
    }

    @Test
    public void aPasswordChangesOnlyWithThePrintedCode() {
        HomeActivity home = mineTab();
        home.findViewById(R.id.layout_settings).performClick();
        Activity setting = next(home);
        ((EditText) setting.findViewById(R.id.et_phone)).setText("13812345678");
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The code appears only on standard output, so it is captured here. The finally block
        // restores the console even if the toast never arrives.
        System.setOut(new PrintStream(printed, true));
        try {
            setting.findViewById(R.id.tv_get_code).performClick();
            waitForToast("验证码已发送");
        } finally {
            System.setOut(console);
        }
        Matcher code = Pattern.compile("13812345678: (\\d{6})").matcher(printed.toString());
        code.find();
        ((EditText) setting.findViewById(R.id.et_password)).setText("secret1");
        ((EditText) setting.findViewById(R.id.et_code)).setText(code.group(1).equals("000000") ? "111111" : "000000");
        setting.findViewById(R.id.tv_save_password).performClick();
        waitForToast("验证码错误");
        ((EditText) setting.findViewById(R.id.et_code)).setText(code.group(1));
        setting.findViewById(R.id.tv_save_password).performClick();
        waitForToast("密码修改成功");
    }

    @Test
    public void aScannedQrCodeOpensItsUrl() throws Exception {
        HomeActivity home = mineTab();
        home.findViewById(R.id.iv_scan).performClick();
        Activity capture = next(home);
        // Opening the capture screen starts a camera intent at once; that intent is kept and
        // answered later with the real QR image.
        Intent camera = shadowOf(capture).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        // A second capture screen receives the blank picture, which leaves the first screen's
        // camera request open for the real QR image.
        Activity again = start(CaptureActivity.class, null);
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", blank));
        waitForToast("未识别到二维码");

        // The QR matrix is painted into a bitmap pixel by pixel, black for set modules, and
        // delivered in the data extra as a camera thumbnail would be.
        BitMatrix matrix = new QRCodeWriter().encode("http://127.0.0.1/promo.html", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        Intent web = shadowOf(capture).getNextStartedActivity();
        assertEquals(ComWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/promo.html", web.getStringExtra(ComWebActivity.EXTRA_URL));
    }
}
