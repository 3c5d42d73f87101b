/*
 * Robolectric tests of the account flows against the server that BackendTest provides: login,
 * registration, forgot password, the My Account editor, password change and logout from the home
 * drawer. Before each test the preferences are cleared, so every test starts signed out. Each test
 * drives fragment widgets directly and waits for server replies before it checks the stored login,
 * dialogs, toasts and server tables. Container screens are opened by action number: 5 register, 6
 * login, 7 my account, 8 change password and 9 forgot password. The failure tests make one route
 * fail, then check that the progress dialog closes and a try-later toast appears.
 */
package com.np.shreeairlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.np.shreeairlines.fragment.FragmentChangePassword;
import com.np.shreeairlines.fragment.FragmentForgotPassword;
import com.np.shreeairlines.fragment.FragmentLogin;
import com.np.shreeairlines.fragment.FragmentMyAccount;
import com.np.shreeairlines.fragment.FragmentRegister;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AccountTest extends BackendTest {
    /** Logged out; Firebase set up as ActivityHome, where the drawers are, does on creation. */
    @Before
    public void loggedOut() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        // Clearing removes "isLogin" and "app_user", the two keys the tests check later, so no
        // login carries over from one test to the next.
        prefs().clear();
    }

    /** Logs in through the login screen; true when it closes with result 4. */
    boolean loginScreenAccepts(String email, String password) throws Exception {
        // Action 6 opens FragmentLogin in the container, which the cast below relies on.
        ActivityFragmentContainer screen = openContainer(6, null);
        FragmentLogin login = (FragmentLogin) screen.fragment;
        login.etEmailID.setText(email);
        login.etPassword.setText(password);
        login.btnLogin.performClick();
        // Waits for either outcome, the screen closing or the invalid-credentials dialog; if
        // neither comes before the timeout, the test fails instead of returning false.
        assertTrue(waitUntil(() -> screen.isFinishing() || dialogText().contains(screen.getString(R.string.invalid_email_or_password))));
        // Closing alone is not enough: the login test shows that a successful login sets result
        // code 4.
        return screen.isFinishing() && shadowOf(screen).getResultCode() == 4;
    }

    /** Clicks every link of the text and returns the Actions of the screens they open. */
    static List<Integer> clickLinks(TextView view) {
        Spanned text = (Spanned) view.getText();
        List<Integer> actions = new ArrayList<>();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            span.onClick(view);
            // Each click should start one activity; nextStarted returns it, and a 0 means its
            // intent carried no Action extra.
            actions.add(nextStarted().getIntExtra("Action", 0));
        }
        return actions;
    }

    @Test
    public void loginRefusesEmptyAndWrongPasswordThenStoresUserRegistersDeviceAndCloses() throws Exception {
        ActivityFragmentContainer screen = openContainer(6, null);
        FragmentLogin login = (FragmentLogin) screen.fragment;
        // Only the email is filled, so the first click stops at the password-required error.
        login.etEmailID.setText("ram.thapa@mail.example");
        login.btnLogin.performClick();
        assertEquals(screen.getString(R.string.password_required), String.valueOf(login.etPassword.getError()));
        login.etPassword.setText("Wrong@123");
        login.btnLogin.performClick();
        // A wrong password gets the server's refusal dialog and must not mark the user as logged
        // in.
        assertTrue(waitUntil(() -> dialogText().contains(screen.getString(R.string.invalid_email_or_password))));
        assertFalse(prefs().getBoolean("isLogin"));
        login.etPassword.setText("Ram@1234");
        login.btnLogin.performClick();
        assertTrue(waitUntil(screen::isFinishing));
        assertEquals(4, shadowOf(screen).getResultCode());
        assertTrue(prefs().getBoolean("isLogin"));
        // The stored user is the one the server returned for this email, with id 1001.
        assertEquals("1001", prefs().getUser("app_user").getUserId());
        // Login also registers the device, and the device's saved details must carry the same user
        // id.
        assertTrue(server.data().table("devices").get(0).get("deviceDetails").contains("userId=1001"));
    }

    @Test
    public void linksOpenForgotPasswordRegisterTermsAndPrivacy() {
        FragmentLogin login = (FragmentLogin) openContainer(6, null).fragment;
        // The reset-password text holds one link, which opens action 9 (forgot password); the
        // single link in the register text opens action 5.
        assertEquals(List.of(9), clickLinks(login.tvResetPassword));
        assertEquals(List.of(5), clickLinks(login.tvRegister));
        FragmentRegister register = (FragmentRegister) openContainer(5, null).fragment;
        // The terms text holds two links, giving actions 17 and 16 in the order their spans are
        // returned.
        assertEquals(List.of(17, 16), clickLinks(register.tvTandC));
    }

    @Test
    public void registerValidatesRefusesTakenEmailThenStoresTheNewUser() throws Exception {
        ActivityFragmentContainer screen = openContainer(5, null);
        FragmentRegister register = (FragmentRegister) screen.fragment;
        register.etFirstName.setText("Maya");
        register.etLastName.setText("Gurung");
        register.etEmailId.setText("maya@mail");
        // Each click fixes one field and then stops at the next validation error, in form order:
        // email format, then mobile prefix, then password rule.
        register.btnRegister.performClick();
        assertEquals(screen.getString(R.string.please_enter_valid_email), String.valueOf(register.etEmailId.getError()));
        register.etEmailId.setText("ram.thapa@mail.example");
        // A number starting with 0 is refused; the next value starts with 9 instead.
        register.etMobile.setText("0984123456");
        register.btnRegister.performClick();
        assertEquals(screen.getString(R.string.number_strts_with_zero), String.valueOf(register.etMobile.getError()));
        register.etMobile.setText("9841000001");
        // The password rule refuses this value, while the next one, with a capital letter and a
        // symbol, passes.
        register.etPassword.setText("maya1234");
        register.btnRegister.performClick();
        assertEquals(screen.getString(R.string.password_should_be_8_12_characters_with_at_least_1_nummeric), String.valueOf(register.etPassword.getError()));
        register.etPassword.setText("Maya@1234");
        register.btnRegister.performClick();
        // With every field valid, the request reaches the server, which refuses an email that is
        // already registered.
        assertTrue(waitUntil(() -> dialogText().contains("ram.thapa@mail.example is already registered")));
        register.etEmailId.setText("maya.gurung@mail.example");
        register.btnRegister.performClick();
        assertTrue(waitUntil(screen::isFinishing));
        assertTrue(prefs().getBoolean("isLogin"));
        assertEquals("Maya", prefs().getUser("app_user").getFirstName());
        // Clearing the session shows that the new account exists on the server: logging in with
        // its password must succeed.
        prefs().clear();
        assertTrue(loginScreenAccepts("maya.gurung@mail.example", "Maya@1234"));
    }

    @Test
    public void forgotPasswordAnswersFromTheUsers() throws Exception {
        ActivityFragmentContainer screen = openContainer(9, null);
        FragmentForgotPassword forgot = (FragmentForgotPassword) screen.fragment;
        // Action 9 also sets the container's title.
        assertEquals("Forgot Password", screen.titleView.getText().toString());
        forgot.etEmailId.setText("nobody@mail.example");
        forgot.btnSubmit.performClick();
        // An unknown email gets the server's no-account message; a known email gets a confirmation
        // that a message was sent.
        assertTrue(waitUntil(() -> dialogText().contains("No account is registered with nobody@mail.example")));
        forgot.etEmailId.setText("sita.rai@mail.example");
        forgot.btnSubmit.performClick();
        assertTrue(waitUntil(() -> dialogText().contains("sent to sita.rai@mail.example")));
    }

    @Test
    public void myAccountShowsUserAsksBeforeLeavingEditsAndSavesThem() throws Exception {
        // logIn stores user 1002 as signed in before the screen opens, so My Account shows that
        // user's data.
        logIn("1002");
        ActivityFragmentContainer screen = openContainer(7, null);
        FragmentMyAccount account = (FragmentMyAccount) screen.fragment;
        assertTrue(texts(screen).contains("Hi Sita"));
        assertEquals("sita.rai@mail.example", account.etEmailId.getText().toString());
        // The fields start read-only; the edit toggle enables them and then becomes the save
        // action.
        assertFalse(account.etFirstName.isEnabled());
        account.tvEditAndSaveProfile.performClick();
        assertTrue(account.etFirstName.isEnabled());
        assertEquals(screen.getString(R.string.save_profile), account.tvEditAndSaveProfile.getText().toString());
        // Saving with an empty first name must stop at the field error.
        account.etFirstName.setText("");
        account.tvEditAndSaveProfile.performClick();
        assertEquals("First Name is required", String.valueOf(account.etFirstName.getError()));
        account.etFirstName.setText("Sitara");
        // With edits unsaved, back asks first instead of leaving; the negative button is then
        // pressed and editing goes on.
        screen.onBackPressed();
        assertTrue(dialogText().contains("You have unsaved changes"));
        assertFalse(screen.isFinishing());
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        account.tvEditAndSaveProfile.performClick();
        // The save finishes in the background, so the test waits for the stored user to change
        // before it checks the greeting and the server row.
        assertTrue(waitUntil(() -> "Sitara".equals(prefs().getUser("app_user").getFirstName())));
        assertEquals("Hi Sitara", account.tvName.getText().toString());
        assertEquals("Sitara", server.data().find("users", "userId", "1002").get("firstName"));
    }

    @Test
    public void myAccountStillAsksBeforeLeavingEditsAfterBackFromChangePassword() {
        logIn("1002");
        ActivityFragmentContainer screen = openContainer(7, null);
        FragmentMyAccount account = (FragmentMyAccount) screen.fragment;
        // Opening change password and coming back must restore My Account in the container and
        // keep its unsaved-changes check working.
        account.btnChangePassword.performClick();
        screen.onBackPressed();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentMyAccount);
        account.tvEditAndSaveProfile.performClick();
        account.etFirstName.setText("Sitara");
        screen.onBackPressed();
        assertTrue(dialogText().contains("You have unsaved changes"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void changePasswordChecksConfirmationAndCurrentThenOnlyTheNewOneLogsIn() throws Exception {
        logIn("1001");
        ActivityFragmentContainer screen = openContainer(7, null);
        ((FragmentMyAccount) screen.fragment).btnChangePassword.performClick();
        FragmentChangePassword change = (FragmentChangePassword) screen.fragment;
        change.etCurrentPassword.setText("Bad@1234");
        change.etPassword.setText("New@5678");
        // The confirmation differs from the new password by one character, which the field check
        // must catch.
        change.etConfirmPassword.setText("New@5679");
        change.btnChangePassword.performClick();
        assertEquals(screen.getString(R.string.passord_mismatch), String.valueOf(change.etConfirmPassword.getError()));
        change.etConfirmPassword.setText("New@5678");
        change.btnChangePassword.performClick();
        // The new passwords now match but the current one is wrong, so the server refuses the
        // change.
        assertTrue(waitUntil(() -> dialogText().contains("current password is not correct")));
        change.etCurrentPassword.setText("Ram@1234");
        change.btnChangePassword.performClick();
        assertTrue(waitUntil(() -> dialogText().contains(screen.getString(R.string.your_password_has_beeen))));
        // Logs out locally, then checks that the old password no longer works and the new one
        // does.
        prefs().clear();
        assertFalse(loginScreenAccepts("ram.thapa@mail.example", "Ram@1234"));
        assertTrue(loginScreenAccepts("ram.thapa@mail.example", "New@5678"));
    }

    @Test
    public void logoutFromHomeDrawerClearsTheUserAndTheMenuEntries() throws Exception {
        // setup() runs home while the user is logged out; the pause and resume after logIn are
        // what must make the drawer show the signed-in entries.
        ActivityController<ActivityHome> controller = Robolectric.buildActivity(ActivityHome.class).setup();
        logIn("1003");
        ActivityHome home = controller.pause().resume().get();
        List<Integer> entries = new ArrayList<>();
        for (int i = 0; i < home.menuAdapter.getCount(); i++) {
            entries.add(home.menuAdapter.getItem(i).getNameRes());
        }
        assertTrue(entries.contains(R.string.my_account));
        // The logout row is found by its string resource rather than a fixed position, because the
        // menu differs when a user is logged in.
        int logout = entries.indexOf(R.string.logout);
        home.listView.performItemClick(null, logout, logout);
        // Logout asks for confirmation; the asserts below show that the negative button goes ahead
        // with the logout.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prefs().getBoolean("isLogin"));
        assertNull(prefs().getString("app_user"));
        assertTrue(dialogText().contains(home.getString(R.string.logout_succuss)));
        // Every row is checked, so neither My Account nor Logout may remain anywhere in the menu
        // after logout.
        for (int i = 0; i < home.menuAdapter.getCount(); i++) {
            assertFalse(List.of(R.string.my_account, R.string.logout).contains(home.menuAdapter.getItem(i).getNameRes()));
        }
    }

    /** The try-later toast shows (and then closes) once the request failed. */
    static boolean toldToTryLater() throws InterruptedException {
        // Reads the text from resources, so the check follows the string resource itself.
        return ReviewFlightTest.toasted(RuntimeEnvironment.getApplication().getString(R.string.please_try_later_may_be_connetion_issue));
    }

    @Test
    public void failedLoginDeviceRegistrationOrRegisterClosesTheProgressAndSaysTryLater() throws Exception {
        failRoute("users/authenticate/AdminUser");
        ActivityFragmentContainer screen = openContainer(6, null);
        FragmentLogin login = (FragmentLogin) screen.fragment;
        login.etEmailID.setText("ram.thapa@mail.example");
        login.etPassword.setText("Ram@1234");
        login.btnLogin.performClick();
        assertTrue(toldToTryLater());
        // Each failure must also close the loading dialog that the request opened.
        assertFalse(login.loadingDialog.isShowing());
        server.reset();
        // The second attempt targets the device-registration call that comes after a successful
        // login.
        failRoute("genericApi/manage/NpAppDevices");
        click(login.btnLogin);
        assertTrue(toldToTryLater());
        assertFalse(login.loadingDialog.isShowing());
        // A failed device registration must leave the login screen open, unlike the success case,
        // which closes it.
        assertFalse(screen.isFinishing());

        // Register has its own route and its own progress dialog, and both are checked the same
        // way.
        failRoute("users/create/AdminUser");
        FragmentRegister register = (FragmentRegister) openContainer(5, null).fragment;
        register.etFirstName.setText("Maya");
        register.etLastName.setText("Gurung");
        register.etEmailId.setText("maya.gurung@mail.example");
        register.etMobile.setText("9841000001");
        register.etPassword.setText("Maya@1234");
        register.btnRegister.performClick();
        assertTrue(toldToTryLater());
        assertFalse(register.progressDialog.isShowing());
    }

    @Test
    public void failedProfileSaveOrPasswordChangeClosesTheProgressAndSaysTryLater() throws Exception {
        logIn("1002");
        // Both the update route and the manage route fail, so the profile save and the password
        // change are each refused, whichever route they use.
        failRoute("users/update/AdminUser");
        failRoute("users/manage/AdminUser");
        ActivityFragmentContainer screen = openContainer(7, null);
        FragmentMyAccount account = (FragmentMyAccount) screen.fragment;
        // Two clicks: the first enables editing and the second saves the unchanged profile.
        account.tvEditAndSaveProfile.performClick();
        account.tvEditAndSaveProfile.performClick();
        assertTrue(toldToTryLater());
        assertFalse(account.progressDialog.isShowing());
        account.btnChangePassword.performClick();
        FragmentChangePassword change = (FragmentChangePassword) screen.fragment;
        changeSitasPassword(change);
        assertTrue(toldToTryLater());
        assertFalse(change.progressDialog.isShowing());
    }

    @Test
    public void afterASavedProfileAndAChangedPasswordHomeStillSignsTheUserInAtLaunch() throws Exception {
        logIn("1002");
        FragmentMyAccount account = (FragmentMyAccount) openContainer(7, null).fragment;
        account.tvEditAndSaveProfile.performClick();
        account.tvEditAndSaveProfile.performClick();
        assertTrue(ReviewFlightTest.toasted("Profile details updated"));
        // Relaunches home to show that, after the saved profile, the stored login still signs in;
        // the same check is repeated after the password change.
        assertTrue(homeSignsIn());
        // Action 8 opens change password directly, without going through My Account.
        FragmentChangePassword change = (FragmentChangePassword) openContainer(8, null).fragment;
        changeSitasPassword(change);
        assertTrue(ReviewFlightTest.toasted(change.getString(R.string.your_password_has_beeen)));
        assertTrue(homeSignsIn());
    }

    /** Changes Sita's password to New@5678 on the change-password screen. */
    static void changeSitasPassword(FragmentChangePassword change) {
        // This current password must match user 1002's password on the server for the change to go
        // through.
        change.etCurrentPassword.setText("Sita#2024");
        change.etPassword.setText("New@5678");
        change.etConfirmPassword.setText("New@5678");
        change.btnChangePassword.performClick();
    }

    /** Launches home with the stored login: true when it signed in again and still shows the user. */
    boolean homeSignsIn() throws InterruptedException {
        // Clearing the logged requests first means the check below sees only the authenticate call
        // made by this launch.
        server.requests.clear();
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        boolean sent = waitUntil(() -> server.requestLines().contains("POST /np-user-service/users/authenticate/AdminUser"));
        // The extra time lets the reply be handled before the stored login and the shown name are
        // read.
        run(500);
        // Returns true only when the request was sent, the user is still marked as logged in, and
        // home's name view shows the full name.
        return sent && prefs().getBoolean("isLogin") && home.tvName.getText().toString().equals("Sita Rai");
    }
}
