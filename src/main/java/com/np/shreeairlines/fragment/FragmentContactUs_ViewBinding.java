/*
 * Fills FragmentContactUs's webviewContactUs field from the same-named layout id, checked to be a
 * WebView. unbind nulls the field and throws if it was already called.
 */
package com.np.shreeairlines.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.np.shreeairlines.R;

public class FragmentContactUs_ViewBinding implements Unbinder {
  public FragmentContactUs target;

  public FragmentContactUs_ViewBinding(FragmentContactUs target, View source) {
    this.target = target;

    target.webviewContactUs = Utils.findRequiredViewAsType(source, R.id.webviewContactUs, "field 'webviewContactUs'", WebView.class);
  }

  @Override
  public void unbind() {
    FragmentContactUs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewContactUs = null;
  }
}
