/*
 * Exercises the home screen and the shared Volley requester under Robolectric against the backend
 * inherited from BackendTest. Tests start the screen with startHome, which keeps the newest
 * controller so that logInAndReturn and lifecycle steps act on it, and then wait for requests and
 * view changes. The tests cover version checks, session sectors, stored-login renewal, the banner,
 * the navigation drawer, mountain mode and the notify broadcast. Static fields such as the session
 * list and the mountain flag are shared across tests, so tests that depend on them reset them
 * first or in a finally block.
 */
package com.np.shreeairlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.android.volley.VolleyError;

import mivevan.ApiCallback;
import mivevan.AppConstants;
import mivevan.AppUtils;
import mivevan.VolleyRequester;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.Call;

public class HomeTest extends BackendTest {
    /**
     * Every startHome call replaces this, so it always drives the most recently started home.
     */
    private ActivityController<ActivityHome> controller;

    /** Home as the splash opens it (no extras). */
    private ActivityHome startHome() {
        controller = Robolectric.buildActivity(ActivityHome.class).setup();
        return controller.get();
    }

    /** Logs the user in as the login screen does, then brings home back to the front. */
    private void logInAndReturn(String userId) {
        logIn(userId);
        // Pausing, stopping and then restarting through to resume replays a return to the screen,
        // so home picks up the login made while it was in the background.
        controller.pause().stop().restart().start().resume();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void introRunsAndFillsSessionListAndStoredSectors() throws Exception {
        // The list is cleared so that the wait below sees a list filled by this launch and not one
        // left by an earlier test.
        AppUtils.sessionList = null;
        ActivityHome home = startHome();
        assertTrue(waitUntil(() -> AppUtils.getSessionList() != null && home.toolbar.getVisibility() == View.VISIBLE));
        assertTrue(server.requestLines().contains("POST /sa-service/sector"));
        String stored = prefs().getString("data_location");
        // Counts the sectorCode occurrences in the stored text: n occurrences split it into n + 1
        // pieces, so two entries give three pieces and one is subtracted. The session list must
        // hold one sector per stored entry, with Kathmandu first.
        assertEquals(stored.split("sectorCode").length - 1, AppUtils.getSessionList().size());
        assertEquals("KTM", AppUtils.getSessionList().get(0).getCode());
        assertEquals("Kathmandu", AppUtils.getSessionList().get(0).getName());
    }

    @Test
    public void newerVersionShowsUpdateDialogThatOptionalCancelCloses() throws Exception {
        // Reporting a newer current version for platform A triggers the update dialog.
        server.data().find("version", "platform", "A").put("currentVersion", "1.5");
        ActivityHome home = startHome();
        assertTrue(waitUntil(() -> dialogText().contains("Please update")));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog can't be dismissed by back or by an outside touch. For an optional update the
        // negative button closes it and home stays open.
        assertFalse(shadowOf(dialog).isCancelable());
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void mandatoryUpdateCancelEndsTheApp() throws Exception {
        Map<String, String> version = server.data().find("version", "platform", "A");
        version.put("currentVersion", "1.5");
        version.put("mandate", "true");
        ActivityHome home = startHome();
        assertTrue(waitUntil(() -> dialogText().contains("Please update")));
        // System.exit would end the test JVM, so a temporary SecurityManager records the exit
        // status and throws instead. The finally block puts the original manager back even if the
        // click fails.
        SecurityManager before = System.getSecurityManager();
        List<Integer> exits = new ArrayList<>();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit");
            }
        });
        try {
            clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        } catch (SecurityException expected) {
            // System.exit stopped here
        } finally {
            System.setSecurityManager(before);
        }
        // The run expects exactly one exit, with status 0, and the activity finishing.
        assertEquals(List.of(0), exits);
        assertTrue(home.isFinishing());
    }

    @Test
    public void sameVersionShowsNoDialogAndOtherStatusShowsItsMessage() throws Exception {
        startHome();
        assertTrue(waitUntil(() -> server.requestLines().contains("POST /sa-service/sector")));
        // A second of looper time passes with no dialog, which shows that a matching version asks
        // nothing of the user.
        run(1000);
        assertEquals("", dialogText());
        // Without a platform A row the server replies with a different status, and the next home
        // shows that status's message.
        server.data().table("version").removeIf(row -> row.get("platform").equals("A"));
        startHome();
        assertTrue(waitUntil(() -> dialogText().contains("No version information for platform A")));
    }

    /** Volley's dispatcher threads alive now. */
    private static long dispatchers() {
        // Volley runs its NetworkDispatcher and CacheDispatcher as threads, so counting them among
        // all live threads shows whether another request queue was started.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof NetworkDispatcher || t instanceof CacheDispatcher).count();
    }

    /** An ApiCallback that notes each tag it is given in replies. */
    private static ApiCallback noting(List<String> replies) {
        // Each reply is recorded as the tag plus statusCode on success, or the tag plus "error",
        // so each list shows which requests reached its callback.
        return new ApiCallback() {
            @Override
            public void onSuccess(String tag, JSONObject response) {
                replies.add(tag + " " + response.optString("statusCode"));
            }

            @Override
            public void onError(String tag, VolleyError error) {
                replies.add(tag + " error");
            }
        };
    }

    @Test
    public void requestsShareOneQueueAndEachReplyReachesItsOwnCaller() throws Exception {
        startHome();
        assertTrue(waitUntil(() -> server.requestLines().contains("POST /sa-service/versionApi")
                && server.requestLines().contains("POST /sa-service/sector")));
        long threads = dispatchers();
        ActivityHome again = startHome();
        assertTrue(waitUntil(() -> server.requestLines().stream().filter(line -> line.endsWith("/sector")).count() == 2));
        // The thread count is unchanged after a second home, which shows that both homes use one
        // queue.
        assertEquals(threads, dispatchers());

        VolleyRequester requester = new VolleyRequester(again);
        List<String> version = new ArrayList<>();
        List<String> sectors = new ArrayList<>();
        String versionUrl = "https://nimbus.example/sa-service/versionApi";
        String sectorUrl = "https://service.example/sa-service/sector";
        JSONObject body = new JSONObject().put("platform", "A");
        // Two requests with different tags and callbacks go out together. Each list holding only
        // its own tag shows that replies are not swapped between callers. Headers are built per
        // request from the body, the url and the current time.
        requester.sendRequest(noting(version), "version", versionUrl,
                AppUtils.createHeadersWithQk("REST_USER:REST_PASSWORD", body, versionUrl, System.currentTimeMillis()), body);
        requester.sendRequest(noting(sectors), "SectorCode", sectorUrl,
                AppUtils.createHeadersWithQk("YOUR_API_CREDENTIALS", body, sectorUrl, System.currentTimeMillis()), body);
        assertTrue(waitUntil(() -> version.size() + sectors.size() == 2));
        assertEquals(List.of("version SA001"), version);
        assertEquals(List.of("SectorCode SA001"), sectors);
    }

    @Test
    public void storedLoginSignsInAgainAtLaunchUntilItsPasswordChanges() throws Exception {
        // The login is stored before launch, so home signs in again by itself with exactly one
        // authenticate request.
        logIn("1001");
        ActivityHome home = startHome();
        assertTrue(waitUntil(() -> server.requestLines().contains("POST /np-user-service/users/authenticate/AdminUser")
                && home.tvMyUpcomingBookig.getText().toString().startsWith("Your next flight XA 201 ")));
        run(500);
        assertTrue(prefs().getBoolean("isLogin"));
        assertEquals("Ram Thapa", text(home.tvName));
        assertEquals(1, server.requestLines().stream().filter(line -> line.endsWith("/authenticate/AdminUser")).count());

        // A changed password on the server makes the stored login fail at the next launch. The
        // login flag is cleared, the error dialog shows and the login panel replaces the signed-in
        // one.
        server.data().find("users", "userId", "1001").put("password", "Changed@99");
        ActivityHome again = startHome();
        assertTrue(waitUntil(() -> !prefs().getBoolean("isLogin")));
        assertTrue(dialogText().contains("Invalid email or password"));
        assertEquals(View.VISIBLE, again.llDoLogin.getVisibility());
        assertEquals(View.GONE, again.llLoginDone.getVisibility());
    }

    @Test
    public void bannerShowsLoggedInUsersNextFlightElseStyledCashback() throws Exception {
        ActivityHome home = startHome();
        logInAndReturn("1001");
        assertTrue(waitUntil(() -> home.tvMyUpcomingBookig.getText().toString().startsWith("Your next flight XA 201 ")));
        assertTrue(home.tvMyUpcomingBookig.getText().toString().contains("(PNR K7H2QD)"));
        // The upcoming-flight request identifies the user by the account's email.
        Call call = server.requests.stream().filter(c -> c.path.endsWith("/nextUpcomingFlightStatus")).findFirst().get();
        assertEquals("ram.thapa@mail.example", call.field("user"));
        assertEquals("Ram Thapa", text(home.tvName));

        // Preferences are cleared so the first user's login is gone before the second user, who
        // gets the cashback text, signs in.
        prefs().clear();
        logInAndReturn("1002");
        String cashback = home.getString(R.string.cashback_home_screen);
        assertTrue(waitUntil(() -> home.tvMyUpcomingBookig.getText().toString().equals(cashback)));
        Spanned styled = (Spanned) home.tvMyUpcomingBookig.getText();
        // The cashback text keeps its styling, with exactly one RelativeSizeSpan across it.
        assertEquals(1, styled.getSpans(0, styled.length(), RelativeSizeSpan.class).length);
    }

    /** Runs the looper for 1 s drawing a frame every 16 ms (Robolectric draws none; the drawer slides in draw). */
    private static void frames(ActivityHome home) {
        // The bitmap takes the drawer's size, so the drawer must already be laid out, because
        // createBitmap throws on a zero width or height. Sixty steps of 16 ms come to 960 ms.
        Canvas canvas = new Canvas(Bitmap.createBitmap(home.drawer.getWidth(), home.drawer.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            home.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The drawer entries as the rows of the menu show them. */
    private static List<String> menu(ActivityHome home) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < home.listView.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each index, so entries
            // off screen are read as well.
            View row = home.listView.getAdapter().getView(i, null, home.listView);
            names.add(text(row.findViewById(R.id.tvMenuName)));
        }
        return names;
    }

    @Test
    public void drawerOpensListsEntriesByLoginAndStartsTheTappedScreen() throws Exception {
        ActivityHome home = startHome();
        // Tapping the toolbar's navigation button opens the drawer, and frames lets the slide
        // finish.
        tapNavigation(home.toolbar);
        frames(home);
        assertTrue(home.drawer.isDrawerOpen(GravityCompat.START));
        List<String> guest = List.of("Book Mountain Flight", "Flight Status", "My Bookings", "Our Destinations",
                "About Us", "Contact Us");
        assertEquals(guest, menu(home));
        int position = guest.indexOf("Flight Status");
        // The view, position and id passed are those of the Flight Status row. Action 29 is the
        // flight status page, and the drawer closes once that screen starts.
        home.listView.performItemClick(home.listView.getAdapter().getView(position, null, home.listView), position, position);
        Intent started = nextStarted();
        assertEquals(ActivityFragmentContainer.class.getName(), started.getComponent().getClassName());
        assertEquals(29, started.getIntExtra("Action", 0));
        frames(home);
        assertFalse(home.drawer.isDrawerOpen(GravityCompat.START));

        logInAndReturn("1001");
        // When logged in, the menu gains My Account after Flight Status and Logout at the end,
        // eight entries instead of six.
        assertEquals(List.of("Book Mountain Flight", "Flight Status", "My Account", "My Bookings", "Our Destinations",
                "About Us", "Contact Us", "Logout"), menu(home));
    }

    @Test
    public void mountainModeShowsTheFixedRoute() {
        // The flag is static, so finally resets it to keep a failed assertion from leaking
        // mountain mode into other tests.
        AppConstants.isMountainFlight = true;
        try {
            ActivityHome home = startHome();
            assertEquals("KTM - Kathmandu", text(home.etFrom));
            assertEquals("MTN - Mountain", text(home.etTo));
        } finally {
            AppConstants.isMountainFlight = false;
        }
    }

    @Test
    public void notifyBroadcastShowsDialogOnlyWhileHomeIsResumed() throws Exception {
        ActivityHome home = startHome();
        // The broadcast is limited to the app's own package, and idling the main looper delivers
        // it before the dialog is read.
        home.sendBroadcast(new Intent("notify").putExtra("msg", "Gate changed to 3").setPackage(home.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogText().contains("Notification\nGate changed to 3\nOK"));
        ShadowDialog.getLatestDialog().dismiss();
        // Once home is paused and stopped, the same broadcast shows no dialog.
        controller.pause().stop();
        home.sendBroadcast(new Intent("notify").putExtra("msg", "Boarding").setPackage(home.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", dialogText());
    }
}
