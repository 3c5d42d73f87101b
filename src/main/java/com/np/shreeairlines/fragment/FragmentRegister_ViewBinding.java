/*
 * Binds the register screen's views from an inflated layout into a FragmentRegister instance and
 * reads two of its strings from resources. unbind later clears the view fields, and a second call
 * fails.
 */
package com.np.shreeairlines.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.np.shreeairlines.R;

public class FragmentRegister_ViewBinding implements Unbinder {
  public FragmentRegister target;

  @UiThread
  public FragmentRegister_ViewBinding(FragmentRegister target, View source) {
    this.target = target;

    // Each lookup is by layout id, and the quoted text names the target field in the error if that
    // view is missing or has another type.
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    // The picker's layout id is ccp, not the field name.
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'countryCodePicker'", CountryCodePicker.class);
    // The layout id is lowercase etmobile, while the field is etMobile.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etmobile, "field 'etMobile'", EditText.class);
    target.etEmailId = Utils.findRequiredViewAsType(source, R.id.etEmailId, "field 'etEmailId'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
    target.tvAlreadyHaveAccount = Utils.findRequiredViewAsType(source, R.id.tvAlreadyHaveAccount, "field 'tvAlreadyHaveAccount'", TextView.class);
    target.tvTandC = Utils.findRequiredViewAsType(source, R.id.tvTandC, "field 'tvTandC'", TextView.class);
    // Strings come from the source view's context, so they match the configuration the layout was
    // inflated with.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strAlreadyAccount = res.getString(R.string.already_have_account);
    target.strTandC = res.getString(R.string.t_and_c_and_privacy);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRegister target = this.target;
    // After the first unbind the target is null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the fragment;
    // strAlreadyAccount and strTandC are not reset below.
    this.target = null;

    target.etFirstName = null;
    target.etLastName = null;
    target.countryCodePicker = null;
    target.etMobile = null;
    target.etEmailId = null;
    target.etPassword = null;
    target.btnRegister = null;
    target.tvAlreadyHaveAccount = null;
    target.tvTandC = null;
  }
}
