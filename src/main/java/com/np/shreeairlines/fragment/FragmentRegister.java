/*
 * Collects a new user's name, email, mobile number with country code and password, checks them,
 * and registers the account with the user service. When validateForm passes, an analytics event is
 * sent. A runnable handed to AppUtils.runInBackground then builds an AdminUser, encrypting the
 * password when AppConstants.isEncryptionEnabled, and calls submitRegistration. That method shows
 * a progress dialog on the UI thread, wraps the user in a LoginRequest and sends it through
 * VolleyRequester.sendEncryptedRequest. A success response stores the returned user as the
 * logged-in app_user and closes the activity. Two text views carry clickable spans that open the
 * login, terms and privacy screens.
 */
package com.np.shreeairlines.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.np.shreeairlines.ActivityFragmentContainer;
import com.np.shreeairlines.App;
import com.np.shreeairlines.R;

import mivevan.ApiCallback;
import mivevan.AdminUser;
import mivevan.AppConstants;
import mivevan.AppUtils;
import mivevan.Crypto;
import mivevan.CryptoUtils;
import mivevan.LoginRequest;
import mivevan.LoginResponse;
import mivevan.PrefManager;
import mivevan.VolleyRequester;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentRegister extends Fragment {
    public static String logTag = FragmentLogin.class.getSimpleName();

    @BindView(R.id.etFirstName)
    public EditText etFirstName;

    @BindView(R.id.etLastName)
    public EditText etLastName;

    @BindView(R.id.etPassword)
    public EditText etPassword;

    @BindView(R.id.etEmailId)
    public EditText etEmailId;

    @BindView(R.id.etmobile)
    public EditText etMobile;

    @BindString(R.string.already_have_account)
    public String strAlreadyAccount;

    @BindString(R.string.t_and_c_and_privacy)
    public String strTandC;

    @BindView(R.id.tvAlreadyHaveAccount)
    public TextView tvAlreadyHaveAccount;

    @BindView(R.id.tvTandC)
    public TextView tvTandC;

    @BindView(R.id.btnRegister)
    public Button btnRegister;

    @BindView(R.id.ccp)
    public CountryCodePicker countryCodePicker;

    /**
     * Static, so it is shared by all instances. It is set from App in onViewCreated and read by
     * the register click, onResume and onDestroy.
     */
    public static Tracker analyticsTracker;
    /**
     * Assigned on the UI thread inside submitRegistration and dismissed by both response
     * callbacks.
     */
    public Dialog progressDialog;

    public FragmentRegister() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);


        AppUtils.attachTextWatcher(etFirstName);
        AppUtils.attachTextWatcher(etLastName);


        // Once the first-name field gains focus, the window's soft keyboard is kept visible;
        // losing focus changes nothing.
        etFirstName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                }
            }
        });


        // The tappable part runs from just after the first '?' to the end. With no '?', indexOf
        // gives -1 and the whole text becomes the link. For example, "Have an account? Login"
        // makes " Login" clickable.
        SpannableString alreadyAccountText = new SpannableString(strAlreadyAccount);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens ActivityFragmentContainer with Action 6 and finishes this activity, so
                // back does not return to the form.
                Intent intent = new Intent(getActivity(), ActivityFragmentContainer.class);
                intent.putExtra("Action", 6);
                startActivity(intent);
                getActivity().finish();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in red_text without the default underline.
                ds.setUnderlineText(false);
                ds.setColor(getActivity().getResources().getColor(R.color.red_text));
            }
        };
        alreadyAccountText.setSpan(clickableSpan, strAlreadyAccount.indexOf("?") + 1, strAlreadyAccount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers taps to a ClickableSpan; without it the span would
        // only change colour.
        tvAlreadyHaveAccount.setMovementMethod(LinkMovementMethod.getInstance());
        tvAlreadyHaveAccount.setText(alreadyAccountText, TextView.BufferType.SPANNABLE);

        SpannableStringBuilder snBuilder = new SpannableStringBuilder();
        snBuilder.append(strTandC);

        // All three spans hang off the index i of the first lowercase 'n' in strTandC. Gray covers
        // i-2 to i+3, terms covers 0 to i-1, and privacy covers i+2 to one before the end. For
        // "T&C and Privacy.", i is 5, giving gray " and ", terms "T&C " and privacy " Privacy".
        // The text's first 'n' must be at index 2 or later, or setSpan gets a negative start.
        snBuilder.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.gray3)),
                strTandC.indexOf("n") - 2,
                strTandC.indexOf("n") + 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpanTerms = new ClickableSpan() {
            @Override
            public void onClick(View textView) {

                // The terms and privacy spans differ only in the page stored in the bundle and the
                // Action value, 17 or 16. Both use the same literal bundle key.
                Bundle bundle = new Bundle();
                bundle.putString("http://usbooking.org/us/UnitedSolutions?wsdl", "https://carrier.example/terms-and-conditions-mobile.html");
                Intent intent = new Intent(getActivity(), ActivityFragmentContainer.class);
                intent.putExtra("bundle", bundle);
                intent.putExtra("Action", 17);

                startActivity(intent);
            }
        };
        snBuilder.setSpan(clickableSpanTerms, 0, strTandC.indexOf("n")-1, 0);
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View textView) {

                 Bundle bundle = new Bundle();
                        bundle.putString("http://usbooking.org/us/UnitedSolutions?wsdl", "https://carrier.example/privacy-policy-mobile.html");
                        Intent intent = new Intent(getActivity(), ActivityFragmentContainer.class);
                        intent.putExtra("bundle", bundle);
                        intent.putExtra("Action", 16);

                        startActivity(intent);
            }
        };
        snBuilder.setSpan(clickableSpanPrivacy, strTandC.indexOf("n") + 2, strTandC.length() - 1, 0);

        tvTandC.setText(snBuilder, TextView.BufferType.SPANNABLE);
        tvTandC.setMovementMethod(LinkMovementMethod.getInstance());
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless every check passes, and the analytics event goes out
                // before the background work starts.
                if (validateForm()) {
                    getAnalyticsTracker().send(new HitBuilders.EventBuilder()
                            .setCategory("Register")
                            .setAction("Click")
                            .build());

                    AppUtils.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            // Starts empty and is handed to CryptoUtils.createCipher;
                            // submitRegistration later reads its "iv" entry, but only when
                            // encryption is enabled.
                            Map<String, byte[]> cipherParams = new HashMap<>();
                            if (AppConstants.isEncryptionEnabled) {
                                Crypto.AesCipher cipher;
                                cipher = CryptoUtils.createCipher(cipherParams);
                                // Only the password is encrypted. In both branches, names and
                                // email are trimmed, the mobile number is sent as typed, the
                                // creator field repeats the first name and the registration type
                                // is "E".
                                String password = CryptoUtils.encrypt(
                                        etPassword.getText().toString(),
                                        cipher);
                                AdminUser newUser = new AdminUser();
                                newUser.setFirstName(etFirstName.getText().toString().trim());
                                newUser.setLastName(etLastName.getText().toString().trim());
                                newUser.setEmailId(etEmailId.getText().toString().trim());
                                newUser.setPassword(password);
                                newUser.setMobileNo(etMobile.getText().toString());
                                newUser.setIsdCode(countryCodePicker.getSelectedCountryCode());
                                newUser.setCreatedBy(etFirstName.getText().toString().trim());
                                newUser.setRegistrationType("E");
                                submitRegistration(newUser, cipherParams);
                            } else {

                                AdminUser newUser = new AdminUser();
                                newUser.setFirstName(etFirstName.getText().toString().trim());
                                newUser.setLastName(etLastName.getText().toString().trim());
                                newUser.setEmailId(etEmailId.getText().toString().trim());
                                // Same fields as the encrypted branch, with the password as typed.
                                newUser.setPassword(etPassword.getText().toString());
                                newUser.setMobileNo(etMobile.getText().toString());
                                newUser.setIsdCode(countryCodePicker.getSelectedCountryCode());
                                newUser.setCreatedBy(etFirstName.getText().toString().trim());
                                newUser.setRegistrationType("E");



                                submitRegistration(newUser, cipherParams);
                            }
                        }
                    });
                }
            }
        });
        // Only hides the flag; the picker's selected code is still read as the ISD code.
        countryCodePicker.showFlag(false);
        // Requires the host activity's Application to be App.
        analyticsTracker=((App)(getActivity()).getApplication()).getTracker();
        Log.d(logTag, "Setting screen name: ");
    }

    /**
     * Returns null until some instance has reached onViewCreated.
     */
    public static Tracker getAnalyticsTracker() {
    return analyticsTracker;
}

    /**
     * A single else-if chain, so only the first failing field gets an error and focus, checked in
     * the order first name, last name, email, mobile, password. Trimmed names must be non-empty
     * letters and digits only. The mobile number must be 5 to 15 characters inclusive and must not
     * start with "0". For example, "12345" passes, while "1234" and "012345" fail.
     */
    public final boolean validateForm() {
        boolean valid = true;
        // A name made only of spaces passes this raw length check and is caught by the trimmed
        // check that follows.
        if (etFirstName.getText().toString().length() == 0) {
            etFirstName.setError(getActivity().getResources().
                    getString(R.string.first_name_required));
            etFirstName.requestFocus();
            valid = false;
        } else if (etFirstName.getText().toString().trim().length() < 1 || !etFirstName.getText().toString().trim().matches("[a-zA-Z0-9]*")) {
            etFirstName.setError(getActivity().getResources().
                    getString(R.string.first_name_should_be_more_then_3_character));
            etFirstName.requestFocus();
            valid = false;
        } else if (etFirstName.getText().toString().trim().startsWith(".")) {
            etFirstName.setError(getActivity().getResources().
                    getString(R.string.name_could_not_starts_with_dot));
            etFirstName.requestFocus();
            valid = false;
        } else if (etLastName.getText().toString().length() == 0) {
            etLastName.setError(getActivity().getResources().
                    getString(R.string.last_name_required));
            etLastName.requestFocus();
            valid = false;
        } else if (etLastName.getText().toString().trim().length() < 1 || !etLastName.getText().toString().trim().matches("[a-zA-Z0-9]*")) {
            etLastName.setError(getActivity().getResources().
                    getString(R.string.last_name_should_be_more_then_3_character));
            etLastName.requestFocus();
            valid = false;
        } else if (etLastName.getText().toString().trim().startsWith(".")) {
            etLastName.setError(getActivity().getResources().
                    getString(R.string.name_could_not_starts_with_dot));
            etLastName.requestFocus();
            valid = false;
        } else if (etEmailId.getText().toString().length() == 0) {
            etEmailId.setError(getActivity().getResources().
                    getString(R.string.email_is_required));
            etEmailId.requestFocus();
            valid = false;
        } else if (!AppUtils.isValidEmail(etEmailId.getText().toString())) {
            etEmailId.setError(getActivity().getResources().
                    getString(R.string.please_enter_valid_email));
            etEmailId.requestFocus();
            valid = false;
        } else if (etMobile.getText().toString().length() == 0) {
            etMobile.setError(getActivity().getResources().
                    getString(R.string.mobile_no_is_required));
            etMobile.requestFocus();
            valid = false;
        } else if (etMobile.getText().toString().length() < 5 || etMobile.getText().toString().length() > 15) {
            etMobile.setError(getActivity().getResources().
                    getString(R.string.please_enter_valid_mobile_number));
            etMobile.requestFocus();
            valid = false;
        } else if (etMobile.getText().toString().startsWith("0")) {
            etMobile.setError(getActivity().getResources().
                    getString(R.string.number_strts_with_zero));
            etMobile.requestFocus();
            valid = false;
        } else if (etPassword.getText().toString().length() == 0) {
            etPassword.setError(getActivity().getResources().
                    getString(R.string.password_required));
            etPassword.requestFocus();
            valid = false;
        } else if (!AppUtils.isValidPassword(etPassword.getText().toString())) {
            etPassword.setError(getActivity().getResources().
                    getString(R.string.password_should_be_8_12_characters_with_at_least_1_nummeric));
            etPassword.requestFocus();
            valid = false;
        }
        return valid;
    }

    /**
     * Reached from the background runnable, so the dialog is posted to the UI thread while the
     * request is built on the calling thread.
     */
    public final void submitRegistration(AdminUser newUser, Map<String, byte[]> cipherParams) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog = AppUtils.createProgressDialog(getActivity(),"Logging you in...");
                progressDialog.show();
            }
        });
        long timestamp=System.currentTimeMillis();
        LoginRequest loginRequest = new LoginRequest();
        // Sends the Wi-Fi IP address that AppUtils reports for this device.
        loginRequest.setIpAddress(AppUtils.getWifiIpAddress(getContext()));
        loginRequest.setUser(newUser);
        // With encryption on, the request also carries the device type, the "iv" bytes placed in
        // cipherParams and AppConstants.encryptionKey.
        if (AppConstants.isEncryptionEnabled) {
            loginRequest.setDeviceType("android");
            loginRequest.setIv(cipherParams.get("iv"));
            loginRequest.setSecretKey(AppConstants.encryptionKey);
        }

        // A logged-in user's id takes priority over a guest's; with neither flag set, no user id
        // is sent.
        if (PrefManager.getInstance(getActivity()).getBoolean("isLogin")) {
            loginRequest.setUserId(PrefManager.getInstance(getActivity()).getUser("app_user").getUserId());
        } else if (PrefManager.getInstance(getActivity()).getBoolean("is_login_guest")) {
            loginRequest.setUserId(PrefManager.getInstance(getActivity()).getUser("guest_user").getUserId());
        }
        String json  = new Gson().toJson(loginRequest);
        JSONObject jsonObject=null;
        // If reparsing fails, jsonObject stays null and is still passed to the request.
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The last path argument is the part of the URL after "-service/"
        new VolleyRequester(getActivity()).sendEncryptedRequest(new ApiCallback() {
            @Override
            public void onSuccess(String actionName, JSONObject response) {
                Log.e("Response :",""+response.toString());
                progressDialog.dismiss();

                try {
                    LoginResponse loginResponse = new Gson().fromJson(response.toString(), LoginResponse.class);
                    // Only NP001 counts as success. On success, isLogin becomes true, the returned
                    // user is saved as app_user with its password replaced by the text in
                    // etPassword, and the activity closes. Any other code clears isLogin and shows
                    // the server's message.
                    if (loginResponse.getStatusCode().equals("NP001")) {
                        PrefManager.getInstance(getActivity()).putBoolean("isLogin", true);
                        loginResponse.getUser().setPassword(etPassword.getText().toString());
                        PrefManager.getInstance(getActivity()).putUser("app_user", loginResponse.getUser());
                        getActivity().finish();
                    } else {
                        PrefManager.getInstance(getActivity()).putBoolean("isLogin", false);
                        AppUtils.showToastMessage(getActivity(), loginResponse.getMessage(), false);
                    }

                } catch (Exception e) {
                    // A response that cannot be read as a LoginResponse, or that lacks a status
                    // code, ends here with the connection toast.
                    e.printStackTrace();
                    AppUtils.showToast(getActivity(), R.string.please_try_later_may_be_connetion_issue, false);
                }
            }

            @Override
            public void onError(String actionName, VolleyError error) {
                Log.e("Response error:",""+error.toString());
                // The dialog is dismissed before the toast, as in the success path.
                progressDialog.dismiss();
                AppUtils.showToast(getActivity(), R.string.please_try_later_may_be_connetion_issue, false);
            }
        }, "User Register", "https://carrier.example/np-user-service/users/create/AdminUser", "1", loginRequest, jsonObject, "https://carrier.example/np-user-service/users/create/AdminUser".split("-service/")[1],timestamp);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // onDestroy and onResume both log a "Register" screen view through the shared tracker.
        analyticsTracker.setScreenName("Register");
        analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onResume() {
        super.onResume();


        analyticsTracker.setScreenName("Register");
        analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
