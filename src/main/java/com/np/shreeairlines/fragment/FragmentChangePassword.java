/*
 * Changes the signed-in user's password. A click runs validateFields on the UI thread. If it
 * passes, a background task builds a LoginRequest from the stored "app_user" and the typed
 * passwords, encrypting them with one cipher when AppConstants.isEncryptionEnabled, and hands it
 * to sendChangePassword. That method shows a progress dialog on the UI thread, serializes the
 * request with Gson and sends it through VolleyRequester. The callback dismisses the dialog and,
 * on the success code, stores the returned user.
 */
package com.np.shreeairlines.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.np.shreeairlines.R;

import mivevan.AdminUser;
import mivevan.ApiCallback;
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
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentChangePassword extends Fragment {
    @BindView(R.id.etCurrentPassword)
    public EditText etCurrentPassword;
    @BindView(R.id.etPassword)
    public EditText etPassword;
    @BindView(R.id.etConfirmPassword)
    public EditText etConfirmPassword;
    @BindView(R.id.btnChangePassword)
    public Button btnChangePassword;
    /**
     * Created in sendChangePassword and dismissed in both network callbacks; each request replaces
     * it with a new dialog.
     */
    public Dialog progressDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation reads the EditTexts and sets errors on them, so it runs here on the
                // UI thread before any background work starts.
                if (validateFields()) {
                    AppUtils.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            // Passed to CryptoUtils.createCipher in the encrypted branch.
                            // sendChangePassword later reads its "iv" entry. In the plain branch
                            // it stays empty and is not read.
                            Map<String, byte[]> cipherParams = new HashMap<String, byte[]>();
                            String encryptedNewPassword;
                            String encryptedUserId;
                            LoginRequest loginRequest;

                            AdminUser adminUser;
                            if (AppConstants.isEncryptionEnabled) {
                                // The stored "app_user" is used directly, so if getUser
                                // returns null the next lines throw.
                                adminUser = PrefManager.getInstance(getActivity()).getUser("app_user");
                                loginRequest = new LoginRequest();
                                loginRequest.setUserId(adminUser.getUserId());
                                loginRequest.setUser(adminUser);
                                // One cipher instance encrypts the new password, the current
                                // password and the user id, so all three share the iv sent with
                                // the request.
                                Crypto.AesCipher cipher = CryptoUtils.createCipher(cipherParams);
                                encryptedNewPassword = CryptoUtils.encrypt(etPassword.getText().toString(), cipher);
                                String encryptedCurrentPassword = CryptoUtils.encrypt(etCurrentPassword.getText().toString(), cipher);
                                // The plain user id is read from loginRequest here and only
                                // afterwards replaced by its encrypted form, so these steps must
                                // stay in this order.
                                encryptedUserId = CryptoUtils.encrypt(loginRequest.getUserId(), cipher);
                                loginRequest.setPassword(encryptedNewPassword);
                                loginRequest.setCurrentPassword(encryptedCurrentPassword);
                                loginRequest.setUserId(encryptedUserId);
                            } else {
                                adminUser = PrefManager.getInstance(getActivity()).getUser("app_user");
                                loginRequest = new LoginRequest();
                                loginRequest.setUserId(adminUser.getUserId());
                                loginRequest.setUser(adminUser);
                                loginRequest.setPassword(etPassword.getText().toString());
                                loginRequest.setCurrentPassword(etCurrentPassword.getText().toString());
                            }
                            // Runs on the background thread; sendChangePassword posts its own UI
                            // work.
                            sendChangePassword(loginRequest, cipherParams);
                        }
                    });
                }
            }
        });
    }

    /**
     * Dialog creation is posted to the UI thread because this method is called from the background
     * task started by the click.
     */
    public final void sendChangePassword(LoginRequest loginRequest, Map<String, byte[]> cipherParams) {
        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog = AppUtils.createProgressDialog(getActivity(), "Please Wait...");
                progressDialog.show();
            }
        });
        long requestTime = System.currentTimeMillis();
        // These fields are set after encryption and before serialization: the source tag, the iv
        // taken from the cipher parameters and the AppConstants key. Setting them here puts them
        // in the Gson output.
        if (AppConstants.isEncryptionEnabled) {
            loginRequest.setSource("android");
            loginRequest.setIv(cipherParams.get("iv"));
            loginRequest.setSecretKey(AppConstants.encryptionKey);
        }
        Gson gson = new Gson();
        String jsonString = gson.toJson(loginRequest);
        // If Gson's output cannot be parsed, the error is only printed and requestObject is passed
        // on as null.
        JSONObject requestObject = null;
        try {
            requestObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyRequester volleyRequester = new VolleyRequester(getActivity());
        // Besides the callback, the request gets the tag "ChangePassword", the endpoint, "1", the
        // request and its JSON form. It also gets the text after the first "-service/" in the
        // endpoint (for "a/b-service/x/y" that is "x/y") and the start time.
        volleyRequester.sendEncryptedRequest(new ApiCallback() {
            @Override
            public void onSuccess(String reqTag, JSONObject response) {
                Log.e("Response :", response.toString());
                // onSuccess and onError both dismiss the dialog.
                progressDialog.dismiss();
                try {
                    LoginResponse loginResponse = gson.fromJson(response.toString(), LoginResponse.class);
                    // "NP001" means success: the login flag is set and the returned user, with the
                    // new password home signs in with at launch, replaces "app_user". Any other
                    // code shows the server's message.
                    if (loginResponse.getStatusCode().equals("NP001")) {
                        PrefManager.getInstance(getActivity()).putBoolean("isLogin", true);
                        loginResponse.getUser().setPassword(etPassword.getText().toString());
                        PrefManager.getInstance(getActivity()).putUser("app_user", loginResponse.getUser());
                        AppUtils.showToastMessage(getActivity(), getResources().getString(R.string.your_password_has_beeen), true);
                    } else {
                        AppUtils.showToastMessage(getActivity(), loginResponse.getMessage(), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showToast(getActivity(), R.string.please_try_later_may_be_connetion_issue, false);
                }
            }

            @Override
            public void onError(String reqTag, VolleyError error) {
                progressDialog.dismiss();
                AppUtils.showToast(getActivity(), R.string.please_try_later_may_be_connetion_issue, false);
            }
        }, "ChangePassword", "https://carrier.example/np-user-service/users/manage/AdminUser", "1", loginRequest, requestObject, "https://carrier.example/np-user-service/users/manage/AdminUser".split("-service/")[1], requestTime);
    }

    /**
     * Checks run in order: current password present, new password present, new password accepted
     * by AppUtils.isValidPassword, confirmation equal to the new password. Only the first failing
     * check sets an error and takes focus. For example, an empty current password together with a
     * mismatched confirmation flags only etCurrentPassword. Returns true only when no check fails.
     */
    public final boolean validateFields() {
        EditText editText = null;

        if (etCurrentPassword.getText().toString().length() == 0) {
            editText = etCurrentPassword;
            etCurrentPassword.setError("Current Password is required");
        } else if (etPassword.getText().toString().length() == 0) {
            editText = etPassword;
            etPassword.setError("Password is required");
        } else if (!AppUtils.isValidPassword(etPassword.getText().toString())) {
            editText = etPassword;
            etPassword.setError(Objects.requireNonNull(getActivity()).getResources().getString(R.string.password_should_be_8_12_characters_with_at_least_1_nummeric));
        } else if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            editText = etConfirmPassword;
            etConfirmPassword.setError(Objects.requireNonNull(getActivity()).getResources().getString(R.string.passord_mismatch));
        }
        if (editText == null) {
            return true;
        } else {
            editText.requestFocus();
            return false;
        }
    }
}
