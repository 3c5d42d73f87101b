/*
 * Binds a login fragment's two text inputs, login button and two text links from an inflated
 * layout, and copies two strings from resources into the same fragment. The constructor does every
 * lookup up front, so a missing or wrongly typed view fails as soon as binding starts. unbind
 * detaches the target and may run only once.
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

import com.np.shreeairlines.R;

public class FragmentLogin_ViewBinding implements Unbinder {
  public FragmentLogin target;

  @UiThread
  public FragmentLogin_ViewBinding(FragmentLogin target, View source) {
    // The target is kept so unbind can reach it later; nulling this field in unbind marks the
    // binding as used up.
    this.target = target;

    target.etEmailID = Utils.findRequiredViewAsType(source, R.id.etEmailId, "field 'etEmailID'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.tvResetPassword = Utils.findRequiredViewAsType(source, R.id.tvResetPassword, "field 'tvResetPassword'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strDontHaveAccount = res.getString(R.string.dont_have_account_register);
    target.strResetPassword = res.getString(R.string.forgot_yout_password);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLogin target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmailID = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvResetPassword = null;
    target.tvRegister = null;
  }
}
