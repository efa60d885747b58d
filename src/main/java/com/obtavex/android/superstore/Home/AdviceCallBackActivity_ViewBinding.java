/*
 * Looks up the three annotated views of AdviceCallBackActivity in the given root view and assigns
 * them. unbind clears them and rejects a second call.
 */
package com.obtavex.android.superstore.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtavex.android.superstore.R;

public class AdviceCallBackActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private AdviceCallBackActivity target;

  @UiThread
  public AdviceCallBackActivity_ViewBinding(AdviceCallBackActivity target, View source) {
    this.target = target;

    // The quoted field name only goes into the error raised when the id is missing or the view has
    // another class.
    target.etAdviceContent = Utils.findRequiredViewAsType(source, R.id.et_advice_content, "field 'etAdviceContent'", EditText.class);
    target.etAdvicePhone = Utils.findRequiredViewAsType(source, R.id.et_advice_phone, "field 'etAdvicePhone'", EditText.class);
    target.tvAdviceSubmit = Utils.findRequiredViewAsType(source, R.id.tv_advice_submit, "field 'tvAdviceSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceCallBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAdviceContent = null;
    target.etAdvicePhone = null;
    target.tvAdviceSubmit = null;
  }
}
