/*
 * Shows the email and password login form with two clickable links, and signs a registered user in
 * through two chained server calls before finishing the host activity with result 4. A Login click
 * validates input, sends an analytics event, then on a background thread encrypts email and
 * password with one Crypto.AesCipher whose parameters go into a shared map. loginUser posts them
 * with that map's iv entry, and on status NP001 it sets isLogin, saves the user under app_user and
 * calls registerDevice, which posts the Firebase token and device details. The static tracker is
 * assigned at the end of onViewCreated and used by the click handler, onResume and onDestroy.
 */
package com.np.shreeairlines.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.np.shreeairlines.ActivityFragmentContainer;
import com.np.shreeairlines.App;
import com.np.shreeairlines.R;
import com.np.shreeairlines.Service.MyFirebaseInstanceIDService;

import mivevan.AdminUser;
import mivevan.ApiCallback;
import mivevan.AppConstants;
import mivevan.AppUtils;
import mivevan.Crypto;
import mivevan.CryptoUtils;
import mivevan.DeviceDetails;
import mivevan.DeviceRegistration;
import mivevan.LoginRequest;
import mivevan.LoginResponse;
import mivevan.PrefManager;
import mivevan.StatusResponse;
import mivevan.VolleyRequester;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentLogin extends Fragment {

    public static String TAG = FragmentLogin.class.getSimpleName();
    @BindView(R.id.etEmailId)
    public EditText etEmailID;
    @BindView(R.id.etPassword)
    public EditText etPassword;
    @BindView(R.id.btnLogin)
    public Button btnLogin;
    @BindView(R.id.tvResetPassword)
    public TextView tvResetPassword;
    @BindString(R.string.forgot_yout_password)
    public String strResetPassword;

    @BindString(R.string.dont_have_account_register)
    public String strDontHaveAccount;
    @BindView(R.id.tvRegister)
    public TextView tvRegister;
    /**
     * Static, so every instance shares the last assigned tracker, which getTracker also returns.
     */
    public static Tracker tracker;
    /**
     * Replaced by registerDevice after loginUser's response has dismissed the first dialog.
     */
    public Dialog loadingDialog;

    public FragmentLogin() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first: the bound strings and views below are null until ButterKnife fills them.
        ButterKnife.bind(this, view);
        Log.d("parent:: ", getActivity() + "");
        MyFirebaseInstanceIDService firebaseInstanceIDService = new MyFirebaseInstanceIDService();
        etEmailID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Keeps the soft keyboard shown while the email field has focus.
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });


        // Only the text after the first "?" is clickable: for "Question? Answer" the span covers "
        // Answer". With no "?", indexOf gives -1, so the span starts at 0 and covers the whole
        // string.
        SpannableString spannableStringResetPassword = new SpannableString(strResetPassword);
        ClickableSpan clickableSpanResetPassword = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the container with Action 9 on top of this screen; unlike the register
                // link, this activity is not finished.
                Intent intent = new Intent(getActivity(), ActivityFragmentContainer.class);
                intent.putExtra("Action", 9);
                startActivity(intent);


            }


            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn in red with no underline.
                ds.setUnderlineText(false);
                ds.setColor(getActivity().getResources().getColor(R.color.red_text));
            }

        };
        spannableStringResetPassword.setSpan(clickableSpanResetPassword, strResetPassword.indexOf("?") + 1,
                strResetPassword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without a link movement method the ClickableSpan would not receive taps.
        tvResetPassword.setMovementMethod(LinkMovementMethod.getInstance());
        tvResetPassword.setText(spannableStringResetPassword, TextView.BufferType.SPANNABLE);

        SpannableString spannableStringDontHaveAccount = new SpannableString(strDontHaveAccount);
        ClickableSpan clickableSpanDontHaveAccount = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), ActivityFragmentContainer.class);
                // Opens the container with Action 5 and finishes this activity, so back does not
                // return to the login form.
                intent.putExtra("Action", 5);
                startActivity(intent);
                getActivity().finish();

            }


            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getActivity().getResources().getColor(R.color.red_text));
            }

        };
        spannableStringDontHaveAccount.setSpan(clickableSpanDontHaveAccount, strDontHaveAccount.indexOf("?") + 1,
                strDontHaveAccount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRegister.setMovementMethod(LinkMovementMethod.getInstance());
        tvRegister.setText(spannableStringDontHaveAccount, TextView.BufferType.SPANNABLE);




        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateInputs()) {

                    // The analytics event is sent only after validation passes, so invalid
                    // attempts are not counted.
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Login")
                            .setAction("Click")
                            .build());

                    loadingDialog = AppUtils.createProgressDialog(getActivity(), "Logging you in...");
                    loadingDialog.show();
                    AppUtils.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            AdminUser adminUser = new AdminUser();
                            // The same map goes to createCipher and on to loginUser, which reads
                            // its "iv" entry, so the IV sent matches the cipher used for both
                            // fields.
                            HashMap<String, byte[]> params = new HashMap();
                            Crypto.AesCipher aesCipher = CryptoUtils.createCipher(params);

                            String encEmailId = CryptoUtils.encrypt(etEmailID.getText().toString(), aesCipher);
                            String encPassword = CryptoUtils.encrypt(etPassword.getText().toString(), aesCipher);


                            // The encrypted email is carried in the userId field alongside the
                            // encrypted password, with hierarchy 0.
                            adminUser.setUserId(encEmailId);
                            adminUser.setPassword(encPassword);
                            adminUser.setHierarchy(0);
                            Log.e("adminUser :::", adminUser + "");
                            // loginUser therefore starts on the background thread.
                            loginUser(adminUser, params);

                        }
                    });

                }
            }
        });

        // Assigned at the end of this method, before any click can reach the listener above and
        // before onResume reads it.
        tracker = ((App) getActivity().getApplication()).getTracker();
        Log.d(TAG, "Setting screen name: ");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends a Login screen view when the fragment is destroyed, in addition to the one sent on
        // each resume.
        tracker.setScreenName("Login");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.setScreenName("Login");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public boolean validateInputs() {
        // Only two checks, in order: a valid email, then a non-empty password; the first failure
        // gets the error and focus.
        if (!AppUtils.isValidEmail(etEmailID.getText().toString())) {
            etEmailID.setError(getActivity().getResources().getString(R.string.please_enter_valid_email));
            etEmailID.requestFocus();

            return false;
        }

        if (etPassword.getText().toString().length() == 0) {
            etPassword.setError(getActivity().getResources().getString(R.string.password_required));
            etPassword.requestFocus();

            return false;
        }


        return true;
    }

    /*Login User*/
    public void loginUser(final AdminUser adminUser, final Map<String, byte[]> params) {
        long requestTime = System.currentTimeMillis();

        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setUser(adminUser);
        loginRequest.setDeviceType("android");
        // The IV comes from the map filled when the cipher was created, so this must be the same
        // map used in the click handler.
        loginRequest.setIv(params.get("iv"));
        loginRequest.setSource(AppConstants.APP_ID);


        Gson gson = new Gson();
        String jsonInString = gson.toJson(loginRequest);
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
                loadingDialog.dismiss();
                try {
                    LoginResponse loginResponse = new Gson().fromJson(response.toString(), LoginResponse.class);
                    // NP001 is the only success code; the session is saved before device
                    // registration, so it remains even if that later call fails.
                    if (loginResponse.getStatusCode().equals("NP001")) {
                        PrefManager.getInstance(getActivity()).putBoolean("isLogin", true);
                        // The typed password is put on the returned user before putUser, so the
                        // stored app_user holds it.
                        loginResponse.getUser().setPassword(etPassword.getText().toString());

                        PrefManager.getInstance(getActivity()).putUser("app_user", loginResponse.getUser());
                        registerDevice(loginResponse);

                    } else {
                        // Any other code clears isLogin and shows a fixed invalid-credentials
                        // toast rather than the server message.
                        PrefManager.getInstance(getActivity()).putBoolean("isLogin", false);

                        AppUtils.showToast(getActivity(), R.string.invalid_email_or_password, false);

                    }
                } catch (Exception e) {
                    // A parse failure or missing status code is only printed; the dialog was
                    // already dismissed, so the form simply stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String tag, VolleyError error) {
                Log.e("Login error== ", "" + error.getMessage());
                loadingDialog.dismiss();
                AppUtils.showToast(getActivity(), R.string.please_try_later_may_be_connetion_issue, false);
            }
        }, "Login", "https://booking.example/np-user-service/users/authenticate/AdminUser", "1", loginRequest, obj,
                "https://booking.example/np-user-service/users/authenticate/AdminUser".split("-service/")[1], requestTime);

    }

    /*Register Devices for  User*/
    public void registerDevice(final LoginResponse loginResponse) {
        Log.e("RegisterUser== ", "method RegisterUser called");

        // A fresh dialog, since the login dialog was dismissed when its response arrived.
        loadingDialog = AppUtils.createProgressDialog(getActivity(), "Logging you in...");
        loadingDialog.show();

        // getToken can return null before a token exists; the value is sent as is.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.e("device token== ", "" + refreshedToken);

        Log.e(TAG, "sendRegistrationToServer: " + refreshedToken);
        long requestTime = System.currentTimeMillis();
        // The device fields are nested inside a DeviceRegistration that also carries the app id
        // and the Wi-Fi IP address.
        DeviceDetails deviceDetails = new DeviceDetails(); //Inner JSON
        deviceDetails.setDeviceId(getAndroidId(getActivity()));
        deviceDetails.setDeviceToken(refreshedToken);
        deviceDetails.setAppId(AppConstants.NP_APP_ID);
        // The release name string, unlike the API level number sent by the guest flow.
        deviceDetails.setOsVersion(Build.VERSION.RELEASE);
        deviceDetails.setDeviceName(AppUtils.getDeviceName());
        deviceDetails.setUserId(loginResponse.getUser().getUserId());

        DeviceRegistration deviceRegistration = new DeviceRegistration(); //Outer JSON
        deviceRegistration.setDeviceDetails(deviceDetails);
        deviceRegistration.setAppId(AppConstants.NP_APP_ID);
        deviceRegistration.setIpAddress(AppUtils.getWifiIpAddress(getContext()));

        Gson gson = new Gson();
        String jsonInString = gson.toJson(deviceRegistration);
        JSONObject obj = null;
        try {
            obj = new JSONObject(jsonInString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyRequester volleyRequester = new VolleyRequester(getContext());
        // This call goes through plain sendRequest, with headers built by createHeadersWithPk from
        // the "gen" key, the registration object, the URL and a new timestamp; requestTime is not
        // passed.
        volleyRequester.sendRequest(new ApiCallback() {
            @Override
            public void onSuccess(String tag, JSONObject response) {
                Log.e("Response GCM:", response.toString());
                loadingDialog.dismiss();
                try {

                    StatusResponse statusResponse = new Gson().fromJson(response.toString(), StatusResponse.class);

                    // Result 4 is reported regardless of the response body; an exception here only
                    // prints, leaving the screen open.
                    getActivity().setResult(4);
                    getActivity().finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String tag, VolleyError error) {
                Log.e("Response error:", error.toString());
                loadingDialog.dismiss();
                AppUtils.showToast(getActivity(), R.string.please_try_later_may_be_connetion_issue, false);
            }
        }, "Device Registration", "https://booking.example/np-generic-service/genericApi/manage/NpAppDevices",
                AppUtils.createHeadersWithPk("gen", deviceRegistration,
                        "https://booking.example/np-generic-service/genericApi/manage/NpAppDevices",
                        System.currentTimeMillis()), obj);
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns the shared static tracker, which stays null until some instance's onViewCreated has
     * run.
     */
    public static Tracker getTracker() {
        return tracker;
    }

}
