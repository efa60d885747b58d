/*
 * Lists coupons the user can claim and claims one on tap. One coupons list backs the adapter for
 * the whole screen. The load request (id 1) replaces its contents, and the claim request (id 2)
 * reloads the list when the reply handling returns "1". The click listener uses receiveRequest,
 * which is assigned later in onCreate. The list stays empty until the load reply arrives, so there
 * is nothing to click before then.
 */
package com.obtavex.android.superstore.Home;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.obtavex.android.superstore.Adapter.GetCouponAdapter;
import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;
import com.obtavex.android.superstore.Model.CouponDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.request.CouponRequest;
import com.obtavex.android.superstore.request.UidKeyRequest;
import com.obtavex.android.superstore.util.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 领券中心
 */
public class GetCouponActivity extends AppCompatWithLoadingActivity implements RequestCallback {
    @BindView(R.id.lv_get_coupons)
    ListView lvGetCoupons;

    /**
     * Shared with the adapter. It is cleared and refilled in place and never replaced, so the
     * adapter keeps seeing the same list.
     */
    private List<CouponDto> coupons;
    private GetCouponAdapter couponAdapter;
    private UidKeyRequest couponsRequest;
    private CouponRequest receiveRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_coupon);
        ButterKnife.bind(this);
        coupons = new ArrayList<>();
        lvGetCoupons.setAdapter(couponAdapter = new GetCouponAdapter(this, coupons));
        couponAdapter.setCouponClickListener(new GetCouponAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(int pos) {
                loadingDialog.show();
                // pos is an index into coupons, which matches the adapter's rows because both use
                // the same list.
                receiveRequest.buildParams(coupons.get(pos).getCoupon_id());
                receiveRequest.send();
            }
        });

        couponsRequest = new UidKeyRequest();
        couponsRequest.setCallback(this);
        couponsRequest.setRequestId(1);

        receiveRequest = new CouponRequest();
        receiveRequest.setListener(this);
        receiveRequest.setRequestId(2);
        loadCoupons();
    }

    private void loadCoupons() {
        loadingDialog.show();
        couponsRequest.buildParams();
        couponsRequest.send();
    }

    @Override
    public void onSuccess(int requestId, String response) {
        if (requestId == 2) {
            // Only a "1" result triggers a reload, which shows the loading dialog again; any other
            // result leaves the list as it is.
            if (ResponseHandler.handle(response, "领取成功", null, loadingDialog).equals("1")) {
                loadCoupons();
            }
            return;
        }
        List<CouponDto> list = ResponseHandler.dataList(response, new TypeToken<List<CouponDto>>() {
        }.getType());
        // A null list keeps the coupons already on screen.
        if (list != null) {
            coupons.clear();
            coupons.addAll(list);
            couponAdapter.notifyDataSetChanged();
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onError(int requestId, VolleyError error) {
        loadingDialog.dismiss();
    }
}
