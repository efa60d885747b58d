/*
 * Connects ShopFragment to twenty views of its layout. These include a refresh view, a scroll
 * view, a view pager with its indicator, an ad gallery, a recommendation list and the locating and
 * shop-selection controls. The constructor finds each view by id in the source view and stores it,
 * cast to the given class, in the fragment field. unbind nulls all twenty fields and works only
 * once.
 */
package com.obtavex.android.superstore.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XScrollView;
import com.obtavex.android.superstore.widget.DispatchViewPager;
import com.obtavex.android.superstore.widget.MXFRefreshView;
import com.obtavex.android.superstore.widget.MyAdGallery;
import com.obtavex.android.superstore.widget.NoScrollListView;
import com.obtavex.android.superstore.widget.ViewFlowIndicator;
import com.obtavex.android.superstore.R;

public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so that unbind can clear the fragment's fields; it is null afterwards.
   */
  private ShopFragment target;

  @UiThread
  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    // The lookups run in order, so if one throws, the fields assigned before it stay set on the
    // fragment.
    this.target = target;

    // The cast is checked against the class passed in, so the layout must use that widget class,
    // or a subclass of it, at this id.
    target.shopxRefreshView = Utils.findRequiredViewAsType(source, R.id.shopxRefreshView, "field 'shopxRefreshView'", MXFRefreshView.class);
    target.topViewPager = Utils.findRequiredViewAsType(source, R.id.top_viewPager, "field 'topViewPager'", DispatchViewPager.class);
    target.viewPagerIncator = Utils.findRequiredViewAsType(source, R.id.viewPagerIncator, "field 'viewPagerIncator'", ViewFlowIndicator.class);
    target.topAdGallery = Utils.findRequiredViewAsType(source, R.id.topAdGallery, "field 'topAdGallery'", MyAdGallery.class);
    target.tvLocate = Utils.findRequiredViewAsType(source, R.id.tv_locate, "field 'tvLocate'", TextView.class);
    // The error text uses the field name exactly as declared, underscores included.
    target.top_locate_layout = Utils.findRequiredViewAsType(source, R.id.top_locate_layout, "field 'top_locate_layout'", LinearLayout.class);
    target.ivSelectAddr = Utils.findRequiredViewAsType(source, R.id.iv_select_addr, "field 'ivSelectAddr'", ImageView.class);
    target.recomListView = Utils.findRequiredViewAsType(source, R.id.recomListView, "field 'recomListView'", NoScrollListView.class);
    target.ovalLayout = Utils.findRequiredViewAsType(source, R.id.ovalLayout, "field 'ovalLayout'", LinearLayout.class);
    target.layoutLocating = Utils.findRequiredViewAsType(source, R.id.layout_locating, "field 'layoutLocating'", LinearLayout.class);
    target.ivLocateState = Utils.findRequiredViewAsType(source, R.id.iv_locate_state, "field 'ivLocateState'", ImageView.class);
    target.tvLocateInfo = Utils.findRequiredViewAsType(source, R.id.tv_locate_info, "field 'tvLocateInfo'", TextView.class);
    target.layoutLocateOrSelectShop = Utils.findRequiredViewAsType(source, R.id.layout_locate_or_select_shop, "field 'layoutLocateOrSelectShop'", LinearLayout.class);
    // Both are bound as TextView, so any TextView subclass in the layout at these ids, such as
    // Button, passes the check.
    target.btnRelocate = Utils.findRequiredViewAsType(source, R.id.btn_relocate, "field 'btnRelocate'", TextView.class);
    target.btnSelectShop = Utils.findRequiredViewAsType(source, R.id.btn_select_shop, "field 'btnSelectShop'", TextView.class);
    target.xScrollView = Utils.findRequiredViewAsType(source, R.id.xScrollView, "field 'xScrollView'", XScrollView.class);
    target.recContentLayout = Utils.findRequiredViewAsType(source, R.id.recContentLayout, "field 'recContentLayout'", LinearLayout.class);
    target.tvBusinessHour = Utils.findRequiredViewAsType(source, R.id.tv_business_hour, "field 'tvBusinessHour'", TextView.class);
    // The view here must be an ImageButton; a plain ImageView at this id fails the check.
    target.ivShopCart = Utils.findRequiredViewAsType(source, R.id.iv_shopCart, "field 'ivShopCart'", ImageButton.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so the fragment holds
    // no views after unbind.
    target.shopxRefreshView = null;
    target.topViewPager = null;
    target.viewPagerIncator = null;
    target.topAdGallery = null;
    target.tvLocate = null;
    target.top_locate_layout = null;
    target.ivSelectAddr = null;
    target.recomListView = null;
    target.ovalLayout = null;
    target.layoutLocating = null;
    target.ivLocateState = null;
    target.tvLocateInfo = null;
    target.layoutLocateOrSelectShop = null;
    target.btnRelocate = null;
    target.btnSelectShop = null;
    target.xScrollView = null;
    target.recContentLayout = null;
    target.tvBusinessHour = null;
    target.ivShopCart = null;
    target.layoutSearch = null;
  }
}
