/*
 * Assigns the result text view of CaptureActivity from a root view and nulls it on unbind,
 * throwing if unbind is called twice.
 */
package com.obtavex.android.superstore.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtavex.android.superstore.R;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target, View source) {
    this.target = target;

    // Fails at once if the layout has no such id or the view is not a TextView.
    target.tvScanResult = Utils.findRequiredViewAsType(source, R.id.tv_scan_result, "field 'tvScanResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScanResult = null;
  }
}
