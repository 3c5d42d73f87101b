package com.np.shreeairlines;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.np.shreeairlines.fragment.FragmentCancellation;
import com.np.shreeairlines.fragment.FragmentCurrentBooking;
import com.np.shreeairlines.fragment.FragmentMyBooking;
import com.np.shreeairlines.fragment.FragmentMyFlight;
import com.np.shreeairlines.fragment.FragmentPastBooking;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import mivevan.AdminUser;
import mivevan.PrefManager;
import standin.BookingService;

public class MyBookingsTest extends BackendTest {

    static ActivityFragmentContainer open(int action, Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityFragmentContainer.class)
                .putExtra("Action", action).putExtra("bundle", bundle);
        return Robolectric.buildActivity(ActivityFragmentContainer.class, intent).setup().get();
    }

    static ActivityFragmentContainer open(Intent intent) {
        return Robolectric.buildActivity(ActivityFragmentContainer.class, intent).setup().get();
    }

    static PrefManager prefs() {
        return PrefManager.getInstance(RuntimeEnvironment.getApplication());
    }

    static void logIn(String userId, String email) {
        AdminUser user = new AdminUser();
        user.accountId = userId;
        user.setUserId(userId);
        user.setEmailId(email);
        prefs().putBoolean("isLogin", true);
        prefs().putUser("app_user", user);
    }

    static <T extends Fragment> T page(ActivityFragmentContainer screen, Class<T> type) {
        for (Fragment fragment : screen.fragment.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.ViewGroup row = (android.view.ViewGroup) list.getAdapter().getView(i, null, list);
            for (int c = 0; c < row.getChildCount(); c++) {
                if (row.getChildAt(c).getVisibility() == View.VISIBLE) {
                    out.append(c > 0 ? " " : "").append(((TextView) row.getChildAt(c)).getText());
                }
            }
            out.append('\n');
        }
        return out.toString();
    }

    /** My bookings, then the past tab; returns the screen with both lists loaded. */
    static ActivityFragmentContainer myBookings() throws Exception {
        ActivityFragmentContainer screen = open(14, null);
        FragmentCurrentBooking current = page(screen, FragmentCurrentBooking.class);
        assertTrue(waitUntil(() -> current.adapter != null && server.requestLines().contains("POST /service/flightStatus")));
        run(300);
        ((android.view.ViewGroup) ((FragmentMyBooking) screen.fragment).tabContainer).getChildAt(1).performClick();
        return screen;
    }

    @Test
    public void loggedInUserSeesCurrentWithStatusAndPastOverTwoPages() throws Exception {
        logIn("1001", "ram.thapa@mail.example");
        ActivityFragmentContainer screen = myBookings();
        String current = rows(page(screen, FragmentCurrentBooking.class).lvCurrentBooking);
        assertEquals(3, current.split("\n").length);
        assertTrue(current, current.split("\n")[0].endsWith(" XA 201 KTM - PKR 07:30 - 07:55 Scheduled"));
        FragmentPastBooking past = page(screen, FragmentPastBooking.class);
        assertTrue(waitUntil(() -> server.requestLines().size() >= 5 && past.lvPastBooking.getFooterViewsCount() == 0));
        List<String> lines = server.requestLines();
        assertEquals(List.of("POST /service/mybookings", "POST /service/flightStatus", "POST /sa-service/mybookings",
                "POST /sa-service/mybookings", "POST /sa-service/mybookings"), lines);
        String pastRows = rows(past.lvPastBooking);
        assertEquals(4, pastRows.split("\n").length);
        assertTrue(pastRows, pastRows.contains("XA 401 KTM - KEP") && pastRows.endsWith("XA 601 KTM - MTN 06:15 - 07:15\n"));
        assertEquals(View.GONE, past.tvNoItemInList.getVisibility());
    }
}
