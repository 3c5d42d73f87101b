/*
 * Shows the stored user's profile, lets them edit and save it, and opens the password screen.
 * onViewCreated binds the views, loads app_user from preferences and fills the fields. The header
 * link drives a two-step flow through editMode: the first tap enables the fields, and later taps
 * validate with validateFields, copy the fields into the same appUser object on a background
 * runnable, and send it through sendProfileUpdate. The server callbacks dismiss the shared
 * progressDialog and, on success, store the returned user. hasUnsavedChanges and
 * showExitConfirmation compare the fields with appUser and ask before the activity is finished.
 */
package com.np.shreeairlines.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.np.shreeairlines.ActivityFragmentContainer;
import com.np.shreeairlines.R;

import mivevan.AdminUser;
import mivevan.ApiCallback;
import mivevan.AppUtils;
import mivevan.LoginRequest;
import mivevan.LoginResponse;
import mivevan.PrefManager;
import mivevan.VolleyRequester;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMyAccount extends Fragment {
    @BindView(R.id.etFirstName)
    public EditText etFirstName;
    @BindView(R.id.etLastName)
    public EditText etLastName;
    @BindView(R.id.ccp)
    public CountryCodePicker countryCodePicker;
    @BindView(R.id.etmobile)
    public EditText etMobile;
    @BindView(R.id.etEmailId)
    public EditText etEmailId;
    @BindView(R.id.btnChangePassword)
    public Button btnChangePassword;
    @BindView(R.id.tvEditAndSaveProfile)
    public TextView tvEditAndSaveProfile;
    @BindView(R.id.tvName)
    public TextView tvName;

    @BindString(R.string.save_profile)
    public String strSaveProfile;

    @BindString(R.string.edit_profile)
    public String strEditProfile;

    /**
     * Created on every save tap that passes validation and dismissed by both server callbacks; it
     * is null until the first such tap.
     */
    public Dialog progressDialog;
    /**
     * Loaded in onViewCreated; the save runnable mutates this same object, so it holds the edited
     * values before the server has answered.
     */
    public AdminUser appUser;
    /**
     * Once the header tap sets this to true, nothing in the class resets it, so every later tap
     * takes the save branch.
     */
    public boolean editMode = false;

    /**
     * The span covers the whole text, from 0 to its length, in red_text; the exit dialog uses it
     * for its button labels.
     */
    public SpannableString makeRedText(String text) {
        SpannableString spanString = new SpannableString(text);
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_text)), 0, text.length(), 0);
        return spanString;
    }


    /**
     * Checks the fields in a fixed order and stops at the first failure: that field gets an error
     * and focus, and the method returns false. Example: an empty first name sets "First Name is
     * required" on it and returns false without looking at the other fields. Names are trimmed
     * before they are checked; email and mobile are not.
     */
    public final boolean validateFields() {
        View v;

        if (etFirstName.getText().toString().trim().length() == 0) {
            etFirstName.setError("First Name is required");
            v = etFirstName;
        } else if (etFirstName.getText().toString().trim().startsWith(".")) {
            etFirstName.setError(getActivity().getResources().getString(R.string.name_could_not_starts_with_dot));
            v = etFirstName;
        } else if (!etFirstName.getText().toString().trim().matches("[a-zA-Z0-9]*")) {
            etFirstName.setError(getActivity().getResources().getString(R.string.first_name_should_be_more_then_3_character));
            v = etFirstName;
        } else if (etLastName.getText().toString().trim().length() == 0) {
            etLastName.setError("Last Name is required");
            v = etLastName;
        } else if (!etLastName.getText().toString().trim().matches("[a-zA-Z0-9]*")) {
            etLastName.setError(getActivity().getResources().getString(R.string.last_name_should_be_more_then_3_character));
            v = etLastName;
        } else if (etLastName.getText().toString().trim().startsWith(".")) {
            etLastName.setError(getActivity().getResources().getString(R.string.name_could_not_starts_with_dot));
            v = etLastName;
        } else if (etEmailId.getText().toString().length() == 0) {
            etEmailId.setError("Email is required");
            v = etEmailId;
        } else if (!AppUtils.isValidEmail(etEmailId.getText().toString())) {
            etEmailId.setError(getActivity().getResources().getString(R.string.please_enter_valid_email));
            v = etEmailId;
        } else if (etMobile.getText().toString().length() == 0) {
            etMobile.setError(getActivity().getResources().getString(R.string.mobile_no_is_required));
            v = etMobile;
        } else if (etMobile.getText().toString().length() < 5 || etMobile.getText().toString().length() > 15) {
            etMobile.setError(getActivity().getResources().getString(R.string.please_enter_valid_mobile_number));
            v = etMobile;
        } else if (etMobile.getText().toString().startsWith("0")) {
            etMobile.setError(getActivity().getResources().getString(R.string.number_strts_with_zero));
            v = etMobile;
        } else {
            return true;
        }
        v.requestFocus();
        return false;
    }

    /**
     * Returns true only while editMode is on and one of four fields differs from appUser by exact
     * equals, so an added trailing space counts as a change. Once the save runnable has copied the
     * fields into appUser, the same text no longer differs and the method returns false.
     */
    public boolean hasUnsavedChanges() {
        if (editMode) {
            if (!appUser.getFirstName().equals(etFirstName.getText().toString())) {
                return true;
            } else if (!appUser.getLastName().equals(etLastName.getText().toString())) {
                return true;
            } else if (!appUser.getEmailId().equals(etEmailId.getText().toString())) {
                return true;
            } else if (!appUser.getMobileNo().equals(etMobile.getText().toString())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Wraps the user in a LoginRequest, serialises it with Gson and parses the result into a
     * JSONObject. Both forms go to sendEncryptedRequest with the tag "Register", the update URL
     * and "1". If parsing fails, the stack trace is printed and jsonObject is passed on as null.
     */
    public final void sendProfileUpdate(AdminUser appUser) {
        final long requestTime = System.currentTimeMillis();
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setUser(appUser);
        JSONObject jsonObject = null;
        String inputJson = new Gson().toJson(loginRequest);
        try {
            jsonObject = new JSONObject(inputJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The last-but-one argument is the URL part after "-service/", which here is
        // "users/update/AdminUser". requestTime is taken before serialising.
        new VolleyRequester(getActivity()).sendEncryptedRequest(new ApiCallback() {
            @Override
            public void onError(String id, final VolleyError error) {
                // Any transport error only closes the dialog and shows the retry toast; appUser
                // keeps the edited values.
                progressDialog.dismiss();
                AppUtils.showToast(getActivity(), R.string.please_try_later_may_be_connetion_issue, false);
            }

            @Override
            public void onSuccess(String id, JSONObject jsonObject) {

                Log.e("Response :", jsonObject.toString());
                progressDialog.dismiss();
                // A response that Gson cannot map, or one without a status code, throws inside
                // this try. It lands in the catch below and shows the same toast as a network
                // error.
                try {
                    Gson gson = new Gson();
                    LoginResponse response = gson.fromJson(jsonObject.toString(), LoginResponse.class);
                    // Only status code NP001 counts as success. The returned user then replaces
                    // the stored app_user, so later screens read the server's copy; it keeps the
                    // stored password, which home signs in with at launch.
                    if (response.getStatusCode().equals("NP001")) {
                        PrefManager.getInstance(getActivity()).putBoolean("isLogin", true);
                        response.getUser().setPassword(appUser.getPassword());
                        PrefManager.getInstance(getActivity()).putUser("app_user", response.getUser());
                        // The greeting is rebuilt from the server's copy of the first name, not
                        // from the edit field.
                        tvName.setText("Hi " + response.getUser().getFirstName());
                        AppUtils.showToastMessage(getActivity(), "Profile details updated", true);

                    } else {
                        // On any other status, the server's own message is shown and nothing is
                        // stored.
                        AppUtils.showToastMessage(getActivity(), response.getMessage(), false);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    AppUtils.showToast(getActivity(), R.string.please_try_later_may_be_connetion_issue, false);
                }
            }
        }, "Register", "https://travel-portal.example/np-user-service/users/update/AdminUser", "1", loginRequest, jsonObject, "https://travel-portal.example/np-user-service/users/update/AdminUser".split("-service/")[1], requestTime);
    }


    /**
     * "Yes" closes the dialog and finishes the whole host activity, not only this fragment.
     * "Cancel", back, or a tap outside (the dialog is cancelable) only closes it.
     */
    public void showExitConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("You have unsaved changes, exit without saving?");
        builder.setCancelable(true);
        builder.setTitle("Exit");
        builder.setPositiveButton(makeRedText("Yes"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
                getActivity().finish();
            }
        });

        builder.setNegativeButton(makeRedText("Cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public FragmentMyAccount() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached to the container here, because the fragment manager adds it
        // itself.
        return inflater.inflate(R.layout.fragment_my_account, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first: every @BindView and @BindString field used below stays null
        // until this call fills it.
        ButterKnife.bind(this, view);
        appUser = PrefManager.getInstance(getActivity()).getUser("app_user");
        tvName.setText("Hi " + appUser.getFirstName());
        etFirstName.setText(appUser.getFirstName());
        etLastName.setText(appUser.getLastName());
        etEmailId.setText(appUser.getEmailId());
        etMobile.setText(appUser.getMobileNo());
        // The stored ISD code is parsed as an int to select the country; a non-numeric value
        // throws NumberFormatException here. The picker stays locked until edit mode unlocks it.
        countryCodePicker.setCountryForPhoneCode(Integer.parseInt(appUser.getIsdCode()));
        countryCodePicker.setCcpClickable(false);
        tvEditAndSaveProfile.setText(strEditProfile);

        tvEditAndSaveProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First tap: the fields become editable and the label changes to the save text.
                // Nothing is sent yet.
                if (!editMode) {
                    //NEED TO EDIT PROFILE
                    editMode = true;
                    //ENABLE DISABLED FIELD
                    tvEditAndSaveProfile.setText(strSaveProfile);
                    etFirstName.setEnabled(true);
                    etLastName.setEnabled(true);
                    etEmailId.setEnabled(true);
                    countryCodePicker.setCcpClickable(true);
                    etMobile.setEnabled(true);

                } else {
                    //NEED TO SAVE PROFILE AND VALIDATION CHECK
                    if (validateFields()) {
                        //NEED TO CALL SERVICE
                        progressDialog = AppUtils.createProgressDialog(getActivity(), "Please Wait......");
                        progressDialog.show();
                        AppUtils.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                //UPDATE USER DETAILS AND TRIGGER SERVER UPDATE
                                appUser.setFirstName(etFirstName.getText().toString());
                                appUser.setLastName(etLastName.getText().toString());
                                appUser.setEmailId(etEmailId.getText().toString());
                                appUser.setMobileNo(etMobile.getText().toString());
                                appUser.setDisplayName(etFirstName.getText().toString());
                                appUser.setIsdCode(countryCodePicker.getSelectedCountryCode());
                                sendProfileUpdate(appUser);
                            }
                        });
                    }

                }
            }
        });

        btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //OPEN CHANGE PASSWORD FRAGMENT
                ActivityFragmentContainer activityFragmentContainer = (ActivityFragmentContainer) getActivity();
                activityFragmentContainer.showFragment(8, null);
            }
        });
    }
}
