/*
 * Drives the route-picking screens under Robolectric against the test's local server. Search lists
 * the sectors it fetched with a POST. A tap on a departure starts the arrival screen with the
 * sectors that departure may reach, and arrival writes both ends into the shared AppUtils store
 * before the multi-date calendar starts. The date tests read the departure date, the return date
 * and the trip type back from that store after each tap. AppUtils.sessionList and AppUtils.store
 * are static, so tests reset them first to avoid state left by an earlier test.
 */
package com.np.shreeairlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import mivevan.AppUtils;
import mivevan.DataStore;
import mivevan.DateFormatUtils;
import mivevan.Sector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.Reply;

/** Pick departure, pick arrival, pick dates, change dates. */
public class RouteTest extends BackendTest {

    @Test
    public void departureFromKtmOffersEveryOtherSectorAndArrivalOpensTheDates() throws Exception {
        AppUtils.sessionList = null;
        // setup() runs the activity through create, start and resume, so loading begins here. The
        // adapter is only set once the reply arrives, hence the wait that follows.
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class,
                new Intent().putExtra("Search_for", 0)).setup().get();
        assertTrue(waitUntil(() -> search.sectorListView.getAdapter() != null));
        assertTrue(server.requestLines().contains("POST /service/sector"));
        tapSector(search.sectorListView, "KTM");
        Intent next = nextStarted();
        assertEquals(ActivityArrival.class.getName(), screenOf(next));
        ArrayList<Sector> offered = next.getParcelableArrayListExtra("selected_item_list");
        // From KTM, every loaded sector except the departure itself is offered, so with 5 sectors
        // loaded the extra holds 4.
        assertEquals(search.sectors.size() - 1, offered.size());
        assertFalse(offered.stream().anyMatch(s -> s.getCode().equals("KTM")));
        // Arrival is built from the very intent search started, so it sees the same extras search
        // put in.
        ActivityArrival arrival = Robolectric.buildActivity(ActivityArrival.class, next).setup().get();
        tapSector(arrival.listView, "PKR");
        assertEquals("KTM", AppUtils.getStore().getFromSector().getCode());
        assertEquals("PKR", AppUtils.getStore().getToSector().getCode());
        // Only once both ends are in the store does the arrival tap go on to the multi-date
        // calendar.
        assertEquals(ActivityMultiDateCalender.class.getName(), screenOf(nextStarted()));
    }

    @Test
    public void departureOutsideKtmOffersOnlyKtm() throws Exception {
        AppUtils.sessionList = null;
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class,
                new Intent().putExtra("Search_for", 0)).setup().get();
        assertTrue(waitUntil(() -> search.sectorListView.getAdapter() != null));
        tapSector(search.sectorListView, "BWA");
        ArrayList<Sector> offered = nextStarted().getParcelableArrayListExtra("selected_item_list");
        assertEquals(1, offered.size());
        assertEquals("KTM", offered.get(0).getCode());
        // Search already writes KTM as the To sector here, before any arrival screen is built or
        // tapped.
        assertEquals("KTM", AppUtils.getStore().getToSector().getCode());
    }

    @Test
    public void sameAirportAtBothEndsIsRefused() throws Exception {
        // pickRoute leaves KTM to PKR in the store, so the refused tap below can be seen leaving
        // PKR in place.
        pickRoute("KTM", "PKR");
        AppUtils.sessionList = null;
        // The form's To field: no list, select-and-finish mode; the list comes from the stand-in.
        ActivityArrival arrival = Robolectric.buildActivity(ActivityArrival.class,
                new Intent().putExtra("is_finish", true)).setup().get();
        assertTrue(waitUntil(() -> arrival.listView.getAdapter() != null));
        tapSector(arrival.listView, "KTM");
        // Tapping the From sector as the To sector shows cont_same, keeps the screen open and
        // leaves the store alone. A different sector replaces the To sector and finishes the
        // screen.
        assertTrue(ShadowToast.showedToast(arrival.getString(R.string.cont_same)));
        assertFalse(arrival.isFinishing());
        assertEquals("PKR", AppUtils.getStore().getToSector().getCode());
        tapSector(arrival.listView, "BHR");
        assertEquals("BHR", AppUtils.getStore().getToSector().getCode());
        assertTrue(arrival.isFinishing());
    }

    @Test
    public void malformedSectorReplyShowsTheRetryMessage() throws Exception {
        AppUtils.sessionList = null;
        // The reply has "sectors" as a string instead of a list. Search must show the retry text
        // and never set an adapter.
        server.route("sector", call -> Reply.json(com.google.gson.JsonParser.parseString("{\"sectors\":\"none\"}")));
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class,
                new Intent().putExtra("Search_for", 0)).setup().get();
        assertTrue(waitUntil(() -> dialogText().contains(search.getString(R.string.please_try_later_may_be_connetion_issue))));
        assertEquals(null, search.sectorListView.getAdapter());
    }

    @Test
    public void datesOneDayThenReturnRowMakesARangeAndDoneOpensTheForm() throws Exception {
        AppUtils.store = new DataStore();
        ActivityMultiDateCalender picker = Robolectric.buildActivity(ActivityMultiDateCalender.class, pickRoute("PKR", "KTM")).setup().get();
        Date departure = AppUtils.getStore().getDepartureDate();
        // Only the short formatted day is compared, because the default departure carries the time
        // of day at which it was made.
        assertEquals(DateFormatUtils.formatDateShort(new Date()), DateFormatUtils.formatDateShort(departure));
        click(picker.returnTextOnly);
        Calendar next = Calendar.getInstance();
        next.setTime(departure);
        next.add(Calendar.DATE, 1);
        // Tapping the return row alone sets the return to the departure plus one day and the trip
        // type to 1. The exact Date equality means the return keeps the departure's time of day.
        assertEquals(next.getTime(), AppUtils.getStore().getReturnDate());
        assertEquals(1, AppUtils.getStore().getTripType());
        click(picker.btnDone);
        Intent form = nextStarted();
        assertEquals(ActivityBookFlight.class.getName(), screenOf(form));
        // The form is started with FLAG_ACTIVITY_CLEAR_TASK, and the picker finishes itself.
        assertTrue((form.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void dateRangeWritesTheReturnOrTheDepartureAndCloses() throws Exception {
        AppUtils.store = new DataStore();
        AppUtils.getStore().setDepartureDate(new Date());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 8);
        ActivityDateRange range = Robolectric.buildActivity(ActivityDateRange.class,
                new Intent().putExtra("is_single", false)).setup().get();
        // With is_single false, a tapped day is written as the return date, here today plus 8.
        tapDay(range.calendar, day.getTime());
        assertEquals(DateFormatUtils.formatDateShort(day.getTime()), DateFormatUtils.formatDateShort(AppUtils.getStore().getReturnDate()));
        click(range.btnDone);
        assertTrue(range.isFinishing());

        // Moving back 3 gives today plus 5, which the is_single picker writes as the departure
        // instead.
        day.add(Calendar.DATE, -3);
        ActivityDateRange single = Robolectric.buildActivity(ActivityDateRange.class,
                new Intent().putExtra("is_single", true)).setup().get();
        tapDay(single.calendar, day.getTime());
        assertEquals(DateFormatUtils.formatDateShort(day.getTime()), DateFormatUtils.formatDateShort(AppUtils.getStore().getDepartureDate()));
    }

    @Test
    public void theOlderCalendarsOpenWhenStarted() throws Exception {
        Robolectric.buildActivity(ActivityCalender.class).setup();
        assertTrue(texts(Robolectric.buildActivity(ActivityCalenderDepart.class).setup().get()).contains("Select Date"));
        // The pattern matches the depart_date and return_date extras the return calendar reads.
        String day = new java.text.SimpleDateFormat("dd-MMMM-yyyy", java.util.Locale.ENGLISH).format(new Date());
        ActivityCalenderReturn both = Robolectric.buildActivity(ActivityCalenderReturn.class, new Intent()
                .putExtra("is_two_way", true).putExtra("depart_date", day).putExtra("return_date", day)
                .putExtra("isDepartDate", true)).setup().get();
        assertTrue(texts(both).contains("Depart-Return Date"));
    }

    @Test
    public void theOlderCalendarsShowTheMonthTheyStepTo() throws Exception {
        // A month that starts on a Sunday: the grid starts on Monday, so the 1st is the seventh cell.
        ActivityCalenderDepart depart = Robolectric.buildActivity(ActivityCalenderDepart.class).setup().get();
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Steps the screen and a matching Calendar one month at a time until a month's 1st is a
        // Sunday. The loop ends within a few months. Cell 5 is then a greyed day outside that
        // month.
        while (first.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            click(depart.nextMonthButton);
            first.add(Calendar.MONTH, 1);
        }
        assertTrue(depart.calendarAdapter.getItem(5).contains("-GREY-"));
        assertTrue(depart.calendarAdapter.getItem(6).startsWith("1-"));

        // Opened on 31 January (the fields as onCreate sets them that day), next shows February.
        depart.calendar.set(2027, Calendar.JANUARY, 31);
        // The screen keeps month and year beside calendar, so all three are set. The label must
        // read February, which shows stepping on from the 31st does not run over into March.
        depart.month = 1;
        depart.year = 2027;
        click(depart.nextMonthButton);
        assertEquals("February 2027", depart.monthLabel.getText().toString());

        // Opened on 31 January, the return radio shows the return's month.
        ActivityCalenderReturn both = Robolectric.buildActivity(ActivityCalenderReturn.class, new Intent()
                .putExtra("is_two_way", true).putExtra("depart_date", "31-January-2027").putExtra("return_date", "10-February-2027")
                .putExtra("isDepartDate", true)).setup().get();
        both.calendar.set(2027, Calendar.JANUARY, 31);
        // With calendar at 31 January, choosing the return radio shows the month of the
        // return_date extra, not the calendar's month.
        click(both.returnRadio);
        assertEquals("Feb 2027", both.currentMonthText.getText().toString());
    }

    @Test
    public void aDepartureAfterTheReturnMovesTheReturnAlong() throws Exception {
        // A round trip today and tomorrow; the form's departure picker moves the departure 5 days on.
        ActivityController<ActivityBookFlight> form = BookFlightFormTest.openForm("KTM", "PKR", true);
        click(form.get().departureDate);
        ActivityDateRange single = Robolectric.buildActivity(ActivityDateRange.class, nextStarted()).setup().get();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 5);
        tapDay(single.calendar, day.getTime());
        // The trip spanned today and tomorrow, so the count reads 2 days. A departure at today
        // plus 5 moves the return to today plus 6.
        assertEquals(single.getString(R.string.days_trip, 2), single.dayCount.getText().toString());
        day.add(Calendar.DATE, 1);
        assertEquals(DateFormatUtils.formatDateShort(day.getTime()), DateFormatUtils.formatDateShort(AppUtils.getStore().getReturnDate()));

        // The return picker's departure row, a departure after that return, then the screen is rebuilt (rotation).
        form.pause().resume();
        click(form.get().returnDate);
        ActivityController<ActivityDateRange> range = Robolectric.buildActivity(ActivityDateRange.class, nextStarted()).setup();
        click(range.get().departure);
        day.add(Calendar.DATE, 3);
        // The departure goes to today plus 9 (5 + 1 + 3), three days after the current return.
        tapDay(range.get().calendar, day.getTime());
        range.recreate();
        day.add(Calendar.DATE, 1);
        // Even after the screen is rebuilt, the store holds a return one day after the new
        // departure: today plus 10.
        assertEquals(DateFormatUtils.formatDateShort(day.getTime()), DateFormatUtils.formatDateShort(AppUtils.getStore().getReturnDate()));
    }
}
