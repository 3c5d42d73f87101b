/*
 * Fragment with one email field that validates the input and then sends an encrypted reset
 * request. validateEmail puts the first problem on the field and returns false. sendForgotPassword
 * builds a cipher, encrypts the email into an AdminUser, wraps it in a LoginRequest with the iv,
 * and posts it through VolleyRequester. It shows a progress dialog that both callbacks dismiss.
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
import mivevan.VolleyRequester;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the user service to reset the password of the account with the entered email. The email
 * goes encrypted as the user id, as on login; the reply's message is shown, and on NP001 the screen
 * closes.
 */
public class FragmentForgotPassword extends Fragment {

    @BindView(R.id.etEmailId)
    public EditText etEmailId;
    @BindView(R.id.btnSubmit)
    public Button btnSubmit;
    public Dialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is read and trimmed again here, because validateEmail only answers
                // whether it is acceptable.
                if (validateEmail()) {
                    sendForgotPassword(etEmailId.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Empty is checked before format, so a blank field gets the required message rather than the
     * invalid one; on either error the field also takes focus.
     */
    public final boolean validateEmail() {
        String email = etEmailId.getText().toString().trim();
        if (email.length() == 0) {
            etEmailId.setError(getResources().getString(R.string.email_is_required));
        } else if (!AppUtils.isValidEmail(email)) {
            etEmailId.setError(getResources().getString(R.string.please_enter_valid_email));
        } else {
            return true;
        }
        etEmailId.requestFocus();
        return false;
    }

    public final void sendForgotPassword(String email) {
        progressDialog = AppUtils.createProgressDialog(getActivity(), "Please Wait...");
        progressDialog.show();
        // Taken once before the request is built and passed to sendEncryptedRequest with it.
        long requestTime = System.currentTimeMillis();

        // Starts empty and is handed to createCipher; the iv is read back from it under "iv" after
        // the email has been encrypted.
        Map<String, byte[]> params = new HashMap<String, byte[]>();
        Crypto.AesCipher aesCipher = CryptoUtils.createCipher(params);
        AdminUser adminUser = new AdminUser();
        adminUser.setUserId(CryptoUtils.encrypt(email, aesCipher));

        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setUser(adminUser);
        loginRequest.setDeviceType("android");
        // The iv travels alongside the encrypted user id. If the map holds no "iv" entry, this
        // sets null.
        loginRequest.setIv(params.get("iv"));
        loginRequest.setSource(AppConstants.APP_ID);

        JSONObject obj = null;
        try {
            obj = new JSONObject(new Gson().toJson(loginRequest));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The part after "-service/" is passed on as well; for this address that is
        // "users/forgotPassword/AdminUser".
        String url = "https://booking.example/np-user-service/users/forgotPassword/AdminUser";
        new VolleyRequester(getActivity()).sendEncryptedRequest(new ApiCallback() {
            @Override
            public void onSuccess(String tag, JSONObject response) {
                Log.e("Response :", response.toString());
                progressDialog.dismiss();
                LoginResponse loginResponse = new Gson().fromJson(response.toString(), LoginResponse.class);
                // The third argument is true only for status NP001; any other code, or a missing
                // one, gives false.
                AppUtils.showToastMessage(getActivity(), loginResponse.getMessage(), "NP001".equals(loginResponse.getStatusCode()));
            }

            @Override
            public void onError(String tag, VolleyError error) {
                // On a transport error only the dialog is closed.
                progressDialog.dismiss();
            }
        }, "ForgotPassword", url, "1", loginRequest, obj, url.split("-service/")[1], requestTime);
    }
}
