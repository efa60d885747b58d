/*
 * Changes the password in two steps. A tap on the get-code view sends an SMS code request for the
 * phone number in the field. A tap on the save view sends the new password together with the code
 * that arrived. Both requests report back to this activity, and the request id (1 for the code, 2
 * for the password) picks the success message in onSuccess.
 */
package com.obtavex.android.superstore.Home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.request.PasswordCodeRequest;
import com.obtavex.android.superstore.request.SmsCodeRequest;
import com.obtavex.android.superstore.util.PrefsStore;
import com.obtavex.android.superstore.util.ResponseHandler;
import com.obtavex.android.superstore.util.ToastUtil;

/**
 * 设置：修改密码
 */
public class SettingActivity extends AppCompatWithLoadingActivity implements View.OnClickListener, RequestCallback {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_save_password)
    TextView tvSavePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Filled from the stored phone value; the user can still edit it.
        etPhone.setText(PrefsStore.getString("phone"));
        tvGetCode.setOnClickListener(this);
        tvSavePassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only two views are registered, so any click that is not on get-code is treated as save.
        if (v.getId() == R.id.tv_get_code) {
            String phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.show("请输入手机号码");
                return;
            }
            SmsCodeRequest codeRequest = new SmsCodeRequest();
            codeRequest.setListener(this);
            codeRequest.setRequestId(1);
            codeRequest.buildParams(phone, "2");
            loadingDialog.show();
            codeRequest.send();
            return;
        }
        String code = etCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Both fields are trimmed first, so leading or trailing spaces are dropped from the saved
        // password and an entry of only spaces counts as empty.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            ToastUtil.show("请输入验证码和新密码");
            return;
        }
        PasswordCodeRequest passwordRequest = new PasswordCodeRequest();
        passwordRequest.setCallback(this);
        passwordRequest.setRequestId(2);
        // Only the password and the code are sent; the phone field is not read on this path.
        passwordRequest.buildParams(password, code);
        loadingDialog.show();
        passwordRequest.send();
    }

    @Override
    public void onSuccess(int requestId, String response) {
        // The dialog is handed to ResponseHandler; this method does not dismiss it itself.
        ResponseHandler.handle(response, requestId == 1 ? "验证码已发送" : "密码修改成功", null, loadingDialog);
    }

    @Override
    public void onError(int requestId, VolleyError error) {
        loadingDialog.dismiss();
    }
}
