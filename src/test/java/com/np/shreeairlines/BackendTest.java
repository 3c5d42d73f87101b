package com.np.shreeairlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.np.shreeairlines.Service.ServiceReservationTimeOut;
import com.np.shreeairlines.fragment.FragmentMyFlight;

import mivevan.AdminUser;
import mivevan.AppConstants;
import mivevan.AppUtils;
import mivevan.DateFormatUtils;
import mivevan.PrefManager;
import mivevan.Sector;
import standin.Reply;
import standin.StandInServer;
import standin.UserService;

/** Base of the screen tests: the stand-in backend runs for the class, with fresh data for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer();
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetServer() throws Exception {
        server.reset();
        // App statics outlive a test: start each from a fresh launch's values.
        AppConstants.isMountainFlight = false;
        AppConstants.serviceRunning = false;
        if (ServiceReservationTimeOut.timer != null) {
            ServiceReservationTimeOut.timer.cancel();
            ServiceReservationTimeOut.timer = null;
        }
    }

    /** AppUtils' toast dialog dismisses itself from a timer thread 2 s later: let that happen within the test. */
    @After
    public void letToastClose() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tvToast) != null) {
            waitUntil(() -> !dialog.isShowing());
        }
    }

    /** Lets the main looper run (virtual time) with real pauses for the replies, until the condition holds or 10 s pass. */
    public static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Runs the main looper for the given virtual time, with real pauses so replies come in. */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Recreates the screen (as when the device turns) while the stand-in holds its replies to what the screen sent. */
    public static void recreateBeforeReply(ActivityController<?> screen) throws InterruptedException {
        synchronized (server) {
            run(1000);
            screen.recreate();
        }
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts of the latest dialog, or "" when none shows. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    /** How many dialogs show with this text ("" for all that show). */
    public static long showingDialogs(String text) {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)).count();
    }

    /** All visible texts of a screen, one per line. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Until the next reset the stand-in answers the paths ending in pathEnd with a server error (500, no body). */
    public static void failRoute(String pathEnd) {
        server.route(pathEnd, call -> new Reply(500, "application/json", new byte[0]));
    }

    public static PrefManager prefs() {
        return PrefManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Logs the stand-in's user in as FragmentLogin does: isLogin and the login answer's user with the typed password. */
    public static void logIn(String userId) {
        Map<String, String> row = server.data().find("users", "userId", userId);
        AdminUser user = new Gson().fromJson(UserService.withUser("", row).get("user"), AdminUser.class);
        user.setPassword(row.get("password"));
        prefs().putBoolean("isLogin", true);
        prefs().putUser("app_user", user);
    }

    /** ActivityFragmentContainer opened with an Action and its bundle (null for none). */
    public static ActivityFragmentContainer openContainer(int action, Bundle bundle) {
        return openContainer(new Intent(RuntimeEnvironment.getApplication(), ActivityFragmentContainer.class)
                .putExtra("Action", action).putExtra("bundle", bundle));
    }

    public static ActivityFragmentContainer openContainer(Intent intent) {
        return Robolectric.buildActivity(ActivityFragmentContainer.class, intent).setup().get();
    }

    /** The page of that type in the pager of the fragment the container shows. */
    public static <T extends Fragment> T shownFragment(ActivityFragmentContainer screen, Class<T> type) {
        for (Fragment fragment : screen.fragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The booking screen (Action 18) with the bundle a My Bookings row sends, once its booking has loaded. */
    public static FragmentMyFlight openBooking(Bundle bundle) throws InterruptedException {
        FragmentMyFlight flight = (FragmentMyFlight) openContainer(18, bundle).fragment;
        assertTrue(waitUntil(() -> flight.bookingDetail != null && !flight.progressDialog.isShowing()));
        return flight;
    }

    /** Taps a button (DialogInterface.BUTTON_...) of the latest AlertDialog; the click is handled through the main looper. */
    public static void clickDialogButton(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a view, then the main looper runs (ButterKnife takes one click per frame). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the toolbar's navigation button (the drawer toggle or the up arrow). */
    public static void tapNavigation(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    public static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Taps the row of the sector with this code, as a user would. */
    public static void tapSector(ListView list, String code) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Sector) list.getAdapter().getItem(i)).getCode().equals(code)) {
                list.getAdapter().getView(i, null, list).performClick();
                return;
            }
        }
        throw new AssertionError(code + " not listed");
    }

    /** Taps the day cell of the given date in the calendar. */
    public static void tapDay(CalendarPickerView calendar, Date date) throws Exception {
        String day = DateFormatUtils.formatDateShort(date);
        for (int m = 0; m < calendar.getAdapter().getCount(); m++) {
            ViewGroup grid = (ViewGroup) ((ViewGroup) calendar.getAdapter().getView(m, null, calendar)).getChildAt(1);
            for (int r = 1; r < grid.getChildCount(); r++) {
                ViewGroup week = (ViewGroup) grid.getChildAt(r);
                for (int c = 0; c < week.getChildCount(); c++) {
                    CalendarCellView cell = (CalendarCellView) week.getChildAt(c);
                    Method getDate = cell.getTag().getClass().getMethod("getDate");
                    getDate.setAccessible(true);
                    if (cell.isCurrentMonth() && DateFormatUtils.formatDateShort((Date) getDate.invoke(cell.getTag())).equals(day)) {
                        cell.performClick();
                        return;
                    }
                }
            }
        }
        throw new AssertionError(day + " not shown");
    }

    /** From home's From field to the date picker: returns the intent that opens the picker. */
    public static Intent pickRoute(String from, String to) throws Exception {
        AppUtils.sessionList = null;
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class,
                new Intent().putExtra("Search_for", 0)).setup().get();
        assertTrue(waitUntil(() -> search.sectorListView.getAdapter() != null));
        tapSector(search.sectorListView, from);
        assertEquals(from, AppUtils.getStore().getFromSector().getCode());
        ActivityArrival arrival = Robolectric.buildActivity(ActivityArrival.class, nextStarted()).setup().get();
        tapSector(arrival.listView, to);
        assertEquals(to, AppUtils.getStore().getToSector().getCode());
        return nextStarted();
    }

    /** Posts json to the url (or gets the url when json is null) as the app or the user's browser would; the reply's body. */
    public static String httpReply(String url, String json) throws Exception {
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

    /** The stand-in's answer to a search KTM to BIR on the day (a round trip when back is given), as the results list sends it. */
    public static String searchReply(LocalDate day, LocalDate back, int adults, int children) throws Exception {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);
        JsonObject search = new JsonObject();
        search.addProperty("origin", "KTM");
        search.addProperty("destination", "BIR");
        search.addProperty("toDate", day.format(format));
        search.addProperty("fromDate", back == null ? null : back.format(format));
        search.addProperty("tripType", back == null ? "O" : "R");
        search.addProperty("adultCount", adults);
        search.addProperty("childCount", children);
        return httpReply(server.baseUrl() + "/sa-service/fligthDetails", search.toString());
    }

    /** A search in three days and the reservation of its first option (first flight, class H), as results and review make them: {option id, timeStamp}. */
    public static String[] reserveFirstOption(int adults, int children) throws Exception {
        JsonObject result = JsonParser.parseString(searchReply(LocalDate.now().plusDays(3), null, adults, children))
                .getAsJsonObject().getAsJsonObject("result");
        String[] offer = {result.getAsJsonArray("outboundFlights").get(0).getAsJsonObject().getAsJsonArray("fareOptions")
                .get(0).getAsJsonObject().get("flightOptionId").getAsString(), result.get("timeStamp").getAsString()};
        httpReply(server.baseUrl() + "/sa-service/reservation", "{\"flightId\":\"" + offer[0] + "\",\"requestTimestamp\":" + offer[1] + ",\"userId\":\"1001\"}");
        return offer;
    }
}
