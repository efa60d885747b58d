/*
 * Connects SelectShopActivity to four views: the city label, the search field, the search text and
 * the shop list. The constructor finds each view by id in the source view and stores it, cast to
 * its class, in the activity field. unbind nulls the four fields and throws if it is called a
 * second time.
 */
package com.obtavex.android.superstore.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtavex.android.superstore.R;

public class SelectShopActivity_ViewBinding implements Unbinder {
  private SelectShopActivity target;

  @UiThread
  public SelectShopActivity_ViewBinding(SelectShopActivity target, View source) {
    this.target = target;

    // Throws at once if the id is absent or the view is not of the given class.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.etSearchShop = Utils.findRequiredViewAsType(source, R.id.et_search_shop, "field 'etSearchShop'", EditText.class);
    target.tvSearchShop = Utils.findRequiredViewAsType(source, R.id.tv_search_shop, "field 'tvSearchShop'", TextView.class);
    target.lvShops = Utils.findRequiredViewAsType(source, R.id.lv_shops, "field 'lvShops'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.etSearchShop = null;
    target.tvSearchShop = null;
    target.lvShops = null;
  }
}
