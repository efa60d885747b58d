package com.obtavex.android.superstore.Home;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtavex.android.superstore.Adapter.ConServiceAdapter;
import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;
import com.obtavex.android.superstore.Model.ConServiceDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.request.DefaultShopRequest;
import com.obtavex.android.superstore.util.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 便民服务
 */
public class ConvinceServiceActivity extends AppCompatWithLoadingActivity implements RequestCallback {
    @BindView(R.id.lv_services)
    ListView lvServices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list);
        ButterKnife.bind(this);
        DefaultShopRequest serviceRequest = new DefaultShopRequest();
        serviceRequest.setCallback(this);
        serviceRequest.setRequestId(1);
        serviceRequest.buildParams();
        loadingDialog.show();
        serviceRequest.send();
    }

    @Override
    public void onSuccess(int requestId, String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getString("result").equals("1")) {
                List<ConServiceDto> services = new Gson().fromJson(json.getString("data"), new TypeToken<List<ConServiceDto>>() {
                }.getType());
                lvServices.setAdapter(new ConServiceAdapter(this, services));
            } else {
                ToastUtil.show(json.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(R.string.json_parse_error);
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onError(int requestId, VolleyError error) {
        loadingDialog.dismiss();
    }
}
