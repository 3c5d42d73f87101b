/*
 * Robolectric tests of the My Bookings screens, run against the local server that BackendTest
 * provides. Most tests log in a user or fill the guest form, open the container with an Action
 * number and then wait on view state, because the lists and detail pages load over HTTP. The
 * helpers below read a list's rows as text, load the current tab and then the past tab, and open
 * one booking's detail page. Assertions cover the rows shown, the exact requests the server
 * recorded, the files and intents a detail page produces, and what each screen shows when a route
 * fails.
 */
package com.np.shreeairlines;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.np.shreeairlines.fragment.FragmentCancellation;
import com.np.shreeairlines.fragment.FragmentContactForCancle;
import com.np.shreeairlines.fragment.FragmentCurrentBooking;
import com.np.shreeairlines.fragment.FragmentMyBooking;
import com.np.shreeairlines.fragment.FragmentMyFlight;
import com.np.shreeairlines.fragment.FragmentPastBooking;
import com.np.shreeairlines.fragment.FragmentResendEticket;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.BookingService;

public class MyBookingsTest extends BackendTest {

    /** The rows of a My Bookings list: the visible texts of each row on one line. */
    static String bookingRows(ListView list) {
        // Rows are built through the adapter's getView with no recycled view, so the text does not
        // depend on which rows the ListView has laid out on screen.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
            for (int c = 0; c < row.getChildCount(); c++) {
                // Only visible children are read and cast, so hidden children may be any view, but
                // a visible child that is not a TextView throws ClassCastException. The space
                // depends on the child index, so a row whose first child is hidden still starts
                // with a space.
                if (row.getChildAt(c).getVisibility() == View.VISIBLE) {
                    out.append(c > 0 ? " " : "").append(((TextView) row.getChildAt(c)).getText());
                }
            }
            // Every row ends with a newline, the last one too, so split("\n") counts rows and
            // endsWith checks can include the final newline; an empty list gives "", which split
            // still counts as one element.
            out.append('\n');
        }
        return out.toString();
    }

    /** Waits for the current list and its statuses, opens the past tab and waits until paging ends. */
    static FragmentPastBooking loadBoth(ActivityFragmentContainer screen) throws Exception {
        // The current tab counts as loaded once its empty text shows or once a flight-status
        // request was recorded; the waitUntil result is asserted so that a timeout fails here and
        // not in a later check.
        FragmentCurrentBooking current = shownFragment(screen, FragmentCurrentBooking.class);
        assertTrue(waitUntil(() -> current.tvNoItemInList.getVisibility() == View.VISIBLE
                || server.requestLines().contains("POST /service/flightStatus")));
        run(300);
        ((FragmentMyBooking) screen.fragment).tabContainer.getChildAt(1).performClick();
        // The tab is clicked only after the current tab settled, which puts the past tab's
        // requests after the current tab's in server.requestLines(), the order the first test
        // asserts.
        FragmentPastBooking past = shownFragment(screen, FragmentPastBooking.class);
        assertTrue(waitUntil(() -> past.lvPastBooking.getFooterViewsCount() == 0));
        return past;
    }

    /** One booking (Action 18 as a current-bookings row sends it), loaded. */
    static FragmentMyFlight booking(String id, String tripType) throws Exception {
        // These two keys match what a current-bookings row puts in its bundle (see
        // aRowOpensItsBookingWithLegPassengersFareAndWeather); tripType may be null, as the tests
        // for booking 5002 pass.
        Bundle bundle = new Bundle();
        bundle.putString("Booking id", id);
        bundle.putString("trip_type", tripType);
        return openBooking(bundle);
    }

    @Test
    public void loggedInUserSeesCurrentWithStatusAndPastOverTwoPages() throws Exception {
        logIn("1001");
        // The return leg of K7H2QD is cancelled: only its own row shows that.
        server.data().where("bookings", "flightNo", "XA 202").get(0).put("status", "CANCELLED");
        // The status change is made in the server data before the screen opens, so the first load
        // already sees it.
        ActivityFragmentContainer screen = openContainer(14, null);
        FragmentPastBooking past = loadBoth(screen);
        String current = bookingRows(shownFragment(screen, FragmentCurrentBooking.class).lvCurrentBooking);
        // Three current rows: the two K7H2QD legs in flight order, then one more that the trailing
        // (?s).* of the pattern allows without pinning.
        assertEquals(3, current.split("\n").length);
        // Each row starts with fields the leading .* skips, then flight, route, times and status
        // word; only the XA 202 row says Cancelled, so the status is shown per leg.
        assertTrue(current, current.matches(".* XA 201 KTM - PKR 07:30 - 07:55 Scheduled\n.* XA 202 PKR - KTM 08:25 - 08:50 Cancelled\n(?s).*"));
        // The exact list pins one bookings call and one status call for the current tab, then
        // three calls on the past route; an extra or reordered request fails the test.
        assertEquals(List.of("POST /service/mybookings", "POST /service/flightStatus", "POST /sa-service/mybookings",
                "POST /sa-service/mybookings", "POST /sa-service/mybookings"), server.requestLines());
        String pastRows = bookingRows(past.lvPastBooking);
        // Four past rows over two pages, so the second page has to be added to the first.
        assertEquals(4, pastRows.split("\n").length);
        assertTrue(pastRows, pastRows.contains("XA 401 KTM - KEP") && pastRows.endsWith("XA 601 KTM - MTN 06:15 - 07:15\n"));
        // With rows shown, the past tab's empty text must be GONE.
        assertEquals(View.GONE, past.tvNoItemInList.getVisibility());
    }

    @Test
    public void bothTabsShowTheirRowsAgainWhenTheScreenIsRecreated() throws Exception {
        logIn("1001");
        // An ActivityController, unlike openContainer, keeps the handle needed to recreate the
        // activity as a configuration change would.
        ActivityController<ActivityFragmentContainer> screen = Robolectric.buildActivity(ActivityFragmentContainer.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityFragmentContainer.class).putExtra("Action", 14)).setup();
        loadBoth(screen.get());
        screen.recreate();
        // After recreate() the activity and its fragments are new instances, so the fragments are
        // looked up again from screen.get() and not reused from loadBoth.
        FragmentCurrentBooking current = shownFragment(screen.get(), FragmentCurrentBooking.class);
        // Rows are read only once the rebuilt list has an adapter and its loading dialog has
        // closed.
        assertTrue(waitUntil(() -> current.lvCurrentBooking.getAdapter() != null && !current.loadingDialog.isShowing()));
        assertTrue(current.getView().isShown());
        assertTrue(bookingRows(current.lvCurrentBooking).contains(" XA 201 KTM - PKR "));
        // The past fragment must be visible after recreation as well.
        assertTrue(shownFragment(screen.get(), FragmentPastBooking.class).getView().isShown());
    }

    @Test
    public void guestFormRefusesEmptyEmailThenStoresTheGuestWhoSeesTheirBookings() throws Exception {
        ActivityFragmentContainer form = openContainer(14, null);
        FragmentMyBooking myBooking = (FragmentMyBooking) form.fragment;
        // With no login, Action 14 shows the guest form (rlFirst) instead of the tabs.
        assertEquals(View.VISIBLE, myBooking.rlFirst.getVisibility());
        myBooking.etMobile.setText("9801234500");
        // A submit with a mobile number but no email sets an error on the email field and stores
        // nothing, so the guest flag stays false.
        myBooking.btnSubmit.performClick();
        assertEquals(form.getString(R.string.email_is_required), String.valueOf(myBooking.etEmailId.getError()));
        assertFalse(prefs().getBoolean("is_login_guest"));
        myBooking.etEmailId.setText("guest.traveller@mail.example");
        myBooking.countryCodePicker.setCountryForPhoneCode(977);
        myBooking.btnSubmit.performClick();
        // A valid submit stores the guest flag and the guest user in prefs, finishes the form and
        // starts Action 14 again, which then shows the tabs.
        assertTrue(prefs().getBoolean("is_login_guest") && form.isFinishing());
        assertEquals("guest.traveller@mail.example", prefs().getUser("guest_user").getEmailId());
        Intent reopen = nextStarted();
        assertEquals(14, reopen.getIntExtra("Action", 0));
        ActivityFragmentContainer screen = openContainer(reopen);
        FragmentPastBooking past = loadBoth(screen);
        String current = bookingRows(shownFragment(screen, FragmentCurrentBooking.class).lvCurrentBooking);
        // The guest's current list is exactly the two legs of one booking, with nothing after the
        // second newline.
        assertTrue(current, current.matches(".* XA 511 KTM - BDP 11:45 - 12:40 Scheduled\n.* XA 512 BDP - KTM 13:10 - 14:05 Scheduled\n"));
        assertTrue(bookingRows(past.lvPastBooking).endsWith(" XA 203 KTM - PKR 13:00 - 13:25\n"));
        // The first recorded request must carry the email entered in the form as emailId.
        assertTrue(server.requests.get(0).body.contains("\"emailId\":\"guest.traveller@mail.example\""));
    }

    @Test
    public void aGuestWithAnotherTravellersEmailAndAWrongMobileFindsNoBooking() throws Exception {
        FragmentMyBooking form = (FragmentMyBooking) openContainer(14, null).fragment;
        // The email is the one prefilled for user 1001 in the resend tests, but the mobile does
        // not match, so none of that user's bookings may be listed.
        form.etEmailId.setText("ram.thapa@mail.example");
        form.etMobile.setText("9801234500");
        form.countryCodePicker.setCountryForPhoneCode(977);
        form.btnSubmit.performClick();
        ActivityFragmentContainer screen = openContainer(nextStarted());
        FragmentPastBooking past = loadBoth(screen);
        TextView none = shownFragment(screen, FragmentCurrentBooking.class).tvNoItemInList;
        // Comparing with "" when the text is hidden makes a failure report the missing empty text
        // and not a stale one.
        assertEquals("No booking found", none.getVisibility() == View.VISIBLE ? none.getText().toString() : "");
        assertEquals(View.VISIBLE, past.tvNoItemInList.getVisibility());
    }

    @Test
    public void noBookingsShowTheEmptyTextOnBothTabs() throws Exception {
        // User 1003 has no bookings, so both lists stay empty and loadBoth finishes through the
        // empty-text branch.
        logIn("1003");
        ActivityFragmentContainer screen = openContainer(14, null);
        FragmentPastBooking past = loadBoth(screen);
        assertEquals(View.VISIBLE, shownFragment(screen, FragmentCurrentBooking.class).tvNoItemInList.getVisibility());
        assertEquals(View.VISIBLE, past.tvNoItemInList.getVisibility());
    }

    @Test
    public void aRowOpensItsBookingWithLegPassengersFareAndWeather() throws Exception {
        logIn("1001");
        ActivityFragmentContainer screen = openContainer(14, null);
        ListView list = shownFragment(screen, FragmentCurrentBooking.class).lvCurrentBooking;
        assertTrue(waitUntil(() -> list.getAdapter() != null));
        // Position 1 is the second current row, the XA 202 return leg of booking 5001 (see the
        // first test); performItemClick with a null view still reaches the list's item listener.
        list.performItemClick(null, 1, 1);
        Intent intent = nextStarted();
        assertEquals(18, intent.getIntExtra("Action", 0));
        Bundle bundle = intent.getBundleExtra("bundle");
        // The row starts Action 18 with the booking id and the leg's trip type in the nested
        // "bundle" extra.
        assertEquals("5001 Return", bundle.getString("Booking id") + " " + bundle.getString("trip_type"));
        FragmentMyFlight flight = openBooking(bundle);
        String shown = texts(flight.getActivity());
        // The return leg is listed as label, date (three-letter day, two-digit day of month,
        // three-letter month, year starting 20), flight, route and times, each on its own line.
        assertTrue(shown, shown.contains("Booking ID: 5001\n") && shown.matches("(?s).*\nReturn\n\\w{3}, \\d\\d \\w{3} 20\\d\\d\nXA 202\nPKR-KTM\n08:25 - 08:50\n.*"));
        // The fare line reads "S - Refundable", and the child passenger is shown with (C) followed
        // by the PNR.
        assertTrue(shown, shown.contains("S - Refundable") && shown.contains("Aarav Thapa (C)\nK7H2QD"));
        assertEquals("2 Adults, 1 Child", flight.tvTotalTrevllers.getText().toString());
        // The total has grouping separators and a leading space, with no currency text in this
        // view.
        assertEquals(" 28,050", flight.tvTotalAmount.getText().toString());
        // Arrival (Kathmandu) weather for the flight's month: "min max°C" and its kind.
        String weather = texts(flight.llReturn.findViewById(R.id.llWeatherInfoA));
        // Minimum and maximum are whole numbers, and the weather kind is in lower case, hyphens
        // allowed.
        assertTrue(weather, weather.matches("\\d+ \\d+\u00b0C\n[a-z-]+\n"));
    }

    @Test
    public void aPastReturnRowOpensThatLeg() throws Exception {
        logIn("1001");
        // K7H2QD flown: its return leg is the latest past row.
        server.data().where("bookings", "pnr", "K7H2QD").forEach(leg -> leg.put("date", "R".equals(leg.get("leg")) ? "-9" : "-12"));
        ListView list = loadBoth(openContainer(14, null)).lvPastBooking;
        assertTrue(bookingRows(list).split("\n")[0].contains(" XA 202 PKR - KTM "));
        // A past row sends the same booking id and trip type as the matching current row.
        list.performItemClick(null, 0, 0);
        Bundle bundle = nextStarted().getBundleExtra("bundle");
        assertEquals("5001 Return", bundle.getString("Booking id") + " " + bundle.getString("trip_type"));
        String shown = texts(openBooking(bundle).getActivity());
        assertTrue(shown, shown.matches("(?s).*\nReturn\n[^\n]+\nXA 202\nPKR-KTM\n.*"));
    }

    @Test
    public void downloadSavesTheBookingsTicketAndOpensAPdfViewer() throws Exception {
        // Booking 5002 is opened with no login and a null trip type.
        FragmentMyFlight flight = booking("5002", null);
        flight.btnDownloadTicket.performClick();
        // The expected bytes come from the server's own ticket code for PNR P3LM8T over the same
        // data, so the comparison checks that the app saves the reply byte for byte.
        byte[] ticket = BookingService.ticketPdf(server.data(), server.data().where("bookings", "pnr", "P3LM8T"));
        // The ticket is saved under a fixed folder and file name in external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "SkyCarrier files/flight_ticket.pdf");
        // The file is saved and the viewer started only after an HTTP reply, so the test waits for
        // a started activity before taking it.
        assertTrue(waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent viewer = nextStarted();
        // Action, MIME type and file path are compared as one string, so a failure shows all
        // three.
        assertEquals(Intent.ACTION_VIEW + " application/pdf " + saved.getPath(), viewer.getAction() + " " + viewer.getType() + " " + viewer.getData().getPath());
        assertArrayEquals(ticket, Files.readAllBytes(saved.toPath()));
        // ISO-8859-1 maps each byte to one char, so the PDF bytes can be searched as text.
        assertTrue(new String(ticket, "ISO-8859-1").contains("PNR P3LM8T"));
        Bundle bundle = new Bundle();
        bundle.putSerializable("booking_detail", flight.bookingDetail);
        // Action 26 takes the loaded booking detail as a Serializable and writes the same ticket
        // under another .pdf name in that folder.
        openContainer(26, bundle);
        assertTrue(waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        // The filter leaves out flight_ticket.pdf, so only the file from Action 26 is compared; at
        // least one such file must exist or viewed[0] throws.
        File[] viewed = saved.getParentFile().listFiles((dir, name) -> name.endsWith(".pdf") && !name.equals(saved.getName()));
        assertArrayEquals(ticket, Files.readAllBytes(viewed[0].toPath()));
    }

    @Test
    public void resendMailsTheTicketToThePrefilledAddress() throws Exception {
        logIn("1001");
        // Trip type Departure selects the outbound leg, whose PNR K7H2QD is the reference expected
        // in the mail.
        booking("5001", "Departure").btnResendEticket.performClick();
        FragmentResendEticket resend = (FragmentResendEticket) openContainer(nextStarted()).fragment;
        // The address is prefilled from the logged-in user.
        assertEquals("ram.thapa@mail.example", resend.etEmailID.getText().toString());
        resend.btnSubmit.performClick();
        // Both conditions are awaited, so the dialog text read next is the final reply and not a
        // progress message.
        assertTrue(waitUntil(() -> !dialogText().isEmpty() && !resend.progressDialog.isShowing()));
        assertEquals(resend.getString(R.string.your_ticket_has_beeen) + "\n", dialogText());
        // The server writes each mail as a row of its outbox table, holding address, reference and
        // booking id.
        Map<String, String> mail = server.data().table("outbox").get(0);
        assertEquals("ram.thapa@mail.example K7H2QD 5001", mail.get("to") + " " + mail.get("reference") + " " + mail.get("bookingId"));
    }

    @Test
    public void resendRefusesABadAddressAndShowsTheMessageForAWrongReference() throws Exception {
        logIn("1001");
        FragmentMyFlight flight = booking("5001", "Departure");
        // The PNR is changed only on the detail object the page already loaded, so the resend page
        // sends a reference that is not in the server data.
        flight.bookingDetail.getOutboundFlight().pnrNo = "ZZ0000";
        flight.btnResendEticket.performClick();
        FragmentResendEticket resend = (FragmentResendEticket) openContainer(nextStarted()).fragment;
        resend.etEmailID.setText("ram.thapa@");
        resend.btnSubmit.performClick();
        // The incomplete address is refused on the device with an error on the field.
        assertEquals(resend.getString(R.string.Please_enter_valid_Email_Id), String.valueOf(resend.etEmailID.getError()));
        // The count must still be 2, so the refused submit sent no request.
        assertEquals(2, server.requests.size());
        resend.etEmailID.setText("ram.thapa@mail.example");
        resend.btnSubmit.performClick();
        assertTrue(waitUntil(() -> !dialogText().isEmpty() && !resend.progressDialog.isShowing()));
        // The server's message for the unknown reference is shown as the dialog text.
        assertEquals("No booking found with reference ZZ0000\n", dialogText());
        assertTrue(server.data().table("outbox").isEmpty());
    }

    @Test
    public void failedRequestsCloseTheLoadersAndSaySo() throws Exception {
        logIn("1001");
        // The detail page loads before any route fails, so its resend button can be used later.
        FragmentMyFlight flight = booking("5001", "Departure");
        // failRoute("mybookings") makes the current list and the past list fail, as both tabs show
        // the message below; "emailTicket" makes the resend call fail.
        failRoute("mybookings");
        failRoute("emailTicket");
        ActivityFragmentContainer screen = openContainer(14, null);
        FragmentCurrentBooking current = shownFragment(screen, FragmentCurrentBooking.class);
        // Each screen must close its own loader (the current tab's dialog, the past tab's
        // loaderView, the resend page's progress dialog) and show the same network message.
        assertTrue(waitUntil(() -> !current.loadingDialog.isShowing()));
        assertEquals("Network problem please try later.\n", dialogText());
        ((FragmentMyBooking) screen.fragment).tabContainer.getChildAt(1).performClick();
        FragmentPastBooking past = shownFragment(screen, FragmentPastBooking.class);
        assertTrue(waitUntil(() -> past.loaderView.getVisibility() == View.GONE));
        assertEquals("Network problem please try later.\n", dialogText());

        // The detail page opened before the failures is reused, and the resend page opens from the
        // intent it starts.
        flight.btnResendEticket.performClick();
        FragmentResendEticket resend = (FragmentResendEticket) openContainer(nextStarted()).fragment;
        resend.btnSubmit.performClick();
        assertTrue(waitUntil(() -> !resend.progressDialog.isShowing()));
        assertEquals("Network problem please try later.\n", dialogText());
    }

    @Test
    public void resendAnsweredAfterTheScreenWasRecreatedStillMailsTheTicket() throws Exception {
        logIn("1001");
        booking("5001", "Departure").btnResendEticket.performClick();
        // A controller is built so that the screen can be recreated while the submit is still
        // waiting.
        ActivityController<ActivityFragmentContainer> screen = Robolectric.buildActivity(ActivityFragmentContainer.class, nextStarted()).setup();
        ((FragmentResendEticket) screen.get().fragment).btnSubmit.performClick();
        // The submit is sent before recreateBeforeReply runs, so the answer comes after the screen
        // was rebuilt; the mail must still reach the outbox.
        recreateBeforeReply(screen);
        assertTrue(waitUntil(() -> !server.data().table("outbox").isEmpty()));
        run(500);
        assertEquals("ram.thapa@mail.example", server.data().table("outbox").get(0).get("to"));
    }

    @Test
    public void rescheduleAndCancelOpenTheContactPage() throws Exception {
        FragmentMyFlight flight = booking("5002", null);
        flight.btnReschedule.performClick();
        Intent reschedule = nextStarted();
        flight.btnCancle.performClick();
        Intent cancel = nextStarted();
        // Reschedule and cancel each start a container, with Actions 20 and 21.
        assertEquals("20 21", reschedule.getIntExtra("Action", 0) + " " + cancel.getIntExtra("Action", 0));
        // Actions 20 and 21 open the same page.
        FragmentContactForCancle contact = (FragmentContactForCancle) openContainer(cancel).fragment;
        // The contact page shows a fixed notice and loads a contact URL into its WebView; the
        // shadow records the URL without fetching it.
        assertEquals(contact.getString(R.string.reshedule_cancle_ticket), contact.tvtext.getText().toString());
        assertEquals("https://booking.example/contact-us-mobile.html", shadowOf(contact.webviewContactforCancle).getLastLoadedUrl());
        // Action 22 opens the cancellation fragment.
        assertTrue(openContainer(22, null).fragment instanceof FragmentCancellation);
    }
}
