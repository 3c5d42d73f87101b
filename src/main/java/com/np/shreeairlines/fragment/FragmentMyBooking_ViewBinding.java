/*
 * Binds the eight view fields of FragmentMyBooking from a root view and later clears them. The
 * constructor fills each field through Butter Knife's Utils, and unbind nulls the same fields, so
 * a binding serves one target between creation and a single unbind.
 */
package com.np.shreeairlines.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.hbb20.CountryCodePicker;
import com.np.shreeairlines.R;
import com.np.shreeairlines.utils.NonSwipeableViewPager;

public class FragmentMyBooking_ViewBinding implements Unbinder {
  public FragmentMyBooking target;

  public FragmentMyBooking_ViewBinding(FragmentMyBooking target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name appears in the message.
    target.pagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.slidingPageStip, "field 'pagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", NonSwipeableViewPager.class);
    target.etEmailId = Utils.findRequiredViewAsType(source, R.id.etEmailId, "field 'etEmailId'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'countryCodePicker'", CountryCodePicker.class);
    target.rlFirst = Utils.findRequiredViewAsType(source, R.id.rlFirst, "field 'rlFirst'", LinearLayout.class);
    target.rlSecond = Utils.findRequiredViewAsType(source, R.id.rlSecond, "field 'rlSecond'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentMyBooking target = this.target;
    // A second unbind call finds target already null and throws, so callers may call it at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, which marks the binding as spent.
    this.target = null;

    target.pagerSlidingTabStrip = null;
    target.viewPager = null;
    target.etEmailId = null;
    target.etMobile = null;
    target.btnSubmit = null;
    target.countryCodePicker = null;
    target.rlFirst = null;
    target.rlSecond = null;
  }
}
