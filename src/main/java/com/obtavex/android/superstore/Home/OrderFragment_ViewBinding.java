/*
 * Binds OrderFragment's list view and refresh view from a root view and nulls both on unbind. A
 * second unbind throws because the stored target is already cleared. Both lookups throw if the id
 * is missing or the view has the wrong class.
 */
package com.obtavex.android.superstore.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obtavex.android.superstore.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.orderListView = Utils.findRequiredViewAsType(source, R.id.orderListView, "field 'orderListView'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target before clearing the fields makes any repeat call fail at the check
    // above.
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderListView = null;
    target.xRefreshView = null;
  }
}
