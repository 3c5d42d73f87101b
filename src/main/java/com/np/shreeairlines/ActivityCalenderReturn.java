/*
 * Lets the user pick a depart date and, on two-way trips, a return date on a month grid, then
 * returns both dates to the calling screen. onCreate reads the dates and mode flags from the
 * intent extras and builds a CalendarAdapter for the month of the date being edited. Taps on a
 * grid cell go to the adapter's onClick, which checks the date, updates departDate or returnDate
 * in the activity and calls loadBsDate and updateDepartLabel. The radio buttons switch
 * isDepartMode, and the arrow buttons move the displayed month through refreshCalendar. The
 * adapter reads and writes the activity's selected* and current* fields directly, so a new adapter
 * always reflects the activity state at the moment it is built.
 */
package com.np.shreeairlines;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import mivevan.AdRecord;
import mivevan.BaseAd;
import mivevan.PrefManager;
import mivevan.AppUtils;
import mivevan.VolleyRequester;
import mivevan.ApiCallback;
import mivevan.ApiResponse;
import mivevan.AppConstants;
import mivevan.LocaleHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCalenderReturn extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Taken from the "isDepartDate" extra; chooses in onCreate whether the screen opens on the
     * depart date or on the return date.
     */
    public boolean isDepartDate;
    /**
     * Decides which date grid taps, labels and service replies apply to: true for the depart date,
     * false for the return date.
     */
    public boolean isDepartMode = true;
    /**
     * Filled from AppUtils.getFutureDateString and split on "-" as year, month, day; onCreate
     * turns it into currentYear, currentMonth and currentDay.
     */
    public String todayDate;
    /**
     * The day, zero-based month and year of the highlighted date; CalendarAdapter.buildDays reads
     * them through getSelected* to mark that cell BLUE.
     */
    public int selectedDay;
    public int selectedYear;
    public int selectedMonth;
    /**
     * Both dates are kept as day-MonthName-year strings, the form of the intent extras and of the
     * grid cell tags, and are sent back unchanged by the Continue button.
     */
    public String departDate;
    public String returnDate;
    public String statusText;
    public TextView currentMonthText;
    public Button selectedDateButton;
    public ImageView prevMonthButton;
    public ImageView nextMonthButton;
    /**
     * Calendar instance to manage the GUI
     */
    public Calendar calendar;
    /**
     * Replaced by a new instance on every month change; the grid is given the new adapter rather
     * than having the old one refilled.
     */
    public CalendarAdapter calendarAdapter;
    /**
     * Latest bookable date, parsed in onCreate; currentMonth is one-based and bounds the
     * next-month arrow and the greying of later days in getView.
     */
    public int currentDay;
    public int currentMonth;
    public int currentYear;
    public RadioButton departRadio;
    public RadioButton returnRadio;
    public Button continueButton;
    public View flightDirectionLayout;
    public int dayOfMonth;
    /**
     * The year and one-based month shown in the grid; selectedMonth is zero-based, so the code
     * adds 1 when copying it here.
     */
    public int displayYear;
    public int displayMonth;
    public GridView calendarGrid;
    public String selectedDate;
    /**
     * Date text returned by the getBSDate service for each mode; an empty string means nothing has
     * been fetched yet, and showDepartDate and showReturnDate only call the service in that case.
     */
    public String departSelection = "";
    public String returnSelection = "";

    /**
     * Posts the picked date to the getBSDate service and shows the returned date on
     * selectedDateButton. The date is converted from the dd-MMMM-yyyy pattern to dd-MMM-yyyy and
     * upper-cased, wrapped in an AdRecord with the platform and the JSON of the logged-in user or,
     * failing that, the guest user, and then serialized by Gson and re-read as a JSONObject for
     * the request body and headers.
     */
    public final void loadBsDate(String dateSelected) {
        dateSelected = AppUtils.reformatDate(dateSelected, "dd-MMMM-yyyy", "dd-MMM-yyyy").toUpperCase();
        BaseAd adRec = new AdRecord(dateSelected);
        adRec.setPlatform("android");
        // The logged-in user takes priority; if neither flag is set, the record is sent without
        // user JSON.
        if (PrefManager.getInstance(this).getBoolean("isLogin")) {
            adRec.setUserJson(PrefManager.getInstance(this).getUser("app_user").toJson());
        } else if (PrefManager.getInstance(this).getBoolean("is_login_guest")) {
            adRec.setUserJson(PrefManager.getInstance(this).getUser("guest_user").toJson());
        }
        Gson gson = new Gson();
        String result = gson.toJson(adRec);
        // If Gson's output can't be parsed, jsonObj stays null and the request is sent with that
        // null body.
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new VolleyRequester(this).sendRequest(new ApiCallback() {
            @Override
            public void onSuccess(String message, JSONObject item) {
                Log.e("Response :", item.toString());
                try {
                    ApiResponse response = new Gson().fromJson(item.toString(), ApiResponse.class);
                    selectedDateButton.setText(response.getDate());

                    // isDepartMode is read when the reply arrives, not when the request is sent,
                    // so the reply is cached for whichever mode is active at that moment.
                    if (isDepartMode) {
                        departSelection = response.getDate();
                    } else {
                        returnSelection = response.getDate();
                    }

                    if (response.getStatusCode().equals("SA001")) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message, VolleyError error) {
                AppUtils.showToastMessage(ActivityCalenderReturn.this, error.getMessage(), false);
            }
        }, "getBSDate", "https://api.flights.example/app-service/getBSDate", AppUtils.createHeadersWithQk("API_USER:API_PASSWORD", jsonObj, "https://api.flights.example/app-service/getBSDate", System.currentTimeMillis()), jsonObj);
    }

    /**
     * Writes the chosen date into the label of the radio button for the current mode, so despite
     * its name it also updates the return label when isDepartMode is false. When parsing, "MMM"
     * also accepts full month names and "yy" reads a four-digit year as written, so both
     * dd-MMMM-yyyy strings and grid tags parse. On a ParseException the label is left unchanged.
     */
    public final void updateDepartLabel(String selectedDate) {
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yy");
        Date date = null;
        try {
            date = dateFormat.parse(selectedDate);
            if (isDepartMode) {
                departRadio.setText("DEPART\n" + AppUtils.highlightMiddleText(this, AppUtils.formatDayMonth(date)));
            } else {
                returnRadio.setText("RETURN\n" + AppUtils.highlightMiddleText(this, AppUtils.formatDayMonth(date)));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used after the depart date pushes the return date forward, when the return label must change
     * while depart mode stays active.
     */
    public final void updateReturnLabel(String selectedDate) {
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yy");
        Date date = null;
        try {
            date = dateFormat.parse(selectedDate);
            returnRadio.setText("RETURN\n" + AppUtils.highlightMiddleText(this, AppUtils.formatDayMonth(date)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the grid for a one-based month. The shared calendar is set to day 1 of that month
     * only to format the "MMM yyyy" header, since Calendar months are zero-based; for example,
     * month 1 becomes Calendar month 0.
     */
    public final void refreshCalendar(int month, int year, int day) {
        calendarAdapter = new CalendarAdapter(getApplicationContext(), R.id.calendar_day_gridcell, month, year, day);
        calendar.set(year, month - 1, 1);
        currentMonthText.setText(android.text.format.DateFormat.format("MMM yyyy", calendar.getTime()));
        calendarAdapter.notifyDataSetChanged();
        calendarGrid.setAdapter(calendarAdapter);
    }

    /**
     * Switches to depart mode and shows the month of departDate with that day highlighted. The
     * service call and label update run only when no depart reply has been cached yet. The date's
     * parts come from its short-month form, so selectedMonth gets the zero-based index of the
     * month name and displayMonth is that index plus 1.
     */
    public void showDepartDate() {
        isDepartMode = true;
        String reformedDate = AppUtils.reformatDate(departDate, "dd-MMMM-yyyy", "dd-MMM-yyyy");
        if (departSelection.equals("")) {
            loadBsDate(departDate);
            updateDepartLabel(departDate);
        }
        String[] dateArr = reformedDate.split("-");
        selectedDay = dayOfMonth = Integer.parseInt(dateArr[0]);
        selectedMonth = AppUtils.getMonthIndex(dateArr[1]);
        displayMonth = selectedMonth;
        displayMonth = displayMonth + 1;
        selectedYear = displayYear = Integer.parseInt(dateArr[2]);
        refreshCalendar(displayMonth, displayYear, dayOfMonth);
    }

    /**
     * Mirror of showDepartDate for returnDate; updateDepartLabel writes to the return radio here
     * because isDepartMode is set to false first.
     */
    public void showReturnDate() {
        isDepartMode = false;
        String reformedDate = AppUtils.reformatDate(returnDate, "dd-MMMM-yyyy", "dd-MMM-yyyy");
        if (returnSelection.equals("")) {
            loadBsDate(returnDate);
            updateDepartLabel(returnDate);
        }
        String[] dateArr = reformedDate.split("-");
        selectedDay = dayOfMonth = Integer.parseInt(dateArr[0]);
        selectedMonth = AppUtils.getMonthIndex(dateArr[1]);
        displayMonth = selectedMonth;
        displayMonth = displayMonth + 1;
        selectedYear = displayYear = Integer.parseInt(dateArr[2]);
        refreshCalendar(displayMonth, displayYear, dayOfMonth);
    }

    /**
     * Reacts only to a button becoming checked; unchecking the other radio at the end calls this
     * listener again with checked false, and that call does nothing. The cached service date for
     * the new mode is shown at once, and showDepartDate or showReturnDate then rebuilds the grid.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            if (compoundButton.getId() == R.id.rbDepart) {
                returnRadio.setTextColor(getResources().getColor(R.color.gray1));
                departRadio.setTextColor(getResources().getColor(R.color.gray4));
                isDepartMode = true;
                selectedDateButton.setText(departSelection);

                showDepartDate();
                returnRadio.setChecked(false);
            }

            if (compoundButton.getId() == R.id.rbReturn) {
                // The return date may lie in the current month, so the previous-month arrow is
                // shown again whenever return mode is chosen.
                prevMonthButton.setVisibility(View.VISIBLE);
                returnRadio.setTextColor(getResources().getColor(R.color.gray4));
                departRadio.setTextColor(getResources().getColor(R.color.gray1));
                isDepartMode = false;
                selectedDateButton.setText(returnSelection);

                showReturnDate();
                departRadio.setChecked(false);
            }
        }
    }

    /**
     * Handles Continue and the two month arrows. Continue ends the screen with result code 111 and
     * both dates as extras. The arrows move displayMonth and displayYear by one month, wrapping
     * between December and January, and redraw the grid.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btContinue: {
                Intent data = new Intent();
                data.putExtra("depart_date", departDate);
                data.putExtra("return_date", returnDate);
                setResult(111, data);
                finish();
                break;
            }

            case R.id.prevMonth_depart: {
                Calendar c = Calendar.getInstance(TimeZone.getDefault());
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH) + 1;
                // The lower limit is the month that is current on the device clock, and it is
                // checked before moving. For example, if the grid shows the month after the
                // current one, the first tap moves back to the current month and leaves the arrow
                // visible; the next tap only hides the arrow.
                if (displayYear == year && month == displayMonth) {
                    prevMonthButton.setVisibility(View.INVISIBLE);
                    return;
                }
                if (displayMonth <= 1) {
                    // Wrap back to December of the previous year
                    displayMonth = 12;
                    displayYear--;
                } else {
                    displayMonth--;
                }
                refreshCalendar(displayMonth, displayYear, dayOfMonth);
            }
            break;

            // The upper limit comes from currentMonth and currentYear, the latest bookable date.
            // For example, with currentMonth 3, moving from month 3 of currentYear to month 4
            // fails the test and is undone. Moving from month 12 of the year before currentYear
            // wraps to month 1 of currentYear, which passes because 1 <= 3.
            case R.id.nextMonth_depart: {
                Calendar c = Calendar.getInstance(TimeZone.getDefault());
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH) + 1;

                // Leaving the current month means there is again an earlier month to go back to.
                if (displayYear == year && month == displayMonth) {
                    prevMonthButton.setVisibility(View.VISIBLE);
                }

                // displayMonth is one-based, so only December (12) wraps forward to January of the
                // next year.
                if (displayMonth > 11) {
                    displayMonth = 1;
                    displayYear = displayYear + 1;
                } else {
                    displayMonth++;
                }

                // Only move forward up to the month of the latest bookable date
                if ((displayMonth <= currentMonth || displayYear < currentYear)
                        && displayYear <= currentYear) {
                    // Only an accepted move redraws the grid; a rejected move is reversed in the
                    // branches below, so the grid and the header keep the old month.
                    refreshCalendar(displayMonth, displayYear, dayOfMonth);
                } else if (displayMonth == 1) {
                    // Undo the wrap to January
                    displayMonth = 12;
                    displayYear--;
                } else {
                    displayMonth--;
                }
            }
            break;
        }
    }

    /**
     * Sets up the screen from the intent, which must carry extras: "is_two_way", "depart_date",
     * "return_date" and "isDepartDate". The dates are expected as day-MonthName-year strings. The
     * order of steps matters: the selected* and display* fields must be filled before the adapter
     * is built, because buildDays reads them, and the radio listeners are attached last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyStatusBarStyle(this);
        LocaleHelper.setLocale(this, "en_US");
        setContentView(R.layout.activity_calender_bs);
        // ButterKnife binds the toolbar field, so this must follow setContentView and come before
        // setSupportActionBar uses the toolbar.
        ButterKnife.bind(this);
        calendar = Calendar.getInstance(Locale.ENGLISH);
        currentMonthText = (TextView) findViewById(R.id.currentMonth_depart);
        todayDate = AppUtils.getFutureDateString();
        String[] todayArr = todayDate.split("-");
        currentDay = Integer.parseInt(todayArr[2]);
        currentMonth = Integer.parseInt(todayArr[1]);
        currentYear = Integer.parseInt(todayArr[0]);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        boolean isTwoWay = getIntent().getExtras().getBoolean("is_two_way");
        setTitleColor(getResources().getColor(R.color.yellow));
        toolbar.setTitle(isTwoWay ? "Depart-Return Date" : "Depart Date");
        selectedDateButton = (Button) findViewById(R.id.selected_BS_date);

        // AppConstants.SHOW_BS_DATE decides whether the service-returned date button is visible;
        // the service is called either way.
        if (AppConstants.SHOW_BS_DATE) {
            selectedDateButton.setVisibility(View.VISIBLE);
        } else {
            selectedDateButton.setVisibility(View.INVISIBLE);
        }
        flightDirectionLayout = findViewById(R.id.llFlightDiraction);

        // On one-way trips the depart/return radio row is removed, so only the depart date can be
        // edited.
        if (!isTwoWay) {
            flightDirectionLayout.setVisibility(View.GONE);
        }
        departDate = getIntent().getExtras().getString("depart_date");
        returnDate = getIntent().getExtras().getString("return_date");
        isDepartDate = getIntent().getExtras().getBoolean("isDepartDate");
        departRadio = (RadioButton) findViewById(R.id.rbDepart);
        returnRadio = (RadioButton) findViewById(R.id.rbReturn);
        continueButton = (Button) findViewById(R.id.btContinue);
        continueButton.setOnClickListener(this);
        String current_date;
        // Initialiseren
        if (isDepartDate) {
            isDepartMode = true;
            // The extra is split on "-" into day, full month name and year, matching the
            // dd-MMMM-yyyy pattern used with parseCalendar below.
            String[] dateArray = departDate.split("-");
            selectedDay = dayOfMonth = Integer.parseInt(dateArray[0]);
            selectedMonth = AppUtils.getMonthIndex(dateArray[1]);
            displayMonth = selectedMonth;
            displayMonth = displayMonth + 1;
            selectedYear = displayYear = Integer.parseInt(dateArray[2]);
            currentMonthText.setText(android.text.format.DateFormat.format("MMM yyyy", AppUtils.parseCalendar(departDate, "dd-MMMM-yyyy").getTime()));
            loadBsDate(departDate);
            current_date = departDate;
        } else {
            // The radios are checked here before their listeners are attached further down, so
            // these setChecked calls don't trigger onCheckedChanged or a second service request.
            returnRadio.setTextColor(getResources().getColor(R.color.gray4));
            departRadio.setTextColor(getResources().getColor(R.color.gray1));
            departRadio.setChecked(false);
            returnRadio.setChecked(true);
            isDepartMode = false;
            String[] dateArray = returnDate.split("-");
            selectedDay = dayOfMonth = Integer.parseInt(dateArray[0]);
            selectedMonth = AppUtils.getMonthIndex(dateArray[1]);
            displayMonth = selectedMonth;
            displayMonth = displayMonth + 1;

            currentMonthText.setText(android.text.format.DateFormat.format("MMM yyyy", AppUtils.parseCalendar(returnDate, "dd-MMMM-yyyy").getTime()));
            selectedYear = displayYear = Integer.parseInt(dateArray[2]);
            loadBsDate(returnDate);
            current_date = returnDate;
        }
        // With isDepartMode already set, this labels the radio for the mode the screen opened in.
        updateDepartLabel(current_date);

        // Initialiseren
        prevMonthButton = (ImageView) findViewById(R.id.prevMonth_depart);
        prevMonthButton.setOnClickListener(this);

        // Initialiseren
        nextMonthButton = (ImageView) findViewById(R.id.nextMonth_depart);
        nextMonthButton.setOnClickListener(this);

        // Create Calendar Adapter
        calendarGrid = (GridView) findViewById(R.id.calendar);

        // The first adapter is built directly, not through refreshCalendar, because the header was
        // already set from the intent date above.
        calendarAdapter = new CalendarAdapter(getApplicationContext(), R.id.calendar_day_gridcell, displayMonth, displayYear, dayOfMonth);

        calendarAdapter.notifyDataSetChanged();
        calendarGrid.setAdapter(calendarAdapter);

        // Attached last, so only the user's later taps switch modes.
        departRadio.setOnCheckedChangeListener(this);
        returnRadio.setOnCheckedChangeListener(this);
    }

    /**
     * The toolbar's up arrow behaves like the back button, which leaves without setting a result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the cells of one displayed month and handles taps on them. Each entry in days has the
     * form day-COLOR-MonthName-year, where GREY marks filler days from the neighbouring months,
     * BLUE marks the selected date and BLACK marks any other day of the month. selectedButton
     * holds the highlighted cell's button and decides which branch onClick takes.
     */
    public class CalendarAdapter extends BaseAdapter implements View.OnClickListener {
        public final Context context;
        /**
         * List of days.
         */
        public final List<String> days;
        /**
         * List of all events per month, if any. Key is the day of the month.
         */
        public final HashMap<String, Integer> eventCounts;
        /**
         * Overwritten on every getView call, so these point to the views of the cell bound last.
         */
        public View dayLayout;
        public Button dayButton;
        /**
         * Stores reference of selected button
         */
        public Button selectedButton = null;
        public TextView eventCountText;
        /**
         * Days per Month
         */
        public int daysInMonth;
        /**
         * Full English month names, indexed from 0, used to build the cell strings and tags that
         * the month-name helpers in AppUtils parse back.
         */
        public final String[] monthNames = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
        /**
         * February is stored as 28 days; buildDays adds the leap day.
         */
        public final int[] daysOfMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

        /**
         * The list is filled once here for the given one-based month and year; a different month
         * needs a new adapter.
         */
        public CalendarAdapter(Context context, int textViewResourceId, int month, int year, int selDay) {
            this.context = context;
            days = new ArrayList<String>();

            Calendar calendar = Calendar.getInstance();
            setDay(selDay);
            setWeekday(calendar.get(Calendar.DAY_OF_WEEK));
            setMonth(month);
            setYear(year);

            // Print Month
            buildDays(month, year);

            // Find Number of Events
            eventCounts = buildEventMap(year, month);
        }

        public final HashMap<String, Integer> buildEventMap(int year, int month) {
            // Prepare return result
            return new HashMap<String, Integer>();
        }

        /**
         * These getters return the enclosing activity's fields, so the BLUE cell follows the
         * activity's selection when buildDays runs.
         */
        public int getSelectedDay() {
            return selectedDay;
        }

        public int getSelectedYear() {
            return selectedYear;
        }

        public int getSelectedMonth() {
            return selectedMonth;
        }

        @Override
        public String getItem(int position) {
            return days.get(position);
        }

        /**
         * Returns the name of the month at the given zero-based index.
         */
        public final String monthName(int index) {
            return monthNames[index];
        }

        public final int getDaysInMonth(int index) {
            return daysOfMonth[index];
        }

        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // Create a new day view
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell view is reused as it is; only a missing one is inflated.
            View v = convertView;

            if (v == null) {
                // Get a new instance of the row layout view
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.calendar_day_gridcell, parent, false);
            }
            dayButton = (Button) v.findViewById(R.id.calendar_day_gridcell);
            dayButton.setOnClickListener(this);
            dayLayout = v.findViewById(R.id.rl);
            // ACCOUNT VIA HASHMAP
            String[] day_color = days.get(position).split("-");
            String theDay = day_color[0];
            String theMonth = day_color[2];
            String theYear = day_color[3];
            if (!eventCounts.isEmpty() && eventCounts != null) {
                if (eventCounts.containsKey(theDay)) {
                    eventCountText = (TextView) v.findViewById(R.id.num_events_per_day);
                    Integer numEvents = eventCounts.get(theDay);
                    eventCountText.setText(numEvents.toString());
                }
            }

            dayButton.setText(theDay);
            // The tag drops the colour, leaving day-MonthName-year, which onClick splits and
            // stores as departDate or returnDate.
            dayButton.setTag(theDay + "-" + theMonth + "-" + theYear);
            // Grey out days outside the bookable range and days of the previous / next month
            if ((Integer.parseInt(theDay) > currentDay && AppUtils.getMonthNumber(theMonth) >= currentMonth && Integer.parseInt(theYear) >= currentYear) || day_color[1].equals("GREY")) {
                dayButton.setTextColor(Color.LTGRAY);
                dayLayout.setVisibility(View.GONE);
            } else if (day_color[1].equals("BLACK")) {
                dayButton.setTextColor(Color.BLACK);
            } else if (day_color[1].equals("BLUE")) {
                // Binding the selected cell records its button, so later taps go through the
                // branch that first clears this highlight.
                selectedButton = dayButton;
                dayButton.setBackgroundResource(R.drawable.red_circle);
                dayButton.setTextColor(getResources().getColor(R.color.white));
            }

            return v;
        }

        /**
         * Fills days for a Sunday-first grid: leading GREY days from the previous month, every day
         * of the given month, then GREY days of the next month up to the end of the last week. The
         * parameters shadow the activity fields of the same names; the month is one-based here and
         * becomes zero-based below.
         */
        public final void buildDays(int selectedMonth, int selectedYear) {
            // in Java, january is === 0; december === 11
            int currentMonth = selectedMonth - 1;

            // Number of days in the displayed month
            daysInMonth = getDaysInMonth(currentMonth);

            // Used both for the weekday of the 1st and for the leap-year checks.
            GregorianCalendar cal = new GregorianCalendar(selectedYear, currentMonth, 1);
            int prevYear;
            int leadDays;
            int prevMonth;
            int prevMonthDays;

            // Each branch sets the previous month and its year; only January steps back to
            // December of the year before.
            if (currentMonth == 11) {
                prevMonth = currentMonth - 1;
                prevMonthDays = getDaysInMonth(prevMonth);
                // DAY_OF_WEEK is 1 for Sunday, so this is the number of empty slots before the
                // 1st; a month starting on Wednesday (4) gets 3.
                leadDays = cal.get(Calendar.DAY_OF_WEEK) - 1;
                prevYear = selectedYear;
            } else if (currentMonth == 0) {
                prevMonth = 11;
                prevYear = selectedYear - 1;
                prevMonthDays = getDaysInMonth(prevMonth);
                leadDays = cal.get(Calendar.DAY_OF_WEEK) - 1;
            } else {
                prevMonth = currentMonth - 1;
                prevMonthDays = getDaysInMonth(prevMonth);
                leadDays = cal.get(Calendar.DAY_OF_WEEK) - 1;
                prevYear = selectedYear;
            }

            // February has an extra day in leap years
            if (cal.isLeapYear(cal.get(Calendar.YEAR)) && currentMonth == 1) {
                ++daysInMonth;
            }
            // The previous month needs the leap-day correction separately, for when the displayed
            // month is March.
            if (cal.isLeapYear(prevYear) && prevMonth == 1) {
                ++prevMonthDays;
            }

            // Print previous Month
            for (int i = 0; i < leadDays; i++) {
                // Counts back from the previous month's last day; with 3 leading days and a 30-day
                // previous month this gives 28, 29 and 30.
                int num = prevMonthDays - leadDays + i + 1;
                days.add(String.valueOf(num) + "-GREY-" + monthName(prevMonth) + "-" + prevYear);
            }

            // Print current Month
            for (int i = 1; i <= daysInMonth; i++) {
                // getSelectedMonth is zero-based, matching the local currentMonth.
                if (i == getSelectedDay() && selectedYear == getSelectedYear() && currentMonth == getSelectedMonth()) {
                    days.add(String.valueOf(i) + "-BLUE-" + monthName(currentMonth) + "-" + selectedYear);
                } else {
                    days.add(String.valueOf(i) + "-BLACK-" + monthName(currentMonth) + "-" + selectedYear);
                }
            }

            int nextYear;
            int nextMonth;

            // Only December rolls over into January of the next year.
            if (currentMonth == 0) {
                nextMonth = currentMonth + 1;
                nextYear = selectedYear;

            } else if (currentMonth == 11) {
                nextMonth = 0;
                nextYear = selectedYear + 1;
            } else {
                nextMonth = currentMonth + 1;
                nextYear = selectedYear;
            }

            // Trailing days of the next month
            for (int i = 0; i < days.size() % 7; i++) {
                // The loop bound days.size() % 7 is re-read as the list grows, and this fills the
                // last row exactly. For example, with 33 entries the bound is 5; after one cell it
                // is 6, and after a second it is 0, so the loop stops at 35 entries, five full
                // rows.
                days.add(String.valueOf(i + 1) + "-GREY-" + monthName(nextMonth) + "-" + nextYear);
            }
        }

        public void setMonth(int monthToAdjust) {
        }

        public void setYear(int yearToAdjust) {
        }

        public final void setDay(int day) {
        }

        public void setWeekday(int weekDay) {
        }

        /**
         * Handles a tap on a day cell for the current mode. A depart date earlier than
         * AppUtils.getCurrentDate is refused with a toast. A return date is refused with a toast
         * unless departDate is on or before it. When a date is accepted, the tapped cell is
         * highlighted, the service is called and the radio label is updated. The first branch runs
         * when no cell in this month is highlighted; the second branch first clears the old
         * highlight.
         */
        @Override
        public void onClick(View view) {
            // selectedButton is null when the displayed month doesn't contain the current
            // selection, as happens after moving to another month with the arrows.
            if (selectedButton == null) {
                // Get the Current Day as a number
                String[] day_month_year = ((String) view.getTag()).split("-");

                selectedDay = Integer.parseInt(day_month_year[0]);
                selectedYear = Integer.parseInt(day_month_year[2]);
                selectedMonth = AppUtils.getMonthIndex(day_month_year[1]);
                selectedDate = (String) view.getTag();

                if (!isDepartMode) {
                    // A refused return date ends the tap here, leaving the cells and the dates
                    // unchanged.
                    if (!AppUtils.isBeforeOrEqualDate(departDate, (String) view.getTag())) {
                        AppUtils.showToastMessage(ActivityCalenderReturn.this, getResources().getString(R.string.return_flight_date_incorrect), false);
                        statusText = "Date selected ...";
                        return;
                    } else {
                        day_month_year = ((String) view.getTag()).split("-");
                        selectedDay = Integer.parseInt(day_month_year[0]);
                        selectedYear = Integer.parseInt(day_month_year[2]);
                        selectedMonth = AppUtils.getMonthIndex(day_month_year[1]);
                        selectedDate = (String) view.getTag();

                        if (isDepartMode) {
                            departDate = selectedDate;
                        } else {
                            returnDate = selectedDate;
                        }
                    }
                } else {
                    //Select Depart Date
                    {
                        day_month_year = ((String) view.getTag()).split("-");
                        selectedDay = Integer.parseInt(day_month_year[0]);
                        selectedYear = Integer.parseInt(day_month_year[2]);
                        selectedMonth = AppUtils.getMonthIndex(day_month_year[1]);
                        selectedDate = (String) view.getTag();

                        if (!isDepartMode) {
                            statusText = "Date selected ...";
                            return;
                        }

                        // Tags and getCurrentDate results are compared through AppUtils; a depart
                        // date before that date is refused before departDate is changed.
                        if (AppUtils.isBeforeDate(selectedDate, AppUtils.getCurrentDate())) {
                            AppUtils.showToastMessage(ActivityCalenderReturn.this, getResources().getString(R.string.return_flight_date_incorrect_current), false);
                            statusText = "Date selected ...";
                            return;
                        }

                        departDate = selectedDate;
                        // If the depart date is after the return date, move the return date to follow it
                        if (!AppUtils.isBeforeOrEqualDate(departDate, returnDate)) {
                            // Keeps the return date after the depart date by moving it to the day
                            // after the new depart date.
                            returnDate = AppUtils.getNextDay(departDate);
                            updateReturnLabel(returnDate);
                        }
                    }
                }

                // The listener is set on the day button itself, and findViewById on a view returns
                // that view when its own id matches, so this is the tapped button.
                selectedButton = ((Button) view.findViewById(R.id.calendar_day_gridcell));
                selectedButton.setBackgroundResource(R.drawable.red_circle);
                selectedButton.setTextColor(getResources().getColor(R.color.white));
                // The service call and the label both use the tag, so they describe the date just
                // accepted.
                loadBsDate((String) view.getTag());
                updateDepartLabel((String) view.getTag());
            } else {//select depart and return
                //select return date
                if (!isDepartMode) {
                    // The previous highlight is cleared only once the tap is accepted, so a
                    // refused tap leaves the old cell marked.
                    if (!AppUtils.isBeforeOrEqualDate(departDate, (String) view.getTag())) {
                        AppUtils.showToastMessage(ActivityCalenderReturn.this, getResources().getString(R.string.return_flight_date_incorrect), false);
                    } else {
                        selectedButton.setBackgroundResource(R.drawable.circle);
                        selectedButton.setTextColor(getResources().getColor(R.color.black));

                        selectedButton = ((Button) view.findViewById(R.id.calendar_day_gridcell));
                        selectedButton.setBackgroundResource(R.drawable.red_circle);
                        selectedButton.setTextColor(getResources().getColor(R.color.white));

                        String[] day_month_year = ((String) view.getTag()).split("-");
                        selectedDay = Integer.parseInt(day_month_year[0]);
                        selectedYear = Integer.parseInt(day_month_year[2]);
                        selectedMonth = AppUtils.getMonthIndex(day_month_year[1]);
                        selectedDate = (String) view.getTag();

                        if (isDepartMode) {
                            departDate = selectedDate;
                        } else {
                            returnDate = selectedDate;
                        }
                        loadBsDate((String) view.getTag());
                        updateDepartLabel((String) view.getTag());
                    }
                } else {//select depart date
                    // The depart branch also moves a return date that would now come before the
                    // depart date, in the same way as the first branch.
                    selectedDate = (String) view.getTag();
                    if (isDepartMode) {
                        if (AppUtils.isBeforeDate(selectedDate, AppUtils.getCurrentDate())) {
                            AppUtils.showToastMessage(ActivityCalenderReturn.this, getResources().getString(R.string.return_flight_date_incorrect_current), false);
                        } else {
                            departDate = selectedDate;
                            // If the depart date is after the return date, move the return date to follow it
                            if (!AppUtils.isBeforeOrEqualDate(departDate, returnDate)) {
                                returnDate = AppUtils.getNextDay(departDate);
                                updateReturnLabel(returnDate);
                            }

                            // The old cell is reset to the plain circle only after the checks
                            // pass, so the grid never shows two or zero highlighted cells after a
                            // tap.
                            selectedButton.setBackgroundResource(R.drawable.circle);
                            selectedButton.setTextColor(getResources().getColor(R.color.black));

                            selectedButton = ((Button) view.findViewById(R.id.calendar_day_gridcell));
                            selectedButton.setBackgroundResource(R.drawable.red_circle);
                            selectedButton.setTextColor(getResources().getColor(R.color.white));

                            String[] day_month_year = ((String) view.getTag()).split("-");
                            selectedDay = Integer.parseInt(day_month_year[0]);
                            selectedYear = Integer.parseInt(day_month_year[2]);
                            selectedMonth = AppUtils.getMonthIndex(day_month_year[1]);

                            loadBsDate((String) view.getTag());
                            updateDepartLabel((String) view.getTag());
                        }
                    }
                }
            }
            statusText = "Date selected ...";
        }
    }
}
