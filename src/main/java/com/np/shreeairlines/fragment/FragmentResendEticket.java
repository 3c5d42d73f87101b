/*
 * Sends a booking's e-ticket to an email address. onCreate takes the booking from the
 * "booking_detail" argument. onViewCreated binds the views and prefills the email from the stored
 * profile: "app_user" when "isLogin" is set, "guest_user" otherwise. On submit the email is
 * checked, a JSON body with emailId and a PNR is built, and sendEticketEmail posts it behind a
 * progress dialog. A reply with statusCode "SA001" shows the success toast; any other code shows
 * the server's statusDesc.
 */
package com.np.shreeairlines.fragment;

import android.app.Dialog;
import android.os.Bundle;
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
import com.np.shreeairlines.R;

import mivevan.AdminUser;
import mivevan.ApiCallback;
import mivevan.AppConstants;
import mivevan.AppUtils;
import mivevan.BookingResponse;
import mivevan.PrefManager;
import mivevan.VolleyRequester;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentResendEticket extends Fragment {
    /**
     * Stays null when the fragment has no arguments; the submit handler then sends no booking
     * reference.
     */
    public BookingResponse bookingDetail;
    @BindView(R.id.btnSubmit)
    public Button btnSubmit;
    @BindView(R.id.etEmailId)
    public EditText etEmailID;
    /**
     * Shared between sendEticketEmail and its callbacks; each send replaces it with a new dialog.
     */
    public Dialog progressDialog;
    public AdminUser userProfile;

    public FragmentResendEticket() {
        // Required empty public constructor
    }

    /**
     * On an invalid address this puts the error on the field and focuses it, returning false so no
     * request is sent.
     */
    public final boolean validateEmail() {
        final String email = etEmailID.getText().toString();

        if (!AppUtils.isValidEmail(email)) {
            etEmailID.setError(getActivity().getResources().getString(R.string.Please_enter_valid_Email_Id));
            etEmailID.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Shows a progress dialog, then posts objData to the emailTicket endpoint. The dialog is
     * dismissed when the reply or the error comes.
     */
    public final void sendEticketEmail(JSONObject objData) {
        progressDialog = AppUtils.createProgressDialog(getActivity(), "Please Wait...");
        progressDialog.show();
        Log.e("DEBUG" ,"OBJ="+objData);
        VolleyRequester requester = new VolleyRequester(getActivity());
        final String requestURLAirline = "https://booking.example/ticket-service/emailTicket";
        // The headers are built once for this call from the credential string, the body, the URL
        // and the current time; "emailTicket" is the request tag given back to the callbacks.
        requester.sendRequest(new ApiCallback() {
            @Override
            public void onSuccess(String tag, JSONObject response) {
                Log.e("Response :", response.toString());
                // The dialog is dismissed before the isAdded check, so it closes even when the
                // fragment has left its activity.
                progressDialog.dismiss();
                // Left before the reply came (e.g. the screen was recreated): no screen to tell.
                if (!isAdded()) {
                    return;
                }
                try {

                    JSONObject responseData = new JSONObject(response.toString());
                    // If statusCode or statusDesc is absent, getString throws and the catch only
                    // prints the stack trace, with no toast.
                    String statusCode = responseData.getString("statusCode");
                    String statusDesc = responseData.getString("statusDesc");

                    // For example, a reply whose statusCode is "SA001" takes the success branch;
                    // any other code, such as "SA002", shows the statusDesc text instead.
                    if (statusCode.equals("SA001")) {
                        AppUtils.showToastMessage(getActivity(), getResources().getString(R.string.your_ticket_has_beeen), true);
                        // Undoes the always-visible keyboard mode set when the email field gains
                        // focus.
                        getActivity().getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                    } else {
                        AppUtils.showToastMessage(getActivity(), statusDesc, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String tag, VolleyError error) {
                // Network failures get a fixed message, whatever the VolleyError says.
                AppUtils.showToastMessage(getActivity(), "Network problem please try later.", false);
                progressDialog.dismiss();
            }
        }, "emailTicket", requestURLAirline, AppUtils.createHeadersWithQk("YOUR_API_USER:YOUR_API_PASSWORD", objData, requestURLAirline, System.currentTimeMillis()), objData);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The cast needs the argument stored under "booking_detail" to be a BookingResponse.
            bookingDetail = (BookingResponse) getArguments().getSerializable("booking_detail");
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_resend_eticket, viewGroup, false);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ButterKnife.bind(this, view);
        etEmailID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Only gaining focus changes the mode; losing focus leaves the window as it is.
                if (hasFocus) {
                    getActivity().getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        if (PrefManager.getInstance(getActivity()).getBoolean("isLogin")) {
            userProfile = PrefManager.getInstance(getActivity()).getUser("app_user");
        } else
            userProfile = PrefManager.getInstance(getActivity()).getUser("guest_user");
        // userProfile is dereferenced without a check, so a profile must exist under the key
        // chosen above.
        etEmailID.setText(userProfile.getEmailId());
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (validateEmail()) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("emailId", etEmailID.getText().toString());
                        // The outbound PNR is preferred, and the inbound one is the fallback; if
                        // neither exists, the body has only emailId and is still sent.
                        if (bookingDetail != null && bookingDetail.getOutboundFlight() != null && bookingDetail.getOutboundFlight().getPnrNo() != null) {
                            object.put(AppConstants.KEY_BOOKING_REFERENCE, bookingDetail.getOutboundFlight().getPnrNo());
                        } else if (bookingDetail != null && bookingDetail.getInboundFlight() != null && bookingDetail.getInboundFlight().getPnrNo() != null) {
                            object.put(AppConstants.KEY_BOOKING_REFERENCE, bookingDetail.getInboundFlight().getPnrNo());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendEticketEmail(object);
                }
            }
        });
    }
}
