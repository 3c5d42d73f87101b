/*
 * Opens the informational screens of the fragment container by Action number under Robolectric and
 * checks what they show. Flight status lookups go to the test backend and start a status screen,
 * which is then built from the started intent. The destinations, about, contact and policy pages
 * are checked by their titles and the urls they load. openPage wraps a url in the bundle under the
 * key each page reads, and the last test feeds an SSL error straight into the policy page's
 * WebViewClient.
 */
package com.np.shreeairlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.np.shreeairlines.fragment.FragmentAboutDestination;
import com.np.shreeairlines.fragment.FragmentFarePolicy;

import mivevan.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InfoPagesTest extends BackendTest {
    /**
     * The policy pages (Actions 15, 16, 17 and 25) read their url under this bundle key, while the
     * about and contact pages use webview_url.
     */
    static final String POLICY_KEY = "http://usbooking.org/us/UnitedSolutions?wsdl";

    /** The container at the Action, with the url under key in its bundle as the callers send it. */
    static ActivityFragmentContainer openPage(int action, String key, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(key, url);
        return openContainer(action, bundle);
    }

    @Test
    public void flightStatusByReference() throws Exception {
        ActivityFragmentContainer screen = openContainer(29, null);
        EditText reference = screen.findViewById(R.id.etBookingReference);
        screen.findViewById(R.id.btnFlightStatus).performClick();
        // An empty reference gets a field error and sends nothing to the server.
        assertNotNull(reference.getError());
        assertTrue(server.requests.isEmpty());

        reference.setText("K7H2QD");
        screen.findViewById(R.id.btnFlightStatus).performClick();
        // A one-slot array lets the lambda store the intent it polls for, since captured locals
        // must be effectively final.
        Intent[] started = new Intent[1];
        assertTrue(waitUntil(() -> (started[0] = nextStarted()) != null));
        assertEquals("[POST /sa-service/flightStatus]", server.requestLines().toString());
        // Robolectric records started activities without launching them, so the intent is replayed
        // into a freshly built status activity.
        ActivityFlightStatus status = Robolectric.buildActivity(ActivityFlightStatus.class, started[0]).setup().get();
        String cards = texts(status);
        assertTrue(cards, cards.contains("XA 201") && cards.contains("KTM - PKR") && cards.contains("07:30 - 07:55"));
        assertTrue(cards, cards.contains("Return") && cards.contains("XA 202") && cards.contains("Current Status: Scheduled"));
        // n occurrences split the text into n + 1 pieces, so this asserts two Current Status
        // lines, one card for the outbound leg and one for the return.
        assertEquals(2, cards.split("Current Status").length - 1);
        tapNavigation(status.toolbar);
        assertTrue(status.isFinishing());

        reference.setText("P3LM8T");
        screen.findViewById(R.id.btnFlightStatus).performClick();
        assertTrue(waitUntil(() -> (started[0] = nextStarted()) != null));
        status = Robolectric.buildActivity(ActivityFlightStatus.class, started[0]).setup().get();
        // This reference has no return leg, so the return card is hidden.
        assertEquals(View.GONE, status.findViewById(R.id.llReturn).getVisibility());
        assertTrue(texts(status).contains("KTM - BIR"));

        reference.setText("ZZ0000");
        screen.findViewById(R.id.btnFlightStatus).performClick();
        // An unknown reference shows the server's message and starts no screen.
        assertTrue(waitUntil(() -> dialogText().contains("No booking found for reference ZZ0000")));
        assertNull(nextStarted());
    }

    @Test
    public void destinationsListOpensTwoCitiesOneAfterTheOther() throws Exception {
        ActivityFragmentContainer screen = openContainer(10, null);
        for (int row : new int[] {0, 1}) {
            // The list is looked up again on each pass, since going back may give the list
            // fragment a new view. populateItems builds the rows so that the click reaches the
            // adapter.
            ListView list = screen.findViewById(R.id.lvDestination);
            shadowOf(list).populateItems();
            String name = screen.getString(AppUtils.getDestinations().get(row).getCityName());
            shadowOf(list).performItemClick(row);
            run(200);
            assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentAboutDestination);
            // The toolbar title and the page heading both take the city name, and going back
            // restores the destinations title.
            assertEquals(name, screen.titleView.getText().toString());
            assertEquals(name, ((TextView) screen.findViewById(R.id.tvCityName)).getText().toString());
            screen.onBackPressed();
            assertEquals(screen.getString(R.string.our_destinations), screen.titleView.getText().toString());
        }
    }

    @Test
    public void aboutContactAndPolicyPagesLoadTheirUrls() {
        // Each row holds the Action, the bundle key, the url and the id of the WebView that should
        // load it. The four policy Actions share one WebView id.
        Object[][] pages = {
                {12, "webview_url", "https://nimbus.example/about-us-mobile.html", R.id.webviewAboutUs},
                {13, "webview_url", "https://nimbus.example/contact-us-mobile.html", R.id.webviewContactUs},
                {15, POLICY_KEY, "https://carrier.example/fare-policy-mobile.html", R.id.webviewFarePolicy},
                {16, POLICY_KEY, "https://carrier.example/privacy-policy-mobile.html", R.id.webviewFarePolicy},
                {17, POLICY_KEY, "https://carrier.example/terms-and-conditions-mobile.html", R.id.webviewFarePolicy},
                {25, POLICY_KEY, "https://booking.example/conditions-of-carriage-mobile.html", R.id.webviewFarePolicy},
        };
        for (Object[] page : pages) {
            ActivityFragmentContainer screen = openPage((Integer) page[0], (String) page[1], (String) page[2]);
            WebView web = screen.findViewById((Integer) page[3]);
            assertEquals(page[2], shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void sslErrorOnPolicyPageShowsDialogAndCancels() {
        ActivityFragmentContainer screen = openPage(15, POLICY_KEY, "https://carrier.example/fare-policy-mobile.html");
        WebView web = screen.findViewById(R.id.webviewFarePolicy);
        boolean[] cancelled = new boolean[1];
        // This handler only records that cancel was called.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        SslError error = new SslError(SslError.SSL_EXPIRED, new SslCertificate("carrier", "ca", "2020", "2021"), "https://carrier.example/");
        // The client is called directly with an expired-certificate error. The page must cancel
        // the load and show the expired message.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, error);
        assertTrue(cancelled[0]);
        assertTrue(dialogText(), dialogText().contains("The certificate has expired."));
        assertTrue(shadowOf(web).getWebViewClient() instanceof FragmentFarePolicy.SslErrorWebViewClient);
    }
}
