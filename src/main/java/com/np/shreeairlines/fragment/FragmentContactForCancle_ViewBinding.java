/*
 * Binds webviewContactforCancle as a WebView and tvtext as a TextView for
 * FragmentContactForCancle, both found by their same-named layout ids. unbind clears both, and
 * throws IllegalStateException if the bindings were already cleared.
 */
package com.np.shreeairlines.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.np.shreeairlines.R;

public class FragmentContactForCancle_ViewBinding implements Unbinder {
  public FragmentContactForCancle target;

  public FragmentContactForCancle_ViewBinding(FragmentContactForCancle target, View source) {
    this.target = target;

    target.webviewContactforCancle = Utils.findRequiredViewAsType(source, R.id.webviewContactforCancle, "field 'webviewContactforCancle'", WebView.class);
    target.tvtext = Utils.findRequiredViewAsType(source, R.id.tvtext, "field 'tvtext'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentContactForCancle target = this.target;
    // target is nulled before the fields, so repeating unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewContactforCancle = null;
    target.tvtext = null;
  }
}
