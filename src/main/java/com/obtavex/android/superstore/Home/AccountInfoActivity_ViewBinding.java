/*
 * Fills the four annotated view fields of AccountInfoActivity from a root view and clears them
 * again on unbind. A view missing from the layout, or one of the wrong class, makes the
 * constructor fail.
 */
package com.obtavex.android.superstore.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtavex.android.superstore.R;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private AccountInfoActivity target;

  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvChangeAvatar = Utils.findRequiredViewAsType(source, R.id.tv_change_avatar, "field 'tvChangeAvatar'", TextView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.tvSaveNickname = Utils.findRequiredViewAsType(source, R.id.tv_save_nickname, "field 'tvSaveNickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInfoActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references.
    target.ivAvatar = null;
    target.tvChangeAvatar = null;
    target.etNickname = null;
    target.tvSaveNickname = null;
  }
}
