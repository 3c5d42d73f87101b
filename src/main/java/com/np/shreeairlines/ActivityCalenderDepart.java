/*
 * Shows a month grid for picking a date. The activity keeps a 1-based month and year, starting at
 * today's, and the arrow buttons step them with year wrap-around and call updateCalendar, which
 * builds a fresh CalendarAdapter and relabels the header. The adapter's buildCells fills a list of
 * "day-COLOUR-MonthName-year" strings. These are grey padding days from the previous month so
 * weeks start on Monday, then the month's own days in black with today in blue, then grey days of
 * the next month to complete the last row. getView turns each string into a day button, and
 * tapping one highlights it and writes its date into selectedDate and the select button.
 */
package com.np.shreeairlines;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import mivevan.AppUtils;
import mivevan.LocaleHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ActivityCalenderDepart extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set by the adapter's onClick to the tapped cell's tag, which is the day, month name and year
     * joined by hyphens.
     */
    public String selectedDate;
    public String statusMessage;


    public Button selectButton;
    public ImageView nextMonthButton;
    public ImageView prevMonthButton;
    public TextView monthLabel;

    public CalendarAdapter calendarAdapter;
    public GridView calendarGrid;

    public Calendar calendar;
    /**
     * Stored 1-based (1 = January), unlike Calendar.MONTH; buildCells expects this form.
     */
    public int month;
    public int year;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyStatusBarStyle(this);
        LocaleHelper.setLocale(this, "en_US");
        setContentView(R.layout.activity_calender_return);
        calendar = Calendar.getInstance(Locale.getDefault());
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);

        selectButton = (Button) findViewById(R.id.selectedDayMonthYear_return);
        selectButton.setText("Select Date");

        prevMonthButton = (ImageView) findViewById(R.id.prevMonth_return);
        prevMonthButton.setOnClickListener(this);

        monthLabel = (TextView) findViewById(R.id.currentMonth_return);
        monthLabel.setText(DateFormat.format("MMMM yyyy", calendar.getTime()));

        nextMonthButton = (ImageView) findViewById(R.id.nextMonth_return);
        nextMonthButton.setOnClickListener(this);

        calendarGrid = (GridView) findViewById(R.id.calendar);
        // Initialised
        calendarAdapter = new CalendarAdapter(getApplicationContext(), R.id.calendar_day_gridcell, month, year);
        calendarAdapter.notifyDataSetChanged();
        calendarGrid.setAdapter(calendarAdapter);

    }

    public final void updateCalendar(int month, int year) {
        // Each change of month builds a new adapter, so the highlighted day is not carried over.
        calendarAdapter = new CalendarAdapter(getApplicationContext(), R.id.calendar_day_gridcell, month, year);
        // Calendar wants a 0-based month. Day 1, so a short month doesn't roll into the next.
        calendar.set(year, month - 1, 1);
        monthLabel.setText(android.text.format.DateFormat.format("MMMM yyyy", calendar.getTime()));
        calendarAdapter.notifyDataSetChanged();
        calendarGrid.setAdapter(calendarAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v == prevMonthButton) {
            // Going back from January moves to December of the year before.
            if (month <= 1) {
                month = 12;
                year--;
            } else {
                month--;
            }
            updateCalendar(month, year);
        }
        if (v == nextMonthButton) {
            // Going forward from December moves to January of the next year.
            if (month > 11) {
                month = 1;
                year++;
            } else {
                month++;
            }
            updateCalendar(month, year);
        }
    }

    /**
     * Grid adapter whose items are the cell strings built once in the constructor; it also tracks
     * the highlighted day button.
     */
    public class CalendarAdapter extends BaseAdapter implements View.OnClickListener {

        public final String[] months = {
                "January", "February", "March", "April", "May", "June", "July",
                "August", "September", "October", "November", "December"
        };
        /**
         * February is 28 here; buildCells adds the leap day.
         */
        public final int[] numberOfDaysInMonth = {
                31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31
        };
        public final Context context;
        public final List<String> list;
        public final HashMap<String, Integer> eventCounts;
        public int daysInMonth;
        /**
         * Today's date from the device clock; currentMonth is 0-based as Calendar.MONTH gives it,
         * and buildCells compares against these to mark today.
         */
        public int today;
        public int currentMonth;
        public int currentYear;
        /**
         * The highlighted day button; getView sets it to today's cell and onClick moves it.
         */
        public Button selectedButton = null;
        /**
         * Scratch references to the views most recently bound in getView.
         */
        public View rowLayout;
        public Button dayButton;
        public TextView eventCountView;

        public CalendarAdapter(Context context, int resource, int month, int year) {
            super();
            this.context = context;
            this.list = new ArrayList<String>();

            Calendar selectedDate = Calendar.getInstance();
            // Today's date is recorded before buildCells runs, because buildCells uses it to
            // colour today's cell.
            setToday(selectedDate.get(Calendar.DAY_OF_MONTH));
            setCurrentWeekDay(selectedDate.get(Calendar.DAY_OF_WEEK));
            setCurrentMonth(selectedDate.get(Calendar.MONTH));
            setCurrentYear(selectedDate.get(Calendar.YEAR));

            buildCells(month, year);
            this.eventCounts = newEventMap(year, month);
        }

        public final HashMap<String, Integer> newEventMap(int year, int month) {
            return new HashMap<String, Integer>();
        }

        public int getToday() {
            return today;
        }

        public final void setToday(int today) {
            this.today = today;
        }

        public void setCurrentWeekDay(int currentWeekDay) {
        }

        public int getCurrentMonth() {
            return currentMonth;
        }

        public void setCurrentMonth(int currentMonth) {
            this.currentMonth = currentMonth;
        }

        public int getCurrentYear() {
            return currentYear;
        }

        public void setCurrentYear(int currentYear) {
            this.currentYear = currentYear;
        }

        @Override
        public String getItem(int position) {
            return this.list.get(position);
        }

        /**
         * Takes a 0-based index; outside 0 to 11 the array access throws.
         */
        public final String getMonthName(int i) {
            return months[i];
        }

        public final int getMonthLength(int i) {
            return numberOfDaysInMonth[i];
        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {

            // A recycled row is reused; a new one is inflated only when none is passed in.
            if (row == null) {
                final LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = (View) inflater.inflate(R.layout.calendar_day_gridcell, parent, false);
            }
            dayButton = (Button) row.findViewById(R.id.calendar_day_gridcell);
            dayButton.setOnClickListener(this);
            rowLayout = row.findViewById(R.id.rl);
            // The cell format is day, colour, month name and year; month names hold no hyphen, so
            // the split gives four parts.
            String[] splits = list.get(position).split("-");
            String theday = splits[0];
            String theMonth = splits[2];
            String theyear = splits[3];
            String day_color = splits[1];

            if (!eventCounts.isEmpty()) {
                if (eventCounts != null && eventCounts.containsKey(theday)) {
                    eventCountView = (TextView) row.findViewById(R.id.num_events_per_day);
                    Integer numEvents = eventCounts.get(theday);
                    eventCountView.setText(numEvents.toString());
                }
            }
            dayButton.setText(theday);
            // onClick reads this tag back as the chosen date.
            dayButton.setTag(theday + "-" + theMonth + "-" + theyear);
            if (day_color.equals("GREY")) {
                dayButton.setTextColor(Color.LTGRAY);
                // Grey padding cells are hidden entirely, not just dimmed.
                rowLayout.setVisibility(View.GONE);
            }
            if (day_color.equals("BLACK")) {
                dayButton.setTextColor(Color.BLACK);
            }
            if (day_color.equals("BLUE")) {
                // Today's cell becomes the current selection, so the first tap on another day
                // clears its highlight.
                selectedButton = dayButton;
                selectedButton.setBackgroundResource(R.drawable.red_circle);
                dayButton.setTextColor(getResources().getColor(R.color.white));
            }
            return row;
        }

        // Inflate the buttons for each day of this month
        public final void buildCells(int month, int year) {

            // This 0-based month is used for the name and length arrays and for GregorianCalendar,
            // while the month parameter stays 1-based.
            int currentMonth = (month - 1);
            daysInMonth = getMonthLength(currentMonth);

            GregorianCalendar cal = new GregorianCalendar(year, currentMonth, 1);

            int nextMonth;
            int nextMonthEra;

            int prevMonth;
            int prevMonthEra;
            int daysInPrevMonth;

            // For December, the previous month is November in the same year and the next is
            // January of year + 1. January mirrors this, with December of year - 1.
            if (currentMonth == 11) {
                prevMonth = (currentMonth - 1);
                daysInPrevMonth = getMonthLength(prevMonth);
                prevMonthEra = year;
                nextMonth = 0;
                nextMonthEra = year + 1;
            } else if (currentMonth == 0) {
                prevMonth = 11;
                prevMonthEra = year - 1;
                nextMonth = 1;
                nextMonthEra = year;
                daysInPrevMonth = getMonthLength(prevMonth);
            } else {
                prevMonth = currentMonth - 1;
                nextMonth = currentMonth + 1;
                nextMonthEra = year;
                prevMonthEra = year;

                daysInPrevMonth = getMonthLength(prevMonth);
            }

            // Number of days of the previous month shown before the first day of the month.
            int trailingSpaces = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;

            // Here month is still 1-based, so 2 is February, which gets its 29th day in a leap
            // year.
            if (cal.isLeapYear(cal.get(Calendar.YEAR)))
                if (month == 2) {
                    ++daysInMonth;
                }
            // The same for a leap February shown before March.
            if (cal.isLeapYear(prevMonthEra) && prevMonth == 1) {
                ++daysInPrevMonth;
            }

            // Trailing Month days
            for (int i = 0; i < trailingSpaces; i++) {

                // Fills the grid from Monday. If the month starts on a Wednesday (DAY_OF_WEEK 4),
                // there are 2 spaces, and a 30-day previous month contributes days 29 and 30. A
                // Sunday start gives 6.
                list.add(String
                        .valueOf((daysInPrevMonth - trailingSpaces + 1) + i)
                        + "-GREY"
                        + "-"
                        + getMonthName(prevMonth)
                        + "-"
                        + prevMonthEra);
            }

            // Current Month Days
            for (int i = 1; i <= daysInMonth; i++) {
                // The local currentMonth shadows the field, but both are 0-based, so the
                // comparison matches like with like. If today is the 5th of the shown month and
                // year, that cell gets "5-BLUE-...".
                if (i == getToday() &&
                        year == getCurrentYear() &&
                        currentMonth == getCurrentMonth()) {
                    list.add(String.valueOf(i) + "-BLUE" + "-" + getMonthName(currentMonth) + "-" + year);
                } else {
                    list.add(String.valueOf(i) + "-BLACK" + "-" + getMonthName(currentMonth) + "-" + year);
                }
            }

            // Leading Month days
            for (int i = 0; i < list.size() % 7; i++) {
                list.add(String.valueOf(i + 1) + "-GREY" + "-" + getMonthName(nextMonth) + "-" + nextMonthEra);
            }
        }


        /**
         * The listener is set on the day button, so row is that button, and findViewById returns
         * the button itself.
         */
        @Override
        public void onClick(View row) {

            if (selectedButton == null) {
                selectedButton = (Button) row.findViewById(R.id.calendar_day_gridcell);
                selectedButton.setBackgroundResource(R.drawable.red_circle);
                selectedButton.setTextColor(getResources().getColor(R.color.white));
            } else {
                // The previous selection is reset to the plain circle in black before the new one
                // is highlighted.
                selectedButton.setBackgroundResource(R.drawable.circle);
                selectedButton.setTextColor(getResources().getColor(R.color.black));
                selectedButton = (Button) row.findViewById(R.id.calendar_day_gridcell);
                selectedButton.setBackgroundResource(R.drawable.red_circle);
                selectedButton.setTextColor(getResources().getColor(R.color.white));
            }
            // The outer activity's fields are updated, and the select button shows the chosen
            // date.
            selectedDate = (String) row.getTag();
            statusMessage = "Date selected ...";
            selectButton.setText("Selected: " + selectedDate);
        }

    }

}
