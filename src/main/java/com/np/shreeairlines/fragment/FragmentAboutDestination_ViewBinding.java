/*
 * View binder for FragmentAboutDestination. The constructor looks up three views by id in the
 * inflated layout, checks each against its expected class and assigns it to the fragment field of
 * the same name. unbind reverses this by nulling the fields.
 */
package com.np.shreeairlines.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.np.shreeairlines.R;

public class FragmentAboutDestination_ViewBinding implements Unbinder {
  public FragmentAboutDestination target;

  public FragmentAboutDestination_ViewBinding(FragmentAboutDestination target, View source) {
    this.target = target;

    target.ivDestination = Utils.findRequiredViewAsType(source, R.id.ivDestination, "field 'ivDestination'", ImageView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    target.tvAboutCity = Utils.findRequiredViewAsType(source, R.id.tvAboutCity, "field 'tvAboutCity'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentAboutDestination target = this.target;
    // Clearing target first means a second unbind on the same binder throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDestination = null;
    target.tvCityName = null;
    target.tvAboutCity = null;
  }
}
