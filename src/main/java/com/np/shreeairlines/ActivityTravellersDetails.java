/*
 * Collects and checks traveller names for a flight booking, then starts an online payment while a
 * separate timeout service counts down the reservation hold. onCreate reads the booking from the
 * launching intent and builds one hidden CustomPassenger form per passenger in passengerForms,
 * each found by a tag equal to its index. It also builds one name label per passenger in
 * travellerNamesLayout, found by an id equal to the same index, and then opens form 0. Done
 * validates every form and swaps firstLayout for the summary in secondLayout, while Pay Now
 * validates again and posts the reservation. Result codes from later screens are passed back to
 * the caller. The static timer, the service and AppConstants.serviceRunning are shut down together
 * on back or time-up, and onDestroy stops only the service.
 */
package com.np.shreeairlines;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.np.shreeairlines.Service.ServiceReservationTimeOut;
import com.np.shreeairlines.utils.CustomPassenger;

import mivevan.AdminUser;
import mivevan.ApiCallback;
import mivevan.AppConstants;
import mivevan.BookingData;
import mivevan.BookingDetails;
import mivevan.ConfigParams;
import mivevan.EsewaConfirmation;
import mivevan.AppUtils;
import mivevan.LocaleHelper;
import mivevan.OnNextFocusListener;
import mivevan.PassengerDetails;
import mivevan.PaymentDetails;
import mivevan.PaymentResponse;
import mivevan.PrefManager;
import mivevan.ReservationRequest;
import mivevan.VolleyRequester;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTravellersDetails extends AppCompatActivity implements View.OnClickListener {

    public static String TAG = ActivityReviewFlight.class.getSimpleName();
    @BindView(R.id.tvEmailId)
    public TextView tvEmailId;
    @BindView(R.id.tvPhoneNumber)
    public TextView tvPhoneNumber;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindString(R.string.tandc)
    public String strTandC;
    /**
     * Passengers from the launching intent. Index i matches form tag i and label id i, and the
     * validation and summary methods write form values back into these same objects before they
     * are sent.
     */
    public ArrayList<PassengerDetails> passengers;
    public double totalFare;
    public String currency;
    public String flightIdDepart;
    public String flightIdReturn;
    public String nationality;
    public TextView finalAmountView;
    public AdminUser user;
    /**
     * Form last opened by tapping a summary label. It is hidden before the next tapped form is
     * shown.
     */
    public CustomPassenger currentPassenger;
    public RelativeLayout secondLayout;
    public RelativeLayout firstLayout;
    public LinearLayout passengerForms;
    public Button doneButton;
    public LinearLayout travellerNamesLayout;
    /**
     * Timestamp from the launcher, 0 if absent, sent unchanged with the reservation request.
     */
    public long timestamp;

    public String promoCode;

    /**
     * Static, so getTracker and every callback share one tracker. It is assigned in onCreate.
     */
    public static Tracker tracker;
    public Button payNowButton;
    public Dialog progressDialog;
    /**
     * Text placed around the countdown value in timerView.
     */
    public String prefixText, suffixText;
    public TextView timerView;
    public Intent timeoutServiceIntent;
    /**
     * Created anew in every onStart and unregistered in onStop.
     */
    public TimerReceiver timerReceiver;
    /**
     * Both are filled only in the request-999 result branch, where they become part of the
     * BookingData handed to the ticket screen.
     */
    public PaymentDetails payment;
    public BookingDetails bookingDetails;
    public Intent stopIntent;

    /**
     * Applies red_text to the whole string, from 0 to its length. Used for the OK label of the
     * time-up dialog.
     */
    public SpannableString redText(String string) {

        SpannableString spannableString = new SpannableString(string);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.red_text));
        spannableString.setSpan(foregroundColorSpan, 0, string.length(), 0);
        return spannableString;
    }

    /**
     * Sends the reservation and, on success, opens the payment screen; the progress dialog shown
     * here is dismissed in every callback path. Callers run validatePassengers first so that the
     * passenger objects hold the current form values.
     */
    public final void startPayment() {

        progressDialog = AppUtils.createProgressDialog(this, getResources().getString(R.string.proceed_to_payment));
        progressDialog.show();


        // The request carries the passengers, both flight ids, the IPAY gateway code, the promo
        // code and the launcher's timestamp, with source set to android.
        ReservationRequest app = new ReservationRequest();
        app.setPassengerDetails(passengers);
        app.setSource("android");
        app.setFlightId(flightIdDepart);
        app.setReturnFlightId(flightIdReturn);
        app.setPgwCode("IPAY");
        app.setCoupanCode(promoCode);
        app.setRequestTimestamp(timestamp);
        // The user name is the logged-in account's email, else the guest's email if the guest flag
        // is set; with neither flag set it stays unset.
        if (PrefManager.getInstance(this).getBoolean("isLogin")) {
            app.setUserName(PrefManager.getInstance(this).getUser("app_user").getEmailId());
        } else if (PrefManager.getInstance(this).getBoolean("is_login_guest"))
            app.setUserName(PrefManager.getInstance(this).getUser("guest_user").getEmailId());
        // The Gson output is parsed again into a JSONObject because the requester and the header
        // builder take an org.json body.
        String jsonString = new Gson().toJson(app);


        String secret = "API_USER:API_SECRET";
        String URL = "https://booking.example/api/initiatePayment";

        JSONObject requestJsonObject = null;
        try {
            requestJsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("DEBUG", "REQUESt=" + requestJsonObject.toString());

        ApiCallback callBack = new ApiCallback() {


            @Override
            public void onError(String tag, VolleyError error) {
                // Failure is tracked, reported with a fixed toast, and the dialog is closed so the
                // user can retry.
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Make Payment Failure")
                        .setAction("Pay Now")
                        .build());
                error.printStackTrace();
                AppUtils.showToastMessage(ActivityTravellersDetails.this, "Network issue please try later.", false);
                progressDialog.dismiss();

            }

            @Override
            public void onSuccess(String tag, JSONObject jsonObject) {
                Log.e("Response details: :", jsonObject.toString());
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Make Payment")
                        .setAction("Pay Now")
                        .build());
                try {
                    Gson gson = new Gson();
                    PaymentResponse mResponse = gson.fromJson(jsonObject.toString(), PaymentResponse.class);
                    // SA001 is the only status treated as success. The payment URL goes to
                    // ActivityPayment as Payment_url, and its result returns under request code
                    // 888.
                    if (mResponse.getStatusCode().equals("SA001")) {
                        Intent mIntentPayment = new Intent(ActivityTravellersDetails.this, ActivityPayment.class);
                        mIntentPayment.putExtra("Payment_url", mResponse.getPaymentURL());
                        startActivityForResult(mIntentPayment, 888);
                    } else {
                        AppUtils.showToastMessage(ActivityTravellersDetails.this, mResponse.getMessage(), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showToastMessage(ActivityTravellersDetails.this, "Network issue please try later.", false);
                }
                progressDialog.dismiss();
            }
        };
        // Headers are built from the credential string, the body, the URL and the current time in
        // milliseconds.
        new VolleyRequester(this).sendRequest(callBack, "iniiPayment", URL, AppUtils.createHeadersWithQk(secret, requestJsonObject, URL, System.currentTimeMillis()), requestJsonObject);


    }


    /**
     * Copies each form into its passenger object, refreshes its summary label, and then checks
     * title, first name and last name in that order. At the first failure it opens that
     * passenger's form, shows a toast and returns false. Passengers after the failing one are not
     * copied on that call.
     */
    public boolean validatePassengers() {
        int index = passengers.size();
        for (int i = 0; i < index; i++) {
            CustomPassenger customPassenger = passengerForms.findViewWithTag(i);
            PassengerDetails passenger = customPassenger.getPassengerDetails();

            // Nationality is written only here, so every passenger gets the one value read in
            // onCreate.
            passengers.get(i).setNationality(nationality);
            passengers.get(i).setFirstName(passenger.getFirstName());
            passengers.get(i).setLastName(passenger.getLastName());
            passengers.get(i).setTitle(passenger.getTitle());
            passengers.get(i).setIdNumber(passenger.getIdNumber());
            TextView tv = (TextView) travellerNamesLayout.findViewById(i);
            // With a title, the label is title, first and last name joined by spaces, with null
            // parts left empty. For example, title Mr, first X and a null last name gives "Mr X ".
            // Without a title the passenger's display name is kept.
            tv.setText(passenger.getTitle() == null ? passenger.getDisplayName() : passenger.getTitle() + " " + (passenger.getFirstName() == null ? "" : passenger.getFirstName()) + " " + (passenger.getLastName() == null ? "" : passenger.getLastName()));
            if (passenger.getTitle() == null) {
                showPassengerForm(i);
                AppUtils.showToastMessage(this, "Please select title.", false);
                return false;
            } else if (passenger.getFirstName() == null) {
                showPassengerForm(i);
                AppUtils.showToast(this, R.string.please_enter_first_name, false);
                return false;
            } else if (passenger.getFirstName().trim().toString().length() == 0) {
                showPassengerForm(i);
                AppUtils.showToast(this, R.string.please_enter_first_name, false);
                return false;

            } else if (passenger.getLastName() == null) {
                showPassengerForm(i);
                AppUtils.showToast(this, R.string.please_enter_last_name, false);
                return false;
            } else if (passenger.getLastName().trim().toString().length() == 0) {

                showPassengerForm(i);
                AppUtils.showToast(this, R.string.please_enter_last_name, false);
                return false;

            }

        }
        return true;

    }

    /**
     * Performs the same copy and label refresh as validatePassengers, but without nationality and
     * without checks. onClick calls it only after validation has passed.
     */
    public final void updatePassengerSummary() {
        int index = passengers.size();
        for (int i = 0; i < index; i++) {
            CustomPassenger customPassenger = passengerForms.findViewWithTag(i);
            PassengerDetails passenger = customPassenger.getPassengerDetails();
            passengers.get(i).setFirstName(passenger.getFirstName());
            passengers.get(i).setLastName(passenger.getLastName());
            passengers.get(i).setTitle(passenger.getTitle());
            passengers.get(i).setIdNumber(passenger.getIdNumber());
            TextView tv = (TextView) travellerNamesLayout.findViewById(i);
            tv.setText(passenger.getTitle() == null ? passenger.getDisplayName() : passenger.getTitle() + " " + (passenger.getFirstName() == null ? "" : passenger.getFirstName()) + " " + (passenger.getLastName() == null ? "" : passenger.getLastName()));

        }

    }

    /**
     * Creates the form for passenger i. It starts hidden and is found later through the tag i.
     */
    public final void addPassengerView(PassengerDetails passenger, int i) {
        CustomPassenger customPassenger = new CustomPassenger(this);
        customPassenger.setId(i);
        customPassenger.setManageFocusOnCustomPassenger(new OnNextFocusListener() {
            @Override
            public void onNextFocus(int id) {
                // The listener gets the form's index. On the last form the keyboard is hidden;
                // otherwise the next form opens. For example, with 3 passengers, id 2 hides the
                // keyboard and id 0 opens form 1.
                if (id == passengers.size() - 1) {

                    AppUtils.hideKeyboard(ActivityTravellersDetails.this);

                } else {
                    showPassengerForm(id + 1);

                }
            }
        });

        // The tag is the boxed index. findViewWithTag compares tags with equals, so the autoboxed
        // index lookups used elsewhere match it.
        customPassenger.setTag(i);
        customPassenger.setVisible(false);
        customPassenger.setPassengerDetails(passenger);

        // The first form is prefilled with the logged-in user's name
        if (i == 0) {
            // Only a logged-in app user is prefilled; guest users start with empty fields.
            if (PrefManager.getInstance(this).getBoolean("isLogin")) {
                AdminUser adminUser = PrefManager.getInstance(this).getUser("app_user");
                customPassenger.firstNameEdit.setText(adminUser.getFirstName());
                customPassenger.lastNameEdit.setText(adminUser.getLastName());

            }

        }

        passengerForms.addView(customPassenger);
    }

    /**
     * Shows form i and hides every other form, then focuses its title field. An index outside the
     * list hides all forms.
     */
    public void showPassengerForm(int i) {
        int index = passengers.size();
        for (int j = 0; j < index; j++) {
            CustomPassenger customPassenger = passengerForms.findViewWithTag(j);
            if (j == i) {
                customPassenger.setVisible(true);
                customPassenger.titleText.requestFocus();
                // The keyboard is hidden after the title field is focused.
                AppUtils.hideKeyboardSafely(this);

            } else
                customPassenger.setVisible(false);

        }
    }

    /**
     * The input must contain a space. The text before the first space is shrunk to 60 percent, so
     * in "USD 120.00" the span covers positions 0 to 3.
     */
    public final SpannableString formatAmount(String string) {

        SpannableString spannableString = new SpannableString(string);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(.6f);
        spannableString.setSpan(relativeSizeSpan, 0, string.indexOf(" "), 0);
        return spannableString;
    }


    /**
     * Request 999 turns a payment SDK confirmation into a BookingData for the ticket screen.
     * Request 888 passes selected result codes of the next screen on to this screen's caller.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppUtils.hideKeyboard(this);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999) {
            if (resultCode == Activity.RESULT_OK) {
                String s = data.getStringExtra("com.esewa.android.sdk.paymentConfirmation");
                Gson gson = new Gson();
                // The confirmation extra is JSON. Its amount is a string parsed to double, and its
                // product code and name are copied into the payment.
                EsewaConfirmation esewaConfirmation = gson.fromJson(s, EsewaConfirmation.class);
                payment = new PaymentDetails();
                payment.setAmount(Double.parseDouble(esewaConfirmation.getAmount()));
                payment.setRefId(esewaConfirmation.getRefId());
                payment.setCode(esewaConfirmation.getProductDetails().getCode());
                payment.setName(esewaConfirmation.getProductDetails().getName());

                // The payment is stored with status 0 and the booking is marked paid from android,
                // before the ticket screen opens under 888.
                payment.setStatus(0);
                bookingDetails = new BookingDetails();
                bookingDetails.setPaid(true);
                bookingDetails.setSource("android");

                BookingData mBookingData = new BookingData();
                mBookingData.setPassengerDetial(passengers);
                mBookingData.setPaymentDetails(payment);
                mBookingData.setBookingDetails(bookingDetails);

                Intent mIntentViewTicket = new Intent(this, ActivityViewTicket.class);
                mIntentViewTicket.putExtra("issueTicket", mBookingData);
                startActivityForResult(mIntentViewTicket, 888);

            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.e("Cancelled ", "Payment CAncel");

            } else if (resultCode == 2) {
                String s = data.getStringExtra("com.esewa.android.sdk.paymentConfirmation");
                Log.e("Invalid ", s);

            }

        } else if (requestCode == 888) {
            // Codes 1, 2 and 5 finish this screen with the same code. For example, back on
            // ActivityViewTicket returns 1, so this screen also finishes with 1. Other codes leave
            // it open.
            switch (resultCode) {
                case 1:
                    setResult(1);
                    finish();
                    break;
                case 2:
                    setResult(2);
                    finish();
                    break;
                case 5:
                    setResult(5);
                    finish();
                    break;
            }
        }


    }

    @Override
    public void onBackPressed() {

        // From the summary, back returns to the forms instead of leaving the screen.
        if (secondLayout.getVisibility() == View.VISIBLE) {

            secondLayout.setVisibility(View.GONE);
            firstLayout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();

            // Cancels the static timer, stops the service and clears the flag, so that a later
            // onCreate starts a fresh countdown.
            if (ServiceReservationTimeOut.timer != null) {
                ServiceReservationTimeOut.timer.cancel();
                ServiceReservationTimeOut.timer = null;
            }
            stopIntent = new Intent(this, ServiceReservationTimeOut.class);
            stopService(stopIntent);
            AppConstants.serviceRunning = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view for the passenger screen each time it resumes.
        tracker.setScreenName("Passenger Information");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDone:
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Passenger Information")
                        .setAction("Confirm")
                        .build());
                // Both layouts are swapped only if every passenger passes validation.
                if (validatePassengers()) {
                    AppUtils.hideKeyboard(this);
                    updatePassengerSummary();
                    firstLayout.setVisibility(View.GONE);
                    secondLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btnPayNow:

                // Validation runs again because forms may have been edited through the summary
                // labels after Done.
                if (validatePassengers()) {
                    startPayment();
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyStatusBarStyle(this);
        LocaleHelper.setLocale(this, "en_US");
        setContentView(R.layout.activity_travellers_details);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.travellers_details);
        // The static flag lets the service start only once. Re-entering this screen while the
        // countdown runs keeps the existing service.
        if (!AppConstants.serviceRunning) {
            timeoutServiceIntent = new Intent(this, ServiceReservationTimeOut.class);
            startService(timeoutServiceIntent);
            AppConstants.serviceRunning = true;
        }

        tracker = ((App) getApplication()).getTracker();
        Log.d(TAG, "Setting screen name: ");

        ConfigParams config = new ConfigParams();
        config.setApiKey("XEddTQIcBksKDQEAEgAaGQ==");
        config.setSecret("BhwIWRIbGQAcBBoX");
        config.setMode("test");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The extra keys are read exactly as spelled here, including curreny and time_satamp.
        // Missing doubles and longs default to 0.
        passengers = (ArrayList<PassengerDetails>) getIntent().getSerializableExtra("passenger");

        totalFare = getIntent().getDoubleExtra("total_fare", 0.00);

        currency = getIntent().getStringExtra("curreny");
        flightIdDepart = getIntent().getStringExtra("flightIdDepart");
        flightIdReturn = getIntent().getStringExtra("flightIdReturn");
        promoCode = getIntent().getStringExtra("PromoCode");
        // The nationality extra is turned into a country code by AppUtils and then applied to all
        // passengers during validation.
        nationality = AppUtils.getCountryCode(getIntent().getStringExtra("nationality"));
        timestamp = getIntent().getLongExtra("time_satamp", 0);


        // Contact details come from the logged-in app user, otherwise from the stored guest user.
        if (PrefManager.getInstance(this).getBoolean("isLogin")) {

            user = PrefManager.getInstance(this).getUser("app_user");
            tvEmailId.setText(user.getEmailId());
            tvPhoneNumber.setText("+" + user.getIsdCode() + " " + user.getMobileNo());

        } else {

            user = PrefManager.getInstance(this).getUser("guest_user");
            tvEmailId.setText(user.getEmailId());
            tvPhoneNumber.setText("+" + user.getIsdCode() + " " + user.getMobileNo());

        }


        finalAmountView = (TextView) findViewById(R.id.tvFinalAmount);


        // The amount is shown as currency, a space and the formatted fare, with formatAmount
        // shrinking the currency part.
        finalAmountView.setText(formatAmount(currency + " " + AppUtils.formatAmount(totalFare + "")));


        doneButton = (Button) findViewById(R.id.btnDone);
        doneButton.setOnClickListener(this);

        payNowButton = (Button) findViewById(R.id.btnPayNow);
        payNowButton.setOnClickListener(this);


        passengerForms = (LinearLayout) findViewById(R.id.llTravellersDetails);
        secondLayout = (RelativeLayout) findViewById(R.id.rlSecond);
        // The screen opens on the forms, with the summary hidden.
        secondLayout.setVisibility(View.GONE);


        firstLayout = (RelativeLayout) findViewById(R.id.rlFirst);
        firstLayout.setVisibility(View.VISIBLE);
        travellerNamesLayout = (LinearLayout) findViewById(R.id.llTravellerNames);
        prefixText = getResources().getString(R.string.txt_you_have);
        suffixText = getResources().getString(R.string.txt_sec);

        timerView = (TextView) findViewById(R.id.tvTimer);

        // For each passenger this builds a summary label, an optional separator and a hidden form,
        // all tied to the same index i.
        for (int i = 0; i < passengers.size(); i++) {
            TextView tv = new TextView(this);
            tv.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);


            // Label id i is what the validation and summary methods use with findViewById on
            // travellerNamesLayout.
            tv.setId(i);

            tv.setTextSize(14);
            tv.setTypeface(null, Typeface.NORMAL);
            tv.setClickable(true);
            tv.setText(passengers.get(i).getDisplayName());
            tv.setTextColor(getResources().getColorStateList(R.color.black));
            tv.setPadding(5, 0, 0, 0);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(18, 18, 15, 18);

            tv.setLayoutParams(layoutParams);

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping a label leaves the summary, hides the previously tapped form and
                    // opens the form whose tag equals this label's id.
                    secondLayout.setVisibility(View.GONE);
                    firstLayout.setVisibility(View.VISIBLE);
                    if (currentPassenger != null)
                        currentPassenger.setVisible(false);
                    currentPassenger = (CustomPassenger) passengerForms.findViewWithTag(v.getId());
                    currentPassenger.setVisible(true);

                }
            });


            ImageView imageView = new ImageView(this);
            imageView.setBackgroundColor(getResources().getColor(R.color.gray3));
            LinearLayout.LayoutParams imagParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            imagParams.setMargins(0, 0, 0, 0);

            imageView.setLayoutParams(imagParams);
            travellerNamesLayout.addView(tv);

            // A 1-pixel gray3 line separates labels, with none after the last one.
            if (i != passengers.size() - 1)
                travellerNamesLayout.addView(imageView);
            addPassengerView(passengers.get(i), i);
        }

        // Opens the first passenger's form once all forms exist.
        showPassengerForm(0);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows a non-cancellable dialog whose only way out is OK. OK cancels the timer, stops the
     * service, clears the flag and opens ActivityHome in a new task that replaces the current one,
     * so back cannot return here.
     */
    public void showTimeUpDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(R.string.timer_heading));
        builder.setMessage(getResources().getString(R.string.timer_msg));
        builder.setPositiveButton(redText("OK"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Timer timer = ServiceReservationTimeOut.timer;
                if (timer != null) {
                    timer.cancel();
                    ServiceReservationTimeOut.timer = null;
                }
                stopIntent = new Intent(ActivityTravellersDetails.this, ServiceReservationTimeOut.class);
                stopService(stopIntent);
                AppConstants.serviceRunning = false;
                dialogInterface.dismiss();
                Intent i_intent = new Intent(ActivityTravellersDetails.this, ActivityHome.class);
                i_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i_intent);

            }
        });
        builder.show();
    }

    // Receives countdown updates and the time-up event from the reservation timeout service
    public class TimerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {


            String action = intent.getAction();
            // UPDATE_CNT carries the remaining time in KEY_INT_FROM_SERVICE, and that value is
            // placed between prefixText and suffixText.
            if (action.equals("UPDATE_CNT")) {


                String str_timer = intent.getStringExtra("KEY_INT_FROM_SERVICE");
                timerView.setText(AppUtils.highlightDateText(ActivityTravellersDetails.this, prefixText + " " + str_timer + " " + suffixText));


            } else if (action.equals("TIME_UP")) {
                // The flag is cleared before the dialog appears. The timer and the service are
                // stopped only when OK is pressed.
                AppConstants.serviceRunning = false;
                showTimeUpDialog();
            }


        }
    }

    @Override
    public void onStart() {
        // The receiver listens only for the countdown and time-up actions while the screen is
        // started.
        timerReceiver = new TimerReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATE_CNT");
        filter.addAction("TIME_UP");
        registerReceiver(timerReceiver, filter);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Registered again by every onStart, so it is unregistered here (not in onDestroy), or a return from payment doubles it.
        unregisterReceiver(timerReceiver);
        tracker.setScreenName("Passenger Information");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    @Override
    public void onDestroy() {
        // Stops the service but leaves the static timer and AppConstants.serviceRunning untouched.
        stopService(new Intent(this, ServiceReservationTimeOut.class));
        super.onDestroy();
        tracker.setScreenName("Passenger Information");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    /**
     * Returns the shared tracker, which stays null until an instance has run onCreate.
     */
    public static Tracker getTracker() {
        return tracker;
    }

}
