/*
 * Hosts one screen at a time in R.id.container, chosen by the integer "Action" extra and fed the
 * "bundle" extra, under a centered toolbar whose title text follows the screen. onCreate reads
 * both extras and hands them to showFragment. Its switch builds the fragment, names its back-stack
 * entry and sets the title, except action 3, which hands off to a booking activity and closes.
 * onBackPressed pops that back stack one entry at a time, refreshing the fragment field and
 * restoring the title from the name of the entry that comes back, and closes the activity when one
 * entry is left. onActivityResult passes two result codes from request 888 back to this activity's
 * caller.
 */
package com.np.shreeairlines;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.np.shreeairlines.custom_view.CenteredToolbar;
import com.np.shreeairlines.fragment.FragmentAboutDestination;
import com.np.shreeairlines.fragment.FragmentAboutUs;
import com.np.shreeairlines.fragment.FragmentCancellation;
import com.np.shreeairlines.fragment.FragmentChangePassword;
import com.np.shreeairlines.fragment.FragmentContactForCancle;
import com.np.shreeairlines.fragment.FragmentContactUs;
import com.np.shreeairlines.fragment.FragmentFarePolicy;
import com.np.shreeairlines.fragment.FragmentFlightList;
import com.np.shreeairlines.fragment.FragmentFlightListTwoWay;
import com.np.shreeairlines.fragment.FragmentFlightStatus;
import com.np.shreeairlines.fragment.FragmentForgotPassword;
import com.np.shreeairlines.fragment.FragmentGuestDetails;
import com.np.shreeairlines.fragment.FragmentLogin;
import com.np.shreeairlines.fragment.FragmentMyAccount;
import com.np.shreeairlines.fragment.FragmentMyBooking;
import com.np.shreeairlines.fragment.FragmentMyFlight;
import com.np.shreeairlines.fragment.FragmentOurDestination;
import com.np.shreeairlines.fragment.FragmentRegister;
import com.np.shreeairlines.fragment.FragmentResendEticket;
import com.np.shreeairlines.fragment.FragmentViewTicket;

import mivevan.AppConstants;
import mivevan.AppUtils;
import mivevan.CityInfo;
import mivevan.LocaleHelper;
import mivevan.MainFragment;
import mivevan.SplashFragment;
import androidx.fragment.app.FragmentTransaction;

public class ActivityFragmentContainer extends AppCompatActivity {

    /**
     * The fragment most recently shown by showFragment, or after a back press the one the pop
     * brought back.
     */
    public Fragment fragment;
    /**
     * Action code from the launching intent. onCreate replaces this 0 with the "Action" extra,
     * which defaults to 1 (the splash case) when the intent carries none.
     */
    public int action = 0;
    /**
     * Arguments for whichever fragment showFragment builds, taken from the intent's "bundle"
     * extra. Cases 4 and 11 read keys straight from it, so launching with those actions requires
     * the extra.
     */
    public Bundle bundle;
    /**
     * The CenteredToolbar's own title view. Every title change in this class writes here, because
     * the action bar's built-in title is switched off in onCreate.
     */
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyStatusBarStyle(this);
        // Runs before setContentView, so any locale change it makes applies when the layout and
        // strings below are loaded.
        LocaleHelper.setLocale(this, "en_US");
        setContentView(R.layout.activity_fragment_container);
        CenteredToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because titles are drawn by the toolbar's centered
        // titleView instead. The up arrow is enabled and routed to onBackPressed by
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Starting title for the toolbar. Cases 1 and 2 set no title of their own, and every other
        // fragment case overwrites titleView.
        toolbar.setTitle(R.string.select_departure_flight);
        titleView = toolbar.titleView;
        bundle = getIntent().getBundleExtra("bundle");
        // Without an "Action" extra the activity opens on the splash screen (case 1).
        action = getIntent().getIntExtra("Action", 1);
        showFragment(action, bundle);
    }

    // Replaces the container content with the screen for the given action code
    public void showFragment(int action, Bundle bundle) {
        // Each fragment case below puts a replace and a named back-stack entry into this one
        // transaction. The names are what onBackPressed later reads to restore titles.
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (action) {
            case 2:
                fragment = new MainFragment();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("main");
                break;
            case 3:
                // The booking form is ActivityBookFlight, or ActivityMountainFlight while the
                // mountain route is set. It takes this screen's place, the caller's request code
                // included, and this container closes.
                Intent bookFlight = new Intent(this, AppConstants.isMountainFlight ? ActivityMountainFlight.class : ActivityBookFlight.class);
                bookFlight.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(bookFlight);
                finish();
                return;
            // Flight results: "is_two_way" picks the round-trip list or the one-way list, each
            // built from the whole bundle. The "Flight" tag and back-stack name let onBackPressed
            // retitle to "Flight" when this entry comes back into view.
            case 4:
                Log.e("height", "" + getSupportActionBar().getHeight());
                getSupportActionBar().setElevation(6);
                String title_date = bundle.getString("flight_To_date");
                title_date = AppUtils.toDayMonth(bundle.getString("flight_To_date"));
                title_date = title_date + " | " +
                        (
                                bundle.getInt("Adult") > 0 ?
                                        bundle.getInt("Adult") + " ADT" + (bundle.getInt("Child") > 0 ? ", " : "")
                                        : "")
                        + (bundle.getInt("Child") > 0 ? bundle.getInt("Child") + " CHD " : "");

                String airport_from = bundle.getString("airport_from");
                String airport_to = bundle.getString("airport_to");
                boolean isTwoWay = bundle.getBoolean("is_two_way");
                fragment = isTwoWay ? FragmentFlightListTwoWay.newInstance(bundle) : FragmentFlightList.newInstance(bundle);
                mFragmentTransaction.replace(R.id.container, fragment, "Flight");
                mFragmentTransaction.addToBackStack("Flight");

                titleView.setText(getResources().getString(R.string.select_flight));
                break;
            case 5:
                fragment = new FragmentRegister();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("Register");
                titleView.setText(getResources().getString(R.string.register));
                break;
            case 6:
                fragment = new FragmentLogin();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("Login");
                titleView.setText(getResources().getString(R.string.login_));
                break;


            case 7:
                fragment = new FragmentMyAccount();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("Myaccount");
                titleView.setText(getResources().getString(R.string.my_account));
                break;
            case 8:
                fragment = new FragmentChangePassword();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("chnage_password");
                titleView.setText(getResources().getString(R.string.change_password));
                break;

            case 9:
                fragment = new FragmentForgotPassword();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("fogot_password");
                titleView.setText(getResources().getString(R.string.forgot_password));
                break;

            case 10:
                fragment = new FragmentOurDestination();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("our_destination");
                titleView.setText(getResources().getString(R.string.our_destinations));
                break;
            // Destination detail: the bundle must hold a CityInfo under "our_destination", and its
            // getCityName() is used as a string resource id for the title. Backing out of this
            // screen onto the list from case 10 finds that same name below and restores the
            // our_destinations title.
            case 11:
                CityInfo bean = (CityInfo) bundle.getSerializable("our_destination");
                fragment = new FragmentAboutDestination();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("our_destination");
                titleView.setText(getResources().getString(bean.getCityName()));

                break;
            case 12:
                fragment = new FragmentAboutUs();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("fare_policy");
                fragment.setArguments(bundle);
                titleView.setText(getResources().getString(R.string.about_us));

                break;
            case 13:
                fragment = new FragmentContactUs();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("contact_us");
                titleView.setText(getResources().getString(R.string.contact_us));
                break;
            case 14:
                fragment = new FragmentMyBooking();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("my_booking");
                titleView.setText(getResources().getString(R.string.my_bookings));
                break;
            // Cases 15, 16, 17 and 25 all show FragmentFarePolicy and differ here only in the
            // title. The bundle attached after the switch is the fragment's only other input from
            // this class.
            case 15:
                fragment = new FragmentFarePolicy();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("fare_policy");
                titleView.setText(getResources().getString(R.string.fare_policy));
                break;
            case 16:
                fragment = new FragmentFarePolicy();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("fare_policy");
                fragment.setArguments(bundle);

                titleView.setText(getResources().getString(R.string.privacy_policy));
                break;
            case 17:
                fragment = new FragmentFarePolicy();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("fare_policy");
                titleView.setText(getResources().getString(R.string.terms_and_conditions));
                break;
            case 25:
                fragment = new FragmentFarePolicy();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("fare_policy");
                titleView.setText(getResources().getString(R.string.conditions_of_carriage));

                break;
            case 18:
                fragment = new FragmentMyFlight();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("my_flights");
                titleView.setText(getResources().getString(R.string.my_flights));

                break;
            // Cases 19, 20 and 21 all show FragmentContactForCancle. Case 19 is titled Cancel
            // Tickets and the other two Contact Us.
            case 19:
                fragment = new FragmentContactForCancle();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("cancle_ticket");
                titleView.setText(getResources().getString(R.string.cancel_tickets));

                break;
            case 20:
                fragment = new FragmentContactForCancle();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("cancle_ticket");
                titleView.setText(getResources().getString(R.string.contact_us));

                break;
            case 21:
                fragment = new FragmentContactForCancle();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("cancle_ticket");
                titleView.setText(getResources().getString(R.string.contact_us));
                break;
            case 22:
                fragment = new FragmentCancellation();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("passenger_cancellation");
                titleView.setText(getResources().getString(R.string.cancellation));
                break;
            case 26:
                fragment = new FragmentViewTicket();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("view_ticket");
                titleView.setText(getResources().getString(R.string.view_eticket));
                break;
            case 27:
                fragment = new FragmentResendEticket();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("resend_ticket");
                titleView.setText(getResources().getString(R.string.resend_eticket));
                break;
            case 28:
                fragment = new FragmentGuestDetails();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("guestDetails");
                fragment.setArguments(bundle);
                titleView.setText(getResources().getString(R.string.guest_details));
                break;
            case 29:
                fragment = new FragmentFlightStatus();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("Flight Status");
                titleView.setText(getResources().getString(R.string.flight_status));
                break;
            // The splash is shown with the action bar hidden, and nothing in this class shows it
            // again.
            case 1:
                getSupportActionBar().hide();
                fragment = new SplashFragment();
                mFragmentTransaction.replace(R.id.container, fragment);
                mFragmentTransaction.addToBackStack("splash");
                break;

        }
        // Arguments are attached before commit, so the new fragment has them when it is created.
        // executePendingTransactions then runs the replace and back-stack push at once, so the
        // container view and the back-stack count are current when this method returns.
        fragment.setArguments(bundle);
        mFragmentTransaction.commit();
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Lets code outside showFragment set the centered title to any text.
     */
    public void setToolbarTitle(String title) {
        titleView.setText(title);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // Only request code 888 is handled. Result 1 or 2 is copied to this activity's own result
         // and the container closes, so its caller sees the same code. Any other result, such as
         // RESULT_OK (-1) or RESULT_CANCELED (0), leaves the container open on its current screen.
         if (requestCode == 888) {
            if (resultCode == 1) {
                setResult(1);
                finish();

            } else if (resultCode == 2) {
                setResult(2);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {

        // The keyboard is hidden before any check, so it is dismissed even when the account screen
        // below keeps the back press from going further.
        AppUtils.hideKeyboardSafely(this);

        // Checks the tracked fragment, which is the visible one. The unsaved-changes prompt shows
        // while the account screen is up.
        if (fragment instanceof FragmentMyAccount) {
            FragmentMyAccount accountFrag = (FragmentMyAccount) fragment;

            if (accountFrag.hasUnsavedChanges()) {
                accountFrag.showExitConfirmation();
                return;
            }

        }
        // Flushes queued transactions so the entry count below includes any commit still pending.
        getSupportFragmentManager().executePendingTransactions();
        // Every fragment case adds to the back stack, so a count of one means only the first
        // screen from onCreate is left. The activity then finishes rather than popping to an empty
        // container.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            // The name at count - 2 belongs to the entry that will be on top after the pop. For
            // example, after actions 10 then 11 the stack holds two "our_destination" entries.
            // Count is 2, index 0 gives "our_destination", and the title becomes our_destinations.
            String tag = getSupportFragmentManager().getBackStackEntryAt(count - 2).getName();
            getSupportFragmentManager().popBackStack();
            // Runs the pop synchronously so findFragmentById returns the restored fragment. This
            // keeps the fragment field, and the account check above, pointing at the visible
            // screen.
            getSupportFragmentManager().executePendingTransactions();
            fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (tag != null) {
                // Only these four names restore a title. For any other name, or none, the title is
                // left as it is.
                switch (tag) {

                    case "Book A Flight":
                        titleView.setText("Book A Flight");
                        break;
                    case "Flight":
                        titleView.setText("Flight");
                        break;
                    case "our_destination":
                        titleView.setText(getResources().getString(R.string.our_destinations));
                        break;
                    case "Myaccount":
                        titleView.setText(getResources().getString(R.string.my_account));
                        break;


                }
            }

        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same back logic, including the unsaved-changes
        // prompt on the account screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


}
