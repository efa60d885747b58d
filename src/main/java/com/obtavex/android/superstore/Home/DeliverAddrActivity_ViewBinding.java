/*
 * Looks up the address ListView and the add-address TextView by id under the source view and
 * stores them in a DeliverAddrActivity's fields. The constructor fills the fields and unbind
 * clears them again.
 */
package com.obtavex.android.superstore.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtavex.android.superstore.R;

public class DeliverAddrActivity_ViewBinding implements Unbinder {
  private DeliverAddrActivity target;

  @UiThread
  public DeliverAddrActivity_ViewBinding(DeliverAddrActivity target, View source) {
    this.target = target;

    target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lvAddress'", ListView.class);
    target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverAddrActivity target = this.target;
    // The first unbind nulls target, so a second call throws IllegalStateException instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAddress = null;
    target.tvAddAddress = null;
  }
}
