/*
 * Binds the top bar and the WebView of ComWebActivity from a root view, failing if either is
 * missing or of another class. unbind sets both to null and throws if called again.
 */
package com.obtavex.android.superstore.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtavex.android.superstore.widget.TopBar;
import com.obtavex.android.superstore.R;

public class ComWebActivity_ViewBinding implements Unbinder {
  private ComWebActivity target;

  @UiThread
  public ComWebActivity_ViewBinding(ComWebActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind sees null and throws.
    this.target = null;

    target.topBar = null;
    target.webView = null;
  }
}
