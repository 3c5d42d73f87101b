/*
 * Shows a round-trip flight picker made of two expandable lists, one of outbound and one of
 * inbound flights, with two radio buttons acting as tabs that slide between them. onCreate reads
 * the search arguments, and onViewCreated wires up the lists and, when online, starts
 * FetchFlightsTask after a short delay. The task builds the request on a background thread, then
 * sends it and fills both adapters from the response. Tapping a flight in either list stores it in
 * a shared selection field. Once both a departure and a return are held and pass the timing check,
 * the review screen opens; otherwise a conflict alert is shown.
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
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.np.shreeairlines.ActivityFragmentContainer;
import com.np.shreeairlines.ActivityReviewFlight;
import com.np.shreeairlines.R;

import mivevan.AppUtils;
import mivevan.ApiCallback;
import mivevan.FlightExpandableAdapter;
import mivevan.FlightGroup;
import mivevan.FlightSearchRequest;
import mivevan.FlightSearchResponse;
import mivevan.FlightSearchResult;
import mivevan.PrefManager;
import mivevan.SearchParams;
import mivevan.VolleyRequester;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to both radio buttons itself, so the two buttons work as a pair of tabs: checking one
 * unchecks the other and swaps which list panel is visible.
 */
public class FragmentFlightListTwoWay extends Fragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * This button is the departure tab; its label shows the outbound route.
     */
    @BindView(R.id.rbOneWay)
    RadioButton rbOneWay;
    /**
     * This button is the return tab; its label shows the reverse route.
     */
    @BindView(R.id.rbTwoWay)
    RadioButton rbTwoWay;
    @BindView(R.id.lvFlightList)
    ExpandableListView lvDepartureFlightList;
    @BindView(R.id.lvReturnFlightList)
    ExpandableListView lvReturnFlightList;
    /**
     * The search dates come from the fragment arguments; they are sent in the request and shown in
     * the tab labels.
     */
    private String fromDate;
    private String toDate;
    /**
     * Holds the child position last tapped in the return list, which is sent to the review screen
     * as flightInfoReturn.
     */
    private int returnIndex;
    /**
     * departureIndex is the matching child position for the departure list; the two counts are
     * passenger numbers from the arguments.
     */
    private int departureIndex, adultCount, childCount;
    @BindView(R.id.tvNoFilghtDepart)
    TextView tvNoFlightDepart;
    @BindView(R.id.tvNoFilghtReturn)
    TextView tvNoFlightReturn;
    @BindView(R.id.rlDepart)
    RelativeLayout rlDepart;
    @BindView(R.id.rlReturn)
    RelativeLayout rlReturn;
    FlightExpandableAdapter departureAdapter, returnAdapter;
    /**
     * timingAlertShown is set when the conflict alert's OK is pressed; the next tab switch then
     * clears both selections and resets the flag.
     */
    private boolean isTwoWay, timingAlertShown;
    private Animation leftOutAnimation, rightOutAnimation;
    private Animation leftInAnimation, rightInAnimation;
    /**
     * Created in onViewCreated when online, or lazily in onPreExecute, and dismissed by both
     * response callbacks.
     */
    private Dialog progressDialog;
    private String nationality;
    /**
     * Taken from the search result only when the outbound list is non-null; otherwise it stays
     * null and is sent to the review screen as null.
     */
    Long timeStamp;

    /**
     * The current picks for each direction; review opens only when both are non-null.
     */
    FlightGroup selectedDepartureFlight, selectedReturnFlight;
    /**
     * Each adapter gets its own SearchParams instance; these anonymous subclasses add no
     * overrides.
     */
    private SearchParams departureListener = new SearchParams() {
    };
    private SearchParams returnListener = new SearchParams() {
    };

    /**
     * Standard factory: the bundle becomes the fragment arguments that onCreate reads.
     */
    public static FragmentFlightListTwoWay newInstance(Bundle args) {
        FragmentFlightListTwoWay fragment = new FragmentFlightListTwoWay();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Bolds the whole string; used for the route part of each tab label.
     */
    private SpannableString boldText(String textString) {
        SpannableString text = new SpannableString(textString);
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, textString.length(), 0);
        return text;
    }

    /**
     * Shrinks to 85% everything from index 10 to the end, so the text must be at least 10
     * characters long. With three-letter codes, "AAA - BBB" takes indexes 0 to 8 and the prepended
     * space sits at 9, so only the date from index 10 on is made smaller.
     */
    private static SpannableString smallSizeText(CharSequence string) {
        SpannableString word = new SpannableString(string);
        word.setSpan(new RelativeSizeSpan(0.85f), 10, string.length(), 0);
        return word;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button acts; the matching uncheck call fires this listener again
        // with isChecked false, and that call is ignored.
        if (isChecked) {
            // Departure tab: highlight this button, hide the return panel, and slide the departure
            // panel in from the left.
            if (buttonView.getId() == R.id.rbOneWay) {
                rbTwoWay.setTextColor(getResources().getColor(R.color.gray1));
                rbOneWay.setTextColor(getResources().getColor(R.color.gray4));
                rbTwoWay.setChecked(false);
                rlDepart.setVisibility(View.VISIBLE);
                rlDepart.startAnimation(leftInAnimation);
                rlReturn.startAnimation(rightOutAnimation);
                rlReturn.setVisibility(View.GONE);
                ((ActivityFragmentContainer) getActivity()).setToolbarTitle("Select Departure Flight");
                // After a timing conflict, switching tabs drops both picks so the user has to
                // choose a new pair.
                if(timingAlertShown){
                    timingAlertShown = false;
                    selectedDepartureFlight = null;
                    selectedReturnFlight = null;
                    rbOneWay.setChecked(true);
                }
            }
            // Return tab: the mirror of the branch above, sliding the return panel in from the
            // right.
            if (buttonView.getId() == R.id.rbTwoWay) {
                rbTwoWay.setTextColor(getResources().getColor(R.color.gray4));
                rbOneWay.setTextColor(getResources().getColor(R.color.gray1));
                rbOneWay.setChecked(false);
                rlReturn.setVisibility(View.VISIBLE);
                rlReturn.startAnimation(rightInAnimation);
                rlDepart.startAnimation(leftOutAnimation);
                rlDepart.setVisibility(View.GONE);
                ((ActivityFragmentContainer) getActivity()).setToolbarTitle("Select Return Flight");
                if(timingAlertShown){
                    timingAlertShown = false;
                    selectedDepartureFlight = null;
                    selectedReturnFlight = null;
                    rbTwoWay.setChecked(true);
                }

            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the dates and nationality stay null, the counts stay 0, and the
        // search is sent as one-way.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            toDate = bundle.getString("flight_To_date");
            fromDate = bundle.getString("flight_From_date");
            adultCount = bundle.getInt("Adult");
            childCount = bundle.getInt("Child");
            nationality = bundle.getString("nationality");
            isTwoWay = bundle.getBoolean("is_two_way");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flight_list_two_way, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before any use of the annotated views below.
        ButterKnife.bind(this, view);
        leftInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.transition_left_in);
        leftOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.transition_left_out);
        rightInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.transition_right_in);
        rightOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.transition_right_out);
        lvDepartureFlightList.addFooterView(AppUtils.createFarePolicyFooter(getActivity()));
        lvDepartureFlightList.setTranscriptMode(ExpandableListView.TRANSCRIPT_MODE_DISABLED);
        // Returning true consumes group taps, so groups are not expanded or collapsed by a tap.
        lvDepartureFlightList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        // Picking a departure marks it in the adapter, records it, and jumps to the return tab so
        // the user can choose the other leg.
        lvDepartureFlightList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                departureAdapter.setSelection(groupPosition, childPosition);
                departureIndex = childPosition;
                departureAdapter.notifyDataSetInvalidated();
                selectedDepartureFlight = departureAdapter.getGroup(groupPosition);
                rbTwoWay.setChecked(true);
                // The check is passed the departure flight's arrival date-time and the return
                // flight's departure date-time. The alert text asks for at least 60 minutes
                // between the onward and the return journey.
                if (selectedDepartureFlight != null && selectedReturnFlight != null) {
                    if (AppUtils.isOlderThanOneHour(selectedDepartureFlight.getDate() + " " + selectedDepartureFlight.getArrivalTime(), selectedReturnFlight.getDate() + " " + selectedReturnFlight.getDepartureTime())) {
                        // Both child-click handlers put the same nine extras into this intent;
                        // keep the two lists in step when changing either.
                        Intent intent = new Intent(getActivity(), ActivityReviewFlight.class);
                        intent.putExtra("flightDepature", selectedDepartureFlight);
                        intent.putExtra("flightInfoDepart", departureIndex);
                        intent.putExtra("avaibleityReturn", selectedReturnFlight);
                        intent.putExtra("time_satamp",timeStamp);
                        intent.putExtra("nationality",nationality);
                        intent.putExtra("flightInfoReturn", returnIndex);
                        intent.putExtra("is_two_way", isTwoWay);
                        intent.putExtra("Adult", adultCount);
                        intent.putExtra("Child", childCount);
                        // Started from the host activity, so the result for request code 888 goes
                        // to the activity's onActivityResult rather than to this fragment.
                        getActivity().startActivityForResult(intent, 888);
                    } else {
                        showTimeConflictAlert();
                    }
                } else {
                    if (selectedReturnFlight == null) {
                        rbTwoWay.setChecked(true);
                    }
                }

                return false;
            }
        });
        lvReturnFlightList.addFooterView(AppUtils.createFarePolicyFooter(getActivity()));
        lvReturnFlightList.setTranscriptMode(ExpandableListView.TRANSCRIPT_MODE_DISABLED);
        lvReturnFlightList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        // Picking a return mirrors the departure handler. If no departure is held yet, it switches
        // to the departure tab instead.
        lvReturnFlightList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The adapter is invalidated before returnIndex is stored; the order does not
                // matter because the adapter does not read the field.
                returnAdapter.setSelection(groupPosition, childPosition);
                returnAdapter.notifyDataSetInvalidated();
                returnIndex = childPosition;
                selectedReturnFlight = returnAdapter.getGroup(groupPosition);
                if (selectedDepartureFlight != null && selectedReturnFlight != null) {
                    if (AppUtils.isOlderThanOneHour(selectedDepartureFlight.getDate() + " " + selectedDepartureFlight.getArrivalTime(), selectedReturnFlight.getDate() + " " + selectedReturnFlight.getDepartureTime())) {
                        Intent intent = new Intent(getActivity(), ActivityReviewFlight.class);
                        intent.putExtra("flightDepature", selectedDepartureFlight);
                        intent.putExtra("flightInfoDepart", departureIndex);
                        intent.putExtra("avaibleityReturn", selectedReturnFlight);
                        intent.putExtra("time_satamp",timeStamp);
                        intent.putExtra("flightInfoReturn", returnIndex);
                        intent.putExtra("is_two_way", isTwoWay);
                        intent.putExtra("Adult", adultCount);
                        intent.putExtra("nationality",nationality);
                        intent.putExtra("Child", childCount);
                        getActivity().startActivityForResult(intent, 888);
                    } else {
                        showTimeConflictAlert();
                    }
                } else {
                    if (selectedDepartureFlight == null) {
                        rbOneWay.setChecked(true);
                    }
                }
                return false;
            }
        });

        // The return route is the same two sector codes in reverse order.
        String departureRoute = AppUtils.getStore().getFromSector().getCode() + " - " + AppUtils.getStore().getToSector().getCode();
        String returnRoute = AppUtils.getStore().getToSector().getCode() + " - " + AppUtils.getStore().getFromSector().getCode();
        // Each label is the bold route, a space, then the short date. smallSizeText then shrinks
        // everything from index 10 on.
        rbOneWay.setText(smallSizeText(TextUtils.concat(boldText(departureRoute), " " + AppUtils.formatShortDate(toDate))));
        rbTwoWay.setText(smallSizeText(TextUtils.concat(boldText(returnRoute), " " + AppUtils.formatShortDate(fromDate))));
        // The screen starts on the departure panel with both empty-list labels hidden until a
        // response arrives.
        rlDepart.setVisibility(View.VISIBLE);
        rlReturn.setVisibility(View.GONE);
        // The listeners are attached after the initial setup, so the setup code above does not
        // trigger tab switching.
        rbOneWay.setOnCheckedChangeListener(this);
        rbTwoWay.setOnCheckedChangeListener(this);
        tvNoFlightDepart.setVisibility(View.GONE);
        tvNoFlightReturn.setVisibility(View.GONE);
        // When offline, only a toast is shown: no request is made, the lists stay empty, and the
        // no-flight labels stay hidden.
        if (AppUtils.isNetworkConnected(getActivity())) {
            progressDialog = AppUtils.createProgressDialog(getActivity(), getActivity().getResources().getString(R.string.fly_the_new));
            progressDialog.show();
            // The fetch runs 300 ms after the progress dialog is shown, on the thread that created
            // the Handler, which here is the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchFlights();
                }
            }, 300);
        } else {
            AppUtils.showToast(getActivity(), R.string.please_connect_to_the_internet, true);
        }
        ((ActivityFragmentContainer) getActivity()).setToolbarTitle("Select Departure Flight");
    }

    /**
     * Starts a new task on each call; onPreExecute reuses the progress dialog if one already
     * exists.
     */
    public void fetchFlights() {
        new FetchFlightsTask().execute();
    }

    /**
     * Colours the whole string red; used for the OK button of the timing alert.
     */
    public SpannableString redText(String s) {
        SpannableString word = new SpannableString(s);
        word.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_text)), 0, s.length(), 0);
        return word;
    }

    /**
     * Non-cancelable, so OK is the only way out, and pressing it arms timingAlertShown for the
     * next tab switch.
     */
    private void showTimeConflictAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("The selected flight timings are not compatible. Please have a minimum difference of 60 minutes between onward and return journey.");
        builder.setCancelable(false);
        builder.setTitle("Alert");
        builder.setPositiveButton(
                redText("OK"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        timingAlertShown = true;
                    }
                });
        builder.create().show();
    }

    /**
     * Pressing OK also calls onBackPressed on the host activity, which leaves this screen.
     */
    private void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Alert");
        builder.setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        getActivity().onBackPressed();
                    }
                });
        builder.create().show();
    }

    /**
     * The task runs on a background thread only while building the request and headers; the
     * network call itself is made from onPostExecute on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    class FetchFlightsTask extends AsyncTask<Void, Void, Void> {

        /**
         * Filled in doInBackground and read in onPostExecute, which runs afterwards on the main
         * thread.
         */
        Map<String, String> headers = null;
        JSONObject requestJson = null;


        @Override
        protected Void doInBackground(Void... voids) {
            // The request is filled from the fragment's fields and the stored sectors: the
            // destination is the to-sector code and the origin is the from-sector code.
            FlightSearchRequest searchRequest = new FlightSearchRequest();
            searchRequest.setToDate(toDate);
            searchRequest.setFromDate(fromDate);
            // "R" for a round trip, "O" for one way
            searchRequest.setTripType(isTwoWay ? "R" : "O");
            // The counts are sent as strings, for example adultCount 2 becomes "2".
            searchRequest.setChildCount(childCount + "");
            searchRequest.setAdultCount(adultCount + "");
            searchRequest.setDestination(AppUtils.getStore().getToSector().getCode());
            searchRequest.setOrigin(AppUtils.getStore().getFromSector().getCode());
            searchRequest.setNationality(AppUtils.getCountryCode(nationality));
            searchRequest.setDeviceType("android");
            // A logged-in user takes precedence over a guest. When neither flag is set, no user id
            // or requester is sent.
            if (PrefManager.getInstance(getActivity()).getBoolean("isLogin")) {
                searchRequest.setUserId(PrefManager.getInstance(getActivity()).getUser("app_user").getUserId());
                searchRequest.setRequestedBy(PrefManager.getInstance(getActivity()).getUser("app_user").getUserId());
            }else if (PrefManager.getInstance(getActivity()).getBoolean("is_login_guest")) {
                searchRequest.setUserId(PrefManager.getInstance(getActivity()).getUser("guest_user").getUserId());
                searchRequest.setRequestedBy(PrefManager.getInstance(getActivity()).getUser("guest_user").getUserId());
            }
            // The request is converted to a JSON string by Gson and then parsed into a JSONObject.
            // If parsing fails, requestJson stays null and is passed on as null.
            String json = new Gson().toJson(searchRequest);
            try {
                requestJson = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The headers are computed from the request body, the endpoint and the current time in
            // milliseconds.
            headers = AppUtils.createHeadersWithQk("YOUR_API_USER:YOUR_API_PASSWORD", requestJson, "https://booking.example/sa-service/fligthDetails", System.currentTimeMillis());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Both callbacks dismiss the progress dialog, so it closes whether the request
            // succeeds or fails.
            new VolleyRequester(getActivity()).sendRequest(new ApiCallback() {
                @Override
                public void onError(String requestId, VolleyError volleyError) {
                    // On a network error both no-flight labels are shown, but only the departure
                    // list is hidden.
                    AppUtils.showToastMessage(getActivity(), "Network issue please try later.", false);
                    tvNoFlightDepart.setVisibility(View.VISIBLE);
                    tvNoFlightReturn.setVisibility(View.VISIBLE);
                    lvDepartureFlightList.setVisibility(View.GONE);
                    progressDialog.dismiss();
                }

                @Override
                public void onSuccess(String requestId, JSONObject response) {
                    Log.e("Response :", response.toString());
                    FlightSearchResponse flightResponse = new Gson().fromJson(response.toString(), FlightSearchResponse.class);
                    // The status code selects one of four outcomes: fill the lists, show the
                    // message with empty labels, show an alert that leaves the screen, or toast
                    // any other message.
                    if (flightResponse.getStatusCode().equals("SA001")) {
                        FlightSearchResult searchResult = flightResponse.getResult();
                        // An empty outbound list shows the no-flight label and hides the list. The
                        // next check still builds an adapter over that empty list, so the list
                        // stays hidden behind the label.
                        if(searchResult.getOutboundFlights()!=null&&searchResult.getOutboundFlights().size()==0){
                            tvNoFlightDepart.setVisibility(View.VISIBLE);
                            lvDepartureFlightList.setVisibility(View.GONE);
                        }
                        if (searchResult.getOutboundFlights() != null) {
                            timeStamp=searchResult.getTimeStamp();
                            // The adapter is created only here, so departureAdapter is null until
                            // a response with a non-null outbound list arrives.
                            departureAdapter = new FlightExpandableAdapter(getActivity(), departureListener, searchResult.getOutboundFlights(),isTwoWay);
                            lvDepartureFlightList.setSelector(android.R.color.transparent);
                            lvDepartureFlightList.setAdapter(departureAdapter);
                            rlDepart.setVisibility(View.VISIBLE);
                        } else {
                            tvNoFlightDepart.setVisibility(View.VISIBLE);
                            lvDepartureFlightList.setVisibility(View.GONE);
                        }
                        // An empty inbound list shows its label and still gets an adapter; unlike
                        // the departure list, the return list is never hidden.
                        if(searchResult.getInboundFlights()!=null&&searchResult.getInboundFlights().size()==0){
                            tvNoFlightReturn.setVisibility(View.VISIBLE);
                        } if (searchResult.getInboundFlights() != null) {
                            returnAdapter = new FlightExpandableAdapter(getActivity(), returnListener, searchResult.getInboundFlights(),isTwoWay);
                            lvReturnFlightList.setSelector(android.R.color.transparent);
                            lvReturnFlightList.setAdapter(returnAdapter);
                        } else {
                            tvNoFlightReturn.setVisibility(View.VISIBLE);
                        }
                    }else if(flightResponse.getStatusCode().equals("SA002")){
                        AppUtils.showToastMessage(getActivity(), flightResponse.getMessage(), false);
                        tvNoFlightDepart.setVisibility(View.VISIBLE);
                        tvNoFlightReturn.setVisibility(View.VISIBLE);
                        lvDepartureFlightList.setVisibility(View.GONE);
                    }else if(flightResponse.getStatusCode().equals("SA043")){
                        showAlert(flightResponse.getMessage());
                        tvNoFlightReturn.setVisibility(View.VISIBLE);
                    }else {
                        AppUtils.showToastMessage(getActivity(), flightResponse.getMessage(), false);
                    }
                    // Reached by every status-code branch.
                    progressDialog.dismiss();
                }
            }, "getFlight", "https://booking.example/sa-service/fligthDetails", headers, requestJson);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Needed when fetchFlights is called without onViewCreated having created the dialog
            // first, for example when offline at start and the fetch is called later.
            if (progressDialog == null) {
                progressDialog = AppUtils.createProgressDialog(getActivity(), getActivity().getResources().getString(R.string.fly_the_new));
            }
            // Avoids showing the dialog a second time when onViewCreated has already shown it
            // before the delayed fetch.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }
}
