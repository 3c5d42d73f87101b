/*
 * Runs a one-way or round-trip flight search from the arguments and the shared store, then lists
 * the outbound results in an expandable list. onCreate reads passenger counts, nationality, trip
 * type and return date. onViewCreated sets up the list and route header, shows a progress dialog
 * and starts FlightSearchTask after 300 ms. The task builds the request body and headers off the
 * main thread, then posts them with Volley from onPostExecute; the reply fills the list, shows the
 * no-flight text, or shows an alert that leaves the screen. Tapping a flight opens the review
 * screen with the chosen group, option index and search data.
 */
package com.np.shreeairlines.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.np.shreeairlines.ActivityReviewFlight;
import com.np.shreeairlines.App;
import com.np.shreeairlines.R;

import mivevan.ApiCallback;
import mivevan.AppConstants;
import mivevan.AppUtils;
import mivevan.DateFormatUtils;
import mivevan.FlightExpandableAdapter;
import mivevan.FlightGroup;
import mivevan.FlightSearchRequest;
import mivevan.FlightSearchResponse;
import mivevan.FlightSearchResult;
import mivevan.PrefManager;
import mivevan.SearchParams;
import mivevan.VolleyRequester;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentFlightList extends Fragment {
    /**
     * Log tag equal to the simple class name.
     */
    public static String logTag = FragmentFlightList.class.getSimpleName();

    /**
     * Static and set in onViewCreated; onResume and child clicks rely on it, and onViewCreated
     * runs before onResume in the fragment lifecycle.
     */
    public static Tracker tracker;
    @BindView(R.id.lvFlightList)
    public ExpandableListView lvFlight;
    @BindView(R.id.tvNoItemInList)
    public TextView tvNoFilghtAvaiable;
    @BindView(R.id.rbOneWay)
    public RadioButton rbOneWay;

    /**
     * Set from "is_two_way"; chooses trip type "R" or "O" in the request and is forwarded to the
     * adapter and the review screen.
     */
    public boolean isTwoWay;
    public String nationality;
    public int adultCount, childCount;
    public FlightExpandableAdapter adapter;
    /**
     * Taken from the search result and forwarded to the review screen; stays null until a
     * non-empty result arrives.
     */
    public Long timeStamp;
    /**
     * Created in onViewCreated; onPreExecute creates one only if it is still null. The search
     * callbacks dismiss it on both success and error.
     */
    public Dialog loadingDialog;
    /**
     * Return date from "flight_To_date"; used for the header text and as the request's to-date.
     */
    public String toDate;

    /**
     * Passed unchanged into each FlightExpandableAdapter that is built.
     */
    public SearchParams adapterListener = new SearchParams() {
    };

    public FragmentFlightList() {
    }

    public static FragmentFlightList newInstance(Bundle bundle) {

        FragmentFlightList fragment = new FragmentFlightList();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows a modal alert whose OK button closes the dialog and then calls onBackPressed on the
     * host activity, leaving this screen; used when the search status is not SA001.
     */
    public final void showAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Alert");
        builder.setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                getActivity().onBackPressed();
            }
        });
        builder.create().show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to Bundle defaults: null strings, zero counts and false for
        // is_two_way.
        if (getArguments() != null) {
            Bundle arg = getArguments();

            toDate = arg.getString("flight_To_date");
            adultCount = arg.getInt("Adult");
            childCount = arg.getInt("Child");
            nationality = arg.getString("nationality");
            isTwoWay = arg.getBoolean("is_two_way");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flight_list, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs tracker to be set already, which onViewCreated does.
        tracker.setScreenName(FragmentFlightList.class.getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Stored in the static field so that onResume and the click handler can send hits.
        tracker = ((App) Objects.requireNonNull(getActivity()).getApplication()).getTracker();
        Log.d(logTag, "Setting screen name: ");

        // Keeps the list from scrolling itself to the bottom when its data changes.
        lvFlight.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
        // The footer is added before setAdapter is called in the search reply.
        lvFlight.addFooterView(AppUtils.createFarePolicyFooter(getActivity()));

        // Returning true consumes group taps, so the default expand and collapse on tapping a
        // group does not happen.
        lvFlight.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        lvFlight.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {


                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Select Flight")
                        .setAction("Click")
                        .build());
                // Marks the chosen option and invalidates the data so the list redraws its
                // selection state before the next screen opens.
                adapter.setSelection(groupPosition, childPosition);
                adapter.notifyDataSetInvalidated();
                FlightGroup group = adapter.getGroup(groupPosition);

                Intent intent = new Intent(getActivity(), ActivityReviewFlight.class);
                // Passes the whole group plus the tapped child index, so the review screen picks
                // the option from the group. Request code 888 goes to the host activity's
                // onActivityResult, not to this fragment.
                intent.putExtra("flightDepature", group);
                intent.putExtra("time_satamp", timeStamp);
                intent.putExtra("flightInfoDepart", childPosition);
                intent.putExtra("is_two_way", isTwoWay);
                intent.putExtra("nationality", nationality);
                intent.putExtra("Adult", adultCount);
                intent.putExtra("Child", childCount);
                Objects.requireNonNull(getActivity()).startActivityForResult(intent, 888);
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });


        // The route header is built from sector codes in the shared store, e.g. "AAA - BBB",
        // followed by the short-formatted return date.
        String startCode = AppUtils.getStore().getFromSector().getCode();
        String endCode = AppUtils.getStore().getToSector().getCode();
        String routes = startCode + " - " + endCode;

        if (AppConstants.isMountainFlight)
            routes = AppUtils.getStore().getFromSector().getCode() + " - " + AppUtils.getStore().getFromSector().getCode();

        // Only the route part is bold; the date is appended as plain text after a space.
        rbOneWay.setText(TextUtils.concat(makeBoldText(routes), " " + AppUtils.formatShortDate(toDate)));
        tvNoFilghtAvaiable.setVisibility(View.GONE);


        // Shown here and reused by onPreExecute, which skips showing it again when it is already
        // visible.
        loadingDialog = AppUtils.createProgressDialog(getActivity(), getActivity().getResources().getString(R.string.fly_the_new));
        loadingDialog.show();
        // loadFlights runs on the main thread 300 ms after the view is created, with the dialog
        // visible during the wait.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadFlights();
            }
        }, 300);


    }

    /**
     * Applies bold to the whole string, from 0 to text.length(); an empty string gives an empty
     * span.
     */
    public final SpannableString makeBoldText(String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), 0);
        return spannableString;
    }

    /**
     * Each call runs a new FlightSearchTask, whose work is split between doInBackground and
     * onPostExecute.
     */
    public void loadFlights() {
        new FlightSearchTask().execute();

    }

    @SuppressLint("StaticFieldLeak")
    public class FlightSearchTask extends AsyncTask<Void, Void, Void> {

        /**
         * Both fields are filled in doInBackground and read in onPostExecute, which AsyncTask runs
         * afterwards on the main thread.
         */
        public Map<String, String> headers = null;
        public JSONObject jsonReq = null;

        @Override
        public Void doInBackground(Void... voids) {

            FlightSearchRequest saFlightDetailsRequest = new FlightSearchRequest();

            // Set To date
            saFlightDetailsRequest.setToDate(toDate);

            // Set Depart Date
            Calendar calendar = Calendar.getInstance();
            // The request's depart date is the stored departure date plus one day. For example,
            // the 10th becomes the 11th, and the 31st of a month rolls into the 1st of the next,
            // because Calendar.add carries into the month.
            calendar.setTime(AppUtils.getStore().getDepartureDate());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            saFlightDetailsRequest.setDepartDate(DateFormatUtils.formatDateShort(new Date(calendar.getTimeInMillis())));

            // Set trip Type
            saFlightDetailsRequest.setTripType(isTwoWay ? "R" : "O");

            // Counts are sent as strings, e.g. 2 adults give "2".
            saFlightDetailsRequest.setChildCount(childCount + "");
            saFlightDetailsRequest.setAdultCount(adultCount + "");
            // Origin and destination come from the stored "airport_from" and "airport_to" values,
            // cut before a dash by getValueBeforeDash.
            saFlightDetailsRequest.setDestination(AppUtils.getValueBeforeDash(getActivity(), "airport_to"));
            saFlightDetailsRequest.setOrigin(AppUtils.getValueBeforeDash(getActivity(), "airport_from"));
            saFlightDetailsRequest.setNationality(AppUtils.getCountryCode(nationality));
            saFlightDetailsRequest.setDeviceType("android");

            // A user id is set for a logged-in user, otherwise for a guest login; with neither
            // flag set, the request carries no user id.
            if (PrefManager.getInstance(getActivity()).getBoolean("isLogin")) {
                saFlightDetailsRequest.setUserId(PrefManager.getInstance(getActivity()).getUser("app_user").getUserId());
            } else if (PrefManager.getInstance(getActivity()).getBoolean("is_login_guest")) {
                saFlightDetailsRequest.setUserId(PrefManager.getInstance(getActivity()).getUser("guest_user").getUserId());
            }

            Log.e("DEBUG", "saFlightDetailsRequest OBJECT=== " + saFlightDetailsRequest.toString());


            Gson gson = new Gson();
            // If the JSON conversion throws, jsonReq stays null and is still used for the headers
            // and the request.
            String jsonInString = gson.toJson(saFlightDetailsRequest);
            try {
                jsonReq = new JSONObject(jsonInString);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // The headers depend on the body and the time they are built, so they are computed
            // here once, before the request is sent in onPostExecute.
            headers = AppUtils.createHeadersWithQk("YOUR_API_CREDENTIALS", jsonReq, "https://api.booking-service.example/service/fligthDetails", System.currentTimeMillis());
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Sent from onPostExecute, so the callbacks run with the fields that doInBackground
            // filled.
            new VolleyRequester(getActivity()).sendRequest(new ApiCallback() {
                @Override
                public void onSuccess(String tag, JSONObject response) {
                    Log.e("Flight Responsee # :", response.toString());
                    // Left before the reply came (e.g. the screen was recreated): no screen to fill.
                    if (!isAdded()) {
                        loadingDialog.dismiss();
                        return;
                    }
                    FlightSearchResponse searchResponse = new Gson().fromJson(response.toString(), FlightSearchResponse.class);

                    // Only SA001 leads to the list; any other code shows the server message in an
                    // alert that leaves the screen.
                    if (searchResponse.getStatusCode().equals("SA001")) {
                        FlightSearchResult result = searchResponse.getResult();

                        // A null outbound list and an empty one both show the no-flight text; any
                        // adapter from an earlier search stays in place.
                        if (result.getOutboundFlights() == null) {
                            tvNoFilghtAvaiable.setVisibility(View.VISIBLE);
                            Log.d("flight status code1 == ", searchResponse.getStatusCode());
                            Log.d("flight status desc1 == ", searchResponse.getMessage());
                        } else {

                            if (result.getOutboundFlights().size() != 0) {
                                // timeStamp is set only here, so it is null on the review screen
                                // unless flights were found.
                                timeStamp = result.getTimeStamp();

                                // The transparent selector removes the default press highlight
                                // from rows.
                                lvFlight.setSelector(android.R.color.transparent);
                                adapter = new FlightExpandableAdapter(getActivity(), adapterListener, result.getOutboundFlights(), isTwoWay);

                                lvFlight.setAdapter(adapter);

                            } else {
                                tvNoFilghtAvaiable.setVisibility(View.VISIBLE);
                                Log.d("flight status code2 == ", searchResponse.getStatusCode());
                                Log.d("flight status desc2 == ", searchResponse.getMessage());
                            }

                        }


                    } else {
                        showAlertDialog(searchResponse.getMessage());
                        Log.d("flight status code3 == ", searchResponse.getStatusCode());
                        Log.d("flight status desc3 == ", searchResponse.getMessage());
                    }
                    // Reached on every success path of a shown screen. onError dismisses the dialog
                    // separately.
                    loadingDialog.dismiss();
                }

                @Override
                public void onError(String tag, VolleyError volleyError) {
                    // Network errors show a toast but keep the user on the screen, unlike a reply
                    // with a status other than SA001.
                    volleyError.printStackTrace();
                    AppUtils.showToastMessage(getActivity(), "Network issue please try later.", false);
                    loadingDialog.dismiss();
                }
            }, "getFlight", "https://api.booking-service.example/service/fligthDetails", headers, jsonReq);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Covers a task started without the dialog from onViewCreated; normally the dialog
            // already exists and is showing, so nothing changes.
            if (loadingDialog == null) {
                loadingDialog = AppUtils.createProgressDialog(getActivity(), getActivity().getResources().getString(R.string.fly_the_new));
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }


        }
    }

}
