/*
 * Looks up the coupon ListView by id under the source view and assigns it to a GetCouponActivity's
 * field, and nulls it on unbind. Because unbind clears its own target first, a second call throws
 * IllegalStateException.
 */
package com.obtavex.android.superstore.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtavex.android.superstore.R;

public class GetCouponActivity_ViewBinding implements Unbinder {
  private GetCouponActivity target;

  @UiThread
  public GetCouponActivity_ViewBinding(GetCouponActivity target, View source) {
    this.target = target;

    target.lvGetCoupons = Utils.findRequiredViewAsType(source, R.id.lv_get_coupons, "field 'lvGetCoupons'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvGetCoupons = null;
  }
}
