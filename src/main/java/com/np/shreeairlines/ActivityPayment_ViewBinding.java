/*
 * Binds the payment screen's toolbar and WebView from the inflated layout into ActivityPayment,
 * and unbind clears both fields again.
 */
package com.np.shreeairlines;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.np.shreeairlines.custom_view.CenteredToolbar;

public class ActivityPayment_ViewBinding implements Unbinder {
  public ActivityPayment target;

  public ActivityPayment_ViewBinding(ActivityPayment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CenteredToolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ActivityPayment target = this.target;
    // unbind may run only once: the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
  }
}
