/*
 * Connects the activity's @BindView fields and its @OnClick handler to the inflated layout,
 * following ButterKnife's binding contract. The constructor looks up each id in the source view,
 * casts it to the field's type and assigns it to the target. The six clickable views also get a
 * listener that forwards to onViewClicked, and they are kept in fields so unbind can detach those
 * listeners. unbind must run at most once: it nulls the target reference first and throws on a
 * second call.
 */
package com.np.shreeairlines;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.np.shreeairlines.custom_view.CenteredToolbar;
import com.squareup.timessquare.CalendarPickerView;

public class ActivityMultiDateCalender_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public ActivityMultiDateCalender target;

  /**
   * Views that carry a click listener, kept only so unbind can remove it.
   */
  public View departureTextView;
  public View departureDayTextView;
  public View departureView;
  public View btnDoneView;
  public View returnTextOnlyView;
  public View returnTextOnlyLiView;

  public ActivityMultiDateCalender_ViewBinding(ActivityMultiDateCalender target, View source) {
    this.target = target;

    // Required lookups raise an exception naming the field when the id is absent from the layout
    // or the view has a different type.
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendarPickerView, "field 'calendar'", CalendarPickerView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CenteredToolbar.class);
    // Each clickable field follows the same steps: find the view once, cast it for the field,
    // remember it, then attach a listener. The description string names both the field and the
    // handler for error messages.
    View view = Utils.findRequiredView(source, R.id.departure_text, "field 'departureText' and method 'onViewClicked'");
    target.departureText = Utils.castView(view, R.id.departure_text, "field 'departureText'", TextView.class);
    departureTextView = view;
    // The debouncing listener drops a click that arrives too soon after another. It passes the
    // clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.departure_day_text, "field 'departureDayText' and method 'onViewClicked'");
    target.departureDayText = Utils.castView(view, R.id.departure_day_text, "field 'departureDayText'", TextView.class);
    departureDayTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Dividers are bound as plain View, so no cast is needed.
    target.departureDivider = Utils.findRequiredView(source, R.id.departure_divider, "field 'departureDivider'");
    view = Utils.findRequiredView(source, R.id.departure, "field 'departure' and method 'onViewClicked'");
    target.departure = Utils.castView(view, R.id.departure, "field 'departure'", LinearLayout.class);
    departureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.returnText = Utils.findRequiredViewAsType(source, R.id.return_text, "field 'returnText'", TextView.class);
    target.returnDayText = Utils.findRequiredViewAsType(source, R.id.return_day_text, "field 'returnDayText'", TextView.class);
    target.returnDivider = Utils.findRequiredView(source, R.id.return_divider, "field 'returnDivider'");
    target.returnLinear = Utils.findRequiredViewAsType(source, R.id.return_linear, "field 'returnLinear'", LinearLayout.class);
    target.dayCount = Utils.findRequiredViewAsType(source, R.id.dayCount, "field 'dayCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.multiDayCount = Utils.findRequiredViewAsType(source, R.id.multiDayCount, "field 'multiDayCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_text_only, "field 'returnTextOnly' and method 'onViewClicked'");
    target.returnTextOnly = Utils.castView(view, R.id.return_text_only, "field 'returnTextOnly'", TextView.class);
    returnTextOnlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.returnTextOnlyDivider = Utils.findRequiredView(source, R.id.return_text_only_divider, "field 'returnTextOnlyDivider'");
    view = Utils.findRequiredView(source, R.id.return_text_only_li, "field 'returnTextOnlyLi' and method 'onViewClicked'");
    target.returnTextOnlyLi = Utils.castView(view, R.id.return_text_only_li, "field 'returnTextOnlyLi'", LinearLayout.class);
    returnTextOnlyLiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerTop = Utils.findRequiredViewAsType(source, R.id.headerTop, "field 'headerTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityMultiDateCalender target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later call fails at the check
    // above.
    this.target = null;

    target.calendar = null;
    target.bottom = null;
    target.toolbar = null;
    target.departureText = null;
    target.departureDayText = null;
    target.departureDivider = null;
    target.departure = null;
    target.returnText = null;
    target.returnDayText = null;
    target.returnDivider = null;
    target.returnLinear = null;
    target.dayCount = null;
    target.btnDone = null;
    target.multiDayCount = null;
    target.returnTextOnly = null;
    target.returnTextOnlyDivider = null;
    target.returnTextOnlyLi = null;
    target.headerTop = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity after unbinding.
    departureTextView.setOnClickListener(null);
    departureTextView = null;
    departureDayTextView.setOnClickListener(null);
    departureDayTextView = null;
    departureView.setOnClickListener(null);
    departureView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    returnTextOnlyView.setOnClickListener(null);
    returnTextOnlyView = null;
    returnTextOnlyLiView.setOnClickListener(null);
    returnTextOnlyLiView = null;
  }
}
