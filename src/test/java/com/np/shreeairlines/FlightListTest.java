/*
 * Drives the flight search results screen under Robolectric against the backend inherited from
 * BackendTest. Each test builds the booking state and launch intent with search, opens the
 * container, waits for the list adapters that the reply fills, then reads rows, taps fare classes
 * with tap and inspects the intent started for the review screen. The tests cover one-way,
 * round-trip, empty, unserved, same-day-return and past-date searches. The store, preferences and
 * mountain flag that search writes are shared static state, so search must run before the screen
 * opens, and each call overwrites what the previous test left.
 */
package com.np.shreeairlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import mivevan.AppConstants;
import mivevan.AppUtils;
import mivevan.DataStore;
import mivevan.FareOption;
import mivevan.FlightGroup;
import mivevan.Sector;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.FlightService;

public class FlightListTest extends BackendTest {

    /** The booking form's store and preferences, and the bundle ActivityBookFlight.proceedToResults sends with Action 4. */
    static Intent search(String from, String to, LocalDate depart, LocalDate back, int adults, int children) {
        DataStore store = AppUtils.getStore();
        store.setFromSector(sector(from));
        store.setToSector(sector(to));
        store.setDepartureDate(date(depart));
        store.setReturnDate(back == null ? null : date(back));
        store.setTripType(back == null ? 0 : 1);
        store.setAdultCount(adults);
        store.setChildCount(children);
        store.setNationality("Nepalese");
        // The mountain flag is static and survives between tests, so a leftover true from another
        // test is cleared here.
        AppConstants.isMountainFlight = false;
        Bundle bundle = new Bundle();
        // The bundle dates are formatted from the store's own Date values, so both copies name the
        // same day.
        bundle.putString("flight_To_date", mivevan.DateFormatUtils.formatDateShort(store.getDepartureDate()));
        if (back != null) {
            bundle.putString("flight_From_date", mivevan.DateFormatUtils.formatDateShort(store.getReturnDate()));
        }
        bundle.putInt("Adult", adults);
        bundle.putInt("Child", children);
        bundle.putString("airport_from", from);
        bundle.putString("airport_to", to);
        bundle.putBoolean("is_two_way", back != null);
        bundle.putString("nationality", "Nepalese");
        bundle.putInt("Class", 1);
        // Preferences hold the code repeated around a dash, so KTM is stored as KTM-KTM.
        prefs().putString("airport_from", from + "-" + from);
        prefs().putString("airport_to", to + "-" + to);
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActivityFragmentContainer.class)
                .putExtra("Action", 4).putExtra("bundle", bundle);
    }

    static Sector sector(String code) {
        Sector sector = new Sector();
        sector.code = code;
        sector.name = code;
        return sector;
    }

    /**
     * Gives midnight of that day in the JVM default zone, so formatting the Date in the same zone
     * yields the same calendar day.
     */
    static Date date(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Counting starts from tomorrow, so the result is 1 to 7 days ahead and never today. On a
     * Monday, next(MONDAY) gives the Monday a week later.
     */
    static LocalDate next(DayOfWeek day) {
        LocalDate date = LocalDate.now().plusDays(1);
        while (date.getDayOfWeek() != day) {
            date = date.plusDays(1);
        }
        return date;
    }

    /** Taps the list row at the flat position (groups and their fare classes, all expanded). */
    static void tap(ExpandableListView list, int position) {
        // getChildAt counts only rows that are laid out, so the index is shifted by the first
        // visible position. The row must be on screen, which is why tests call setSelection and
        // run the looper before tapping rows further down.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
    }

    @Test
    public void oneWayListsFaresForAdultsAndChildrenAndOpensReview() throws Exception {
        LocalDate day = LocalDate.now().plusDays(3);
        ActivityFragmentContainer screen = openContainer(search("KTM", "BIR", day, null, 2, 1));
        ExpandableListView list = screen.findViewById(R.id.lvFlightList);
        // The adapter is set only once the search reply has been handled, and run(200) then lets
        // the rows lay out before their text is read.
        assertTrue(waitUntil(() -> list.getExpandableListAdapter() != null));
        run(200);
        String shown = texts(screen);
        assertTrue(shown, shown.contains("XA 101\n07:00 - 07:40\n"));
        assertTrue(shown, shown.contains("H Class\nNon-Refundable\nNPR PRICE\n4,200\n"));
        assertTrue(shown, shown.contains("B Class\nRefundable\nNPR PRICE\n5,600\n"));
        // The arrow opens the class detail.
        list.getChildAt(1).findViewById(R.id.llDropArrow).performClick();
        run(100);
        assertTrue(texts(screen).contains(screen.getString(R.string.h_class_detail)));

        // The fare policy button sits below the rows, so the list is scrolled to its end first.
        // Action 15 is the fare policy page.
        list.setSelection(list.getCount() - 1);
        run(100);
        screen.findViewById(R.id.btnFarePolicy).performClick();
        assertEquals(15, nextStarted().getIntExtra("Action", 0));

        list.setSelection(0);
        run(100);
        // After scrolling back to the top, flat position 3 is the row that the review intent
        // reports as XA 101 in class B.
        tap(list, 3);
        Intent review = nextStarted();
        assertEquals(ActivityReviewFlight.class.getName(), review.getComponent().getClassName());
        FlightGroup flight = (FlightGroup) review.getSerializableExtra("flightDepature");
        // The review gets the whole flight group plus the index of the chosen fare inside its fare
        // options.
        FareOption fare = flight.getFareOptions().get(review.getIntExtra("flightInfoDepart", -1));
        assertEquals("XA 101", flight.getFlightNumber());
        assertEquals("B", fare.getClassCode());
        // 2 adults and a child at 75 %; fuel and tax for three.
        assertEquals(11200, fare.getAdultFare(), 0);
        assertEquals(4200, fare.getChildFare(), 0);
        assertEquals(3600, fare.getFuelCharge(), 0);
        assertEquals(600, fare.getTax(), 0);
        assertEquals(2, review.getIntExtra("Adult", 0));
        assertEquals(1, review.getIntExtra("Child", 0));
        // The backend offer behind the fare id holds the timestamp passed to the review and the
        // searched date, which shows that the request carried the chosen day.
        FlightService.Offer offer = FlightService.offer(fare.getFlightOptionId());
        assertEquals(offer.timeStamp, review.getLongExtra("time_satamp", 0));
        assertEquals(day, offer.date);
    }

    @Test
    public void oneWayWithoutFlightsShowsEmptyLabelOrAlertThatLeaves() throws Exception {
        // Bharatpur is served on Tuesdays, Thursdays and Saturdays only.
        ActivityFragmentContainer screen = openContainer(search("KTM", "BHR", next(DayOfWeek.MONDAY), null, 1, 0));
        TextView empty = screen.findViewById(R.id.tvNoItemInList);
        assertTrue(waitUntil(() -> empty.getVisibility() == View.VISIBLE));

        // A route with no service at all gives an alert instead of the empty label, and the
        // alert's positive button finishes the screen.
        screen = openContainer(search("BIR", "PKR", LocalDate.now().plusDays(2), null, 1, 0));
        assertTrue(waitUntil(() -> dialogText().contains("No flights operate between Biratnagar and Pokhara.")));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSearchAnsweredAfterTheScreenWasRecreatedAlertsOnlyOnTheNewScreen() throws Exception {
        recreateBeforeReply(Robolectric.buildActivity(ActivityFragmentContainer.class, search("BIR", "PKR", LocalDate.now().plusDays(2), null, 1, 0)).setup());
        assertTrue(waitUntil(() -> dialogText().contains("No flights operate between Biratnagar and Pokhara.")));
        // Two recorded requests show that the recreated screen searched again instead of using the
        // first screen's reply.
        assertEquals(2, server.requests.size());
    }

    @Test
    public void roundTripPicksDepartureThenReturnAndOpensReview() throws Exception {
        LocalDate out = LocalDate.now().plusDays(4);
        ActivityFragmentContainer screen = openContainer(search("KTM", "PKR", out, out.plusDays(2), 1, 2));
        ExpandableListView departures = screen.findViewById(R.id.lvFlightList);
        ExpandableListView returns = screen.findViewById(R.id.lvReturnFlightList);
        assertTrue(waitUntil(() -> returns.getExpandableListAdapter() != null));
        run(200);
        assertTrue(texts(screen), texts(screen).contains("XA 201\n07:30 - 07:55\n"));
        // Choosing a departure fare switches to the return panel: the two-way tab becomes checked,
        // the return panel shows and the departure panel hides.
        tap(departures, 2);
        run(100);
        RadioButton returnTab = screen.findViewById(R.id.rbTwoWay);
        assertTrue(returnTab.isChecked());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlReturn).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rlDepart).getVisibility());
        assertTrue(texts(screen), texts(screen).contains("XA 202\n08:25 - 08:50\n"));

        tap(returns, 1);
        Intent review = nextStarted();
        assertEquals(ActivityReviewFlight.class.getName(), review.getComponent().getClassName());
        FlightGroup depart = (FlightGroup) review.getSerializableExtra("flightDepature");
        FlightGroup back = (FlightGroup) review.getSerializableExtra("avaibleityReturn");
        // Each leg's fare is found by its own index, flightInfoDepart for the outbound group and
        // flightInfoReturn for the return group.
        FareOption outFare = depart.getFareOptions().get(review.getIntExtra("flightInfoDepart", -1));
        FareOption backFare = back.getFareOptions().get(review.getIntExtra("flightInfoReturn", -1));
        assertEquals("XA 201 I", depart.getFlightNumber() + " " + outFare.getClassCode());
        assertEquals("XA 202 H", back.getFlightNumber() + " " + backFare.getClassCode());
        // One adult and two children at 75 %.
        assertEquals(2900 + 4350, backFare.getAdultFare() + backFare.getChildFare(), 0);
        assertEquals(out.plusDays(2), FlightService.offer(backFare.getFlightOptionId()).date);

        // The radio buttons switch the panels back.
        screen.findViewById(R.id.rbOneWay).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlDepart).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rlReturn).getVisibility());
    }

    @Test
    public void sameDayReturnUnderAnHourAfterLandingShowsAlertElseOpensReview() throws Exception {
        // XA 201 lands at 07:55; XA 202 leaves at 08:25, XA 204 (weekdays) at 14:00.
        LocalDate day = next(DayOfWeek.MONDAY);
        ActivityFragmentContainer screen = openContainer(search("KTM", "PKR", day, day, 1, 0));
        ExpandableListView returns = screen.findViewById(R.id.lvReturnFlightList);
        assertTrue(waitUntil(() -> returns.getExpandableListAdapter() != null));
        run(200);
        // The trip departs on XA 201 and then tries XA 202. From 07:55 to 08:25 is 30 minutes,
        // under the 60-minute minimum, so an alert shows and no review starts.
        tap(screen.findViewById(R.id.lvFlightList), 1);
        run(100);
        tap(returns, 1);
        assertTrue(dialogText(), dialogText().contains("minimum difference of 60 minutes"));
        assertNull(nextStarted());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Scrolling lays out flat position 6, a fare row of XA 204. The gap from 07:55 to 14:00 is
        // over six hours, so the review opens.
        returns.setSelection(5);
        run(100);
        tap(returns, 6);
        assertEquals("XA 204", ((FlightGroup) nextStarted().getSerializableExtra("avaibleityReturn")).getFlightNumber());
    }

    @Test
    public void roundTripUnservedRouteShowsMessageAndPastDateAlertCloses() throws Exception {
        // On an unserved route a round trip also shows the no-flight labels of both panels
        // alongside the alert.
        ActivityFragmentContainer screen = openContainer(search("BIR", "PKR", LocalDate.now().plusDays(2), LocalDate.now().plusDays(3), 1, 0));
        assertTrue(waitUntil(() -> dialogText().contains("No flights operate between Biratnagar and Pokhara.")));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNoFilghtDepart).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNoFilghtReturn).getVisibility());

        // A departure date of yesterday raises the travel-dates alert, and its positive button
        // closes the screen.
        screen = openContainer(search("KTM", "BIR", LocalDate.now().minusDays(1), LocalDate.now().plusDays(1), 1, 0));
        assertTrue(waitUntil(() -> dialogText().contains("Please check the travel dates")));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
    }
}
