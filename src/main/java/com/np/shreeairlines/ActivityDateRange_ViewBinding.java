/*
 * Binds the views of an ActivityDateRange: it looks up each id in the source view, checks its
 * type, and assigns it to the matching field of the target. For the seven clickable ids it also
 * attaches a debouncing click listener that forwards to target.onViewClicked, and keeps that view
 * so unbind can detach the listener. Each lookup is required, so a missing id fails at
 * construction with the quoted field description in the message. unbind nulls every field and
 * listener and may run only once.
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

public class ActivityDateRange_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  public ActivityDateRange target;

  /**
   * This and the six fields below hold the clickable views only so that unbind can remove their
   * listeners.
   */
  public View viewBtnDone;

  public View viewDepartureText;

  public View viewDepartureDayText;

  public View viewDeparture;

  public View viewReturnLinear;

  public View viewReturnTextOnly;

  public View viewReturnTextOnlyLi;

  /**
   * source is the root view to search, usually the activity's content view.
   */
  public ActivityDateRange_ViewBinding(final ActivityDateRange target, View source) {
    this.target = target;

    // Temporary holder reused for each clickable view, which is needed both untyped for the
    // listener and cast for the field.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CenteredToolbar.class);
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendarPickerView, "field 'calendar'", CalendarPickerView.class);
    target.dayCount = Utils.findRequiredViewAsType(source, R.id.dayCount, "field 'dayCount'", TextView.class);
    // Found first as a plain View and then cast, so the same instance can both fill the typed
    // field and receive the listener.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    viewBtnDone = view;
    // ButterKnife's debouncing listener ignores a click that arrives too soon after another, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.departure_text, "field 'departureText' and method 'onViewClicked'");
    target.departureText = Utils.castView(view, R.id.departure_text, "field 'departureText'", TextView.class);
    viewDepartureText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.departure_day_text, "field 'departureDayText' and method 'onViewClicked'");
    target.departureDayText = Utils.castView(view, R.id.departure_day_text, "field 'departureDayText'", TextView.class);
    viewDepartureDayText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Dividers are bound as plain Views because they only have their visibility changed.
    target.departureDivider = Utils.findRequiredView(source, R.id.departure_divider, "field 'departureDivider'");
    view = Utils.findRequiredView(source, R.id.departure, "field 'departure' and method 'onViewClicked'");
    target.departure = Utils.castView(view, R.id.departure, "field 'departure'", LinearLayout.class);
    viewDeparture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // return_text and return_day_text are not clickable, so no listener is attached to them.
    target.returnText = Utils.findRequiredViewAsType(source, R.id.return_text, "field 'returnText'", TextView.class);
    target.returnDayText = Utils.findRequiredViewAsType(source, R.id.return_day_text, "field 'returnDayText'", TextView.class);
    target.returnDivider = Utils.findRequiredView(source, R.id.return_divider, "field 'returnDivider'");
    view = Utils.findRequiredView(source, R.id.return_linear, "field 'returnLinear' and method 'onViewClicked'");
    target.returnLinear = Utils.castView(view, R.id.return_linear, "field 'returnLinear'", LinearLayout.class);
    viewReturnLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_text_only, "field 'returnTextOnly' and method 'onViewClicked'");
    target.returnTextOnly = Utils.castView(view, R.id.return_text_only, "field 'returnTextOnly'", TextView.class);
    viewReturnTextOnly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.returnTextOnlyDivider = Utils.findRequiredView(source, R.id.return_text_only_divider, "field 'returnTextOnlyDivider'");
    view = Utils.findRequiredView(source, R.id.return_text_only_li, "field 'returnTextOnlyLi' and method 'onViewClicked'");
    target.returnTextOnlyLi = Utils.castView(view, R.id.return_text_only_li, "field 'returnTextOnlyLi'", LinearLayout.class);
    viewReturnTextOnlyLi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are bound but get no click handling.
    target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", LinearLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityDateRange target = this.target;
    // A second unbind call throws instead of failing on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.calendar = null;
    target.dayCount = null;
    target.btnDone = null;
    target.departureText = null;
    target.departureDayText = null;
    target.departureDivider = null;
    target.departure = null;
    target.returnText = null;
    target.returnDayText = null;
    target.returnDivider = null;
    target.returnLinear = null;
    target.returnTextOnly = null;
    target.returnTextOnlyDivider = null;
    target.returnTextOnlyLi = null;
    target.center = null;
    target.divider = null;
    target.bottom = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // activity reachable.
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
    viewDepartureText.setOnClickListener(null);
    viewDepartureText = null;
    viewDepartureDayText.setOnClickListener(null);
    viewDepartureDayText = null;
    viewDeparture.setOnClickListener(null);
    viewDeparture = null;
    viewReturnLinear.setOnClickListener(null);
    viewReturnLinear = null;
    viewReturnTextOnly.setOnClickListener(null);
    viewReturnTextOnly = null;
    viewReturnTextOnlyLi.setOnClickListener(null);
    viewReturnTextOnlyLi = null;
  }
}
