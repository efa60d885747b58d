/*
 * Shows the user's coupons in a list. onCreate binds the views, attaches an adapter over an
 * initially empty list, and sends one coupon list request while the loading dialog is shown. The
 * reply arrives in onSuccess or onError, both of which close the dialog, and a success fills the
 * shared coupons list. A text link opens the coupon history screen.
 */
package com.obtavex.android.superstore.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.obtavex.android.superstore.Adapter.MyCouponAdapter;
import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;
import com.obtavex.android.superstore.Model.CouponDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.request.CouponListRequest;
import com.obtavex.android.superstore.util.ResponseHandler;
import com.obtavex.android.superstore.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */
public class MyCouponActivity extends AppCompatWithLoadingActivity implements RequestCallback {
    @BindView(R.id.lv_my_coupons)
    ListView lvMyCoupons;
    @BindView(R.id.tv_coupon_history)
    TextView tvCouponHistory;

    private List<CouponDto> coupons;
    private MyCouponAdapter couponAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.bind(this);
        // coupons is shared with the adapter, so later additions show once notifyDataSetChanged is
        // called.
        coupons = new ArrayList<>();
        lvMyCoupons.setAdapter(couponAdapter = new MyCouponAdapter(this, coupons));
        tvCouponHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyCouponActivity.this, MyCouponHistoryActivity.class));
            }
        });

        CouponListRequest couponRequest = new CouponListRequest();
        couponRequest.setListener(this);
        couponRequest.setRequestId(1);
        couponRequest.buildParams("0", "1");
        loadingDialog.show();
        couponRequest.send();
    }

    @Override
    public void onSuccess(int requestId, String response) {
        List<CouponDto> list = ResponseHandler.dataList(response, new TypeToken<List<CouponDto>>() {
        }.getType());
        // A response that yields no list leaves the screen unchanged; only a parsed list, even an
        // empty one, is added.
        if (list != null) {
            coupons.addAll(list);
            couponAdapter.notifyDataSetChanged();
            // Checked after adding, and only one request is sent per onCreate, so the toast shows
            // exactly when the server returned an empty list.
            if (coupons.isEmpty()) {
                ToastUtil.show("暂无可用的优惠券");
            }
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onError(int requestId, VolleyError error) {
        // Failure only closes the dialog; the list stays empty.
        loadingDialog.dismiss();
    }
}
