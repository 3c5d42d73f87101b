/*
 * Robolectric tests of ActivityReviewFlight, the screen shown after flights are chosen. Each test
 * builds the screen's intent from a real search reply of the local server for KTM to BIR on a
 * January day of next year. open logs in user 1001 and then sets the isLogin flag as the test
 * needs, so the same screen is seen by a logged-in user or by a guest. The tests check the fare
 * breakdown, the weather cards and the terms links, the guest and login paths with the user suffix
 * -G or -E of the reserve request, and the behaviour when a request fails or a fare option is
 * gone.
 */
package com.np.shreeairlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.np.shreeairlines.fragment.FragmentGuestDetails;

import java.time.LocalDate;
import java.util.ArrayList;

import mivevan.AdminUser;
import mivevan.AppConstants;
import mivevan.FlightSearchResult;
import mivevan.FlightSearchResponse;
import mivevan.LinkSpan;
import mivevan.PassengerDetails;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.ReserveService;

public class ReviewFlightTest extends BackendTest {
    /** A date in January, ahead of today: Biratnagar has fog then and Kathmandu a clear sky. */
    static final LocalDate DAY = LocalDate.of(LocalDate.now().getYear() + 1, 1, 15);

    /**
     * What a results list sends for KTM-BIR (round trip when back is given): its search at the
     * stand-in, the first flight of each way, the depart fare at departFare and the first return fare.
     */
    static Intent review(LocalDate back, int departFare, int adults, int children) throws Exception {
        // The airport prefs and the static isMountainFlight flag outlive a test, so they are set
        // here before each search.
        prefs().putString("airport_from", "KTM-Kathmandu");
        prefs().putString("airport_to", "BIR-Biratnagar");
        AppConstants.isMountainFlight = false;
        // The reply is parsed with Gson into the app's own response type, so the intent carries
        // the same objects a real search would give.
        FlightSearchResult result = new Gson().fromJson(searchReply(DAY, back, adults, children), FlightSearchResponse.class).getResult();
        // The extra keys are written exactly as they appear, spellings included, since the screen
        // reads them by those keys.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityReviewFlight.class)
                .putExtra("flightDepature", result.getOutboundFlights().get(0)).putExtra("flightInfoDepart", departFare)
                .putExtra("time_satamp", result.getTimeStamp()).putExtra("nationality", "Nepalese")
                .putExtra("is_two_way", back != null).putExtra("Adult", adults).putExtra("Child", children);
        // One-way intents leave both return extras out, and is_two_way is false then; a return
        // always uses fare option 0.
        if (back != null) {
            intent.putExtra("avaibleityReturn", result.getInboundFlights().get(0)).putExtra("flightInfoReturn", 0);
        }
        return intent;
    }

    static ActivityReviewFlight open(Intent intent, boolean loggedIn) throws Exception {
        logIn("1001");
        // User 1001 stays logged in, but isLogin decides whether Continue asks guest or login;
        // setting is_login_guest to false keeps an earlier guest login from counting.
        prefs().putBoolean("isLogin", loggedIn);
        prefs().putBoolean("is_login_guest", false);
        ActivityReviewFlight screen = Robolectric.buildActivity(ActivityReviewFlight.class, intent).setup().get();
        run(300);
        return screen;
    }

    /** Ticks the terms, taps Continue and, when the dialog comes, picks rbId in it. */
    static void proceed(ActivityReviewFlight screen, int rbId) {
        screen.cbTandC.setChecked(true);
        screen.continueButton.performClick();
        // rbId 0 means no choice dialog is expected, as for a logged-in user.
        if (rbId != 0) {
            ShadowDialog.getLatestDialog().findViewById(rbId).performClick();
        }
    }

    /** Whether the app's toast (a dialog its timer closes after 2 s) shows the text; waits until it has closed. */
    static boolean toasted(String text) throws InterruptedException {
        boolean shown = waitUntil(() -> dialogText().contains(text));
        // Waiting until the text is gone keeps a later toasted call from matching this toast; the
        // second wait's result is not checked.
        waitUntil(() -> !dialogText().contains(text));
        return shown;
    }

    @Test
    public void roundTripReviewShowsBothCardsTotalsAndTermsLinks() throws Exception {
        // Round trip four days later, depart fare option 3, two adults and one child.
        ActivityReviewFlight screen = open(review(DAY.plusDays(4), 3, 2, 1), false);
        String shown = texts(screen);
        assertTrue(shown, shown.contains(", 15 Jan "));
        // Fare option 3 of the depart leg is the refundable E class fare.
        assertTrue(shown, shown.contains("XA 101\nKTM - BIR\n07:00 - 07:40\n00h 40m\nE Class Refundable\nNPR Price 6,300\n"));
        assertTrue(shown, shown.contains("Return\n"));
        assertTrue(shown, shown.contains("XA 102\nBIR - KTM\n08:10 - 08:50\n00h 40m\nH Class Non-Refundable\nNPR Price 4,200\n"));
        // fares.csv, both legs for 2 adults and a child (75 %): E 6300 (100 off per adult) and H 4200;
        // fuel 1200 and tax 200 per person and leg.
        assertTrue(shown, shown.contains("2 Adults, 1 Child\n"));
        // These totals fit the fares above: 21,000 is 2 × (6,300 + 4,200); 7,875 is 75 % of
        // 10,500; 7,200 is 6 person-legs × 1,200 fuel; 1,200 is 6 × 200 tax; 37,275 is their sum;
        // and 37,075 is that sum less 200, the 100 off for each of two adults.
        assertTrue(shown, shown.contains("NPR 21,000\n"));
        assertTrue(shown, shown.contains("NPR 7,875\n"));
        assertTrue(shown, shown.contains("NPR 7,200\n"));
        assertTrue(shown, shown.contains("NPR 1,200\n"));
        assertTrue(shown, shown.contains("NPR 200\n"));
        assertTrue(shown, shown.contains("NPR 37,275\n"));
        assertTrue(shown, shown.contains("NPR \n37,075\n"));

        Spanned terms = (Spanned) screen.tvTandC.getText();
        // The spans come back in text order and are matched one by one with the names and Actions
        // below.
        LinkSpan[] links = terms.getSpans(0, terms.length(), LinkSpan.class);
        String[] named = {"Terms & Conditions", "Fare Policy", "Conditions of Carriage."};
        int[] actions = {17, 15, 25};
        for (int i = 0; i < 3; i++) {
            assertEquals(named[i], terms.subSequence(terms.getSpanStart(links[i]), terms.getSpanEnd(links[i])).toString());
            links[i].onClick(screen.tvTandC);
            Intent page = nextStarted();
            assertEquals(actions[i], page.getIntExtra("Action", 0));
            // The page URL is kept in the bundle under a key that is itself a URL string, and is
            // read back by that key.
            String url = page.getBundleExtra("bundle").getString("http://usbooking.org/us/UnitedSolutions?wsdl");
            // The fare policy opens at the cabin ranked first of the two legs (H before E).
            assertEquals(i == 1, url.endsWith("fare-policy-mobile.html#h_class"));
        }
        // Continue with the terms left unticked shows the toast and starts nothing.
        screen.continueButton.performClick();
        assertTrue(toasted(screen.getString(R.string.please_accept_term_and_condition)));
        assertEquals(null, nextStarted());
    }

    @Test
    public void cardsShowTheArrivalWeatherTheStandInComputed() throws Exception {
        // One adult and fare option 0; the weather fills in after the cards, so the test waits for
        // the Fog text first.
        ActivityReviewFlight screen = open(review(DAY.plusDays(4), 0, 1, 0), false);
        assertTrue(waitUntil(() -> texts(screen).contains("Fog")));
        // weather.csv: Biratnagar 9-24 °C and fog, Kathmandu 2-19 °C and clear in January.
        assertEquals("9 24\u00B0C", ((TextView) screen.oneWayLayout.findViewById(R.id.tvTempA)).getText().toString());
        assertEquals("Fog", ((TextView) screen.oneWayLayout.findViewById(R.id.tvWeatherTypeA)).getText().toString());
        // The icon is checked through the resource id its drawable was created from.
        assertEquals(R.drawable.fog, shadowOf(((ImageView) screen.oneWayLayout.findViewById(R.id.ivWeatherIconA)).getDrawable()).getCreatedFromResId());
        assertEquals("2 19\u00B0C", ((TextView) screen.returnLayout.findViewById(R.id.tvTempA)).getText().toString());
        assertEquals("Clear-Day", ((TextView) screen.returnLayout.findViewById(R.id.tvWeatherTypeA)).getText().toString());
        assertEquals(R.drawable.clear_day, shadowOf(((ImageView) screen.returnLayout.findViewById(R.id.ivWeatherIconA)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void guestGivesContactsThenReserves() throws Exception {
        ActivityReviewFlight review = open(review(null, 0, 1, 0), false);
        // One way: the depart leg only (H 4200, fuel 1200, tax 200).
        assertFalse(texts(review).contains("Return\n"));
        assertTrue(texts(review).contains("NPR \n5,600\n"));
        // Choosing guest starts the contact form with Action 28.
        proceed(review, R.id.rbGuest);
        Intent guestIntent = nextStarted();
        assertEquals(28, guestIntent.getIntExtra("Action", 0));
        ActivityFragmentContainer guest = openContainer(guestIntent);
        EditText email = guest.findViewById(R.id.etEmailId);
        EditText mobile = guest.findViewById(R.id.etMobile);
        // Each row holds email, mobile and the resource name of the expected error; the first two
        // rows fail on the email field and the rest on the mobile field.
        String[][] refused = {{"", "", "email_is_required"}, {"maya.gurung@mail", "", "please_enter_valid_email"},
                {"maya.gurung@mail.example", "", "mobile_no_is_required"}, {"maya.gurung@mail.example", "9812", "please_enter_valid_mobile_number"},
                {"maya.gurung@mail.example", "09812345678", "number_strts_with_zero"}};
        for (int i = 0; i < refused.length; i++) {
            email.setText(refused[i][0]);
            mobile.setText(refused[i][1]);
            guest.findViewById(R.id.btnContinue).performClick();
            EditText field = i < 2 ? email : mobile;
            // The message is looked up by resource name, so the table holds names and not texts.
            assertEquals(guest.getString(guest.getResources().getIdentifier(refused[i][2], "string", guest.getPackageName())), field.getError().toString());
            // Clearing the error makes the next row's assertion see only that row's error.
            field.setError(null);
        }
        run(200);
        // After all five refused tries, no user-create request was sent.
        assertFalse(server.requestLines().toString().contains("users/create"));
        mobile.setText("9812345678");
        guest.findViewById(R.id.btnContinue).performClick();
        assertTrue(waitUntil(guest::isFinishing));
        // A valid form finishes with result 4 once the guest is created and the device registered.
        assertEquals(4, shadowOf(guest).getResultCode());
        assertTrue(prefs().getBoolean("is_login_guest"));
        AdminUser guestUser = prefs().getUser("guest_user");
        assertEquals("maya.gurung@mail.example", guestUser.getEmailId());
        assertTrue(server.requestLines().toString(), server.requestLines().contains("POST /np-user-service/users/registerDevice/AdminUser"));

        // Robolectric does not pass results between activities, so the form's result 4 is handed
        // to the waiting screen by hand.
        shadowOf(review).receiveResult(guestIntent, 4, null);
        assertTrue(waitUntil(() -> shadowOf(review).peekNextStartedActivity() != null));
        assertEquals(ActivityTravellersDetails.class.getName(), nextStarted().getComponent().getClassName());
        // The reserve request, the last one sent, names the guest's user id with the -G suffix.
        assertTrue(server.requests.get(server.requests.size() - 1).body.contains("\"userId\":\"" + guestUser.getUserId() + "-G\""));
    }

    @Test
    public void guestFormClosesItsProgressAndSaysWhyWhenARequestFailsOrTheDeviceIsOffline() throws Exception {
        proceed(open(review(null, 0, 1, 0), false), R.id.rbGuest);
        ActivityFragmentContainer screen = openContainer(nextStarted());
        FragmentGuestDetails guest = (FragmentGuestDetails) screen.fragment;
        guest.etEmailId.setText("maya.gurung@mail.example");
        guest.etMobile.setText("9812345678");
        String tryLater = screen.getString(R.string.please_try_later_may_be_connetion_issue);
        // The two failing routes are tried one at a time: first user creation, then, after
        // server.reset(), device registration.
        failRoute("users/create/AdminUser");
        click(guest.btnContinue);
        assertTrue(toasted(tryLater));
        assertFalse(guest.loadingDialog.isShowing());
        server.reset();
        failRoute("users/registerDevice/AdminUser");
        click(guest.btnContinue);
        assertTrue(toasted(tryLater));
        assertFalse(guest.loadingDialog.isShowing());
        // A server failure leaves the form open for another try.
        assertFalse(screen.isFinishing());

        // With no active network the form shows the connect message, closes its loader and
        // finishes.
        shadowOf(screen.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(guest.btnContinue);
        assertTrue(toasted(screen.getString(R.string.please_connect_to_the_internet)));
        assertFalse(guest.loadingDialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loggedInUserReservesAndEntersTravellers() throws Exception {
        Intent intent = review(DAY.plusDays(4), 0, 2, 1);
        ActivityReviewFlight screen = open(intent, true);
        // Logged in, Continue reserves at once with no choice dialog.
        proceed(screen, 0);
        assertTrue(waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent travellers = nextStarted();
        assertEquals(ActivityTravellersDetails.class.getName(), travellers.getComponent().getClassName());
        ArrayList<PassengerDetails> passengers = (ArrayList<PassengerDetails>) travellers.getSerializableExtra("passenger");
        // Travellers are prefilled with placeholder names and pax types, adults first and then the
        // child.
        assertEquals("Adult 1,A Adult 2,A Child,C", passengers.get(0).getDisplayName() + "," + passengers.get(0).getPaxType()
                + " " + passengers.get(1).getDisplayName() + "," + passengers.get(1).getPaxType()
                + " " + passengers.get(2).getDisplayName() + "," + passengers.get(2).getPaxType());
        // The final amount the screen computed is passed on unchanged.
        assertEquals(screen.finalAmount, travellers.getDoubleExtra("total_fare", 0), 0);
        // The two getters use different defaults, so a missing timestamp cannot pass the
        // comparison.
        assertEquals(intent.getLongExtra("time_satamp", 0), travellers.getLongExtra("time_satamp", 1));
        assertEquals(screen.departFlight.getFareOptions().get(0).getFlightOptionId(), travellers.getStringExtra("flightIdDepart"));
        assertEquals(screen.returnFlight.getFareOptions().get(0).getFlightOptionId(), travellers.getStringExtra("flightIdReturn"));
        assertEquals("NPR", travellers.getStringExtra("curreny"));
        assertEquals("Nepalese", travellers.getStringExtra("nationality"));
        // The server keeps the hold under the timestamp and both option ids; its user id is 1001
        // with the -E suffix.
        assertEquals("1001-E", ReserveService.held(travellers.getLongExtra("time_satamp", 0),
                travellers.getStringExtra("flightIdDepart"), travellers.getStringExtra("flightIdReturn")).userId);
    }

    @Test
    public void loginChoiceOpensLoginAndReservesOnItsResult() throws Exception {
        ActivityReviewFlight screen = open(review(null, 0, 1, 0), false);
        proceed(screen, R.id.rbLogin);
        Intent login = nextStarted();
        // Choosing login starts Action 6.
        assertEquals(6, login.getIntExtra("Action", 0));
        // Set up as ActivityHome does on creation; the login screen registers the device with it.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        ActivityFragmentContainer loginScreen = openContainer(login);
        ((EditText) loginScreen.findViewById(R.id.etEmailId)).setText("sita.rai@mail.example");
        ((EditText) loginScreen.findViewById(R.id.etPassword)).setText("Sita#2024");
        // A different account logs in here, so the reserve below must carry 1002-E and not the
        // 1001 that open logged in.
        loginScreen.findViewById(R.id.btnLogin).performClick();
        assertTrue(waitUntil(loginScreen::isFinishing));
        // The login screen's result code is handed back by hand.
        shadowOf(screen).receiveResult(login, shadowOf(loginScreen).getResultCode(), null);
        assertTrue(waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null));
        assertEquals(ActivityTravellersDetails.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(server.requests.get(server.requests.size() - 1).body.contains("\"userId\":\"1002-E\""));
    }

    @Test
    public void optionFromBeforeTheStandInsRestartIsRefused() throws Exception {
        // The intent holds an option from before server.reset(), which the server no longer knows.
        Intent intent = review(null, 0, 1, 0);
        server.reset();
        ActivityReviewFlight screen = open(intent, true);
        proceed(screen, 0);
        // The refusal shows as a toast, and the travellers screen is not started.
        assertTrue(toasted("The selected fare is no longer offered. Please search again."));
        assertEquals(null, nextStarted());
    }
}
