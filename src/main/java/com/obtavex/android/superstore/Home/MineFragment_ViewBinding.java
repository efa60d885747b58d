/*
 * Binds MineFragment's view fields when ButterKnife.bind(this, rootView) runs: the constructor
 * looks up each id in the given root view and assigns it to the matching field.
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind drops the
 * fragment reference and sets every bound field back to null.
 */
package com.obtavex.android.superstore.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtavex.android.superstore.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null means the binding has already been cleared.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when the id is missing or the view
    // has the wrong class.
    target.ivLeftChat = Utils.findRequiredViewAsType(source, R.id.iv_left_chat, "field 'ivLeftChat'", ImageView.class);
    target.ivUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_userLogo, "field 'ivUserLogo'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tvCoupons'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.layoutAssistant = Utils.findRequiredViewAsType(source, R.id.layout_assistant, "field 'layoutAssistant'", LinearLayout.class);
    target.layoutAdvice = Utils.findRequiredViewAsType(source, R.id.layout_advice, "field 'layoutAdvice'", LinearLayout.class);
    target.layoutInvite = Utils.findRequiredViewAsType(source, R.id.layout_invite, "field 'layoutInvite'", LinearLayout.class);
    target.layoutSettings = Utils.findRequiredViewAsType(source, R.id.layout_settings, "field 'layoutSettings'", LinearLayout.class);
    target.layoutUserInfo = Utils.findRequiredViewAsType(source, R.id.layout_userInfo, "field 'layoutUserInfo'", LinearLayout.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.tvCouponsNum = Utils.findRequiredViewAsType(source, R.id.tv_coupons_num, "field 'tvCouponsNum'", TextView.class);
    target.tvScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tvScoreNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above catches any later call.
    this.target = null;

    target.ivLeftChat = null;
    target.ivUserLogo = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvCoupons = null;
    target.tvScore = null;
    target.tvCollect = null;
    target.tvAddr = null;
    target.layoutAssistant = null;
    target.layoutAdvice = null;
    target.layoutInvite = null;
    target.layoutSettings = null;
    target.layoutUserInfo = null;
    target.ivScan = null;
    target.tvCouponsNum = null;
    target.tvScoreNum = null;
  }
}
