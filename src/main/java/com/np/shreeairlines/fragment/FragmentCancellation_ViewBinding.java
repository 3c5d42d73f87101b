/*
 * Assigns FragmentCancellation's llPartlyCancel and llFullCancel from the layout views with the
 * same ids, each checked to be a LinearLayout. unbind clears both.
 */
package com.np.shreeairlines.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.np.shreeairlines.R;

public class FragmentCancellation_ViewBinding implements Unbinder {
  public FragmentCancellation target;

  public FragmentCancellation_ViewBinding(FragmentCancellation target, View source) {
    this.target = target;

    target.llPartlyCancel = Utils.findRequiredViewAsType(source, R.id.llPartlyCancel, "field 'llPartlyCancel'", LinearLayout.class);
    target.llFullCancel = Utils.findRequiredViewAsType(source, R.id.llFullCancel, "field 'llFullCancel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentCancellation target = this.target;
    // target is nulled before the fields, so any later unbind call fails the null check above and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPartlyCancel = null;
    target.llFullCancel = null;
  }
}
