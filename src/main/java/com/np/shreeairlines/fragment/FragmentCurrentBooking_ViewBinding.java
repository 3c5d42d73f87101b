/*
 * Connects FragmentCurrentBooking's list and empty-text fields to views found by id under the
 * given root, and clears them again on unbind. A second unbind throws, because the first one nulls
 * target.
 */
package com.np.shreeairlines.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.np.shreeairlines.R;

public class FragmentCurrentBooking_ViewBinding implements Unbinder {
  public FragmentCurrentBooking target;

  public FragmentCurrentBooking_ViewBinding(FragmentCurrentBooking target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.lvCurrentBooking = Utils.findRequiredViewAsType(source, R.id.lvCurrentBooking, "field 'lvCurrentBooking'", ListView.class);
    target.tvNoItemInList = Utils.findRequiredViewAsType(source, R.id.tvNoItemInList, "field 'tvNoItemInList'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentCurrentBooking target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCurrentBooking = null;
    target.tvNoItemInList = null;
  }
}
