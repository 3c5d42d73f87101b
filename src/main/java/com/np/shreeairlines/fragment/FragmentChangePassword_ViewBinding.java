/*
 * Assigns the three EditTexts and the Button of FragmentChangePassword from their same-named
 * layout ids, each checked against its expected class, and unbind nulls all four. The fragment
 * sets its click listener on btnChangePassword only after this binding has run.
 */
package com.np.shreeairlines.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.np.shreeairlines.R;

public class FragmentChangePassword_ViewBinding implements Unbinder {
  public FragmentChangePassword target;

  public FragmentChangePassword_ViewBinding(FragmentChangePassword target, View source) {
    this.target = target;

    target.etCurrentPassword = Utils.findRequiredViewAsType(source, R.id.etCurrentPassword, "field 'etCurrentPassword'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    target.btnChangePassword = Utils.findRequiredViewAsType(source, R.id.btnChangePassword, "field 'btnChangePassword'", Button.class);
  }

  @Override
  public void unbind() {
    FragmentChangePassword target = this.target;
    // The first unbind clears target, so a second call on this binder throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCurrentPassword = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.btnChangePassword = null;
  }
}
