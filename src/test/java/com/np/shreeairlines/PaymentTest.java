package com.np.shreeairlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import android.webkit.WebViewClient;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mivevan.WebAppInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.PaymentService;

public class PaymentTest extends BackendTest {

    /** Taps a button of the latest AlertDialog; the click is handled through the main looper. */
    static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Posts json to the url (or gets the url when json is null) as the app or the WebView would; the reply's body. */
    static String http(String url, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static ActivityPayment open(String url) {
        return Robolectric.buildActivity(ActivityPayment.class, new Intent(RuntimeEnvironment.getApplication(), ActivityPayment.class)
                .putExtra("Payment_url", url)).setup().get();
    }

    /** Initiates the payment of one adult's reserved seat, as Pay Now does; the gateway URL. */
    static String initiate() throws Exception {
        String[] offer = TravellersTest.reserved(1, 0);
        String reply = http(server.baseUrl() + "/api/initiatePayment", "{\"flightId\":\"" + offer[0] + "\",\"requestTimestamp\":" + offer[1]
                + ",\"userName\":\"ram.thapa@mail.example\",\"passengerDetails\":[{\"paxType\":\"A\",\"title\":\"Mr.\",\"firstName\":\"Ram\",\"lastName\":\"Thapa\"}]}");
        return JsonParser.parseString(reply).getAsJsonObject().get("paymentURL").getAsString();
    }

    /** The address of a gateway page's link ("Pay", "Fail", "Cancel"). */
    static String link(String gatewayUrl, String name) throws Exception {
        Matcher link = Pattern.compile("href=\"([^\"]*)\">" + name + "<").matcher(http(gatewayUrl, null));
        assertTrue(link.find());
        return server.baseUrl() + link.group(1);
    }

    @Test
    public void paymentLoadsTheGatewayAndItsResultPagesReachTheScreensResults() throws Exception {
        String url = initiate();
        ActivityPayment screen = open(url);
        assertEquals(url, shadowOf(screen.webView).getLastLoadedUrl());
        assertTrue(shadowOf(screen.webView).getJavascriptInterface("app") instanceof WebAppInterface);
        screen.sendBroadcast(new Intent("UPDATE_CNT").putExtra("KEY_INT_FROM_SERVICE", "04 min 10"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You have 04 min 10 sec left", screen.timerText.getText().toString());
        WebViewClient client = shadowOf(screen.webView).getWebViewClient();
        client.onPageFinished(screen.webView, url);
        client.shouldOverrideUrlLoading(screen.webView, link(url, "Pay"));
        client.onLoadResource(screen.webView, link(url, "Pay"));
        assertFalse(screen.isFinishing());
        client.shouldOverrideUrlLoading(screen.webView, "https://booking.example/");
        client.onLoadResource(screen.webView, "https://booking.example/");
        assertTrue(screen.isFinishing());
        assertEquals(1, shadowOf(screen).getResultCode());

        for (String result : new String[] {"Fail", "Cancel"}) {
            screen = open(url);
            client = shadowOf(screen.webView).getWebViewClient();
            client.shouldOverrideUrlLoading(screen.webView, link(url, result));
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
            assertEquals(2, shadowOf(screen).getResultCode());
        }
    }

    @Test
    public void unpaidReleasesTheSeatsAndPaidConfirmsTheBookingWithAPnr() throws Exception {
        server.data().find("schedules", "flightNo", "XA 101").put("seats", "1");
        int bookings = server.data().table("bookings").size();
        String url = initiate();
        assertFalse(TravellersTest.searchReply(1, 0).contains("XA 101"));
        assertTrue(http(link(url, "Pay"), null).contains("Payment failed."));
        assertTrue(TravellersTest.searchReply(1, 0).contains("XA 101"));
        assertEquals(bookings, server.data().table("bookings").size());

        PaymentService.paid = true;
        url = initiate();
        Matcher pnr = Pattern.compile("PNR is (\\w{6})").matcher(http(link(url, "Pay"), null));
        assertTrue(pnr.find());
        Map<String, String> booking = server.data().find("bookings", "pnr", pnr.group(1));
        assertEquals("CONFIRMED ram.thapa@mail.example XA 101 MR:Ram:Thapa:A", booking.get("status") + " " + booking.get("email")
                + " " + booking.get("flightNo") + " " + booking.get("passengers"));
        assertFalse(TravellersTest.searchReply(1, 0).contains("XA 101"));
        assertTrue(http(server.baseUrl() + "/service/mybookings", "{\"emailId\":\"ram.thapa@mail.example\",\"type\":\"upcoming\"}")
                .contains("\"pnr\":\"" + pnr.group(1) + "\""));
        assertTrue(http(server.baseUrl() + "/ticket-service/eticket?pnr=" + pnr.group(1), null).startsWith("%PDF"));
    }

    @Test
    public void bridgeCallsAndBackReachTheirResults() throws Exception {
        String url = initiate();
        ActivityPayment screen = open(url);
        WebAppInterface app = (WebAppInterface) shadowOf(screen.webView).getJavascriptInterface("app");
        app.bookAnotherFlight();
        assertTrue(screen.isFinishing());
        assertEquals(1, shadowOf(screen).getResultCode());

        screen = open(url);
        app = (WebAppInterface) shadowOf(screen.webView).getJavascriptInterface("app");
        Thread bridge = new Thread(((WebAppInterface) app)::cancelPayment);
        bridge.start();
        bridge.join();
        assertTrue(waitUntil(() -> dialogText().contains("Are you sure you want to cancel this payment?")));
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(dialogText().contains("Are you sure you want to cancel this payment?"));
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        assertEquals(2, shadowOf(screen).getResultCode());

        screen = open(url);
        ((WebAppInterface) shadowOf(screen.webView).getJavascriptInterface("app")).finish();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
