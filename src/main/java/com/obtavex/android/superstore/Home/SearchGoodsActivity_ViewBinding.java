/*
 * Connects SearchGoodsActivity to four views of its layout. The constructor finds each view by id
 * inside the source view and stores it, cast to its widget class, in the matching activity field.
 * unbind sets those fields back to null; it works once and throws on any later call.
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

import com.obtavex.android.superstore.R;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here means the bindings are already
   * gone.
   */
  private SearchGoodsActivity target;

  @UiThread
  public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.lvSearchHistory = Utils.findRequiredViewAsType(source, R.id.lv_search_history, "field 'lvSearchHistory'", ListView.class);
    target.gvSearchGoods = Utils.findRequiredViewAsType(source, R.id.gv_search_goods, "field 'gvSearchGoods'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;
    target.lvSearchHistory = null;
    target.gvSearchGoods = null;
  }
}
