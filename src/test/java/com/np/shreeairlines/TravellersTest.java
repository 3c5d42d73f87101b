package com.np.shreeairlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.np.shreeairlines.Service.ServiceReservationTimeOut;

import java.util.ArrayList;

import mivevan.AdminUser;
import mivevan.AppConstants;
import mivevan.Passenger2;
import mivevan.PrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

public class TravellersTest extends BackendTest {

    /** What review sends for two adults and a child. */
    static Intent fromReview() {
        ArrayList<Passenger2> passengers = new ArrayList<>();
        for (String[] p : new String[][] {{"A", "Adult 1"}, {"A", "Adult 2"}, {"C", "Child"}}) {
            Passenger2 passenger = new Passenger2(p[0]);
            passenger.setName(p[1]);
            passengers.add(passenger);
        }
        return new Intent(RuntimeEnvironment.getApplication(), ActivityTravellersDetails.class)
                .putExtra("passenger", passengers).putExtra("total_fare", 21150.0)
                .putExtra("time_satamp", 1700000000000L).putExtra("nationality", "Nepalese")
                .putExtra("PromoCode", "").putExtra("curreny", "NPR").putExtra("flightIdDepart", "1");
    }

    static void logIn() {
        AdminUser user = new AdminUser();
        user.setEmailId("ram.thapa@mail.example");
        user.setFirstName("Ram");
        user.setLastName("Thapa");
        user.setIsdCode("977");
        user.setMobileNo("9841234567");
        PrefManager prefs = PrefManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.putBoolean("isLogin", true);
        prefs.putUser("app_user", user);
    }

    @Test
    public void countdownTicksAndTimeUpReturnsHome() throws Exception {
        logIn();
        AppConstants.serviceRunning = false;
        ActivityTravellersDetails screen = Robolectric.buildActivity(ActivityTravellersDetails.class, fromReview()).setup().get();
        Intent start = shadowOf(screen).getNextStartedService();
        assertEquals(ServiceReservationTimeOut.class.getName(), start.getComponent().getClassName());
        ServiceController<ServiceReservationTimeOut> service = Robolectric.buildService(ServiceReservationTimeOut.class, start).create().startCommand(0, 1);
        assertTrue(waitUntil(() -> screen.timerView.getText().toString().startsWith("You have 09 min 5")));
        assertEquals(" sec left", screen.timerView.getText().toString().substring(18));
        service.get().secondsLeft = 0;
        assertTrue(waitUntil(() -> dialogText().contains("Session Expired")));
        PaymentTest.click(AlertDialog.BUTTON_POSITIVE);
        Intent home = nextStarted();
        assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());
        assertEquals(false, AppConstants.serviceRunning);
        service.destroy();
    }
}
