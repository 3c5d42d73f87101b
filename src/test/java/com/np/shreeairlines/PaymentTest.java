/*
 * Robolectric tests of the payment screen: a seat is reserved and a payment initiated by HTTP
 * against the local server, then ActivityPayment opens on the gateway URL from the reply. WebViews
 * fetch nothing here, so the tests call the screen's WebViewClient callbacks, its JavaScript
 * bridge object and its broadcasts by hand, and follow gateway links with plain HTTP to settle a
 * payment. Outcomes are read as activity result codes: 1 once the flow reaches the site root or
 * books another flight, 2 after a failed or cancelled payment, RESULT_CANCELED when the bridge
 * calls finish.
 */
package com.np.shreeairlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.np.shreeairlines.fragment.FragmentCurrentBooking;
import com.np.shreeairlines.fragment.FragmentMyFlight;

import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mivevan.WebAppInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.PaymentService;

public class PaymentTest extends BackendTest {

    static ActivityPayment openPayment(String url) {
        // Only the Payment_url extra is given; setup() runs create, start and resume, so the
        // WebView and its client exist when the helper returns.
        return Robolectric.buildActivity(ActivityPayment.class, new Intent(RuntimeEnvironment.getApplication(), ActivityPayment.class)
                .putExtra("Payment_url", url)).setup().get();
    }

    /** Initiates the payment of one adult's reserved seat, as Pay Now does; the gateway URL. */
    static String initiate() throws Exception {
        // reserveFirstOption(1, 0) holds one adult's seat; element 0 is the option id and element
        // 1 the request timestamp, both copied into the payment request.
        String[] offer = reserveFirstOption(1, 0);
        // The body is built as a JSON string, with the timestamp written unquoted as a number.
        String reply = httpReply(server.baseUrl() + "/api/initiatePayment", "{\"flightId\":\"" + offer[0] + "\",\"requestTimestamp\":" + offer[1]
                + ",\"userName\":\"ram.thapa@mail.example\",\"passengerDetails\":[{\"paxType\":\"A\",\"title\":\"Mr.\",\"firstName\":\"Ram\",\"lastName\":\"Thapa\"}]}");
        // The reply's paymentURL field is the gateway page that the screen is opened on.
        return JsonParser.parseString(reply).getAsJsonObject().get("paymentURL").getAsString();
    }

    /** The address of a gateway page's link ("Pay", "Fail", "Cancel"). */
    static String link(String gatewayUrl, String name) throws Exception {
        // The gateway page is fetched again on each call and the first anchor whose text is
        // exactly the name is used; its href is relative, so the server's base URL is put in
        // front.
        Matcher link = Pattern.compile("href=\"([^\"]*)\">" + name + "<").matcher(httpReply(gatewayUrl, null));
        assertTrue(link.find());
        return server.baseUrl() + link.group(1);
    }

    /** The page reports an expired certificate to the client and the user taps the dialog's first button; proceeded, cancelled. */
    static boolean[] tapContinueOnCertificateError(WebViewClient client, WebView page) {
        // An anonymous class cannot assign local variables, so the handler records proceed in [0]
        // and cancel in [1]; both false would mean the dialog answered neither.
        boolean[] answer = new boolean[2];
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answer[0] = true;
            }

            @Override
            public void cancel() {
                answer[1] = true;
            }
        };
        // An expired-certificate error for the page's current URL makes the client show its
        // confirmation dialog.
        client.onReceivedSslError(page, handler, new SslError(SslError.SSL_EXPIRED, new SslCertificate("booking", "ca", "2020", "2021"), page.getUrl()));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, so the handler's answer is
        // recorded before the array is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    @Test
    public void paymentLoadsTheGatewayAndItsResultPagesReachTheScreensResults() throws Exception {
        String url = initiate();
        ActivityPayment screen = openPayment(url);
        // The screen loads exactly the initiate URL and registers its bridge under the name "app".
        assertEquals(url, shadowOf(screen.webView).getLastLoadedUrl());
        assertTrue(shadowOf(screen.webView).getJavascriptInterface("app") instanceof WebAppInterface);
        // UPDATE_CNT carries the remaining time as text; idling delivers the broadcast, and the
        // screen wraps the text as "You have ... sec left".
        screen.sendBroadcast(new Intent("UPDATE_CNT").putExtra("KEY_INT_FROM_SERVICE", "04 min 10"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You have 04 min 10 sec left", screen.timerText.getText().toString());
        WebViewClient client = shadowOf(screen.webView).getWebViewClient();
        // The client's callbacks are called directly with the URLs a real page load would report.
        client.onPageFinished(screen.webView, url);
        // Loading the gateway's Pay link alone must not end the screen.
        client.shouldOverrideUrlLoading(screen.webView, link(url, "Pay"));
        client.onLoadResource(screen.webView, link(url, "Pay"));
        assertFalse(screen.isFinishing());
        // Reaching the site's root address ends the screen with result code 1.
        client.shouldOverrideUrlLoading(screen.webView, "https://booking.example/");
        client.onLoadResource(screen.webView, "https://booking.example/");
        assertTrue(screen.isFinishing());
        assertEquals(1, shadowOf(screen).getResultCode());

        screen = openPayment(url);
        client = shadowOf(screen.webView).getWebViewClient();
        // Once the Fail link has loaded, Back finishes at once with result 2; otherwise Back first
        // asks for confirmation (see bridgeCallsAndBackReachTheirResults).
        client.shouldOverrideUrlLoading(screen.webView, link(url, "Fail"));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(2, shadowOf(screen).getResultCode());
    }

    @Test
    public void unpaidReleasesTheSeatsAndPaidConfirmsTheBookingWithAPnr() throws Exception {
        // Following the gateway's Pay link by HTTP stands for the user's browser (WebViews don't fetch here).
        server.data().find("schedules", "flightNo", "XA 101").put("seats", "1");
        String url = initiate();
        assertFalse(searchReply(LocalDate.now().plusDays(3), null, 1, 0).contains("XA 101"));
        // With paid not yet set, the Pay link answers with the failure page, and the second
        // initiate below can only succeed if that seat was released.
        assertTrue(httpReply(link(url, "Pay"), null).contains("Payment failed."));

        // The only seat is free again, or this payment could not hold it.
        PaymentService.paid = true;
        url = initiate();
        // The paid page states the six-character PNR, which is kept for the detail check below.
        Matcher pnr = Pattern.compile("PNR is (\\w{6})").matcher(httpReply(link(url, "Pay"), null));
        assertTrue(pnr.find());
        logIn("1001");
        // The payment's userName is the address prefilled for user 1001 in the resend tests, so
        // the paid booking must appear in that user's list.
        ListView current = shownFragment(openContainer(14, null), FragmentCurrentBooking.class).lvCurrentBooking;
        assertTrue(waitUntil(() -> current.getAdapter() != null));
        // The three bookings of the data and the paid one, flying first; none for the unpaid payment.
        assertEquals(4, current.getAdapter().getCount());
        // Row 0 is the paid booking, which flies earliest.
        current.performItemClick(null, 0, 0);
        FragmentMyFlight flight = openBooking(nextStarted().getBundleExtra("bundle"));
        String shown = texts(flight.getActivity());
        assertTrue(shown, shown.contains("XA 101\nKTM-BIR\n") && shown.contains("Ram Thapa (A)\n" + pnr.group(1)));
        // The new booking's ticket can be downloaded and opened as a PDF like any other.
        flight.btnDownloadTicket.performClick();
        assertTrue(waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertEquals("application/pdf", nextStarted().getType());
    }

    @Test
    public void bridgeCallsAndBackReachTheirResults() throws Exception {
        String url = initiate();
        ActivityPayment screen = openPayment(url);
        WebAppInterface app = (WebAppInterface) shadowOf(screen.webView).getJavascriptInterface("app");
        // bookAnotherFlight ends the screen with result 1, the same code as a completed payment.
        app.bookAnotherFlight();
        assertTrue(screen.isFinishing());
        assertEquals(1, shadowOf(screen).getResultCode());

        screen = openPayment(url);
        app = (WebAppInterface) shadowOf(screen.webView).getJavascriptInterface("app");
        // WebView calls bridge methods off the main thread, so cancelPayment is called from
        // another thread, and the test then waits for its dialog through the main looper.
        Thread bridge = new Thread(((WebAppInterface) app)::cancelPayment);
        bridge.start();
        bridge.join();
        assertTrue(waitUntil(() -> dialogText().contains("Are you sure you want to cancel this payment?")));
        // The negative button keeps the payment screen open.
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(screen.isFinishing());
        // Back shows the same question, and its positive button ends the screen with result 2.
        screen.onBackPressed();
        assertTrue(dialogText().contains("Are you sure you want to cancel this payment?"));
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        assertEquals(2, shadowOf(screen).getResultCode());

        screen = openPayment(url);
        ((WebAppInterface) shadowOf(screen.webView).getJavascriptInterface("app")).finish();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void aStopAndRestartKeepsOneTimeUpDialogAndTheRedirectPageOneLoader() throws Exception {
        ActivityController<ActivityPayment> controller = Robolectric.buildActivity(ActivityPayment.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityPayment.class).putExtra("Payment_url", initiate())).setup();
        // restart() runs onStart too, as Android does on a return to the screen.
        ActivityPayment screen = controller.pause().stop().restart().resume().get();
        // The count of 1 checks that stopping and restarting left a single TIME_UP handler active.
        screen.sendBroadcast(new Intent("TIME_UP"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, showingDialogs(""));
        assertTrue(dialogText().contains(screen.getString(R.string.timer_msg)));
        // The timer dialog is dismissed so that the loader counts below start from zero.
        ShadowDialog.getLatestDialog().dismiss();

        WebViewClient client = shadowOf(screen.webView).getWebViewClient();
        // Starting the redirect page shows one loader, and the page's resource loads must not open
        // more.
        client.shouldOverrideUrlLoading(screen.webView, "https://booking.example/booking/paymetRedirectEmail");
        for (String resource : new String[] {"style.css", "logo.png", "app.js"}) {
            client.onLoadResource(screen.webView, "https://booking.example/booking/" + resource);
            assertEquals(1, showingDialogs(""));
        }
        // Finishing the redirect page closes its loader.
        client.onPageFinished(screen.webView, "https://booking.example/booking/paymetRedirectEmail");
        assertEquals(0, showingDialogs(""));
    }

    @Test
    public void continueOnACertificateErrorOfTheGatewayOrTheHiddenPageDoesNotProceed() throws Exception {
        ActivityPayment screen = openPayment(initiate());
        // The main WebView's client answers the dialog's first button by cancelling and never
        // proceeds.
        boolean[] answer = tapContinueOnCertificateError(shadowOf(screen.webView).getWebViewClient(), screen.webView);
        assertFalse(answer[0]);
        assertTrue(answer[1]);
        // A second WebView gets its own SslErrorWebViewClient instance, an inner class of the
        // screen; loadUrl gives the page a URL for the error to name.
        WebView hidden = new WebView(screen);
        hidden.loadUrl("https://esewa.com.np/home");
        answer = tapContinueOnCertificateError(screen.new SslErrorWebViewClient(), hidden);
        assertFalse(answer[0]);
        assertTrue(answer[1]);
    }
}
