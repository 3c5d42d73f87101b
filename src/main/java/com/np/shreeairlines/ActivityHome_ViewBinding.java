/*
 * Binds the views of ActivityHome's layout to the activity's fields and wires three click
 * handlers, as a ButterKnife Unbinder. The constructor looks up each view by id under the given
 * root and assigns it to the activity. A required lookup fails with an exception naming the field
 * when the id is missing or the view is of another type, while tvTitle is optional and may end up
 * null. The three clickable views are also kept here, so unbind can detach their listeners and
 * null every bound field, after which the object cannot be unbound again.
 */
package com.np.shreeairlines;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.np.shreeairlines.custom_view.CenterLineTextView;
import com.np.shreeairlines.utils.CircleIndicator;

@SuppressWarnings("ALL")
public class ActivityHome_ViewBinding implements Unbinder {
  /**
   * Target of the bindings. It is set in the constructor and cleared by unbind, whose null check
   * makes a second unbind throw.
   */
  public ActivityHome activity;

  /**
   * This and the next two fields hold views only so unbind can remove the click listeners set on
   * them. The activity's own fields for these views are typed TextView, while these keep the plain
   * View that was found.
   */
  public View etFlightFrommView;

  public View etFlightTooView;

  public View etMountFlightView;

  public ActivityHome_ViewBinding(ActivityHome activity, View source) {
    this.activity = activity;

    // Reused for each clickable view. Each is found as a plain View first and then cast for the
    // field, so the same reference can take the listener.
    View view;
    activity.listView = Utils.findRequiredViewAsType(source, R.id.lvMenuItem, "field 'listView'", ListView.class);
    activity.etFrom = Utils.findRequiredViewAsType(source, R.id.etFlightFrom, "field 'etFrom'", EditText.class);
    activity.etTo = Utils.findRequiredViewAsType(source, R.id.etFlightTo, "field 'etTo'", EditText.class);
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.slider, "field 'viewPager'", ViewPager.class);
    activity.btnBookAFlight = Utils.findRequiredViewAsType(source, R.id.btnBookAFilght, "field 'btnBookAFlight'", Button.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    activity.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    activity.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
    activity.llDoLogin = Utils.findRequiredViewAsType(source, R.id.llDoLogin, "field 'llDoLogin'", LinearLayout.class);
    activity.llLoginDone = Utils.findRequiredViewAsType(source, R.id.llLoginDone, "field 'llLoginDone'", LinearLayout.class);
    activity.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    activity.tvEmailID = Utils.findRequiredViewAsType(source, R.id.tvEmailId, "field 'tvEmailID'", TextView.class);
    activity.circleIndicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'circleIndicator'", CircleIndicator.class);
    activity.tvMyUpcomingBookig = Utils.findRequiredViewAsType(source, R.id.tvMyUpcomingBookig, "field 'tvMyUpcomingBookig'", TextView.class);
    activity.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    activity.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
    // The only optional lookup: if the layout has no tvTitle, the field is set to null instead of
    // an exception being thrown, so ActivityHome must allow for a null title.
    activity.tvTitle = Utils.findOptionalViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    activity.ivFrom = Utils.findRequiredViewAsType(source, R.id.ivFrom, "field 'ivFrom'", ImageView.class);
    activity.llBoxes = Utils.findRequiredViewAsType(source, R.id.llBoxes, "field 'llBoxes'", RelativeLayout.class);
    activity.rlButton = Utils.findRequiredViewAsType(source, R.id.rlButton, "field 'rlButton'", RelativeLayout.class);
    activity.tvCenterText = Utils.findRequiredViewAsType(source, R.id.tvCenterText, "field 'tvCenterText'", TextView.class);
    activity.rlOurDestination = Utils.findRequiredViewAsType(source, R.id.rlOurDestination, "field 'rlOurDestination'", RelativeLayout.class);
    activity.llIndicatore = Utils.findRequiredViewAsType(source, R.id.llIndicatore, "field 'llIndicatore'", LinearLayout.class);
    activity.rlCenter = Utils.findRequiredViewAsType(source, R.id.rlCenter, "field 'rlCenter'", LinearLayout.class);
    activity.contentActivityHome = Utils.findRequiredViewAsType(source, R.id.content_activity_home, "field 'contentActivityHome'", LinearLayout.class);
    activity.mapBack = Utils.findRequiredViewAsType(source, R.id.map_back, "field 'mapBack'", ImageView.class);
    activity.copyright = Utils.findRequiredViewAsType(source, R.id.copyright, "field 'copyright'", TextView.class);
    activity.ivPadding = Utils.findRequiredViewAsType(source, R.id.ivPadding, "field 'ivPadding'", ImageView.class);
    activity.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    activity.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    activity.ivBottom = Utils.findRequiredViewAsType(source, R.id.ivBottom, "field 'ivBottom'", ImageView.class);
    activity.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    activity.newMainView = Utils.findRequiredViewAsType(source, R.id.newMainView, "field 'newMainView'", ConstraintLayout.class);
    activity.mapTop = Utils.findRequiredViewAsType(source, R.id.mapTop, "field 'mapTop'", ImageView.class);
    activity.plane = Utils.findRequiredViewAsType(source, R.id.plane, "field 'plane'", ImageView.class);
    activity.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", ConstraintLayout.class);
    activity.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    activity.ivFromm = Utils.findRequiredViewAsType(source, R.id.ivFromm, "field 'ivFromm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.etFlightFromm, "field 'etFlightFromm' and method 'onViewClicked'");
    activity.etFlightFromm = Utils.castView(view, R.id.etFlightFromm, "field 'etFlightFromm'", TextView.class);
    etFlightFrommView = view;
    // Clicks on the departure field go to onViewClicked with the view, which can tell the three
    // sources apart by id. The debouncing listener ignores further clicks, on this or any other
    // debounced view, until the main thread has run the re-enable step queued by the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etFlightToo, "field 'etFlightToo' and method 'onViewClicked'");
    activity.etFlightToo = Utils.castView(view, R.id.etFlightToo, "field 'etFlightToo'", TextView.class);
    etFlightTooView = view;
    // Same wiring for the arrival field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", CenterLineTextView.class);
    view = Utils.findRequiredView(source, R.id.etMountFlight, "field 'etMountFlight' and method 'onViewClicked'");
    activity.etMountFlight = Utils.castView(view, R.id.etMountFlight, "field 'etMountFlight'", TextView.class);
    etMountFlightView = view;
    // Same wiring for the mountain-flight field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Bound as a plain View, so any view type with this id is accepted.
    activity.mountainDivider = Utils.findRequiredView(source, R.id.mountainDivider, "field 'mountainDivider'");
  }

  @Override
  public void unbind() {
    ActivityHome target = this.activity;
    // Clearing activity before the fields means a second call finds null and throws rather than
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulls each bound field so the activity keeps no references to the layout's views after
    // unbinding. The activity must not use these fields afterwards.
    target.listView = null;
    target.etFrom = null;
    target.etTo = null;
    target.viewPager = null;
    target.btnBookAFlight = null;
    target.toolbar = null;
    target.drawer = null;
    target.btnLogin = null;
    target.btnRegister = null;
    target.llDoLogin = null;
    target.llLoginDone = null;
    target.tvName = null;
    target.tvEmailID = null;
    target.circleIndicator = null;
    target.tvMyUpcomingBookig = null;
    target.right = null;
    target.left = null;
    target.tvTitle = null;
    target.ivFrom = null;
    target.llBoxes = null;
    target.rlButton = null;
    target.tvCenterText = null;
    target.rlOurDestination = null;
    target.llIndicatore = null;
    target.rlCenter = null;
    target.contentActivityHome = null;
    target.mapBack = null;
    target.copyright = null;
    target.ivPadding = null;
    target.textView2 = null;
    target.rlHeader = null;
    target.ivBottom = null;
    target.navView = null;
    target.newMainView = null;
    target.mapTop = null;
    target.plane = null;
    target.topView = null;
    target.cardView = null;
    target.ivFromm = null;
    target.etFlightFromm = null;
    target.etFlightToo = null;
    target.divider = null;
    target.etMountFlight = null;
    target.mountainDivider = null;

    // The anonymous listeners captured the activity passed to the constructor, not this.activity.
    // They must be removed from the views for the views to stop referring to it.
    etFlightFrommView.setOnClickListener(null);
    etFlightFrommView = null;
    etFlightTooView.setOnClickListener(null);
    etFlightTooView = null;
    etMountFlightView.setOnClickListener(null);
    etMountFlightView = null;
  }
}
