/*
 * Finds the pager and the three tab TextViews of a HomeActivity by id under the source view,
 * stores them in its fields, and clears them on unbind. The lookups are required, so a missing id
 * fails while binding.
 */
package com.obtavex.android.superstore.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtavex.android.superstore.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.homeViewPager, "field 'homeViewPager'", ViewPager.class);
    target.tabShop = Utils.findRequiredViewAsType(source, R.id.tab_shop, "field 'tabShop'", TextView.class);
    target.tabOrder = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'tabOrder'", TextView.class);
    target.tabMine = Utils.findRequiredViewAsType(source, R.id.tab_mine, "field 'tabMine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and then nulling target first makes a second unbind throw instead of clearing the
    // fields twice.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeViewPager = null;
    target.tabShop = null;
    target.tabOrder = null;
    target.tabMine = null;
  }
}
