/*
 * Fills FragmentPastBooking's list and empty-text fields from the inflated view and nulls them
 * again on unbind. Each id is looked up as a required view of the stated type, so a missing or
 * mistyped view fails at bind time.
 */
package com.np.shreeairlines.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.np.shreeairlines.R;

public class FragmentPastBooking_ViewBinding implements Unbinder {
  public FragmentPastBooking target;

  public FragmentPastBooking_ViewBinding(FragmentPastBooking target, View source) {
    this.target = target;

    target.lvPastBooking = Utils.findRequiredViewAsType(source, R.id.lvPastBooking, "field 'lvPastBooking'", ListView.class);
    target.tvNoItemInList = Utils.findRequiredViewAsType(source, R.id.tvNoItemInList, "field 'tvNoItemInList'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentPastBooking target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPastBooking = null;
    target.tvNoItemInList = null;
  }
}
