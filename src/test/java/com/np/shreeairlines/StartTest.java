package com.np.shreeairlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class StartTest extends BackendTest {

    @Test
    public void launcherShowsSplashThenHomeOnceStorageIsAllowed() throws Exception {
        ActivityFragmentContainer splash = Robolectric.buildActivity(ActivityFragmentContainer.class).setup().get();
        run(5500);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent home = nextStarted();
        assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
