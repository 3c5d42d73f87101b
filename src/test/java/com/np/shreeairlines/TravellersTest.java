/*
 * Exercises the passenger-details step of a booking. fromReview builds the intent review would
 * send for two adults and a child. The first test checks that the forms are prefilled from the
 * logged-in account, validated, summed up and posted before the payment gateway opens. The other
 * two follow the reservation countdown. ServiceReservationTimeOut is started only while the static
 * AppConstants.serviceRunning is false, so those tests clear it first. Its expiry brings up a
 * single Session Expired dialog that leads back home.
 */
package com.np.shreeairlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.np.shreeairlines.Service.ServiceReservationTimeOut;
import com.np.shreeairlines.utils.CustomPassenger;

import java.util.ArrayList;

import mivevan.AppConstants;
import mivevan.PassengerDetails;
import mivevan.WebAppInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

public class TravellersTest extends BackendTest {

    /** What review sends for two adults and a child. */
    static Intent fromReview(String optionId, long timeStamp) {
        ArrayList<PassengerDetails> passengers = new ArrayList<>();
        for (String[] p : new String[][] {{"A", "Adult 1"}, {"A", "Adult 2"}, {"C", "Child"}}) {
            PassengerDetails passenger = new PassengerDetails(p[0]);
            passenger.setName(p[1]);
            passengers.add(passenger);
        }
        return new Intent(RuntimeEnvironment.getApplication(), ActivityTravellersDetails.class)
                .putExtra("passenger", passengers).putExtra("total_fare", 15750.0)
                .putExtra("time_satamp", timeStamp).putExtra("nationality", "Nepalese")
                .putExtra("PromoCode", "").putExtra("curreny", "NPR").putExtra("flightIdDepart", optionId);
    }

    /**
     * Opens the title dialog by tapping the title field, then clicks the option with the given
     * view id in the newest dialog.
     */
    static void pickTitle(CustomPassenger form, int title) {
        form.titleText.performClick();
        ShadowDialog.getLatestDialog().findViewById(title).performClick();
    }

    @Test
    public void formsAreCheckedThenPayNowOpensTheGateway() throws Exception {
        logIn("1001");
        // Returns the option id and its time stamp as strings for two adults and one child. The
        // time stamp is parsed back to a long.
        String[] offer = reserveFirstOption(2, 1);
        ActivityTravellersDetails screen = Robolectric.buildActivity(ActivityTravellersDetails.class,
                fromReview(offer[0], Long.parseLong(offer[1]))).setup().get();
        // Contact details and the first adult's name come from the account logged in as 1001.
        assertEquals("ram.thapa@mail.example", screen.tvEmailId.getText().toString());
        assertEquals("+977 9841234567", screen.tvPhoneNumber.getText().toString());
        assertEquals(3, screen.passengerForms.getChildCount());
        // Forms are tagged 0, 1, 2 in passenger order. Only the first starts expanded.
        CustomPassenger adult1 = screen.passengerForms.findViewWithTag(0);
        CustomPassenger adult2 = screen.passengerForms.findViewWithTag(1);
        CustomPassenger child = screen.passengerForms.findViewWithTag(2);
        assertTrue(adult1.detailsContainer.isShown());
        assertFalse(child.detailsContainer.isShown());
        assertEquals("Ram Thapa", adult1.firstNameEdit.getText() + " " + adult1.lastNameEdit.getText());
        pickTitle(child, R.id.rbMister);
        // For a child, rbMister reads Master, and the child's dialog hides rbMr but offers rbMiss.
        assertEquals("Master", child.titleText.getText().toString());
        child.titleText.performClick();
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.rbMr).isShown());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.rbMiss).isShown());
        ShadowDialog.getLatestDialog().dismiss();
        pickTitle(adult1, R.id.rbMr);
        pickTitle(adult2, R.id.rbMrs);
        adult2.lastNameEdit.setText("Thapa");
        child.firstNameEdit.setText("Aarav");
        child.lastNameEdit.setText("Thapa");
        screen.doneButton.performClick();
        // Adult 2 has no first name yet, so Done shows the first-name message and expands that
        // form.
        assertTrue(dialogText().contains("Please enter the first name."));
        assertTrue(adult2.detailsContainer.isShown());
        adult2.firstNameEdit.setText("Gita");
        screen.doneButton.performClick();
        assertTrue(screen.secondLayout.isShown());
        // Each name ends in a newline. The fare 15750.0 appears as NPR 15,750, with grouping and
        // no decimals.
        assertEquals("Mr. Ram Thapa\nMrs. Gita Thapa\nMaster Aarav Thapa\n", texts(screen.travellerNamesLayout));
        assertEquals("NPR 15,750", screen.finalAmountView.getText().toString());
        screen.payNowButton.performClick();
        // The payment screen starts only after the server replies, so this waits.
        assertTrue(waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent payment = nextStarted();
        assertEquals(ActivityPayment.class.getName(), payment.getComponent().getClassName());
        assertTrue(payment.getStringExtra("Payment_url").startsWith(server.baseUrl() + "/gateway?booking="));
        String sent = server.requests.get(server.requests.size() - 1).body;
        // The posted passenger keeps the name from review ("Child") with the chosen title Master,
        // not the typed name Aarav.
        assertTrue(sent.contains("\"paxType\":\"C\",\"name\":\"Child\",\"title\":\"Master\""));
    }

    @Test
    public void afterAPaymentResult1GoesBackAndTheNextBookingCountsDownAgain() throws Exception {
        logIn("1001");
        AppConstants.serviceRunning = false;
        ActivityController<ActivityTravellersDetails> first = Robolectric.buildActivity(ActivityTravellersDetails.class, fromReview("XA101-H-1", 1)).setup();
        assertEquals(ServiceReservationTimeOut.class.getName(), shadowOf(first.get()).getNextStartedService().getComponent().getClassName());
        ActivityController<ActivityPayment> payment = Robolectric.buildActivity(ActivityPayment.class,
                new Intent().putExtra("Payment_url", server.baseUrl() + "/gateway?booking=1")).setup();
        ((WebAppInterface) shadowOf(payment.get().webView).getJavascriptInterface("app")).bookAnotherFlight();
        first.get().onActivityResult(888, shadowOf(payment.get()).getResultCode(), null);
        assertTrue(first.get().isFinishing());
        assertEquals(1, shadowOf(first.get()).getResultCode());
        // Both screens are torn down so that the next booking's screen starts the countdown
        // service afresh.
        payment.pause().stop().destroy();
        first.pause().stop().destroy();
        ActivityTravellersDetails next = Robolectric.buildActivity(ActivityTravellersDetails.class, fromReview("XA101-H-2", 2)).setup().get();
        assertEquals(ServiceReservationTimeOut.class.getName(), shadowOf(next).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void countdownTicksAndTimeUpReturnsHome() throws Exception {
        logIn("1001");
        AppConstants.serviceRunning = false;
        ActivityController<ActivityTravellersDetails> controller = Robolectric.buildActivity(ActivityTravellersDetails.class, fromReview("XA101-H-1", 1)).setup();
        ActivityTravellersDetails screen = controller.get();
        Intent start = shadowOf(screen).getNextStartedService();
        assertEquals(ServiceReservationTimeOut.class.getName(), start.getComponent().getClassName());
        ServiceController<ServiceReservationTimeOut> service = Robolectric.buildService(ServiceReservationTimeOut.class, start).create().startCommand(0, 1);
        // The text reads "You have 09 min 5x sec left". Characters 0 to 17 run through the second
        // digit, so substring(18) is " sec left".
        assertTrue(waitUntil(() -> screen.timerView.getText().toString().startsWith("You have 09 min 5")));
        assertEquals(" sec left", screen.timerView.getText().toString().substring(18));
        // Payment opens on top and closes again (its bridge's finish): the screen stops and starts again.
        controller.pause().stop().restart().resume();
        // Setting secondsLeft to 0 forces the expiry now instead of after the full countdown.
        service.get().secondsLeft = 0;
        assertTrue(waitUntil(() -> dialogText().contains("Session Expired")));
        // Exactly one dialog is showing, even after the screen stopped and restarted.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        Intent home = nextStarted();
        assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());
        // Time-up clears the running flag, so a later booking can start the service again.
        assertEquals(false, AppConstants.serviceRunning);
        service.destroy();
    }
}
