/*
 * Binds the message list view with id lv_news into NewsCenterActivity and clears it on unbind; a
 * missing or mistyped view fails the bind, and unbinding twice throws.
 */
package com.obtavex.android.superstore.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtavex.android.superstore.R;

public class NewsCenterActivity_ViewBinding implements Unbinder {
  private NewsCenterActivity target;

  @UiThread
  public NewsCenterActivity_ViewBinding(NewsCenterActivity target, View source) {
    this.target = target;

    target.lvNews = Utils.findRequiredViewAsType(source, R.id.lv_news, "field 'lvNews'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvNews = null;
  }
}
