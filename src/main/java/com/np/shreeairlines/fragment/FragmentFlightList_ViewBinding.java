/*
 * Binding for the one-way flight list. The constructor fills three fragment fields from the
 * layout, and unbind sets them back to null.
 */
package com.np.shreeairlines.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.np.shreeairlines.R;

/**
 * Binds the one-way flight list, its empty-state text and the one-way radio button.
 */
public class FragmentFlightList_ViewBinding implements Unbinder {
  public FragmentFlightList target;

  public FragmentFlightList_ViewBinding(FragmentFlightList target, View source) {
    this.target = target;

    target.lvFlight = Utils.findRequiredViewAsType(source, R.id.lvFlightList, "field 'lvFlight'", ExpandableListView.class);
    // The empty-state field is bound to the id tvNoItemInList, so the field name and the id differ
    // here.
    target.tvNoFilghtAvaiable = Utils.findRequiredViewAsType(source, R.id.tvNoItemInList, "field 'tvNoFilghtAvaiable'", TextView.class);
    target.rbOneWay = Utils.findRequiredViewAsType(source, R.id.rbOneWay, "field 'rbOneWay'", RadioButton.class);
  }

  @Override
  public void unbind() {
    FragmentFlightList target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvFlight = null;
    target.tvNoFilghtAvaiable = null;
    target.rbOneWay = null;
  }
}
