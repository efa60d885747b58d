/*
 * Sends user feedback. The submit link reads the required content and an optional phone number,
 * shows the loading dialog and sends one request. Success closes the screen, while a failure only
 * hides the dialog.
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
import com.obtavex.android.superstore.request.MessageSignedRequest;
import com.obtavex.android.superstore.util.ResponseHandler;
import com.obtavex.android.superstore.util.ToastUtil;

/**
 * 意见反馈
 */
public class AdviceCallBackActivity extends AppCompatWithLoadingActivity implements View.OnClickListener, RequestCallback {
    @BindView(R.id.et_advice_content)
    EditText etAdviceContent;
    @BindView(R.id.et_advice_phone)
    EditText etAdvicePhone;
    @BindView(R.id.tv_advice_submit)
    TextView tvAdviceSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        ButterKnife.bind(this);
        tvAdviceSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String content = etAdviceContent.getText().toString().trim();
        // Empty or whitespace-only content stops here with a prompt; the phone field is not
        // checked and may be sent empty.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入反馈内容");
            return;
        }
        MessageSignedRequest adviceRequest = new MessageSignedRequest();
        adviceRequest.setCallback(this);
        adviceRequest.setRequestId(1);
        adviceRequest.buildParams(content, etAdvicePhone.getText().toString().trim());
        loadingDialog.show();
        adviceRequest.send();
    }

    @Override
    public void onSuccess(int requestId, String response) {
        // The activity finishes only when ResponseHandler.handle returns "1", so on any other
        // reply the user keeps their text.
        if (ResponseHandler.handle(response, "感谢您的反馈", null, loadingDialog).equals("1")) {
            finish();
        }
    }

    @Override
    public void onError(int requestId, VolleyError error) {
        // requestId is ignored because only one kind of request is sent.
        loadingDialog.dismiss();
    }
}
