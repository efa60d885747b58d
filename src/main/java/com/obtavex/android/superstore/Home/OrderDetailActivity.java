/*
 * Shows one order, named by the orderId extra, and lets the user act on it. loadOrder sends the
 * detail request with id 1, and showOrder fills every view from the JSON reply, including shopId
 * and the goods list that later actions use. Each action button builds and sends its own request
 * under the loading dialog, and onSuccess branches on the request id: cancel and confirm reload
 * the order and report OK to the caller, reorder opens the cart, and payment opens order
 * confirmation, whose OK result also triggers a reload.
 */
package com.obtavex.android.superstore.Home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtavex.android.superstore.Adapter.CommitOrderAdapter;
import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;
import com.obtavex.android.superstore.Model.ShopCartComitDto;
import com.obtavex.android.superstore.Model.ShopCartDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.request.OrderCancelRequest;
import com.obtavex.android.superstore.request.OrderConfirmRequest;
import com.obtavex.android.superstore.request.OrderDetailRequest;
import com.obtavex.android.superstore.request.OrderIdRequest;
import com.obtavex.android.superstore.request.OrderRequest;
import com.obtavex.android.superstore.request.ReorderPresenter;
import com.obtavex.android.superstore.util.DateUtils;
import com.obtavex.android.superstore.util.ResponseHandler;
import com.obtavex.android.superstore.util.ToastUtil;
import com.obtavex.android.superstore.widget.NoScrollListView;
import com.obtavex.android.superstore.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailActivity extends AppCompatWithLoadingActivity implements View.OnClickListener, RequestCallback {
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

    /**
     * Indexed by the numeric orderStatus: 0 awaiting payment, 1 awaiting acceptance, 2 accepted by
     * the merchant, 3 completed, 4 refund requested, 5 cancelled.
     */
    private static final String[] STATES = {"待付款", "待接单", "商家已接单", "订单已完成", "申请退单", "订单已取消"};

    private String orderId;
    /**
     * Set only from a loaded order and sent with the reorder request.
     */
    private String shopId;
    /**
     * Shared with the goods adapter and handed to the payment screen.
     */
    private List<ShopCartDto> goods;
    private CommitOrderAdapter goodsAdapter;
    private OrderRequest orderRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        topBar.setTitle("订单详情");
        orderId = getIntent().getStringExtra("orderId");
        goods = new ArrayList<>();
        goodsListView.setAdapter(goodsAdapter = new CommitOrderAdapter(this, goods));
        // All five buttons share onClick, which switches on the view id.
        TextView[] actions = {tvCancelOrder, tvSureReceiveOrder, tvUrgedOrder, tvOneMoreOrder, tvToPayOrder};
        for (TextView action : actions) {
            action.setOnClickListener(this);
        }
        orderRequest = new OrderRequest();
        orderRequest.setListener(this);
        orderRequest.setRequestId(1);
        loadOrder();
    }

    private void loadOrder() {
        loadingDialog.show();
        orderRequest.buildParams(orderId);
        orderRequest.send();
    }

    @Override
    public void onClick(View v) {
        // Shown before the switch; every one of the five buttons has a case that sends a request,
        // and its reply closes the dialog.
        loadingDialog.show();
        switch (v.getId()) {
            case R.id.tv_cancel_order:
                // No request id is set on this request; onSuccess handles id 0 with the
                // cancellation message.
                OrderCancelRequest cancelRequest = new OrderCancelRequest();
                cancelRequest.setListener(this);
                cancelRequest.buildParams(orderId, "用户取消");
                cancelRequest.send();
                break;
            case R.id.tv_sure_receive_order:
                OrderConfirmRequest confirmRequest = new OrderConfirmRequest();
                confirmRequest.setListener(this);
                confirmRequest.setRequestId(2);
                confirmRequest.buildParams(orderId);
                confirmRequest.send();
                break;
            case R.id.tv_urged_order:
                OrderIdRequest urgeRequest = new OrderIdRequest();
                urgeRequest.setCallback(this);
                urgeRequest.setRequestId(3);
                urgeRequest.buildParams(orderId);
                urgeRequest.send();
                break;
            case R.id.tv_one_more_order:
                ReorderPresenter reorderPresenter = new ReorderPresenter();
                reorderPresenter.setListener(this);
                reorderPresenter.setRequestId(4);
                // shopId comes from the last order shown, so this relies on showOrder having
                // succeeded.
                reorderPresenter.buildParams(orderId, shopId);
                reorderPresenter.send();
                break;
            case R.id.tv_to_pay_order:
                OrderDetailRequest payRequest = new OrderDetailRequest();
                payRequest.setListener(this);
                payRequest.setRequestId(5);
                payRequest.buildParams(orderId);
                payRequest.send();
                break;
        }
    }

    @Override
    public void onSuccess(int requestId, String response) {
        if (requestId == 1) {
            showOrder(response);
        } else if (requestId == 0 || requestId == 2) {
            // Id 0 is cancel and 2 is confirm receipt; on result "1" the caller receives RESULT_OK
            // and the order reloads to show its new state and buttons.
            if (ResponseHandler.handle(response, requestId == 0 ? "订单已取消" : "已确认收货", null, loadingDialog).equals("1")) {
                setResult(Activity.RESULT_OK);
                loadOrder();
            }
        } else if (requestId == 3) {
            // Urging changes nothing locally; only the reply is shown.
            ResponseHandler.handle(response, "已催单，商家会尽快为您配送", null, loadingDialog);
        } else if (requestId == 4) {
            if (ResponseHandler.handle(response, "加入购物车成功", null, loadingDialog).equals("1")) {
                startActivity(new Intent(this, MyShopCartActivity.class));
            }
        } else if (requestId == 5) {
            ShopCartComitDto comitDto = new Gson().fromJson(response, ShopCartComitDto.class);
            if (comitDto.getResult().equals("1")) {
                Intent intent = new Intent(this, ComitOrderActivity.class);
                intent.putExtra("ShopCartComitDto", comitDto);
                intent.putExtra("orderID", orderId);
                // The cast holds because goods is created as an ArrayList in onCreate.
                intent.putParcelableArrayListExtra("orderLists", (ArrayList<? extends Parcelable>) goods);
                // Request code 1112 is checked in onActivityResult.
                startActivityForResult(intent, 1112);
            } else {
                ToastUtil.show(comitDto.getMsg());
            }
        }
        loadingDialog.dismiss();
    }

    private void showOrder(String response) {
        try {
            JSONObject order = new JSONObject(response);
            // Any result other than "1" shows the server message and leaves the views as they
            // were.
            if (!order.getString("result").equals("1")) {
                ToastUtil.show(order.getString("msg"));
                return;
            }
            shopId = order.getString("shopId");
            int state = Integer.parseInt(order.getString("orderStatus"));
            // orderStatus picks the label, e.g. "2" shows the accepted-by-merchant text.
            tvNoticeState.setText(STATES[state]);
            JSONArray tracks = order.getJSONArray("tracks");
            // Shows the log of the last track; e.g. with three tracks index 2 is used, and with
            // none the text is empty.
            tvNoticeDetail.setText(tracks.length() > 0 ? tracks.getJSONObject(tracks.length() - 1).getString("log") : "");
            tvOrderShopname.setText(order.getString("shopName"));
            List<ShopCartDto> list = new Gson().fromJson(order.getString("itemsData"), new TypeToken<List<ShopCartDto>>() {
            }.getType());
            // Cleared and refilled in place because the adapter holds this same list.
            goods.clear();
            goods.addAll(list);
            goodsAdapter.notifyDataSetChanged();
            tvOrderDeliverFee.setText("¥" + order.getString("deliveryPrice"));
            // The coupon row shows only for a positive amount; e.g. "0.00" hides it, though its
            // text is still set.
            layout_coupon.setVisibility(Double.parseDouble(order.getString("couponPrice")) > 0 ? View.VISIBLE : View.GONE);
            tvOrderCouponPrice.setText("-¥" + order.getString("couponPrice"));
            tvOrderTotalPricePref.setText("商品合计");
            tvOrderTotalPrice.setText("¥" + order.getString("totalPrice"));
            // The paid-amount row is hidden while the order awaits payment.
            layout_has_payed.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
            tvOrderRealpayedPrice.setText("¥" + order.getString("shouldMoney"));
            String scheduleTime = order.getString("scheduleTime");
            // An empty schedule time shows the deliver-now label; otherwise it is formatted to the
            // minute.
            tvOrderDeliverTime.setText(TextUtils.isEmpty(scheduleTime) ? "立即送出" : DateUtils.formatDate(scheduleTime, "yyyy-MM-dd HH:mm"));
            tvOrderCustomAndphoneAddr.setText(order.getString("consignee") + "\t" + order.getString("phone") + "\n" + order.getString("address"));
            tvOrderRemark.setText(order.getString("remark"));
            tvOrderNumber.setText(orderId);
            tvOrderTime.setText(DateUtils.formatDate(order.getString("createTime"), "yyyy-MM-dd HH:mm"));
            // payType "1" labels cash on delivery; any other value labels online payment.
            tvPayType.setText(order.getString("payType").equals("1") ? "货到付款" : "在线支付");

            // By state: 0 shows pay and cancel; 1 shows cancel, urge, confirm and reorder; 2 shows
            // urge, confirm and reorder; 3 to 5 show reorder only.
            tvToPayOrder.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
            tvCancelOrder.setVisibility(state <= 1 ? View.VISIBLE : View.GONE);
            tvUrgedOrder.setVisibility(state == 1 || state == 2 ? View.VISIBLE : View.GONE);
            tvSureReceiveOrder.setVisibility(state == 1 || state == 2 ? View.VISIBLE : View.GONE);
            tvOneMoreOrder.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(R.string.json_parse_error);
        }
    }

    @Override
    public void onError(int requestId, VolleyError error) {
        loadingDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1112 && resultCode == Activity.RESULT_OK) {
            // Passes the OK result on to this screen's caller and reloads, since paying changes
            // the order state.
            setResult(Activity.RESULT_OK);
            loadOrder();
        }
    }
}
