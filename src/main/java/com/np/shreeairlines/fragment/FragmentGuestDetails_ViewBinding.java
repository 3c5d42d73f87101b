/*
 * Looks up the fragment's four views by id in the given root view and assigns them to its public
 * fields, so the layout must contain every id and each view must match the field's type, or
 * findRequiredViewAsType throws. unbind clears the same fields and the target reference.
 */
package com.np.shreeairlines.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.np.shreeairlines.R;

public class FragmentGuestDetails_ViewBinding implements Unbinder {
  public FragmentGuestDetails target;

  public FragmentGuestDetails_ViewBinding(FragmentGuestDetails target, View source) {
    this.target = target;

    target.etEmailId = Utils.findRequiredViewAsType(source, R.id.etEmailId, "field 'etEmailId'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'countryCodePicker'", CountryCodePicker.class);
  }

  @Override
  public void unbind() {
    FragmentGuestDetails target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmailId = null;
    target.etMobile = null;
    target.btnContinue = null;
    target.countryCodePicker = null;
  }
}
