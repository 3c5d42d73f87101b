/*
 * Shows the signed-in or guest user's upcoming bookings in a list, then adds live flight status to
 * them. Loading starts from onViewCreated, and again from onResume when the "isUpdate" preference
 * is set. loadBookings posts the booking query; on a non-empty reply it builds the adapter and
 * chains fetchFlightStatus, which posts all PNRs in one request and pushes the returned statuses
 * into that same adapter. Both requests share the loadingDialog and adapter fields, so
 * fetchFlightStatus only has an effect after loadBookings has set them. Tapping a row opens the
 * booking detail screen in ActivityFragmentContainer.
 */
package com.np.shreeairlines.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.np.shreeairlines.ActivityFragmentContainer;
import com.np.shreeairlines.R;

import mivevan.AppUtils;
import mivevan.BookingAdapter;
import mivevan.BookingIdsRequest;
import mivevan.BookingListRequest;
import mivevan.BookingListResponse;
import mivevan.ApiCallback;
import mivevan.FlightStatusInfo;
import mivevan.FlightStatusResponse;
import mivevan.PrefManager;
import mivevan.VolleyRequester;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentCurrentBooking extends Fragment {

    /**
     * Filled by ButterKnife.bind in onViewCreated; null before that and after unbinding.
     */
    @BindView(R.id.lvCurrentBooking)
    public ListView lvCurrentBooking;


    @BindView(R.id.tvNoItemInList)
    public TextView tvNoItemInList;
    /**
     * Set only when a booking reply holds at least one booking; fetchFlightStatus checks it for
     * null before updating statuses.
     */
    public BookingAdapter adapter;
    public BookingListRequest request;
    /**
     * Created fresh on each loadBookings call and dismissed by whichever callback finishes.
     */
    public Dialog loadingDialog;


    /**
     * The attached bundle is empty: neither position nor name is put into it.
     */
    public static Fragment newInstance(int position, String name) {
        Fragment frag = new FragmentCurrentBooking();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    /**
     * Shows a progress dialog, builds the upcoming-bookings request for the current user and posts
     * it; the reply decides whether the list or the empty-state text is shown.
     */
    public void loadBookings() {
        loadingDialog = AppUtils.createProgressDialog(getActivity(), "Please Wait...");
        loadingDialog.show();
        // A logged-in user is identified by account id alone. Otherwise the guest record's account
        // id, email and mobile number are sent, so a guest user must have been saved under
        // "guest_user" before this runs.
        if (PrefManager.getInstance(getActivity()).getBoolean("isLogin")) {
            request = new BookingListRequest(PrefManager.getInstance(getActivity()).getUser("app_user").getAccountId(), "upcoming");
        } else {
            request = new BookingListRequest(PrefManager.getInstance(getActivity()).getUser("guest_user").getAccountId(), "upcoming", PrefManager.getInstance(getActivity()).getUser("guest_user").getEmailId(), PrefManager.getInstance(getActivity()).getUser("guest_user").getMobileNo());
        }

        // The request object goes through Gson to a JSON string and then into a JSONObject for
        // Volley; if that conversion throws, jsonReq stays null and is passed on as it is.
        Gson gson = new Gson();
        String jsonInString = gson.toJson(request);
        JSONObject jsonReq = null;
        try {
            jsonReq = new JSONObject(jsonInString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Headers are computed from the credential string, the body, the URL and the current time
        // in milliseconds, so they are built per call and differ each time.
        new VolleyRequester(getActivity()).sendRequest(new ApiCallback() {
            @Override
            public void onSuccess(String tag, JSONObject response) {
                Log.e("Response :", response.toString());
                loadingDialog.dismiss();
                try {
                    // A parse failure shows the network message. The dialog is already dismissed, so
                    // the list and empty-state views keep their previous visibility.
                    BookingListResponse bookingListResponse = new Gson().fromJson(response.toString(), BookingListResponse.class);

                    // For example, three bookings fill the list and trigger one status request
                    // carrying three PNRs, while zero bookings hide the list and show the empty
                    // text. A null bookings list throws here and lands in the catch below.
                    if (bookingListResponse.getBookings().size() != 0) {
                        adapter = new BookingAdapter(getActivity(), bookingListResponse.getBookings());
                        lvCurrentBooking.setAdapter(adapter);
                        // Called after the adapter is set, so the status reply has an adapter to
                        // update.
                        fetchFlightStatus(bookingListResponse.getBookings());
                        lvCurrentBooking.setVisibility(View.VISIBLE);
                        tvNoItemInList.setVisibility(View.GONE);
                    } else {
                        tvNoItemInList.setVisibility(View.VISIBLE);
                        lvCurrentBooking.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    AppUtils.showToastMessage(getActivity(), "Network problem please try later.", false);
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String tag, VolleyError volleyError) {
                AppUtils.showToastMessage(getActivity(), "Network problem please try later.", false);
                loadingDialog.dismiss();
            }
        }, "CurrentBooking", "https://api.booking-service.example/service/mybookings", AppUtils.createHeadersWithQk("YOUR_API_CREDENTIALS", jsonReq, "https://api.booking-service.example/service/mybookings", System.currentTimeMillis()), jsonReq);
    }

    /*
     * Fetch Flight status
     * */
    public final void fetchFlightStatus(List<FlightStatusInfo> flightStatusInfos) {
        // Collects one PNR per booking, in list order, and sends them together in a single
        // request.
        ArrayList<String> bookingIdList = new ArrayList<>();

        for (FlightStatusInfo info : flightStatusInfos) {
            bookingIdList.add(info.getPnr());
        }
        BookingIdsRequest request = new BookingIdsRequest(bookingIdList);

        Gson gson = new Gson();
        String jsonInString = gson.toJson(request);
        JSONObject jsonReq = null;
        try {
            jsonReq = new JSONObject(jsonInString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new VolleyRequester(getActivity()).sendRequest(new ApiCallback() {
            @Override
            public void onSuccess(String tag, JSONObject response) {
                Log.e("Response :", response.toString());
                loadingDialog.dismiss();
                try {
                    FlightStatusResponse flightStatusResponse = new Gson().fromJson(response.toString(), FlightStatusResponse.class);
                    // Statuses are applied only when the status code equals SA001 and an adapter
                    // exists; any other code leaves the rows unchanged. Parse errors here are only
                    // printed, with no message to the user.
                    if (flightStatusResponse.getStatusCode().equals("SA001")) {
                        if (adapter != null)
                            adapter.updateStatuses((ArrayList) flightStatusResponse.getFlights());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String tag, VolleyError volleyError) {
                AppUtils.showToastMessage(getActivity(), "Network problem please try later.", false);
                loadingDialog.dismiss();
            }
        }, "CurrentBooking", "https://api.booking-service.example/service/flightStatus", AppUtils.createHeadersWithQk("YOUR_API_CREDENTIALS", jsonReq, "https://api.booking-service.example/service/flightStatus", System.currentTimeMillis()), jsonReq);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_current_booking, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before loading, so a set "isUpdate" causes one reload on the next
        // resume.
        if (PrefManager.getInstance(getActivity()).getBoolean("isUpdate")) {
            PrefManager.getInstance(getActivity()).putBoolean("isUpdate", false);
            if (AppUtils.isNetworkConnected(Objects.requireNonNull(getActivity()))) {
                loadBookings();
            } else
                AppUtils.showToast(getActivity(), R.string.please_connect_to_the_internet, false);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        ((ActivityFragmentContainer) Objects.requireNonNull(getActivity())).titleView.setText(getResources().getString(R.string.my_bookings));


        // Runs on each view creation; with no connection only a toast is shown and no request is
        // made.
        if (AppUtils.isNetworkConnected(getActivity())) {
            loadBookings();
        } else AppUtils.showToast(getActivity(), R.string.please_connect_to_the_internet, false);


        lvCurrentBooking.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Reads the order id and trip type from the tapped item of the list's adapter and
                // passes them in a bundle under "Booking id" and "trip_type", with Action set to
                // 18 for ActivityFragmentContainer.
                bundle.putString("Booking id", ((FlightStatusInfo) lvCurrentBooking.getAdapter().getItem(position)).getOrderId());
                bundle.putString("trip_type", ((FlightStatusInfo) lvCurrentBooking.getAdapter().getItem(position)).getTripType());
                Intent intent = new Intent(getActivity(), ActivityFragmentContainer.class).putExtra("bundle", bundle);
                intent.putExtra("Action", 18);
                startActivity(intent);
            }
        });

    }

}
