/*
 * Lists free services fetched from the server and lets the user add one to the cart. onCreate sets
 * up a reusable cart request (id 2), then shows the loading dialog and sends a one-off list
 * request (id 1). onSuccess tells the two replies apart by request id. The list reply builds the
 * adapter, and the adapter's click callback sends the cart request for the tapped service with
 * quantity "1".
 */
package com.obtavex.android.superstore.Home;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.obtavex.android.superstore.Adapter.FreeServiceAdapter;
import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;
import com.obtavex.android.superstore.Main.MyApplication;
import com.obtavex.android.superstore.Model.FreeServiceDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.callback.SelectionListener;
import com.obtavex.android.superstore.request.CartAddRequest;
import com.obtavex.android.superstore.request.ShopIdSignedRequest;
import com.obtavex.android.superstore.util.ResponseHandler;

import java.util.List;

/**
 * 免费服务
 */
public class FreeServiceActivity extends AppCompatWithLoadingActivity implements RequestCallback {
    @BindView(R.id.lv_services)
    ListView lvServices;

    private CartAddRequest addCartRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list);
        ButterKnife.bind(this);
        addCartRequest = new CartAddRequest();
        addCartRequest.setListener(this);
        // Id 2 marks cart replies in onSuccess and the list request uses 1, so the two ids must
        // stay distinct.
        addCartRequest.setRequestId(2);
        ShopIdSignedRequest freeServiceRequest = new ShopIdSignedRequest();
        freeServiceRequest.setCallback(this);
        freeServiceRequest.setRequestId(1);
        freeServiceRequest.buildParams();
        loadingDialog.show();
        freeServiceRequest.send();
    }

    @Override
    public void onSuccess(int requestId, String response) {
        if (requestId == 2) {
            // Cart replies return here before the dismiss below; the loading dialog is passed to
            // ResponseHandler.handle instead.
            ResponseHandler.handle(response, "领取成功，已加入购物车", null, loadingDialog);
            return;
        }
        final List<FreeServiceDto> freeServices = ResponseHandler.dataList(response, new TypeToken<List<FreeServiceDto>>() {
        }.getType());
        // If the list is null, the ListView gets no adapter, but the dialog is still dismissed.
        if (freeServices != null) {
            FreeServiceAdapter serviceAdapter = new FreeServiceAdapter(this, freeServices);
            serviceAdapter.setClickCallback(new SelectionListener() {
                @Override
                public void onSelectionChanged(int position) {
                    loadingDialog.show();
                    // position indexes freeServices, the same list the adapter was built from, so
                    // the tapped row and the item id stay in step.
                    addCartRequest.buildParams(MyApplication.getSessionToken(), freeServices.get(position).getItemId(), "1");
                    addCartRequest.send();
                }
            });
            lvServices.setAdapter(serviceAdapter);
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onError(int requestId, VolleyError error) {
        loadingDialog.dismiss();
    }
}
