/*
 * Assigns all ten annotated views of ComitOrderActivity by looking each id up in the given root
 * view. These cover the goods list, the fee, time and coupon lists, and the address, pay, remark,
 * total and submit views. A missing id or a view of another class makes the constructor fail.
 * unbind nulls every field and throws if the bindings were already cleared.
 */
package com.obtavex.android.superstore.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtavex.android.superstore.widget.NoScrollListView;
import com.obtavex.android.superstore.R;

public class ComitOrderActivity_ViewBinding implements Unbinder {
  private ComitOrderActivity target;

  @UiThread
  public ComitOrderActivity_ViewBinding(ComitOrderActivity target, View source) {
    this.target = target;

    // The goods list must be a NoScrollListView rather than a plain ListView, or the class check
    // fails.
    target.lvOrderGoods = Utils.findRequiredViewAsType(source, R.id.lv_order_goods, "field 'lvOrderGoods'", NoScrollListView.class);
    target.gvDeliverFee = Utils.findRequiredViewAsType(source, R.id.gv_deliver_fee, "field 'gvDeliverFee'", GridView.class);
    target.gvDeliverTime = Utils.findRequiredViewAsType(source, R.id.gv_deliver_time, "field 'gvDeliverTime'", GridView.class);
    target.lvCoupons = Utils.findRequiredViewAsType(source, R.id.lv_coupons, "field 'lvCoupons'", ListView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPayCash = Utils.findRequiredViewAsType(source, R.id.tv_pay_cash, "field 'tvPayCash'", TextView.class);
    target.tvPayOnline = Utils.findRequiredViewAsType(source, R.id.tv_pay_online, "field 'tvPayOnline'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComitOrderActivity target = this.target;
    // Checks and clears target first, so a repeated call fails before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvOrderGoods = null;
    target.gvDeliverFee = null;
    target.gvDeliverTime = null;
    target.lvCoupons = null;
    target.tvAddress = null;
    target.tvPayCash = null;
    target.tvPayOnline = null;
    target.etRemark = null;
    target.tvTotalPrice = null;
    target.tvSubmit = null;
  }
}
