/*
 * Lists services. onCreate sends one request with the loading dialog shown, and the reply, parsed
 * by ResponseHandler.dataList, becomes the list's adapter. The dialog is hidden after either a
 * reply or an error.
 */
package com.obtavex.android.superstore.Home;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.obtavex.android.superstore.Adapter.ConServiceAdapter;
import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;
import com.obtavex.android.superstore.Model.ConServiceDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.request.DefaultShopRequest;
import com.obtavex.android.superstore.util.ResponseHandler;

import java.util.List;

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
        // requestId is not checked because this is the only request sent.
        List<ConServiceDto> services = ResponseHandler.dataList(response, new TypeToken<List<ConServiceDto>>() {
        }.getType());
        // A null parse result leaves the list without an adapter, so the screen stays empty.
        if (services != null) {
            lvServices.setAdapter(new ConServiceAdapter(this, services));
        }
        // Dismissed even when parsing gave nothing.
        loadingDialog.dismiss();
    }

    @Override
    public void onError(int requestId, VolleyError error) {
        loadingDialog.dismiss();
    }
}
