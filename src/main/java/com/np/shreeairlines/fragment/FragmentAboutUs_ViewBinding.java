/*
 * Binds FragmentAboutUs's webViewAboutUs field to the WebView with layout id webviewAboutUs; the
 * id and the field name differ only in letter case. unbind nulls the field, and calling unbind
 * twice throws IllegalStateException.
 */
package com.np.shreeairlines.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.np.shreeairlines.R;

public class FragmentAboutUs_ViewBinding implements Unbinder {
  public FragmentAboutUs target;

  public FragmentAboutUs_ViewBinding(FragmentAboutUs target, View source) {
    this.target = target;

    target.webViewAboutUs = Utils.findRequiredViewAsType(source, R.id.webviewAboutUs, "field 'webViewAboutUs'", WebView.class);
  }

  @Override
  public void unbind() {
    FragmentAboutUs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewAboutUs = null;
  }
}
