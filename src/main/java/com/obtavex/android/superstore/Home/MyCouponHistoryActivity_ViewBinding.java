/*
 * Finds the four views that the activity marks with @BindView by resource id and stores each in
 * its field. Each lookup is required, so a missing view or one of the wrong type fails during
 * binding. unbind sets those fields and the stored target back to null.
 */
package com.obtavex.android.superstore.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.widget.MXFRefreshView;

public class MyCouponHistoryActivity_ViewBinding implements Unbinder {
  private MyCouponHistoryActivity target;

  @UiThread
  public MyCouponHistoryActivity_ViewBinding(MyCouponHistoryActivity target, View source) {
    this.target = target;

    target.emptyView_no_coupons = Utils.findRequiredViewAsType(source, R.id.emptyView_no_coupons, "field 'emptyView_no_coupons'", LinearLayout.class);
    target.listViewCoupon = Utils.findRequiredViewAsType(source, R.id.listView_coupon, "field 'listViewCoupon'", ListView.class);
    target.tvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tvCoupons'", TextView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", MXFRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponHistoryActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView_no_coupons = null;
    target.listViewCoupon = null;
    target.tvCoupons = null;
    target.xRefreshView = null;
  }
}
