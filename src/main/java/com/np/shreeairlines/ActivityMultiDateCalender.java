/*
 * Lets the user pick a departure date and, optionally, a return date on a Times Square
 * CalendarPickerView, writing each choice straight into the shared store from AppUtils.getStore():
 * departure date, return date, day count and trip type (0 one way, 1 round). onCreate reads the
 * intent flags and sets up the picker from today (or the stored departure) to one year ahead. It
 * then restores or seeds the stored dates and installs the selection listener. Tapping the
 * departure or return header re-initialises the picker in single or range mode and sets
 * isDateEditing, which changes how later selections are handled. The Done button either just
 * closes the screen or restarts the booking flow, depending on is_finish.
 */
package com.np.shreeairlines;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

public class ActivityMultiDateCalender extends AppCompatActivity {


    @BindView(R.id.calendarPickerView)
    public CalendarPickerView calendar;
    @BindView(R.id.bottom)
    public LinearLayout bottom;
    @BindView(R.id.toolbar)
    public CenteredToolbar toolbar;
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
    @BindView(R.id.dayCount)
    public TextView dayCount;
    @BindView(R.id.btnDone)
    public Button btnDone;
    @BindView(R.id.multiDayCount)
    public TextView multiDayCount;
    @BindView(R.id.return_text_only)
    public TextView returnTextOnly;
    @BindView(R.id.return_text_only_divider)
    public View returnTextOnlyDivider;
    @BindView(R.id.return_text_only_li)
    public LinearLayout returnTextOnlyLi;
    @BindView(R.id.headerTop)
    public LinearLayout headerTop;
    public Context context;
    /**
     * From the "is_finish" extra. When true, Done only closes this screen, and picking a single
     * date no longer resets the stored trip type to 0.
     */
    private boolean isFinish ;
    /**
     * From the "is_single" extra. Its only effect is hiding headerTop, because both init branches
     * use single selection.
     */
    private boolean isSingle;
    /**
     * When true, the screen opens on the return date and the range starts at the getDepartureDate()
     * date instead of today.
     */
    private boolean isEndDate;
    /**
     * Set once the user taps a departure or return header. After that, a single-date pick also
     * stores that date as the return date, and the header layout changes in the listener are
     * skipped.
     */
    private boolean isDateEditing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyStatusBarStyle(this);
        setContentView(R.layout.activity_multi_date_calender);
        ButterKnife.bind(this);
        context = ActivityMultiDateCalender.this;
        setSupportActionBar(toolbar);
        // Each flag defaults to false when its extra is absent.
        if (getIntent()!=null){
            isFinish = getIntent().getBooleanExtra("is_finish",false);
            isSingle = getIntent().getBooleanExtra("is_single",false);
            isEndDate = getIntent().getBooleanExtra("is_end_date",false);
            getIntent().getBooleanExtra("is_mountain_date",false);
        }

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(R.string.departure_date);

        // Upper bound of the picker: the same moment one year from now, used by both init
        // branches.
        final Calendar nextYear = Calendar.getInstance();
        nextYear.setFirstDayOfWeek(Calendar.SUNDAY);
        nextYear.add(Calendar.YEAR, 1);
        Date todayDate = null;
        // When editing the end date, the picker starts at the getDepartureDate() date, so no return
        // date before departure can be picked.
        if (isEndDate){
            todayDate = AppUtils.getStore().getDepartureDate();
            toolbar.setTitle(getString(R.string.return_date));
        }else {
            todayDate = new Date();
        }

        // Both branches initialise the same range in single-selection mode. The isSingle branch
        // also hides the header row above the picker.
        CalendarPickerView.FluentInitializer lastNyeSelector = null;
        if (isSingle){
            lastNyeSelector = calendar.init(todayDate, nextYear.getTime());
            lastNyeSelector.inMode(CalendarPickerView.SelectionMode.SINGLE);
            headerTop.setVisibility(View.GONE);
        }else {
            lastNyeSelector = calendar.init(todayDate, nextYear.getTime());
            lastNyeSelector.inMode(CalendarPickerView.SelectionMode.SINGLE);
        }


        calendar.scrollToDate(todayDate);

        // A stored departure is preselected and shown. Otherwise the start of the range is stored
        // as the departure with a one-day count, so the code below and the listener find a
        // departure date in the store.
        if (AppUtils.getStore().getDepartureDate()!=null){
            lastNyeSelector.withSelectedDate(AppUtils.getStore().getDepartureDate());
            departureDayText.setText(DateFormatUtils.formatDateLocalized(AppUtils.getStore().getDepartureDate(), ActivityMultiDateCalender.this));
            dayCount.setText(getString(R.string.day_trip,1));

        }else {
            AppUtils.getStore().setDepartureDate(todayDate);
            departureDayText.setText(DateFormatUtils.formatDateLocalized(todayDate, ActivityMultiDateCalender.this));
            dayCount.setText(getString(R.string.day_trip,1));
            AppUtils.getStore().setDayCount(1);
        }

        // Only when editing the return date is the stored return date also preselected.
        if (AppUtils.getStore().getReturnDate()!=null && isEndDate){
            lastNyeSelector.withSelectedDate(AppUtils.getStore().getReturnDate());

        }

        if (AppUtils.getStore().getReturnDate()==null && AppUtils.getStore().getDepartureDate()==null){
            AppUtils.getStore().setDepartureDate(todayDate);
            departureDayText.setText(DateFormatUtils.formatDateLocalized(todayDate, ActivityMultiDateCalender.this));
            dayCount.setText(getString(R.string.day_trip,1));
            AppUtils.getStore().setDayCount(1);
            lastNyeSelector.withSelectedDate(todayDate);
        }

        // The stored count chooses the label. Any non-zero count uses the plural string, then a
        // count of exactly 1 switches back to the singular one. A count of 0 keeps the label set
        // above.
        if (AppUtils.getStore().getDayCount()!=0 ){
            dayCount.setText(getString(R.string.days_trip, AppUtils.getStore().getDayCount()));
        }

        if (AppUtils.getStore().getDayCount()==1 ){
            dayCount.setText(getString(R.string.day_trip, AppUtils.getStore().getDayCount()));

        }


        // Runs on every tap. The number of dates the picker reports as selected decides between
        // one-date handling (single mode) and range handling (after the return header was tapped).
        calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                int selectedDates = calendar.getSelectedDates().size();
                dayCount.setText(selectedDates == 1 ? getString(R.string.day_trip,selectedDates):getString(R.string.days_trip,selectedDates));
                // If we only selected 1 date
                if (selectedDates == 1) {
                    departureDayText.setText(DateFormatUtils.formatDateLocalized(date, context));
                    if (!isDateEditing) {
                        returnTextOnly.setVisibility(View.VISIBLE);
                        departureDivider.setVisibility(View.VISIBLE);
                        returnLinear.setVisibility(View.GONE);
                        returnDivider.setVisibility(View.GONE);

                        departureText.setTextColor(getResources().getColor(R.color.full_black));
                        departureDayText.setTextColor(getResources().getColor(R.color.full_black));
                    }

                    // Return-date editing counts a partial day as a whole day and includes both
                    // ends. Example: departure 10:00 on the 1st, return 00:00 on the 4th gives 2
                    // days 14 h, so 2, rounded up to 3, plus 1 makes 4. The early return skips the
                    // trip-type override at the end of this method.
                    if (isEndDate){
                        AppUtils.getStore().setReturnDate(date);
                        long dateTime = AppUtils.getStore().getReturnDate().getTime()-AppUtils.getStore().getDepartureDate().getTime();
                        int days = (int) (dateTime/(24*60*60*1000));
                        if (dateTime%(24*60*60*1000) > 0){
                            days++;
                        }
                        days+=1;
                        AppUtils.getStore().setDayCount(days);
                        if (days==1){
                            dayCount.setText(getString(R.string.day_trip,days));
                        }else {
                            dayCount.setText(getString(R.string.days_trip,days));
                        }

                        return;
                    }
                    // Here the span is truncated instead of rounded up and clamped to at least 1.
                    // Example: a stored return on the 3rd with a new departure on the 5th gives -2
                    // + 1 = -1, stored as 1. A return two days after the departure gives 3.
                    AppUtils.getStore().setDepartureDate(date);
                    if (AppUtils.getStore().getReturnDate()!=null){
                        long dateTime = AppUtils.getStore().getReturnDate().getTime()-AppUtils.getStore().getDepartureDate().getTime();
                        int days = (int) (dateTime/(24*60*60*1000));
                        days+=1;
                        if (days <=0){
                            days = 1;
                        }
                        AppUtils.getStore().setDayCount(days);
                        if (days==1){
                            dayCount.setText(getString(R.string.day_trip,days));
                        }else {
                            dayCount.setText(getString(R.string.days_trip,days));
                        }
                    }

                    // Unless is_finish was set, picking one date makes the trip one way. That in
                    // turn forces the "1 day" label below and the count reset at the end of the
                    // method.
                    if (!isFinish){
                        AppUtils.getStore().setTripType(0);
                    }

                    if (!isDateEditing){
                        returnTextOnly.setVisibility(View.VISIBLE);
                        returnTextOnlyLi.setVisibility(View.VISIBLE);
                    }else {
                        // While editing, the picked date is stored as the return date too, so
                        // departure and return coincide.
                        AppUtils.getStore().setReturnDate(date);
                        returnDayText.setText(DateFormatUtils.formatDateLocalized(date, ActivityMultiDateCalender.this));
                        dayCount.setText(getString(R.string.day_trip,selectedDates));
                    }

                    if (AppUtils.getStore().getTripType()==0){
                        dayCount.setText(getString(R.string.day_trip,1));
                    }

                } else if (selectedDates > 1) {
                    // More than one selected date means range mode. The tapped date becomes the
                    // return date, the trip becomes round (type 1), and the stored count is the
                    // number of dates the picker reports as selected.
                    returnTextOnly.setVisibility(View.GONE);
                    returnLinear.setVisibility(View.VISIBLE);

                    departureText.setTextColor(getResources().getColor(R.color.gray1));
                    departureDayText.setTextColor(getResources().getColor(R.color.gray1));
                    departureDivider.setVisibility(View.GONE);
                    returnDivider.setVisibility(View.VISIBLE);

                    returnDayText.setText(DateFormatUtils.formatDateLocalized(date, context));
                    AppUtils.getStore().setReturnDate(date);
                    AppUtils.getStore().setTripType(1);

                    AppUtils.getStore().setDayCount(selectedDates);
                }
                // Runs on every path except the early return above. A one-way trip's stored count
                // ends up equal to the number of selected dates; a round trip keeps the count
                // computed earlier in this call.
                if (AppUtils.getStore().getTripType() == 0)
                    AppUtils.getStore().setDayCount(selectedDates);
            }

            @Override
            public void onDateUnselected(Date date) {
                // Unselection is only logged; nothing in the store changes.
                Log.d("ActivityMultiDateCalend", "onDateUnselected: " + date.toString());
            }
        });

        // For a one-way trip the label is forced to "1 day", overriding the count-based label set
        // above.
        if (AppUtils.getStore().getTripType()==0){
            dayCount.setText(getString(R.string.day_trip,1));
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts like the back button. super is still called afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles Done and the header taps. The generated binding class attaches a listener to each of
     * these ids and forwards every click here.
     */
    @OnClick({R.id.btnDone, R.id.departure_text, R.id.departure_day_text,R.id.departure,R.id.return_text_only,R.id.return_text_only_li})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btnDone:
                // Clears the static DateFormatUtils.enabled flag. The button also disables itself
                // so repeated taps cannot open the next screen twice. onResume enables it again.
                DateFormatUtils.enabled = false;
                btnDone.setEnabled(false);
                if (isFinish){
                    finish();
                    return;
                }
                // Without is_finish, the booking screen is started, and finishAffinity closes this
                // activity together with those below it in the same task.
                Intent intent = new Intent(ActivityMultiDateCalender.this,
                        ActivityBookFlight.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finishAffinity();

                break;
            case R.id.departure_text:
            case R.id.departure_day_text:
            case R.id.departure:

                // Departure header: the picker is re-initialised from today in single mode, which
                // drops any range selection. The trip is reset to one way with a one-day count.
                isDateEditing = true;
                toolbar.setTitle(R.string.departure_date);
                departureText.setTextColor(getResources().getColor(R.color.red_text));
                departureDayText.setTextColor(getResources().getColor(R.color.full_black));

                final Calendar nextYear = Calendar.getInstance();
                nextYear.setFirstDayOfWeek(Calendar.SUNDAY);
                nextYear.add(Calendar.YEAR, 1);
                Date todayDates = new Date();

                Calendar calendars = Calendar.getInstance();
                calendars.setTime(todayDates);

                CalendarPickerView.FluentInitializer lastNyeSelector = calendar.init(todayDates, nextYear.getTime());
                lastNyeSelector.inMode(CalendarPickerView.SelectionMode.SINGLE);
                calendar.scrollToDate(todayDates);
                // The stored departure is reselected if present; otherwise today is stored, so the
                // label below never formats a null date.
                if (AppUtils.getStore().getDepartureDate()!=null){
                    lastNyeSelector.withSelectedDate(AppUtils.getStore().getDepartureDate());
                }else {
                    AppUtils.getStore().setDepartureDate(todayDates);
                }

                returnTextOnlyDivider.setVisibility(View.GONE);
                departureDivider.setVisibility(View.VISIBLE);
                returnDivider.setVisibility(View.GONE);
                returnLinear.setVisibility(View.GONE);
                returnTextOnly.setTextColor(getResources().getColor(R.color.gray1));

                returnTextOnly.setVisibility(View.VISIBLE);
                returnTextOnlyLi.setVisibility(View.VISIBLE);
                AppUtils.getStore().setDayCount(1);
                dayCount.setText(getString(R.string.day_trip,1));
                departureDayText.setText(DateFormatUtils.formatDateLocalized(AppUtils.getStore().getDepartureDate(),context));
                AppUtils.getStore().setTripType(0);





                break;
            case R.id.return_text_only_li:
            case R.id.return_text_only:
                // On Return Click


                isDateEditing = true;
                // Return header: switches the picker to range mode with the stored departure as
                // its earliest date, so no return before departure can be picked.
                toolbar.setTitle(R.string.return_date);
                returnTextOnly.setTextColor(getResources().getColor(R.color.full_black));
                returnTextOnlyDivider.setVisibility(View.VISIBLE);

                final Calendar nextYears = Calendar.getInstance();
                nextYears.setFirstDayOfWeek(Calendar.SUNDAY);
                nextYears.add(Calendar.YEAR, 1);
                // The departure stored in getDepartureDate() becomes the picker's lower bound, so
                // the return can never be before it.
                todayDates = AppUtils.getStore().getDepartureDate();
                Calendar calendar1 =  Calendar.getInstance();

                calendar1.setTime(todayDates);
                // The default range is the departure plus the following day. Example: a departure
                // on 10 March gives 10–11 March, a stored return of 11 March and a count of 2.
                calendar1.add(Calendar.DATE, 1);
                calendar.scrollToDate(todayDates);

                Date endDate = new Date(calendar1.getTimeInMillis());
                ArrayList<Date> dates = new ArrayList<>();
                dates.add(todayDates);
                dates.add(endDate);
                CalendarPickerView.FluentInitializer lastNyeSelectors = calendar.init(todayDates, nextYears.getTime());
                lastNyeSelectors.inMode(CalendarPickerView.SelectionMode.RANGE);

                // Both ends of the default range are preselected so the picker opens already
                // showing a two-day round trip.
                lastNyeSelectors.withSelectedDates(dates);

                returnTextOnly.setVisibility(View.GONE);
                returnLinear.setVisibility(View.VISIBLE);

                departureText.setTextColor(getResources().getColor(R.color.gray1));
                departureDayText.setTextColor(getResources().getColor(R.color.gray1));
                departureDivider.setVisibility(View.GONE);
                returnDivider.setVisibility(View.VISIBLE);


                returnDayText.setText(DateFormatUtils.formatDateLocalized(endDate, context));
                AppUtils.getStore().setReturnDate(endDate);
                // These stored values match the preselected range; the listener overwrites them on
                // the next tap.
                AppUtils.getStore().setTripType(1);
                AppUtils.getStore().setDayCount(2);
                dayCount.setText(getString(R.string.days_trip,2));

                dayCount.setVisibility(View.VISIBLE);

                returnTextOnlyLi.setVisibility(View.GONE);

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables Done, which its click handler disables, whenever the screen returns to the
        // foreground.
        btnDone.setEnabled(true);
    }
}
