/*
 * Binds FragmentFarePolicy's WebView field to the view with id webviewFarePolicy and nulls it on
 * unbind; unbinding twice throws IllegalStateException.
 */
package com.np.shreeairlines.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.np.shreeairlines.R;

public class FragmentFarePolicy_ViewBinding implements Unbinder {
  public FragmentFarePolicy target;

  public FragmentFarePolicy_ViewBinding(FragmentFarePolicy target, View source) {
    this.target = target;

    // Throws if the layout lacks that id or the view found is not a WebView.
    target.webViewFarePolicy = Utils.findRequiredViewAsType(source, R.id.webviewFarePolicy, "field 'webViewFarePolicy'", WebView.class);
  }

  @Override
  public void unbind() {
    FragmentFarePolicy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewFarePolicy = null;
  }
}
