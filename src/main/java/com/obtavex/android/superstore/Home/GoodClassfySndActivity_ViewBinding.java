/*
 * Assigns the title bar and the left and right ListViews of a GoodClassfySndActivity from views
 * found by id under the source view, and nulls them on unbind. Each lookup is required, so a
 * layout without one of these ids fails at bind time instead of leaving a null field.
 */
package com.obtavex.android.superstore.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtavex.android.superstore.widget.TopBar;
import com.obtavex.android.superstore.R;

public class GoodClassfySndActivity_ViewBinding implements Unbinder {
  private GoodClassfySndActivity target;

  @UiThread
  public GoodClassfySndActivity_ViewBinding(GoodClassfySndActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.lvClassfyLeft = Utils.findRequiredViewAsType(source, R.id.lv_classfy_left, "field 'lvClassfyLeft'", ListView.class);
    target.lvClassfyRight = Utils.findRequiredViewAsType(source, R.id.lv_classfy_right, "field 'lvClassfyRight'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodClassfySndActivity target = this.target;
    // Throws on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.lvClassfyLeft = null;
    target.lvClassfyRight = null;
  }
}
