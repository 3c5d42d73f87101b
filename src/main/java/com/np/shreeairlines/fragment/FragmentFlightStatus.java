/*
 * Fragment that checks a typed booking reference and posts it to the flight-status service. The
 * click handler trims and validates the text. fetchFlightStatus then shows a progress dialog,
 * builds the JSON body with Gson and sends it through VolleyRequester. Both callbacks close the
 * dialog before acting on the reply, so the progressDialog field is shared between the send and
 * the two callbacks.
 */
package com.np.shreeairlines.fragment;

import android.app.Dialog;
import android.content.Intent;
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
import com.np.shreeairlines.ActivityFlightStatus;
import com.np.shreeairlines.R;

import mivevan.ApiCallback;
import mivevan.AppUtils;
import mivevan.FlightStatusRequest;
import mivevan.FlightStatusResponse;
import mivevan.VolleyRequester;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for the status of the flights of one booking reference. On SA001 it opens
 * ActivityFlightStatus with the whole reply; otherwise the reply's message is shown.
 */
public class FragmentFlightStatus extends Fragment {

    /**
     * Both the address posted to and the extra key ActivityFlightStatus reads the reply from.
     */
    public static final String FLIGHT_STATUS_URL = "https://booking.example/sa-service/flightStatus";

    @BindView(R.id.etBookingReference)
    public EditText etBookingReference;
    @BindView(R.id.btnFlightStatus)
    public Button btnFlightStatus;
    /**
     * Set by each fetchFlightStatus call; whichever callback runs dismisses the dialog this field
     * holds at that moment.
     */
    public Dialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flight_status, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        btnFlightStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the trim, input made only of spaces counts as empty: "  " becomes "",
                // gets the required-field error, and nothing is sent.
                String reference = etBookingReference.getText().toString().trim();
                if (reference.length() == 0) {
                    etBookingReference.setError(getResources().getString(R.string.booking_reference_is_required));
                    etBookingReference.requestFocus();
                } else {
                    fetchFlightStatus(reference);
                }
            }
        });
    }

    public final void fetchFlightStatus(String reference) {
        progressDialog = AppUtils.createProgressDialog(getActivity(), "Please Wait...");
        progressDialog.show();
        JSONObject jsonReq = null;
        // Gson serialises the request to a string and JSONObject parses it back, so one object
        // serves both as the body and as input to the header builder.
        try {
            jsonReq = new JSONObject(new Gson().toJson(new FlightStatusRequest(reference)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new VolleyRequester(getActivity()).sendRequest(new ApiCallback() {
            @Override
            public void onSuccess(String tag, JSONObject response) {
                Log.e("Response :", response.toString());
                progressDialog.dismiss();
                FlightStatusResponse flightStatusResponse = new Gson().fromJson(response.toString(), FlightStatusResponse.class);
                // Calling equals on the literal means a reply without a status code takes the else
                // branch instead of throwing.
                if ("SA001".equals(flightStatusResponse.getStatusCode())) {
                    Intent intent = new Intent(getActivity(), ActivityFlightStatus.class);
                    intent.putExtra(FLIGHT_STATUS_URL, flightStatusResponse);
                    startActivity(intent);
                } else {
                    AppUtils.showToastMessage(getActivity(), flightStatusResponse.getMessage(), false);
                }
            }

            @Override
            public void onError(String tag, VolleyError error) {
                // On a transport error only the dialog is closed; no message is shown.
                progressDialog.dismiss();
            }
        }, "FlightStatus", FLIGHT_STATUS_URL, AppUtils.createHeadersWithQk("YOUR_API_CREDENTIALS", jsonReq, FLIGHT_STATUS_URL, System.currentTimeMillis()), jsonReq);
    }
}
