/*
 * Binding for the destinations list. The constructor stores lvDestination, throwing if the layout
 * lacks a ListView with that id, and unbind clears it.
 */
package com.np.shreeairlines.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.np.shreeairlines.R;

/**
 * Binds the destinations list of FragmentOurDestination.
 */
public class FragmentOurDestination_ViewBinding implements Unbinder {
  public FragmentOurDestination target;

  public FragmentOurDestination_ViewBinding(FragmentOurDestination target, View source) {
    this.target = target;

    target.lvDestination = Utils.findRequiredViewAsType(source, R.id.lvDestination, "field 'lvDestination'", ListView.class);
  }

  @Override
  public void unbind() {
    FragmentOurDestination target = this.target;
    // Clearing target first is what makes a repeated call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDestination = null;
  }
}
