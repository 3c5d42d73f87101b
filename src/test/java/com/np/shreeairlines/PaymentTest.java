package com.np.shreeairlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import mivevan.WebAppInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    @Test
    public void bridgeCallsAndBackReachTheirResults() throws Exception {
        String url = server.baseUrl() + "/gateway?booking=5003";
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
