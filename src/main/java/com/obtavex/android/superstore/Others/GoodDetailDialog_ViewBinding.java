/*
 * Connects the dialog's seven annotated view fields to views in the inflated layout, and clears
 * them again on unbind. ButterKnife.bind(this, view) in GoodDetailDialog creates this class. Its
 * constructor looks up each id in the source view and casts the view to the field's type.
 */
package com.obtavex.android.superstore.Others;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.widget.AddOrMinusLayout;

public class GoodDetailDialog_ViewBinding implements Unbinder {

  private GoodDetailDialog target;

  @UiThread
  public GoodDetailDialog_ViewBinding(GoodDetailDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type; the quoted field name appears in that error message.
    target.tvDialogGoodName = Utils.findRequiredViewAsType(source, R.id.tv_dialog_goodName, "field 'tvDialogGoodName'", TextView.class);
    target.ivDialogGoodCollect = Utils.findRequiredViewAsType(source, R.id.iv_dialog_goodCollect, "field 'ivDialogGoodCollect'", ImageView.class);
    target.tvDialogCollectStock = Utils.findRequiredViewAsType(source, R.id.tv_dialog_collect_stock, "field 'tvDialogCollectStock'", TextView.class);
    target.dialogAddOrMinusLayout = Utils.findRequiredViewAsType(source, R.id.dialog_addOrMinusLayout, "field 'dialogAddOrMinusLayout'", AddOrMinusLayout.class);
    target.tvDialogAddCart = Utils.findRequiredViewAsType(source, R.id.tv_dialog_addCart, "field 'tvDialogAddCart'", TextView.class);
    target.tvDialogGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_dialog_goodPrice, "field 'tvDialogGoodPrice'", TextView.class);
    target.ivDialogGoodsBigImg = Utils.findRequiredViewAsType(source, R.id.iv_dialog_goodsBigImg, "field 'ivDialogGoodsBigImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodDetailDialog target = this.target;
    // A second unbind call finds target already null and throws here, rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are. After unbind, each of the dialog's view fields is
    // null, so its methods must not use them.
    this.target = null;

    target.tvDialogGoodName = null;
    target.ivDialogGoodCollect = null;
    target.tvDialogCollectStock = null;
    target.dialogAddOrMinusLayout = null;
    target.tvDialogAddCart = null;
    target.tvDialogGoodPrice = null;
    target.ivDialogGoodsBigImg = null;
  }
}
