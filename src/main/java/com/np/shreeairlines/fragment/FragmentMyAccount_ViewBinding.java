/*
 * Binds the account screen's eight views from an inflated layout, casting each one to its widget
 * type, and copies the save and edit labels from resources into the target. unbind nulls the same
 * eight view fields, then detaches the target. A second unbind throws IllegalStateException.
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

public class FragmentMyAccount_ViewBinding implements Unbinder {
  public FragmentMyAccount target;

  @UiThread
  public FragmentMyAccount_ViewBinding(FragmentMyAccount target, View source) {
    // The target is stored before the lookups, so unbind can later clear exactly this fragment.
    this.target = target;

    // Each lookup fails with the quoted field name in its message if the id is missing from the
    // layout or the view has another type. A layout change therefore shows up as soon as binding
    // runs.
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'countryCodePicker'", CountryCodePicker.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etmobile, "field 'etMobile'", EditText.class);
    target.etEmailId = Utils.findRequiredViewAsType(source, R.id.etEmailId, "field 'etEmailId'", EditText.class);
    target.btnChangePassword = Utils.findRequiredViewAsType(source, R.id.btnChangePassword, "field 'btnChangePassword'", Button.class);
    target.tvEditAndSaveProfile = Utils.findRequiredViewAsType(source, R.id.tvEditAndSaveProfile, "field 'tvEditAndSaveProfile'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // These are the two labels that the edit/save header link switches between.
    target.strSaveProfile = res.getString(R.string.save_profile);
    target.strEditProfile = res.getString(R.string.edit_profile);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMyAccount target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.etFirstName = null;
    target.etLastName = null;
    target.countryCodePicker = null;
    target.etMobile = null;
    target.etEmailId = null;
    target.btnChangePassword = null;
    target.tvEditAndSaveProfile = null;
    target.tvName = null;
  }
}
