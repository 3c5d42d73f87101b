/*
 * Drives the flight-search form, the mountain-flight screen and home's Book a flight button under
 * Robolectric, against the test backend that BackendTest starts for the class. Screens are chained
 * by hand: each tap queues an intent, nextStarted takes it, and the test builds the next activity
 * from it. openForm walks the route and date pickers to reach the form, and results checks the
 * intent that Done starts. All screens share the static AppUtils store and
 * AppConstants.isMountainFlight, so tests clear them before building screens and read them back to
 * check what a tap stored.
 */
package com.np.shreeairlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import java.util.Calendar;
import java.util.Date;

import mivevan.AppConstants;
import mivevan.AppUtils;
import mivevan.DataStore;
import mivevan.DateFormatUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The flight-search form, the mountain flight and home's "Book a flight". */
public class BookFlightFormTest extends BackendTest {

    /** Picks the route and dates as a user does and opens the form the date picker opens. */
    static ActivityController<ActivityBookFlight> openForm(String from, String to, boolean roundTrip) throws Exception {
        // The store holds the route, counts, trip type and dates for every screen, and nothing
        // clears it between tests, so a new one stops a previous test's search from leaking into
        // this form.
        AppUtils.store = new DataStore();
        AppConstants.isMountainFlight = false;
        // pickRoute has already tapped the From and To rows, so the calendar opens with both
        // sectors in the store.
        ActivityMultiDateCalender picker = Robolectric.buildActivity(ActivityMultiDateCalender.class, pickRoute(from, to)).setup().get();
        if (roundTrip) {
            // Switches the picker to a round trip; the tests expect its return date to default to
            // the day after departure.
            click(picker.returnTextOnly);
        }
        click(picker.btnDone);
        // The controller, not the activity, is returned so a test can pause and resume the form
        // and make it redraw from the store.
        return Robolectric.buildActivity(ActivityBookFlight.class, nextStarted()).setup();
    }

    static String day(int fromToday) {
        // Offsets are counted from the test's own clock, so day(0) is today in the short format
        // the bundle strings use.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, fromToday);
        return DateFormatUtils.formatDateShort(day.getTime());
    }

    /** The results screen's intent: Action 4 and its bundle. */
    static Bundle results() {
        // nextStarted removes the intent from Robolectric's queue, so each call sees a later
        // start, or null when nothing new started.
        Intent next = nextStarted();
        assertEquals(ActivityFragmentContainer.class.getName(), screenOf(next));
        assertEquals(4, next.getIntExtra("Action", 0));
        return next.getBundleExtra("bundle");
    }

    @Test
    public void oneWayDoneOpensTheResultsAndBackTwiceExits() throws Exception {
        ActivityBookFlight form = openForm("KTM", "PKR", false).get();
        String shown = texts(form);
        assertTrue(shown, shown.contains("KTM\nKathmandu") || shown.contains("Kathmandu\nKTM"));
        assertTrue(shown, shown.contains(DateFormatUtils.formatDateLocalized(new Date(), form)));
        // Set on purpose so the assertion below proves that Done clears a mountain flag left from
        // an earlier search.
        AppConstants.isMountainFlight = true; // a mountain flight searched earlier in this run
        click(form.btnDone);
        assertFalse(AppConstants.isMountainFlight);
        Bundle bundle = results();
        // The defaults a plain one-way search sends: today, no return date, one adult, no
        // children, Nepalese, class 1.
        assertEquals(day(0), bundle.getString("flight_To_date"));
        assertNull(bundle.getString("flight_From_date"));
        assertEquals(1, bundle.getInt("Adult"));
        assertEquals(0, bundle.getInt("Child"));
        assertEquals("KTM", bundle.getString("airport_from"));
        assertEquals("PKR", bundle.getString("airport_to"));
        assertFalse(bundle.getBoolean("is_two_way"));
        assertEquals("Nepalese", bundle.getString("nationality"));
        assertEquals(1, bundle.getInt("Class"));
        // The destination is also saved as "code-name", the form home reads back when Book a
        // flight is tapped.
        assertEquals("PKR-Pokhara", prefs().getString("airport_to"));

        // The first back press leaves the form open; only the second one finishes it.
        form.onBackPressed();
        assertFalse(form.isFinishing());
        form.onBackPressed();
        assertTrue(form.isFinishing());
    }

    @Test
    public void roundTripWithChildrenCarriesTheReturnDate() throws Exception {
        ActivityBookFlight form = openForm("BIR", "KTM", true).get();
        click(form.threeAdult);
        click(form.childTwo);
        click(form.indian);
        click(form.btnDone);
        Bundle bundle = results();
        assertTrue(bundle.getBoolean("is_two_way"));
        assertEquals(day(0), bundle.getString("flight_To_date"));
        // No return date was picked, so the default applies: the day after departure.
        assertEquals(day(1), bundle.getString("flight_From_date"));
        assertEquals(3, bundle.getInt("Adult"));
        assertEquals(2, bundle.getInt("Child"));
        assertEquals("BIR", bundle.getString("airport_from"));
        assertEquals("Indian", bundle.getString("nationality"));
    }

    @Test
    public void moreThanTenTravellersAreRefused() throws Exception {
        ActivityBookFlight form = openForm("KTM", "BWA", false).get();
        // Starts with four children so the next tap shows how an adult count clamps them.
        click(form.childFour);
        click(form.sevenAdult);
        // 7 adults plus the 4 children would make 11, so the children drop to 0; children up to 3
        // (7 + 3 = 10) stay enabled and 4 is disabled.
        assertEquals(7, AppUtils.getStore().getAdultCount());
        assertEquals(0, AppUtils.getStore().getChildCount());
        assertTrue(form.childThree.isEnabled());
        assertFalse(form.childFour.isEnabled());
        click(form.tenAdult);
        // At 10 adults only zero children can be added.
        assertTrue(form.childZero.isEnabled());
        assertFalse(form.childOne.isEnabled());
    }

    @Test
    public void routeTripTypeAndDatesChangeFromTheForm() throws Exception {
        ActivityController<ActivityBookFlight> controller = openForm("KTM", "PKR", false);
        ActivityBookFlight form = controller.get();
        // The arrow swaps the sectors: PKR becomes From and KTM moves to To.
        click(form.ivArrow);
        assertEquals("PKR", AppUtils.getStore().getFromSector().getCode());
        assertEquals("KTM", form.tvSectorCodeTo.getText().toString());

        click(form.tvSectorNameFrom);
        Intent search = nextStarted();
        // is_finish makes the search close after a pick instead of going on to the arrival list.
        assertTrue(search.getBooleanExtra("is_finish", false));
        ActivitySearch from = Robolectric.buildActivity(ActivitySearch.class, search).setup().get();
        tapSector(from.sectorListView, "BWA");
        assertTrue(from.isFinishing());
        // The form shows the new From only after a pause and resume, as when the search screen
        // closes over it.
        controller.pause().resume();
        assertEquals("BWA", form.tvSectorCodeFrom.getText().toString());
        assertEquals("KTM", form.tvSectorCodeTo.getText().toString());
        ActivitySearch same = Robolectric.buildActivity(ActivitySearch.class, search).setup().get();
        // KTM is already the To sector, so the pick is refused with a toast and the search stays
        // open.
        tapSector(same.sectorListView, "KTM");
        assertTrue(ShadowToast.showedToast(same.getString(R.string.cont_same)));
        assertFalse(same.isFinishing());

        click(form.roundTrip);
        assertEquals(1, AppUtils.getStore().getTripType());
        // Switching to a round trip sets trip type 1 and fills the return date with the day after
        // departure.
        assertEquals(day(1), DateFormatUtils.formatDateShort(AppUtils.getStore().getReturnDate()));
        click(form.oneWay);
        assertEquals(0, AppUtils.getStore().getTripType());

        click(form.departureDate);
        Intent dates = nextStarted();
        assertEquals(ActivityDateRange.class.getName(), screenOf(dates));
        // The departure field asks for a single date; the return field below asks for a range and
        // also switches the trip to round.
        assertTrue(dates.getBooleanExtra("is_single", false));
        controller.pause().resume();
        click(form.returnDate);
        assertFalse(nextStarted().getBooleanExtra("is_single", true));
        assertEquals(1, AppUtils.getStore().getTripType());
    }

    @Test
    public void foreignResidentNoticeOpensTheFarePolicy() throws Exception {
        ActivityBookFlight form = openForm("KTM", "TMI", false).get();
        // Choosing the resident nationality stores it and shows a notice whose negative button
        // leads to the fare policy.
        click(form.foreignerResident);
        assertEquals("Foreigner (Resident)", AppUtils.getStore().getNationality());
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals(form.getString(R.string.Foreigner_resident_text), shadowOf(notice).getMessage().toString());
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
        Intent policy = nextStarted();
        // Action 15 is the container page that shows the fare policy, its address carried in the
        // bundle.
        assertEquals(15, policy.getIntExtra("Action", 0));
        assertTrue(policy.getBundleExtra("bundle").getString("http://usbooking.org/us/UnitedSolutions?wsdl").endsWith("/fare-policy-mobile.html"));
        click(form.foreigner);
        assertEquals("Foreigner", AppUtils.getStore().getNationality());
    }

    @Test
    public void drawerOffersLoginRegisterAndTheMenu() throws Exception {
        ActivityBookFlight form = openForm("KTM", "DHI", false).get();
        click(form.btnLogin);
        // Login and Register open the container with Actions 6 and 5.
        assertEquals(6, nextStarted().getIntExtra("Action", 0));
        click(form.btnRegister);
        assertEquals(5, nextStarted().getIntExtra("Action", 0));
        // Drawer row 0 opens the mountain flight; row 1 opens the container with Action 29.
        form.lvMenuItem.performItemClick(null, 0, 0);
        assertEquals(ActivityMountainFlight.class.getName(), screenOf(nextStarted()));
        form.lvMenuItem.performItemClick(null, 1, 1);
        assertEquals(29, nextStarted().getIntExtra("Action", 0));
    }

    @Test
    public void mountainFlightSearchesOneWayThenHomeSearchFlightsReopensItsForm() throws Exception {
        AppUtils.store = new DataStore();
        ActivityController<ActivityMountainFlight> controller = Robolectric.buildActivity(ActivityMountainFlight.class).setup();
        ActivityMountainFlight mountain = controller.get();
        click(mountain.departureDate);
        Intent dates = nextStarted();
        // The mountain form's picker asks for a single date and closes itself once Done is tapped.
        assertTrue(dates.getBooleanExtra("is_finish", false) && dates.getBooleanExtra("is_mountain_date", false));
        ActivityMultiDateCalender picker = Robolectric.buildActivity(ActivityMultiDateCalender.class, dates).setup().get();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 3);
        tapDay(picker.calendar, day.getTime());
        click(picker.btnDone);
        assertTrue(picker.isFinishing());
        controller.pause().resume();
        assertEquals(DateFormatUtils.formatDateLocalized(day.getTime(), mountain), mountain.departureDate.getText().toString());
        click(mountain.twoAdult);
        click(mountain.btnDone);
        Bundle bundle = results();
        // The mountain route is fixed: KTM to MTN, one way, on the tapped day.
        assertEquals("KTM", bundle.getString("airport_from"));
        assertEquals("MTN", bundle.getString("airport_to"));
        assertFalse(bundle.getBoolean("is_two_way"));
        assertEquals(day(3), bundle.getString("flight_To_date"));
        assertEquals(2, bundle.getInt("Adult"));

        // Back on home, Search Flights opens the mountain form again, its route shown, and its search lists the flight.
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        click(home.btnBookAFlight);
        // Home starts the container for a result; the container in turn starts the mountain form,
        // because the mountain search just made is still the current one.
        openContainer(shadowOf(home).getNextStartedActivityForResult().intent);
        ActivityMountainFlight again = Robolectric.buildActivity(ActivityMountainFlight.class, nextStarted()).setup().get();
        assertTrue(texts(again), texts(again).contains("KTM\nKathmandu\n") && texts(again).contains("MTN\nMountain\n"));
        click(again.btnDone);
        ActivityFragmentContainer list = openContainer(nextStarted());
        // The results list fills from a backend reply on another thread, so the test polls until
        // the flight row appears.
        assertTrue(waitUntil(() -> texts(list).contains("XA 601\n06:15 - 07:15\n")));
    }

    @Test
    public void mountainDateInsideAStoredRoundTripKeepsTheCountItShows() throws Exception {
        // A round trip whose return the form's return picker moved to 6 days from today.
        ActivityBookFlight form = openForm("KTM", "PKR", true).get();
        click(form.returnDate);
        ActivityDateRange range = Robolectric.buildActivity(ActivityDateRange.class, nextStarted()).setup().get();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 6);
        tapDay(range.calendar, day.getTime());
        // The return is now 6 days from today, with departure still today.
        click(range.btnDone);

        // The drawer's mountain flight, its date picker, a day 4 days before that return.
        form.lvMenuItem.performItemClick(null, 0, 0);
        ActivityMountainFlight mountain = Robolectric.buildActivity(ActivityMountainFlight.class, nextStarted()).setup().get();
        click(mountain.departureDate);
        Intent dates = nextStarted();
        ActivityMultiDateCalender picker = Robolectric.buildActivity(ActivityMultiDateCalender.class, dates).setup().get();
        // The tapped mountain day is 2 days from today, 4 before the stored return.
        day.add(Calendar.DATE, -4);
        tapDay(picker.calendar, day.getTime());
        // The count shown, 5, spans day 2 through day 6 with both ends counted; the store keeps
        // the same number, and a reopened picker shows it again.
        assertEquals(picker.getString(R.string.days_trip, 5), picker.dayCount.getText().toString());
        click(picker.btnDone);
        assertEquals(5, AppUtils.getStore().getDayCount());
        ActivityMultiDateCalender again = Robolectric.buildActivity(ActivityMultiDateCalender.class, dates).setup().get();
        assertEquals(picker.getString(R.string.days_trip, 5), again.dayCount.getText().toString());
    }

    @Test
    public void homeOpensThePickersAndBookAFlightAsksForTheRouteThenOpensTheForm() throws Exception {
        AppConstants.isMountainFlight = false;
        ActivityController<ActivityHome> controller = Robolectric.buildActivity(ActivityHome.class).setup();
        ActivityHome home = controller.get();
        click(home.btnBookAFlight);
        // With no airports stored, Book a flight only shows a dialog asking for the From airport
        // and starts no screen.
        assertTrue(dialogText().contains(home.getString(R.string.please_select_from_airport)));
        assertNull(nextStarted());
        click(home.etFlightFromm);
        Intent search = nextStarted();
        assertEquals(ActivitySearch.class.getName(), screenOf(search));
        assertEquals(0, search.getIntExtra("Search_for", -1));
        click(home.etMountFlight);
        assertEquals(ActivityMountainFlight.class.getName(), screenOf(nextStarted()));

        // Stored in the "code-name" form the search form writes, so home sees a complete route.
        prefs().putString("airport_from", "KTM-Kathmandu");
        prefs().putString("airport_to", "PKR-Pokhara");
        controller.pause().resume();
        click(home.btnBookAFlight);
        Intent container = shadowOf(home).getNextStartedActivityForResult().intent;
        // Action 3 is the container step that forwards to the form.
        assertEquals(3, container.getIntExtra("Action", 0));
        ActivityFragmentContainer step = openContainer(container);
        Intent form = nextStarted();
        assertEquals(ActivityBookFlight.class.getName(), screenOf(form));
        // The forward-result flag lets the form's result reach home even though the container
        // finishes at once.
        assertTrue((form.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(step.isFinishing());
    }
}
