/*
 * Wires the coupon list view and the history text view from a view tree into MyCouponActivity's
 * fields, and clears both on unbind. Each lookup fails at once if its id is missing or holds
 * another widget type, and unbind throws if called a second time.
 */
package com.obtavex.android.superstore.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtavex.android.superstore.R;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    this.target = target;

    target.lvMyCoupons = Utils.findRequiredViewAsType(source, R.id.lv_my_coupons, "field 'lvMyCoupons'", ListView.class);
    target.tvCouponHistory = Utils.findRequiredViewAsType(source, R.id.tv_coupon_history, "field 'tvCouponHistory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMyCoupons = null;
    target.tvCouponHistory = null;
  }
}
