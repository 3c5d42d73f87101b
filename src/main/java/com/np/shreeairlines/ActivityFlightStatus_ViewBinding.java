/*
 * Binds the toolbar field of an ActivityFlightStatus to the view with that id as a Toolbar, and
 * unbind clears it. A second unbind call throws IllegalStateException.
 */
package com.np.shreeairlines;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityFlightStatus_ViewBinding implements Unbinder {
  public ActivityFlightStatus target;

  public ActivityFlightStatus_ViewBinding(ActivityFlightStatus target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ActivityFlightStatus target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
