/*
 * Covers the launcher's splash screen. After the splash delay, an online device is asked for
 * write-storage permission. A grant starts home and finishes the splash. Offline, it only toasts
 * and stays. A denial toasts and stays, and a later launch where a rationale should be shown
 * offers a dialog that opens the app's details settings.
 */
package com.np.shreeairlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends BackendTest {

    @Test
    public void launcherShowsSplashThenHomeOnceStorageIsAllowed() throws Exception {
        ActivityFragmentContainer splash = Robolectric.buildActivity(ActivityFragmentContainer.class).setup().get();
        // Advances time 5500 ms, past the splash delay, so the checks after it can run.
        run(5500);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Robolectric records the request but does not answer it, so the test grants the
        // permission and delivers the result itself.
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent home = nextStarted();
        assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineSplashAsksToConnectAndStays() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline, so no permission request and no next screen
        // should follow.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityFragmentContainer splash = Robolectric.buildActivity(ActivityFragmentContainer.class).setup().get();
        run(5500);
        assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void deniedStorageStaysThenNextLaunchOffersAppSettings() throws Exception {
        ActivityFragmentContainer splash = Robolectric.buildActivity(ActivityFragmentContainer.class).setup().get();
        run(5500);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Oops you just denied the permission", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());

        // With a rationale due, the second launch shows a dialog instead of asking again.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        ActivityFragmentContainer again = Robolectric.buildActivity(ActivityFragmentContainer.class).setup().get();
        run(5500);
        assertTrue(dialogText().contains("Please allow storage permission in App Settings"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_text).performClick();
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent carries the app's own package as a package: URI.
        assertEquals("package:" + again.getPackageName(), settings.getData().toString());
        assertFalse(again.isFinishing());
    }
}
