/*
 * Binds OrderDetailActivity's view fields to views under a given root and later clears them. The
 * constructor looks up each view by resource id and assigns it, cast to the declared type, to the
 * matching field on the activity. unbind nulls the same fields. The constructor must run before
 * the activity reads these fields. unbind may be called only once per binding object, because a
 * second call finds the stored target already cleared and throws.
 */
package com.obtavex.android.superstore.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.widget.NoScrollListView;
import com.obtavex.android.superstore.widget.TopBar;

/**
 * Holds the activity only between construction and unbind, and the stored reference also serves as
 * the marker that the bindings are still live.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Runs on the UI thread. Utils.findRequiredViewAsType throws if the id is absent from source or
   * the view is not of the requested class, and the quoted field name is the text used in that
   * error. Lookups run in order, so a failure leaves the earlier fields already assigned.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.layoutState1 = Utils.findRequiredViewAsType(source, R.id.layout_state1, "field 'layoutState1'", LinearLayout.class);
    target.tvOrderShopname = Utils.findRequiredViewAsType(source, R.id.tv_order_shopname, "field 'tvOrderShopname'", TextView.class);
    target.tvOrderDeliverFee = Utils.findRequiredViewAsType(source, R.id.tv_order_deliver_fee, "field 'tvOrderDeliverFee'", TextView.class);
    target.tvOrderCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_coupon_price, "field 'tvOrderCouponPrice'", TextView.class);
    target.tvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_total_price, "field 'tvOrderTotalPrice'", TextView.class);
    target.tvOrderDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_order_deliverTime, "field 'tvOrderDeliverTime'", TextView.class);
    target.tvOrderCustomAndphoneAddr = Utils.findRequiredViewAsType(source, R.id.tv_order_customAndphoneAddr, "field 'tvOrderCustomAndphoneAddr'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.goodsListView = Utils.findRequiredViewAsType(source, R.id.goodsListView, "field 'goodsListView'", NoScrollListView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
    target.tvNoticeState = Utils.findRequiredViewAsType(source, R.id.tv_notice_state, "field 'tvNoticeState'", TextView.class);
    target.tvNoticeDetail = Utils.findRequiredViewAsType(source, R.id.tv_notice_detail, "field 'tvNoticeDetail'", TextView.class);
    target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    target.tvSureReceiveOrder = Utils.findRequiredViewAsType(source, R.id.tv_sure_receive_order, "field 'tvSureReceiveOrder'", TextView.class);
    target.layoutCancelOrSure = Utils.findRequiredViewAsType(source, R.id.layout_cancel_or_sure, "field 'layoutCancelOrSure'", LinearLayout.class);
    target.tvOneMoreOrder = Utils.findRequiredViewAsType(source, R.id.tv_one_more_order, "field 'tvOneMoreOrder'", TextView.class);
    target.tvUrgedOrder = Utils.findRequiredViewAsType(source, R.id.tv_urged_order, "field 'tvUrgedOrder'", TextView.class);
    target.tvOrderRealpayedPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_realpayed_price, "field 'tvOrderRealpayedPrice'", TextView.class);
    target.tvOrderTotalPricePref = Utils.findRequiredViewAsType(source, R.id.tv_order_total_price_pref, "field 'tvOrderTotalPricePref'", TextView.class);
    target.tvToPayOrder = Utils.findRequiredViewAsType(source, R.id.tv_to_pay_order, "field 'tvToPayOrder'", TextView.class);
    // layout_has_payed and layout_coupon keep their underscore names because the binding writes
    // whatever field name the activity declares. Renaming a field on one side means renaming it on
    // the other.
    target.layout_has_payed = Utils.findRequiredViewAsType(source, R.id.layout_has_payed, "field 'layout_has_payed'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.layout_coupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layout_coupon'", LinearLayout.class);
  }

  /**
   * CallSuper requires overriding subclasses to call this. The target is copied to a local and
   * this.target is nulled before the fields are cleared, so a repeat call hits the
   * IllegalStateException check instead of touching the activity again.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor assigned so the activity no longer holds the views after
    // unbinding. This list must stay in step with the constructor's assignments.
    target.layoutState1 = null;
    target.tvOrderShopname = null;
    target.tvOrderDeliverFee = null;
    target.tvOrderCouponPrice = null;
    target.tvOrderTotalPrice = null;
    target.tvOrderDeliverTime = null;
    target.tvOrderCustomAndphoneAddr = null;
    target.tvOrderRemark = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.goodsListView = null;
    target.tvPayType = null;
    target.tvNoticeState = null;
    target.tvNoticeDetail = null;
    target.tvCancelOrder = null;
    target.tvSureReceiveOrder = null;
    target.layoutCancelOrSure = null;
    target.tvOneMoreOrder = null;
    target.tvUrgedOrder = null;
    target.tvOrderRealpayedPrice = null;
    target.tvOrderTotalPricePref = null;
    target.tvToPayOrder = null;
    target.layout_has_payed = null;
    target.topBar = null;
    target.layout_coupon = null;
  }
}
