/*
 * Lets the user pick a departure date on a CalendarPickerView in single-date mode, or a
 * departure-to-return range in range mode, and keeps the choices in the shared store from
 * AppUtils.getStore(). isSingleSelect picks the mode. onCreate sets it from the "is_single" intent
 * extra, and taps on the departure or return headers flip it and re-initialise the calendar. Each
 * date tap goes through the listener set in onCreate, which writes the departure or return date to
 * the store and then calls updateTripSummary to recompute the day count and the date labels. Every
 * method that touches a view relies on ButterKnife.bind having run in onCreate.
 */
package com.np.shreeairlines;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.np.shreeairlines.custom_view.CenteredToolbar;
import com.squareup.timessquare.CalendarPickerView;

import mivevan.AppUtils;
import mivevan.DateFormatUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

public class ActivityDateRange extends AppCompatActivity {

    @BindView(R.id.toolbar)
    public CenteredToolbar toolbar;
    @BindView(R.id.calendarPickerView)
    public CalendarPickerView calendar;
    @BindView(R.id.dayCount)
    public TextView dayCount;
    @BindView(R.id.btnDone)
    public Button btnDone;
    @BindView(R.id.departure_text)
    public TextView departureText;
    @BindView(R.id.departure_day_text)
    public TextView departureDayText;
    @BindView(R.id.departure_divider)
    public View departureDivider;
    @BindView(R.id.departure)
    public LinearLayout departure;
    @BindView(R.id.return_text)
    public TextView returnText;
    @BindView(R.id.return_day_text)
    public TextView returnDayText;
    @BindView(R.id.return_divider)
    public View returnDivider;
    @BindView(R.id.return_linear)
    public LinearLayout returnLinear;
    @BindView(R.id.return_text_only)
    public TextView returnTextOnly;
    @BindView(R.id.return_text_only_divider)
    public View returnTextOnlyDivider;
    @BindView(R.id.return_text_only_li)
    public LinearLayout returnTextOnlyLi;
    @BindView(R.id.center)
    public LinearLayout center;
    @BindView(R.id.divider)
    public View divider;
    @BindView(R.id.bottom)
    public LinearLayout bottom;
    /**
     * Holds the initializer from onCreate or from the last return-header tap. The departure branch
     * of onViewClicked uses a local variable of the same name, so it leaves this field unchanged.
     */
    public CalendarPickerView.FluentInitializer calendarInitializer;
    /**
     * True selects one departure date (SINGLE mode); false selects a departure-to-return range
     * (RANGE mode) in which each tap sets the return date.
     */
    public boolean isSingleSelect = false;
    /**
     * Taken once when the activity is created; it is the lower calendar bound whenever a departure
     * is being picked.
     */
    public Date today = new Date();
    /**
     * Set in onCreate to one year from now; it is the upper bound for every calendar.init call.
     */
    public Date maxDate;
    public Context context;

    /**
     * Sets the stored return date to the stored departure plus one calendar day at the same time
     * of day, for example 10 March 09:00 to 11 March 09:00. A departure date must already be
     * stored, because Calendar.setTime cannot take null.
     */
    public final void setReturnDayAfterDeparture() {
        Date departureDate = AppUtils.getStore().getDepartureDate();
        Calendar calendarFrom = Calendar.getInstance();
        calendarFrom.setTime(departureDate);
        calendarFrom.add(Calendar.DATE, 1);
        Date dayAfterDeparture = new Date(calendarFrom.getTimeInMillis());
        AppUtils.getStore().setReturnDate(dayAfterDeparture);

    }

    /**
     * Computes an inclusive day count and stores it together with the two date labels. With no
     * return date or trip type 0, the count stays 1.
     */
    public final void updateTripSummary() {


        int numDays = 1;

        if (AppUtils.getStore().getReturnDate() != null && AppUtils.getStore().getTripType() != 0) {
            Date start = AppUtils.getStore().getDepartureDate();
            Date end = AppUtils.getStore().getReturnDate();


            // Wall-clock difference, so a daylight-saving change between the dates adds no hour.
            long diffInMillis = end.getTime() - start.getTime()
                    + TimeZone.getDefault().getOffset(end.getTime()) - TimeZone.getDefault().getOffset(start.getTime());
            // Whole 24-hour periods between the two wall-clock times. If the return is before
            // the departure this is negative and the count stays 1.
            int days = (int) (diffInMillis / (1000L * 60 * 60 * 24));
            if (days >= 0) {
                // Any part-day left over rounds up. For 10 March 09:00 to 12 March 15:00 the
                // difference is 2 days and 6 hours, so days is 2 and this becomes 3.
                numDays = days + (diffInMillis % (1000L * 60 * 60 * 24) > 0 ? 1 : 0);
                // Counts both end days. An exact two-day gap gives 2 + 0 + 1 = 3; the example
                // above gives 4.
                numDays = numDays + 1;
            }
        }

        AppUtils.getStore().setDayCount(numDays);
        dayCount.setText(numDays == 1 ? getString(R.string.day_trip, numDays) : getString(R.string.days_trip, numDays));

        // For trip type 0 the counting branch was skipped, so numDays is 1 here and the singular
        // label is shown.
        if (AppUtils.getStore().getTripType() == 0) {
            dayCount.setText(getString(R.string.day_trip, numDays));
        }

        departureDayText.setText(DateFormatUtils.formatDateLocalized(AppUtils.getStore().getDepartureDate() , this));

        // If no return date is stored, the return label keeps its earlier text.
        if (AppUtils.getStore().getReturnDate() != null)
            returnDayText.setText(DateFormatUtils.formatDateLocalized(AppUtils.getStore().getReturnDate(), this));

    }

    /**
     * Makes the stored return date the later of (departure + 1 day) and the current return. With
     * departure on 10 March, a stored 9 March return becomes 11 March, a stored 15 March return is
     * kept, and a null return becomes 11 March. It also scrolls the calendar to the departure.
     */
    public final void adjustReturnDate() {

        Date d = AppUtils.getStore().getDepartureDate();
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DATE, 1);

        calendar.scrollToDate(d);

        Date returnDate = new Date(c.getTimeInMillis());

        if (AppUtils.getStore().getReturnDate() != null) {
            if (returnDate.getTime() < AppUtils.getStore().getReturnDate().getTime()) {
                returnDate = AppUtils.getStore().getReturnDate();
            }
        }


        AppUtils.getStore().setReturnDate(returnDate);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks up these ids
        // in it.
        setContentView(R.layout.activity_date_range);

        context = this;

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        // requireNonNull throws if setSupportActionBar did not install an action bar, so the later
        // calls on it can assume one exists.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // This is the range-mode title; single mode replaces it further down.
        toolbar.setTitle(R.string.return_date);

        if (getIntent() != null) {
            // A missing extra gives false, which means range mode.
            isSingleSelect = getIntent().getBooleanExtra("is_single", false);
        }

        Calendar nextYear = Calendar.getInstance();
        // The first day of week does not change the computed time; maxDate is simply now plus one
        // year.
        nextYear.setFirstDayOfWeek(Calendar.SUNDAY);

        nextYear.add(Calendar.YEAR, 1);


        this.maxDate = nextYear.getTime();

        Date startDate = AppUtils.getStore().getDepartureDate();

        // In single mode the calendar starts at today so any future departure can be chosen. In
        // range mode it starts at the departure, so no earlier return can be tapped.
        if (isSingleSelect)
            startDate = today;

        calendarInitializer = calendar.init(startDate, maxDate);

        calendar.scrollToDate(startDate);

        ArrayList<Date> dates = new ArrayList<>();
        dates.add(startDate);

        // Ensures dates.get(1) below is never null.
        if (AppUtils.getStore().getReturnDate() == null)
            setReturnDayAfterDeparture();

        dates.add(AppUtils.getStore().getReturnDate());
        // Single mode preselects the stored departure, which can differ from dates.get(0) (today).
        // For a round trip (trip type not 0), both labels are shown with the return greyed out.
        if (isSingleSelect) {
            calendarInitializer.inMode(CalendarPickerView.SelectionMode.SINGLE);
            calendarInitializer.withSelectedDate(AppUtils.getStore().getDepartureDate());

            toolbar.setTitle(R.string.departure_date);

            if (AppUtils.getStore().getTripType() != 0) {
                returnDayText.setText(DateFormatUtils.formatDateLocalized(dates.get(1), this));
                departureDayText.setText(DateFormatUtils.formatDateLocalized(AppUtils.getStore().getDepartureDate() , this));
                returnTextOnlyLi.setVisibility(View.GONE);
                returnLinear.setVisibility(View.VISIBLE);
                returnDivider.setVisibility(View.GONE);
                returnDayText.setTextColor(getResources().getColor(R.color.gray1));
                returnText.setTextColor(getResources().getColor(R.color.gray1));
            }

        } else {
            // Range mode preselects both dates and styles the return header as active.
            calendarInitializer.inMode(CalendarPickerView.SelectionMode.RANGE);

            calendarInitializer.withSelectedDates(dates);

            returnTextOnly.setTextColor(getResources().getColor(R.color.full_black));
            returnTextOnlyDivider.setVisibility(View.VISIBLE);
            returnTextOnly.setVisibility(View.GONE);
            returnLinear.setVisibility(View.VISIBLE);
            departureText.setTextColor(getResources().getColor(R.color.gray1));
            departureDayText.setTextColor(getResources().getColor(R.color.gray1));
            departureDivider.setVisibility(View.GONE);
            returnDivider.setVisibility(View.VISIBLE);
            returnDayText.setText(DateFormatUtils.formatDateLocalized(dates.get(1), this));
            departureDayText.setText(DateFormatUtils.formatDateLocalized(AppUtils.getStore().getDepartureDate() , this));

        }

        // Fills the day count and labels before any tap has happened.
        updateTripSummary();

        calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {

                // In single mode the tap is the new departure, and a return that now falls before
                // it is pushed forward. In range mode each tap is stored as the return date,
                // whichever end of the range it falls at.
                if (isSingleSelect) {
                    AppUtils.getStore().setDepartureDate(date);
                    // A return before the new departure moves to the day after it.
                    if (AppUtils.getStore().getReturnDate() != null && AppUtils.getStore().getReturnDate().before(date))
                        setReturnDayAfterDeparture();
                } else {
                    AppUtils.getStore().setReturnDate(date);
                }
                updateTripSummary();
            }

            @Override
            public void onDateUnselected(Date date) {

            }


        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // After calling onBackPressed, the event still falls through to the superclass, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The three departure ids switch to one-way single mode, and the three return ids switch to
     * round-trip range mode. btnDone is the only other bound id, so it reaches the default branch.
     */
    @OnClick({R.id.btnDone, R.id.departure_text, R.id.departure_day_text, R.id.departure, R.id.return_linear, R.id.return_text_only, R.id.return_text_only_li})
    public void onViewClicked(View view) {


        switch (view.getId()) {

            case R.id.departure:
            case R.id.departure_day_text:
            case R.id.departure_text:

                isSingleSelect = true;
                // Picking a departure makes the trip one-way (type 0), so the count is reset to 1
                // directly instead of through updateTripSummary.
                AppUtils.getStore().setTripType(0);
                toolbar.setTitle(R.string.departure_date);
                // This local variable hides the field, so this initializer is not kept after the
                // click.
                CalendarPickerView.FluentInitializer calendarInitializer = calendar.init(today, maxDate);
                calendarInitializer.inMode(CalendarPickerView.SelectionMode.SINGLE);
                calendarInitializer.withSelectedDate(AppUtils.getStore().getDepartureDate());
                departureText.setTextColor(getResources().getColor(R.color.red_text));
                departureDayText.setTextColor(getResources().getColor(R.color.full_black));
                returnTextOnlyDivider.setVisibility(View.GONE);
                departureDivider.setVisibility(View.VISIBLE);
                returnDivider.setVisibility(View.GONE);
                returnLinear.setVisibility(View.GONE);
                returnTextOnly.setTextColor(getResources().getColor(R.color.gray1));
                returnTextOnly.setVisibility(View.VISIBLE);
                returnTextOnlyLi.setVisibility(View.VISIBLE);
                AppUtils.getStore().setDayCount(1);
                dayCount.setText(getString(R.string.day_trip, 1));
                departureDayText.setText(DateFormatUtils.formatDateLocalized(AppUtils.getStore().getDepartureDate() , this));

                break;

            case R.id.return_linear:
            case R.id.return_text_only:
            case R.id.return_text_only_li:
                isSingleSelect = false;
                toolbar.setTitle(R.string.return_date);
                returnTextOnly.setTextColor(getResources().getColor(R.color.full_black));
                returnDayText.setTextColor(getResources().getColor(R.color.full_black));
                returnText.setTextColor(getResources().getColor(R.color.red));
                returnTextOnlyDivider.setVisibility(View.VISIBLE);

                // Trip type 1 must be set before updateTripSummary below, otherwise the count
                // would stay 1.
                AppUtils.getStore().setTripType(1);

                Date startDate = AppUtils.getStore().getDepartureDate();
                // Must run before endDate is read, so the preselected range always ends at least
                // one day after startDate; adjustReturnDate does not change the departure, so
                // startDate is still current.
                adjustReturnDate();


                Date endDate = AppUtils.getStore().getReturnDate();

                ArrayList<Date> dates = new ArrayList<>();
                dates.add(startDate);
                dates.add(endDate);

                // The calendar range begins at the departure, so a return before it cannot be
                // tapped.
                calendarInitializer = calendar.init(startDate, maxDate);
                calendarInitializer.inMode(CalendarPickerView.SelectionMode.RANGE);

                calendarInitializer.withSelectedDates(dates);

                returnTextOnly.setVisibility(View.GONE);
                returnLinear.setVisibility(View.VISIBLE);
                departureText.setTextColor(getResources().getColor(R.color.gray1));
                departureDayText.setTextColor(getResources().getColor(R.color.gray1));
                departureDivider.setVisibility(View.GONE);
                returnDivider.setVisibility(View.VISIBLE);
                returnDayText.setText(DateFormatUtils.formatDateLocalized(endDate, this));

                updateTripSummary();
                returnTextOnlyLi.setVisibility(View.GONE);

                break;

            default:
                // Reached only by btnDone; it closes the screen, and the dates chosen so far stay
                // in the store.
                onBackPressed();
        }
    }
}
