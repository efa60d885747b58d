package com.obtavex.android.superstore.Home;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.widget.NoScrollListView;
import com.obtavex.android.superstore.widget.TopBar;

public class OrderDetailActivity extends AppCompatWithLoadingActivity {
    @BindView(R.id.layout_state1)
    LinearLayout layoutState1;
    @BindView(R.id.tv_order_shopname)
    TextView tvOrderShopname;
    @BindView(R.id.tv_order_deliver_fee)
    TextView tvOrderDeliverFee;
    @BindView(R.id.tv_order_coupon_price)
    TextView tvOrderCouponPrice;
    @BindView(R.id.tv_order_total_price)
    TextView tvOrderTotalPrice;
    @BindView(R.id.tv_order_deliverTime)
    TextView tvOrderDeliverTime;
    @BindView(R.id.tv_order_customAndphoneAddr)
    TextView tvOrderCustomAndphoneAddr;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.goodsListView)
    NoScrollListView goodsListView;
    @BindView(R.id.tv_payType)
    TextView tvPayType;
    @BindView(R.id.tv_notice_state)
    TextView tvNoticeState;
    @BindView(R.id.tv_notice_detail)
    TextView tvNoticeDetail;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.tv_sure_receive_order)
    TextView tvSureReceiveOrder;
    @BindView(R.id.layout_cancel_or_sure)
    LinearLayout layoutCancelOrSure;
    @BindView(R.id.tv_one_more_order)
    TextView tvOneMoreOrder;
    @BindView(R.id.tv_urged_order)
    TextView tvUrgedOrder;
    @BindView(R.id.tv_order_realpayed_price)
    TextView tvOrderRealpayedPrice;
    @BindView(R.id.tv_order_total_price_pref)
    TextView tvOrderTotalPricePref;
    @BindView(R.id.tv_to_pay_order)
    TextView tvToPayOrder;
    @BindView(R.id.layout_has_payed)
    LinearLayout layout_has_payed;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.layout_coupon)
    LinearLayout layout_coupon;
}
