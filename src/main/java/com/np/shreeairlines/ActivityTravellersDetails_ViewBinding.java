/*
 * Generated view binding for ActivityTravellersDetails. The constructor fills the email, phone and
 * toolbar views from the source view and reads the tandc string; any missing view makes
 * ButterKnife throw. unbind clears the three view fields and drops the target. A second call
 * throws, and strTandC is kept.
 */
package com.np.shreeairlines;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityTravellersDetails_ViewBinding implements Unbinder {
  public ActivityTravellersDetails target;

  public ActivityTravellersDetails_ViewBinding(ActivityTravellersDetails target, View source) {
    this.target = target;

    target.tvEmailId = Utils.findRequiredViewAsType(source, R.id.tvEmailId, "field 'tvEmailId'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    Context context = source.getContext();
    target.strTandC = context.getResources().getString(R.string.tandc);
  }

  @Override
  public void unbind() {
    ActivityTravellersDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmailId = null;
    target.tvPhoneNumber = null;
    target.toolbar = null;
  }
}
