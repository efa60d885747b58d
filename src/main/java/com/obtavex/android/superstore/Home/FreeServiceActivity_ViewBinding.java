/*
 * Looks up the services ListView by id under the source view and assigns it to a
 * FreeServiceActivity's field, and clears that field on unbind. unbind drops its own target first,
 * so calling it twice throws IllegalStateException.
 */
package com.obtavex.android.superstore.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtavex.android.superstore.R;

public class FreeServiceActivity_ViewBinding implements Unbinder {
  private FreeServiceActivity target;

  @UiThread
  public FreeServiceActivity_ViewBinding(FreeServiceActivity target, View source) {
    this.target = target;

    target.lvServices = Utils.findRequiredViewAsType(source, R.id.lv_services, "field 'lvServices'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvServices = null;
  }
}
