package com.np.shreeairlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.FirebaseApp;
import com.np.shreeairlines.fragment.FragmentLogin;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import mivevan.PrefManager;

public class AccountTest extends BackendTest {
    private PrefManager prefs;

    /** Logged out; Firebase set up as ActivityHome, where the drawers are, does on creation. */
    @Before
    public void loggedOut() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        prefs = PrefManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.clear();
    }

    static ActivityFragmentContainer open(int action) {
        return Robolectric.buildActivity(ActivityFragmentContainer.class,
                new Intent().putExtra("Action", action)).setup().get();
    }

    @Test
    public void loginRefusesEmptyAndWrongPasswordThenStoresUserRegistersDeviceAndCloses() throws Exception {
        ActivityFragmentContainer screen = open(6);
        FragmentLogin login = (FragmentLogin) screen.fragment;
        login.etEmailID.setText("ram.thapa@mail.example");
        login.btnLogin.performClick();
        assertEquals(screen.getString(R.string.password_required), String.valueOf(login.etPassword.getError()));
        login.etPassword.setText("Wrong@123");
        login.btnLogin.performClick();
        assertTrue(waitUntil(() -> dialogText().contains(screen.getString(R.string.invalid_email_or_password))));
        assertFalse(prefs.getBoolean("isLogin"));
        login.etPassword.setText("Ram@1234");
        login.btnLogin.performClick();
        assertTrue(waitUntil(screen::isFinishing));
        assertEquals(4, shadowOf(screen).getResultCode());
        assertTrue(prefs.getBoolean("isLogin"));
        assertEquals("1001", prefs.getUser("app_user").getUserId());
        assertEquals("1001", server.data().table("devices").get(0).get("deviceDetails").replaceAll(".*userId=(\\d+).*", "$1"));
    }
}
