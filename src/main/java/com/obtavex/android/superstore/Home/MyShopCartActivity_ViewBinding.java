/*
 * Binds the seven cart views from a view tree into MyShopCartActivity's fields and releases them
 * on unbind. The constructor looks each id up as a required view of the given class, so a layout
 * lacking one of these ids, or holding another widget type there, fails when the activity binds.
 * unbind drops its own reference to the activity before nulling the fields, and a second call
 * throws because that reference is already gone.
 */
package com.obtavex.android.superstore.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtavex.android.superstore.R;

public class MyShopCartActivity_ViewBinding implements Unbinder {
  private MyShopCartActivity target;

  @UiThread
  public MyShopCartActivity_ViewBinding(MyShopCartActivity target, View source) {
    this.target = target;

    target.lvCart = Utils.findRequiredViewAsType(source, R.id.lv_cart, "field 'lvCart'", ListView.class);
    target.lvCartNostock = Utils.findRequiredViewAsType(source, R.id.lv_cart_nostock, "field 'lvCartNostock'", ListView.class);
    // This view is also handed to the no-stock adapter when the activity builds it.
    target.tvNostockTotal = Utils.findRequiredViewAsType(source, R.id.tv_nostock_total, "field 'tvNostockTotal'", TextView.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvSettle = Utils.findRequiredViewAsType(source, R.id.tv_settle, "field 'tvSettle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShopCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCart = null;
    target.lvCartNostock = null;
    target.tvNostockTotal = null;
    target.ivSelectAll = null;
    target.tvTotalPrice = null;
    target.tvDelete = null;
    target.tvSettle = null;
  }
}
