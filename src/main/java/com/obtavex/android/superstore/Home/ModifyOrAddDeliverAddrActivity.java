/*
 * Edits an existing delivery address or creates a new one, and can delete the address being
 * edited. An address passed as a serializable extra fills the form and keeps the delete button;
 * without one, the form starts empty and delete is hidden. Save checks that all six text fields
 * are non-blank, then sends every field, with sex as "0" for male and "1" otherwise. Delete sends
 * only the address id. A reply whose handling returns "1" sets RESULT_OK and closes the screen.
 */
package com.obtavex.android.superstore.Home;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;
import com.obtavex.android.superstore.Model.MyAddrDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.request.AddressSaveRequest;
import com.obtavex.android.superstore.request.AddressSignedRequest;
import com.obtavex.android.superstore.util.ResponseHandler;
import com.obtavex.android.superstore.util.ToastUtil;

/**
 * 新增或修改配送地址
 */
public class ModifyOrAddDeliverAddrActivity extends AppCompatWithLoadingActivity implements View.OnClickListener, RequestCallback {
    @BindView(R.id.et_consignee)
    EditText etConsignee;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_province)
    EditText etProvince;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Empty for a new address; set from the address_id extra only when an existing address is
     * being edited.
     */
    private String addressId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_deliver_addr);
        ButterKnife.bind(this);
        MyAddrDto address = (MyAddrDto) getIntent().getSerializableExtra("address_dto");
        if (address != null) {
            addressId = getIntent().getStringExtra("address_id");
            etConsignee.setText(address.getConsignee());
            // Sex "0" means male; any other value checks female.
            rbFemale.setChecked(!address.getSex().equals("0"));
            etPhone.setText(address.getPhone());
            etProvince.setText(address.getProvince());
            etCity.setText(address.getCity());
            etArea.setText(address.getArea());
            etAddress.setText(address.getAddress());
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        // Runs after the branch above, so a new address defaults to male. For an edited address,
        // getSex must not return null here.
        rbMale.setChecked(address == null || address.getSex().equals("0"));
        tvSave.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only save and delete have this listener, so any click that is not delete is treated as a
        // save.
        if (v.getId() == R.id.tv_delete) {
            AddressSignedRequest deleteRequest = new AddressSignedRequest();
            deleteRequest.setCallback(this);
            deleteRequest.setRequestId(2);
            deleteRequest.buildParams(addressId);
            loadingDialog.show();
            deleteRequest.send();
            return;
        }
        EditText[] fields = {etConsignee, etPhone, etProvince, etCity, etArea, etAddress};
        for (EditText field : fields) {
            // Whitespace-only input counts as empty, and the first empty field stops the save with
            // a single toast.
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                ToastUtil.show("请填写完整的地址信息");
                return;
            }
        }
        AddressSaveRequest saveRequest = new AddressSaveRequest();
        saveRequest.setCallback(this);
        saveRequest.setRequestId(1);
        // The trimmed values are sent, matching the check above.
        saveRequest.buildParams(addressId, etConsignee.getText().toString().trim(), rbMale.isChecked() ? "0" : "1",
                etPhone.getText().toString().trim(), etProvince.getText().toString().trim(), etCity.getText().toString().trim(),
                etArea.getText().toString().trim(), etAddress.getText().toString().trim());
        loadingDialog.show();
        saveRequest.send();
    }

    @Override
    public void onSuccess(int requestId, String response) {
        // Request id 1 is save and 2 is delete; the id only chooses the success message.
        if (ResponseHandler.handle(response, requestId == 1 ? "保存成功" : "删除成功", null, loadingDialog).equals("1")) {
            setResult(Activity.RESULT_OK);
            // On any other result the screen stays open so the user can try again.
            finish();
        }
    }

    @Override
    public void onError(int requestId, VolleyError error) {
        loadingDialog.dismiss();
    }
}
