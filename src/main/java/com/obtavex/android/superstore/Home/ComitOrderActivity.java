/*
 * Builds and submits an order from cart lines passed in the intent. onCreate sums the goods price
 * first, because the coupon adapter, the usability test and the discount all use it. It then fills
 * the delivery fee and time grids and starts a coupon list request (id 1). Fee, coupon and
 * pay-type choices live in fields that refreshTotal reads to show goods plus fee minus discount.
 * Submitting needs an address picked through DeliverAddrActivity and sends the reused request with
 * id 2, whose success returns RESULT_OK.
 */
package com.obtavex.android.superstore.Home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.obtavex.android.superstore.Adapter.CommitOrderAdapter;
import com.obtavex.android.superstore.Adapter.CouponAdapter2;
import com.obtavex.android.superstore.Adapter.DeliverFeeAdapter;
import com.obtavex.android.superstore.Adapter.DeliverTimeAdapter;
import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;
import com.obtavex.android.superstore.Main.MyApplication;
import com.obtavex.android.superstore.Model.CouponDto;
import com.obtavex.android.superstore.Model.MyAddrDto;
import com.obtavex.android.superstore.Model.ShopCartComitDto;
import com.obtavex.android.superstore.Model.ShopCartDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.request.CouponListRequest;
import com.obtavex.android.superstore.request.OrderSubmitRequest;
import com.obtavex.android.superstore.util.ResponseHandler;
import com.obtavex.android.superstore.util.ToastUtil;
import com.obtavex.android.superstore.widget.NoScrollListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 提交订单
 */
public class ComitOrderActivity extends AppCompatWithLoadingActivity implements View.OnClickListener, RequestCallback {
    @BindView(R.id.lv_order_goods)
    NoScrollListView lvOrderGoods;
    @BindView(R.id.gv_deliver_fee)
    GridView gvDeliverFee;
    @BindView(R.id.gv_deliver_time)
    GridView gvDeliverTime;
    @BindView(R.id.lv_coupons)
    ListView lvCoupons;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_pay_cash)
    TextView tvPayCash;
    @BindView(R.id.tv_pay_online)
    TextView tvPayOnline;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Cart lines from the "orderLists" extra; both onCreate and submit iterate over them, so the
     * extra must be present.
     */
    private List<ShopCartDto> goods;
    private String orderId;
    private List<String> fees;
    private List<String> times;
    private List<CouponDto> coupons;
    private DeliverFeeAdapter feeAdapter;
    private DeliverTimeAdapter timeAdapter;
    private CouponAdapter2 couponAdapter;
    private String fee;
    private String time;
    /**
     * "0" means no coupon; discount() finds no match for it and returns zero.
     */
    private String couponId = "0";
    /**
     * "1" is cash and "2" is online, as set by the pay buttons.
     */
    private String payType = "1";
    /**
     * Null until DeliverAddrActivity returns an address; submit refuses to send while it is null.
     */
    private MyAddrDto address;
    private BigDecimal goodsPrice = BigDecimal.ZERO;
    private OrderSubmitRequest submitRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comit_order);
        ButterKnife.bind(this);
        ShopCartComitDto comitDto = getIntent().getParcelableExtra("ShopCartComitDto");
        goods = getIntent().getParcelableArrayListExtra("orderLists");
        orderId = getIntent().getStringExtra("orderID");
        for (ShopCartDto dto : goods) {
            // Each line adds price times count; for example, price 12.50 with 2 items adds 25.00.
            goodsPrice = goodsPrice.add(new BigDecimal(dto.getAppSellPrice()).multiply(new BigDecimal(dto.getNumber())));
        }
        lvOrderGoods.setAdapter(new CommitOrderAdapter(this, goods));
        initDelivery(comitDto);
        initCoupons();
        tvAddress.setOnClickListener(this);
        tvPayCash.setOnClickListener(this);
        tvPayOnline.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // Marks cash as chosen at start so the buttons match the default payType.
        selectPayType("1");
        // Before any coupon arrives, this shows goods plus the first fee.
        refreshTotal();

        submitRequest = new OrderSubmitRequest();
        submitRequest.setCallback(this);
        // Id 2 lets onSuccess tell the submit reply apart from the coupon list (id 1).
        submitRequest.setRequestId(2);
    }

    /** the fee lines, and a slot every schedule_interval seconds from now */
    private void initDelivery(ShopCartComitDto comitDto) {
        fees = comitDto.getDelivery();
        // With no fee lines the fee is "0", so refreshTotal can still parse it as a number.
        fee = fees.isEmpty() ? "0" : fees.get(0);
        gvDeliverFee.setAdapter(feeAdapter = new DeliverFeeAdapter(this, fees));
        feeAdapter.setSelected(fee);
        gvDeliverFee.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fee = fees.get(position);
                feeAdapter.setSelected(fee);
                feeAdapter.notifyDataSetChanged();
                refreshTotal();
            }
        });

        times = new ArrayList<>();
        for (int i = 0; i < comitDto.getSchedule_length(); i++) {
            // Slot i is the current time plus i intervals; for example, now 1000, interval 1800
            // and length 3 give "1000", "2800" and "4600". The long cast keeps the product from
            // overflowing int.
            times.add(String.valueOf(comitDto.getNow_time() + (long) i * comitDto.getSchedule_interval()));
        }
        // With no slots the time stays empty, and that empty string is what submit sends.
        time = times.isEmpty() ? "" : times.get(0);
        gvDeliverTime.setAdapter(timeAdapter = new DeliverTimeAdapter(this, times));
        timeAdapter.setSelected(time);
        gvDeliverTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                time = times.get(position);
                timeAdapter.setSelected(time);
                timeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initCoupons() {
        coupons = new ArrayList<>();
        // The list starts empty and onSuccess fills it in place, so the adapter keeps working on
        // the same list object.
        lvCoupons.setAdapter(couponAdapter = new CouponAdapter2(this, coupons, couponId, goodsPrice.doubleValue()));
        lvCoupons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CouponDto coupon = coupons.get(position);
                // Tapping an unusable coupon does nothing.
                if (coupon.isCanUse()) {
                    // Tapping the chosen coupon again returns to "0"; tapping another one replaces
                    // it.
                    couponId = coupon.getCoupon_id().equals(couponId) ? "0" : coupon.getCoupon_id();
                    couponAdapter.setSelectedId(couponId);
                    couponAdapter.notifyDataSetChanged();
                    refreshTotal();
                }
            }
        });
        CouponListRequest couponRequest = new CouponListRequest();
        couponRequest.setListener(this);
        couponRequest.setRequestId(1);
        couponRequest.buildParams("0", "1");
        couponRequest.send();
    }

    /** the coupon's discount on the goods: 3 full-minus, 2 a fixed amount, else full-discount */
    private BigDecimal discount() {
        for (CouponDto coupon : coupons) {
            if (coupon.getCoupon_id().equals(couponId)) {
                // Param is a comma-separated list, and the branches read its first or second
                // entry.
                String[] params = coupon.getParam().split(",");
                if (coupon.getCase_type().equals("2")) {
                    // The amount is capped at the goods price, so a coupon worth 30 on goods of 20
                    // takes 20.
                    return new BigDecimal(params[0]).min(goodsPrice);
                } else if (coupon.getCase_type().equals("3")) {
                    return new BigDecimal(params[1]);
                }
                // Otherwise the second entry is read as tenths of the price to pay. For example,
                // goods of 50.00 with a second entry of 8 give 50×8/10 = 40.00 payable, so the
                // discount is 10.00, rounded half-up to two places.
                return goodsPrice.subtract(goodsPrice.multiply(new BigDecimal(params[1])).divide(BigDecimal.TEN, 2, BigDecimal.ROUND_HALF_UP));
            }
        }
        return BigDecimal.ZERO;
    }

    private void refreshTotal() {
        // For example, goods 50.00, fee "5" and discount 10.00 give 45.00. A discount larger than
        // goods plus fee shows 0.00, not a negative sum.
        BigDecimal total = goodsPrice.add(new BigDecimal(fee)).subtract(discount()).max(BigDecimal.ZERO);
        tvTotalPrice.setText("实付：¥" + total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
    }

    private void selectPayType(String type) {
        payType = type;
        tvPayCash.setSelected(type.equals("1"));
        // Any type other than "1" marks the online button.
        tvPayOnline.setSelected(!type.equals("1"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address:
                // Request code 1111 is matched in onActivityResult to read the chosen address.
                startActivityForResult(new Intent(this, DeliverAddrActivity.class), 1111);
                break;
            case R.id.tv_pay_cash:
                selectPayType("1");
                break;
            case R.id.tv_pay_online:
                selectPayType("2");
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        if (address == null) {
            ToastUtil.show("请选择收货地址");
            return;
        }
        JsonArray data = new JsonArray();
        for (ShopCartDto dto : goods) {
            JsonObject line = new JsonObject();
            line.addProperty("itemId", dto.getItemId());
            line.addProperty("number", dto.getNumber());
            data.add(line);
        }
        loadingDialog.show();
        // The item list is sent only when orderId is empty; for an existing order the id is sent
        // and the items argument is null.
        submitRequest.buildParams(MyApplication.getSessionToken(), orderId, TextUtils.isEmpty(orderId) ? data.toString() : null,
                address.getAddress_id(), time, fee, couponId, payType, etRemark.getText().toString());
        submitRequest.send();
    }

    @Override
    public void onSuccess(int requestId, String response) {
        if (requestId == 1) {
            List<CouponDto> list = ResponseHandler.dataList(response, new TypeToken<List<CouponDto>>() {
            }.getType());
            if (list != null) {
                for (CouponDto coupon : list) {
                    String[] params = coupon.getParam().split(",");
                    // Type "2" coupons are always usable; others need the goods price to reach the
                    // first param entry, so "30,5" with goods of 25 is not usable.
                    coupon.setCanUse(coupon.getCase_type().equals("2") || goodsPrice.compareTo(new BigDecimal(params[0])) >= 0);
                }
                coupons.addAll(list);
                couponAdapter.notifyDataSetChanged();
            }
        } else if (requestId == 2) {
            // The message follows the pay type chosen at the time the reply arrives.
            String okMsg = payType.equals("1") ? "下单成功" : "订单已提交，请尽快支付";
            if (ResponseHandler.handle(response, okMsg, null, loadingDialog).equals("1")) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onError(int requestId, VolleyError error) {
        loadingDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            // The key matches the extra that DeliverAddrActivity puts in its result when an
            // address is picked.
            address = (MyAddrDto) data.getSerializableExtra("address_dto");
            // Sex "0" gets the first suffix, and every other value gets the second.
            String sex = address.getSex().equals("0") ? "(先生)" : "(女士)";
            tvAddress.setText(address.getConsignee() + sex + " " + address.getPhone() + "\n"
                    + address.getProvince() + address.getCity() + address.getArea() + address.getAddress());
        }
    }
}
