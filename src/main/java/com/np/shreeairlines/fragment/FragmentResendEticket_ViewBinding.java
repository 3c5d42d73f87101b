/*
 * Binds the e-ticket email screen's email field and submit button into a FragmentResendEticket,
 * and unbind clears both again.
 */
package com.np.shreeairlines.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.np.shreeairlines.R;

public class FragmentResendEticket_ViewBinding implements Unbinder {
  public FragmentResendEticket target;

  @UiThread
  public FragmentResendEticket_ViewBinding(FragmentResendEticket target, View source) {
    this.target = target;

    // The field is etEmailID while the layout id is etEmailId; the quoted field name appears in
    // the error if the view is missing.
    target.etEmailID = Utils.findRequiredViewAsType(source, R.id.etEmailId, "field 'etEmailID'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentResendEticket target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmailID = null;
    target.btnSubmit = null;
  }
}
