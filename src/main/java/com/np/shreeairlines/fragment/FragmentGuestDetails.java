/*
 * Collects a guest's email and mobile number, validates them, and signs the guest in through two
 * chained server calls, then finishes the host activity with result 4. A Continue click shows a
 * progress dialog and builds an AdminUser on a background thread. createGuestUser posts that user,
 * and on status code NP001 it stores the guest in PrefManager and calls registerDevice, which
 * posts device details and ends the activity. The loadingDialog field is replaced by each step
 * that shows a dialog, and every response callback dismisses whichever dialog it holds at that
 * moment. A guest already stored under is_login_guest and guest_user prefills the form when the
 * view is created.
 */
package com.np.shreeairlines.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.np.shreeairlines.R;

import mivevan.ApiCallback;
import mivevan.AdminUser;
import mivevan.AppConstants;
import mivevan.AppUtils;
import mivevan.DeviceInfo;
import mivevan.DeviceInfoValidator;
import mivevan.LoginRequest;
import mivevan.LoginResponse;
import mivevan.PrefManager;
import mivevan.StatusResponse;
import mivevan.VolleyRequester;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentGuestDetails extends Fragment {

    @BindView(R.id.etEmailId)
    public EditText etEmailId;
    @BindView(R.id.etMobile)
    public EditText etMobile;
    @BindView(R.id.ccp)
    public CountryCodePicker countryCodePicker;


    @BindView(R.id.btnContinue)
    public Button btnContinue;
    /**
     * Shared by the click handler and both request callbacks; registerDevice overwrites it with a
     * second dialog after createGuestUser's response has already dismissed the first one.
     */
    public Dialog loadingDialog;
    /**
     * Assigned only when a stored guest session exists, and read only to prefill the form.
     */
    public AdminUser guestUser;

    public FragmentGuestDetails() {
        // Required empty public constructor
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The keyboard is hidden before any result is handled, so it is gone even when the
        // activity is about to finish.
        AppUtils.hideKeyboard(getActivity());
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("guest activity===", getActivity().toString());

        // For request 888, result codes 1, 2 and 5 are passed unchanged to the host activity's
        // caller and the activity closes; any other code leaves the screen open.
        if (requestCode == 888) {
            switch (resultCode) {

                case 1:
                    getActivity().setResult(1);
                    getActivity().finish();
                    break;
                case 2:
                    getActivity().setResult(2);
                    getActivity().finish();
                    break;
                case 5:
                    getActivity().setResult(5);
                    getActivity().finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("Debug Frag Gust Dtls", getActivity().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_guest_details, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before anything below, because every view field stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, view);
        // Prefills only for a returning guest; on first use the fields stay empty and the picker
        // keeps its default country.
        if (PrefManager.getInstance(getActivity()).getBoolean("is_login_guest")) {
            guestUser = PrefManager.getInstance(getActivity()).getUser("guest_user");
            etEmailId.setText(guestUser.getEmailId());
            etMobile.setText(guestUser.getMobileNo());
            // The stored ISD code is a string such as "977" that is parsed to 977 to pick the
            // country; a non-numeric or null code makes parseInt throw here.
            countryCodePicker.setCountryForPhoneCode(Integer.parseInt(guestUser.getIsdCode()));

        }
        etEmailId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    // Keeps the soft keyboard shown while the email field has focus; losing focus
                    // does not change the mode back.
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless every check passes, and the dialog is created only after
                // validation.
                if (validateInputs()) {

                    loadingDialog = AppUtils.createProgressDialog(getActivity(), "Logging you in...");
                    loadingDialog.show();
                    // The user is built and createGuestUser is called off the UI thread, so that
                    // method has to post any UI work back itself.
                    AppUtils.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            AdminUser adminUser = new AdminUser();
                            adminUser.setEmailId(etEmailId.getText().toString().trim());
                            // Unlike the email, the mobile number is sent untrimmed;
                            // validateInputs has already rejected an empty value or a leading
                            // zero.
                            adminUser.setMobileNo(etMobile.getText().toString());
                            adminUser.setIsdCode(countryCodePicker.getSelectedCountryCode());
                            // The trimmed email doubles as the creator field, and "G" is the
                            // registration type sent for this form.
                            adminUser.setCreatedBy(etEmailId.getText().toString().trim());
                            adminUser.setRegistrationType("G");
                            adminUser.setSource(AppConstants.APP_ID);

                            createGuestUser(adminUser);

                        }
                    });


                }

            }

        });
        // Only the numeric code is shown in the picker, without a flag.
        countryCodePicker.showFlag(false);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which gets the error text and
     * focus: empty email, malformed email, empty mobile, mobile length, then a leading zero.
     */
    public final boolean validateInputs() {

        if (etEmailId.getText().toString().length() == 0) {
            etEmailId.setError(getActivity().getResources().getString(R.string.email_is_required));
            etEmailId.requestFocus();

            return false;
        }
        if (!AppUtils.isValidEmail(etEmailId.getText().toString())) {
            etEmailId.setError(getActivity().getResources().getString(R.string.please_enter_valid_email));
            etEmailId.requestFocus();

            return false;
        }
        if (etMobile.getText().toString().length() == 0) {
            etMobile.setError(getActivity().getResources().getString(R.string.mobile_no_is_required));
            etMobile.requestFocus();

            return false;
        }
        // The length must be 5 to 15 characters inclusive, so "1234" fails here while "0123456" (7
        // characters) passes and is then rejected by the next check.
        if ((etMobile.getText().toString().length() < 5) || (etMobile.getText().toString().length() > 15)) {
            etMobile.setError(getActivity().getResources().getString(R.string.please_enter_valid_mobile_number));
            etMobile.requestFocus();

            return false;
        }
        if (etMobile.getText().toString().startsWith("0")) {
            etMobile.setError(getActivity().getResources().getString(R.string.number_strts_with_zero));
            etMobile.requestFocus();

            return false;
        }
        return true;

    }

    /*Register Guest User*/
    public void createGuestUser(final AdminUser adminUser) {

        // This runs on the background thread, so dismissing the dialog and showing the toast are
        // posted to the UI thread; returning early means no request is built.
        if (!AppUtils.isNetworkConnected(getActivity())) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    AppUtils.showToast(getActivity(), R.string.please_connect_to_the_internet, true);
                }
            });
            return;
        }

        long requestTime = System.currentTimeMillis();
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setUser(adminUser);
        loginRequest.setGuest("false");
        loginRequest.setDeviceType("android");
        loginRequest.setSource(AppConstants.APP_ID);
        // A logged-in app user's id takes precedence over a stored guest id; with neither flag
        // set, no user id is sent.
        if (PrefManager.getInstance(getActivity()).getBoolean("isLogin")) {
            loginRequest.setUserId(PrefManager.getInstance(getActivity()).getUser("app_user").getUserId());

        } else if (PrefManager.getInstance(getActivity()).getBoolean("is_login_guest")) {

            loginRequest.setUserId(PrefManager.getInstance(getActivity()).getUser("guest_user").getUserId());
        }

        Gson gson = new Gson();
        String jsonInString = gson.toJson(loginRequest);
        // If the Gson output cannot be parsed, the exception is only printed and obj reaches the
        // requester as null.
        JSONObject obj = null;
        try {
            obj = new JSONObject(jsonInString);
            Log.e("obj :::", obj + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyRequester volleyRequester = new VolleyRequester(getActivity());
        // The final arguments are the request object, its JSON form, the URL text after
        // "-service/" (here "users/create/AdminUser") and the time captured before building the
        // request.
        volleyRequester.sendEncryptedRequest(new ApiCallback() {
            @Override
            public void onSuccess(String tag, JSONObject response) {
                Log.e("Guest Response :", response.toString());
                loadingDialog.dismiss();
                try {
                    LoginResponse loginResponse = new Gson().fromJson(response.toString(), LoginResponse.class);
                    // Only status code NP001 counts as success; it persists the guest session
                    // before the device call, so the session is kept even if device registration
                    // fails.
                    if (loginResponse.getStatusCode().equals("NP001")) {
                        PrefManager.getInstance(getActivity()).putBoolean("is_login_guest", true);
                        PrefManager.getInstance(getActivity()).putUser("guest_user", loginResponse.getUser());
                        registerDevice(loginResponse);

                    } else {
                        // On any other code, the server's own message is shown instead of a fixed
                        // string.
                        PrefManager.getInstance(getActivity()).putBoolean("isLogin", false);

                        AppUtils.showToastMessage(getActivity(), loginResponse.getMessage(), false);

                    }
                } catch (Exception e) {
                    // A missing status code or malformed JSON lands here and shows the generic
                    // connection toast; the dialog was already dismissed above.
                    e.printStackTrace();
                    AppUtils.showToast(getActivity(), R.string.please_try_later_may_be_connetion_issue, false);
                }
            }

            @Override
            public void onError(String tag, VolleyError error) {
                Log.e("guest error== ", "" + error.getMessage());
                loadingDialog.dismiss();
                AppUtils.showToast(getActivity(), R.string.please_try_later_may_be_connetion_issue, false);
            }
        }, "registerDevice", "https://booking.example/np-user-service/users/create/AdminUser", "1", loginRequest, obj,
                "https://booking.example/np-user-service/users/create/AdminUser".split("-service/")[1], requestTime);


    }

    /*Register Devices for Guest User*/
    public void registerDevice(LoginResponse loginResponse) {

        // A new dialog is needed because the one from createGuestUser was dismissed when its
        // response arrived.
        loadingDialog = AppUtils.createProgressDialog(getActivity(), "Logging you in...");
        loadingDialog.show();


        long requestTime = System.currentTimeMillis();
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceId(getAndroidId(getActivity()));
        deviceInfo.setDeviceModel(getDeviceName());
        // The device token is sent empty, and status and deletion flags are both 0.
        deviceInfo.setDeviceToken("");
        deviceInfo.setStatus(0);
        deviceInfo.setIsDeleted(0);
        deviceInfo.setOsType("android");
        // The API level as a string, e.g. "29", rather than the release name.
        deviceInfo.setOsVersion(Build.VERSION.SDK_INT + "");
        deviceInfo.setUserId(loginResponse.getUser().getUserId());
        // The validator's outcome does not affect what is sent next.
        new DeviceInfoValidator().validate(deviceInfo);

        Gson gson = new Gson();
        String jsonInString = gson.toJson(deviceInfo);
        JSONObject obj = null;
        try {
            obj = new JSONObject(jsonInString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyRequester volleyRequester = new VolleyRequester(getActivity());
        volleyRequester.sendEncryptedRequest(new ApiCallback() {
            @Override
            public void onSuccess(String tag, JSONObject response) {
                Log.e("Response :", response.toString());
                try {
                    Log.e("Frag Guest Activity :", getActivity().toString());
                    loadingDialog.dismiss();
                    StatusResponse statusResponse = new Gson().fromJson(response.toString(), StatusResponse.class);


                    // Result 4 is reported whatever the response contains; only an exception in
                    // this block prevents finishing, and then the screen stays open with no
                    // message.
                    getActivity().setResult(4);
                    getActivity().finish();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String tag, VolleyError error) {
                Log.e("guest register error== ", "" + error.getMessage());
                loadingDialog.dismiss();
                AppUtils.showToast(getActivity(), R.string.please_try_later_may_be_connetion_issue, false);
            }
        }, "registerDevice", "https://booking.example/np-user-service/users/registerDevice/AdminUser", "1", deviceInfo, obj,
                "https://booking.example/np-user-service/users/registerDevice/AdminUser".split("-service/")[1], requestTime);
    }

    public static String getAndroidId(Context context) {
        // Reads the per-device Android ID from secure settings.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * If the model already begins with the manufacturer, only the model is used: manufacturer
     * "maker" with model "maker z2" gives "Maker Z2", and model "Z2" gives "Maker Z2". The check
     * is case-sensitive, so "Maker" with "maker z2" gives "Maker maker z2".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return toTitleCase(model);
        } else {
            return toTitleCase(manufacturer) + " " + model;
        }
    }

    /**
     * Null or empty input is returned unchanged; otherwise characters are only ever raised to
     * upper case, never lowered, so "hELLO" stays "HELLO".
     */
    public static String toTitleCase(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }

        boolean titleCase = true;
        StringBuilder sb = new StringBuilder();
        // The first letter after the start or after whitespace is uppercased, while non-letters do
        // not reset the flag: "2nd gen" becomes "2Nd Gen".
        for (char c : s.toCharArray()) {
            if (titleCase && Character.isLetter(c)) {
                c = Character.toUpperCase(c);
                titleCase = false;
            } else {
                if (Character.isWhitespace(c)) {
                    titleCase = true;
                }
            }

            sb.append(c);
        }

        return sb.toString();
    }

}
