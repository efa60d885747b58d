/*
 * Lets the user change their nickname and avatar, prefilling both from PrefsStore and writing new
 * values back there once the server accepts them. A tap on the avatar link opens the system
 * content picker, and the picked image is read fully into memory and sent as an avatar upload; a
 * tap on the save link sends the trimmed nickname. Both requests report to this activity, which
 * tells them apart by request id (1 nickname, 2 avatar). After either one succeeds it sets
 * RESULT_OK so the caller can refresh.
 */
package com.obtavex.android.superstore.Home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.request.AvatarUploadRequest;
import com.obtavex.android.superstore.request.NicknameRequest;
import com.obtavex.android.superstore.util.ImageLoader2;
import com.obtavex.android.superstore.util.PrefsStore;
import com.obtavex.android.superstore.util.ResponseHandler;
import com.obtavex.android.superstore.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息：头像和昵称
 */
public class AccountInfoActivity extends AppCompatWithLoadingActivity implements View.OnClickListener, RequestCallback {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_change_avatar)
    TextView tvChangeAvatar;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.tv_save_nickname)
    TextView tvSaveNickname;

    /**
     * Holds the value that was submitted, so onSuccess stores exactly what was sent even if the
     * field was edited in the meantime.
     */
    private String nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        ButterKnife.bind(this);
        // Reads the same PrefsStore keys that onSuccess writes, so the screen shows the latest
        // saved values.
        etNickname.setText(PrefsStore.getString("nickname"));
        ImageLoader2.loadImage(this, PrefsStore.getString("headimgurl"), ivAvatar);
        tvChangeAvatar.setOnClickListener(this);
        tvSaveNickname.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two links get this listener, so any click that is not on the avatar link is
        // treated as save.
        if (v.getId() == R.id.tv_change_avatar) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
            return;
        }
        // Trimmed, so input made only of spaces counts as empty and is rejected.
        nickname = etNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.show("请输入昵称");
            return;
        }
        NicknameRequest nicknameRequest = new NicknameRequest();
        nicknameRequest.setCallback(this);
        nicknameRequest.setRequestId(1);
        nicknameRequest.buildParams(nickname);
        loadingDialog.show();
        nicknameRequest.send();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or missing data returns quietly with no request
        // sent.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the stream in 8192-byte chunks until read returns -1 at its end; for example,
            // 20000 bytes arriving in full chunks come as 8192, 8192 and 3616.
            for (int n; (n = in.read(buffer)) > 0; ) {
                image.write(buffer, 0, n);
            }
            in.close();
            AvatarUploadRequest uploadRequest = new AvatarUploadRequest();
            uploadRequest.setCallback(this);
            uploadRequest.setRequestId(2);
            uploadRequest.uploadAvatar(image.toByteArray());
            loadingDialog.show();
            uploadRequest.send();
        } catch (IOException e) {
            ToastUtil.show("无法读取图片");
        }
    }

    @Override
    public void onSuccess(int requestId, String response) {
        if (requestId == 1) {
            // Request 1 is the nickname; only when ResponseHandler.handle returns "1" is the new
            // name saved.
            if (ResponseHandler.handle(response, "昵称修改成功", null, loadingDialog).equals("1")) {
                PrefsStore.putString("nickname", nickname);
                setResult(Activity.RESULT_OK);
            }
            return;
        }
        // Every id other than 1 is handled as the avatar upload.
        if (ResponseHandler.handle(response, "头像修改成功", null, loadingDialog).equals("1")) {
            try {
                // The new image address comes from the top-level "headimgurl" field of the reply
                // and is saved and shown at once.
                String headImgUrl = new JSONObject(response).getString("headimgurl");
                PrefsStore.putString("headimgurl", headImgUrl);
                ImageLoader2.loadImage(this, headImgUrl, ivAvatar);
                setResult(Activity.RESULT_OK);
            } catch (JSONException e) {
                ToastUtil.show(R.string.json_parse_error);
            }
        }
    }

    @Override
    public void onError(int requestId, VolleyError error) {
        // Hides the loading dialog on a network failure; no stored value changes.
        loadingDialog.dismiss();
    }
}
