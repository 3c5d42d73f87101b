/*
 * Binding for the forgot-password form. The constructor stores the email field and the submit
 * button in the fragment, throwing if either is missing or of another class. unbind clears both.
 */
package com.np.shreeairlines.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.np.shreeairlines.R;

/**
 * Binds the email field and the submit button of FragmentForgotPassword.
 */
public class FragmentForgotPassword_ViewBinding implements Unbinder {
  public FragmentForgotPassword target;

  public FragmentForgotPassword_ViewBinding(FragmentForgotPassword target, View source) {
    this.target = target;

    target.etEmailId = Utils.findRequiredViewAsType(source, R.id.etEmailId, "field 'etEmailId'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    FragmentForgotPassword target = this.target;
    // A second call throws here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmailId = null;
    target.btnSubmit = null;
  }
}
