/*
 * Binding for the two-way flight list screen. The constructor looks up each view in the inflated
 * layout and stores it in the fragment's fields. unbind clears those fields again so the fragment
 * does not keep views after they are gone.
 */
package com.np.shreeairlines.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.np.shreeairlines.R;

/**
 * Binds the departure and return panels of FragmentFlightListTwoWay: the two radio buttons, the two
 * lists with their empty-state texts and the two panel containers.
 */
public class FragmentFlightListTwoWay_ViewBinding implements Unbinder {
  public FragmentFlightListTwoWay target;

  /**
   * Each lookup throws if source has no view with that id or the view is not of the given class,
   * so the layout must hold all eight views.
   */
  public FragmentFlightListTwoWay_ViewBinding(FragmentFlightListTwoWay target, View source) {
    this.target = target;

    target.rbOneWay = Utils.findRequiredViewAsType(source, R.id.rbOneWay, "field 'rbOneWay'", RadioButton.class);
    target.rbTwoWay = Utils.findRequiredViewAsType(source, R.id.rbTwoWay, "field 'rbTwoWay'", RadioButton.class);
    // The departure list is bound to the id lvFlightList, the same id the one-way list binding
    // uses.
    target.lvDepartureFlightList = Utils.findRequiredViewAsType(source, R.id.lvFlightList, "field 'lvDepartureFlightList'", ExpandableListView.class);
    target.lvReturnFlightList = Utils.findRequiredViewAsType(source, R.id.lvReturnFlightList, "field 'lvReturnFlightList'", ExpandableListView.class);
    target.tvNoFlightDepart = Utils.findRequiredViewAsType(source, R.id.tvNoFilghtDepart, "field 'tvNoFlightDepart'", TextView.class);
    target.tvNoFlightReturn = Utils.findRequiredViewAsType(source, R.id.tvNoFilghtReturn, "field 'tvNoFlightReturn'", TextView.class);
    target.rlDepart = Utils.findRequiredViewAsType(source, R.id.rlDepart, "field 'rlDepart'", RelativeLayout.class);
    target.rlReturn = Utils.findRequiredViewAsType(source, R.id.rlReturn, "field 'rlReturn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentFlightListTwoWay target = this.target;
    // A second unbind fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbOneWay = null;
    target.rbTwoWay = null;
    target.lvDepartureFlightList = null;
    target.lvReturnFlightList = null;
    target.tvNoFlightDepart = null;
    target.tvNoFlightReturn = null;
    target.rlDepart = null;
    target.rlReturn = null;
  }
}
