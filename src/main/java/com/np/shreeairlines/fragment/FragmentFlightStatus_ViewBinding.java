/*
 * Binding for the flight-status form. The constructor stores the reference field and the button in
 * the fragment, each lookup throwing if the view is missing or of another class. unbind nulls both
 * fields.
 */
package com.np.shreeairlines.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.np.shreeairlines.R;

/**
 * Binds the booking-reference field and the button of FragmentFlightStatus.
 */
public class FragmentFlightStatus_ViewBinding implements Unbinder {
  public FragmentFlightStatus target;

  public FragmentFlightStatus_ViewBinding(FragmentFlightStatus target, View source) {
    this.target = target;

    target.etBookingReference = Utils.findRequiredViewAsType(source, R.id.etBookingReference, "field 'etBookingReference'", EditText.class);
    target.btnFlightStatus = Utils.findRequiredViewAsType(source, R.id.btnFlightStatus, "field 'btnFlightStatus'", Button.class);
  }

  @Override
  public void unbind() {
    FragmentFlightStatus target = this.target;
    // Fails on a second call, since the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBookingReference = null;
    target.btnFlightStatus = null;
  }
}
