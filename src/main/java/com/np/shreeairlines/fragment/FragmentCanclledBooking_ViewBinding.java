/*
 * Binds tvNoItemInList as a TextView and lvCancelledBooking as a ListView from the layout into
 * FragmentCanclledBooking. unbind nulls both fields again.
 */
package com.np.shreeairlines.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.np.shreeairlines.R;

public class FragmentCanclledBooking_ViewBinding implements Unbinder {
  public FragmentCanclledBooking target;

  public FragmentCanclledBooking_ViewBinding(FragmentCanclledBooking target, View source) {
    this.target = target;

    target.tvNoItemInList = Utils.findRequiredViewAsType(source, R.id.tvNoItemInList, "field 'tvNoItemInList'", TextView.class);
    target.lvCancelledBooking = Utils.findRequiredViewAsType(source, R.id.lvCancelledBooking, "field 'lvCancelledBooking'", ListView.class);
  }

  @Override
  public void unbind() {
    FragmentCanclledBooking target = this.target;
    // One unbind per binder: a repeat finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoItemInList = null;
    target.lvCancelledBooking = null;
  }
}
