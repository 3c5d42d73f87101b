/*
 * Shows one booked flight: it loads the booking details, fills a flight segment, its passenger
 * rows and the fare breakdown, then loads weather for the segment's departure and arrival places.
 * Control starts in onViewCreated, which calls fetchBookingDetails; its success callback picks the
 * inbound flight when present or else the outbound one, and showBookingDetail renders that segment
 * and the fares and, through buildLocations, starts fetchWeather. The weather reply is merged into
 * locationsByKey, the map createLocation filled, and updateWeatherData reads it back to draw the
 * weather. The buttons open ActivityFragmentContainer with an Action code or start a PDF ticket
 * download.
 */
package com.np.shreeairlines.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.np.shreeairlines.ActivityFragmentContainer;
import com.np.shreeairlines.R;

import mivevan.ApiCallback;
import mivevan.AppUtils;
import mivevan.BookingDetailsRequest;
import mivevan.BookingResponse;
import mivevan.FareBreakdown;
import mivevan.FileDownloader;
import mivevan.BookedFlight;
import mivevan.LocationDto;
import mivevan.LocationInfo;
import mivevan.MarkerInterface;
import mivevan.Passenger;
import mivevan.PrefManager;
import mivevan.VolleyRequester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own button clicks and is handed to FileDownloader as a MarkerInterface;
 * bookingDetail, isReturnTrip and locationsByKey are the state shared between the two network
 * callbacks and the rendering methods.
 */
public class FragmentMyFlight extends Fragment implements View.OnClickListener,
        MarkerInterface {

    @BindView(R.id.tvMyBookingId)
    public TextView tvBookingId;

    @BindView(R.id.btnReschedule)
    public Button btnReschedule;

    @BindView(R.id.btnCancle)
    public Button btnCancle;

    @BindView(R.id.llOneWay)
    public LinearLayout llOneWay;

    @BindView(R.id.llReturn)
    public LinearLayout llReturn;

    @BindView(R.id.btnDownloadTicket)
    public Button btnDownloadTicket;

    @BindView(R.id.btnResendEticket)
    public Button btnResendEticket;

    @BindView(R.id.scrollView)
    public ScrollView scrollView;

    @BindView(R.id.tvTotalTrevllers)
    public TextView tvTotalTrevllers;
    @BindView(R.id.tvTotalFuelCharges)
    public TextView tvTotalFuelCharges;
    @BindView(R.id.tvTotalTax)
    public TextView tvTotalTax;

    @BindView(R.id.tvFareAmount)
    public TextView tvFareAmount;

    @BindView(R.id.tvTotalAdult)
    public TextView tvTotalAdult;
    @BindView(R.id.tvTotalAdultFare)
    public TextView tvTotalAdultFare;

    @BindView(R.id.tvTotalChild)
    public TextView tvTotalChild;

    @BindView(R.id.tvTotalChildFare)
    public TextView tvTotalChildFare;

    @BindView(R.id.tvDiscountAmount)
    public TextView tvDiscountAmount;

    @BindView(R.id.tvTotalAmount)
    public TextView tvTotalAmount;
    /**
     * Read from the fragment arguments in onCreate and sent unchanged in the booking details
     * request.
     */
    public String bookingId, tripType;
    public List<Passenger> passengers;
    public String currency;
    public LinearLayout llPassengers;
    /**
     * Reassigned by populateSegment to the views inside whichever segment container it fills.
     */
    public TextView tvDepartDate, tvFlightType, tvFlightNo, tvSectorCode, tvTime, tvFare, tvClassAndType, tvDuration;
    /**
     * Departure entry then arrival entry for the shown segment, built by buildLocations and sent
     * in the weather request.
     */
    public ArrayList<LocationInfo> locations;
    /**
     * Parsed booking reply; stays null until the details call succeeds, and is passed whole to the
     * resend screen.
     */
    public BookingResponse bookingDetail;

    /**
     * True when the reply has an inbound flight; decides which container is filled and which
     * flight the weather places come from.
     */
    public boolean isReturnTrip = false;
    public int adultCount = 0;
    public int childCount = 0;
    /**
     * Set in populateFare as totalFareInitial minus the cashback held in discount.
     */
    public double totalPayable = 0;
    public double totalFareInitial = 0;
    public double discount = 0;
    public double adultBaseFare = 0;
    public double childBaseFare = 0;
    public double fuelCharge = 0;
    public double tax = 0;
    /**
     * Keyed by LocationInfo.getKey(): createLocation adds entries, the weather callback updates
     * them in place, and updateWeatherData reads them. A later entry with the same key replaces
     * the earlier one.
     */
    public HashMap<String, LocationInfo> locationsByKey = new HashMap<>();
    /**
     * Shared by both requests: fetchWeather assigns a new dialog, so the booking callback
     * dismisses its own before showBookingDetail leads to the weather call.
     */
    public Dialog progressDialog;
    /**
     * Rows looked up by id rather than bound; populateFare hides them when their count or amount
     * is zero.
     */
    public View adultView, childView, cashbackView;
    public ImageView dividerChild, dividerDiscount;

    @BindView(R.id.tvCurrencyuse)
    public TextView tvCurrencyuse;
    @BindView(R.id.rlshowPromo)
    public RelativeLayout rlshowPromo;

    @BindView(R.id.tvcouponDesc)
    public TextView tvcouponDesc;

    @BindView(R.id.tvDiscountvalue)
    public TextView tvDiscountvalue;

    @BindView(R.id.pdfView)
    public PDFView pdfView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both values stay null and are sent as null in the booking request.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            bookingId = bundle.getString("Booking id");
            tripType = bundle.getString("trip_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_flight, container, false);
    }

    @Override
    public void onResume() {

        // leave the screen when an app update is flagged
        if (PrefManager.getInstance(getActivity()).getBoolean("isUpdate")) {
            getActivity().finish();
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any @BindView field is touched, including the listener setup below and
        // everything the network callbacks render.
        ButterKnife.bind(this, view);

        adultView = view.findViewById(R.id.adult_view);
        childView = view.findViewById(R.id.child_view);
        dividerChild = view.findViewById(R.id.divider_child);

        cashbackView = view.findViewById(R.id.cashback_view);
        dividerDiscount = view.findViewById(R.id.divider);


        // Offline, only a toast is shown and nothing is requested or filled, though the buttons
        // still get listeners below.
        if (AppUtils.isNetworkConnected(getActivity())) {
            fetchBookingDetails();
        } else {
            AppUtils.showToast(getActivity(), R.string.please_connect_to_the_internet, false);
        }
        btnReschedule.setOnClickListener(this);
        btnCancle.setOnClickListener(this);
        btnDownloadTicket.setOnClickListener(this);
        btnResendEticket.setOnClickListener(this);


    }

    /**
     * Posts the booking id and trip type and renders the reply. The body is the Gson form of
     * BookingDetailsRequest turned into a JSONObject; if that parse fails, request stays null and
     * is still sent. Headers are derived from the body, the URL and the current time in
     * milliseconds.
     */
    public final void fetchBookingDetails() {

        progressDialog = AppUtils.createProgressDialog(getActivity(), "Please Wait...");
        progressDialog.show();
        BookingDetailsRequest bookingRequest = new BookingDetailsRequest(bookingId, tripType);

        String resquestPayload = new Gson().toJson(bookingRequest);
        JSONObject request = null;

        try {
            request = new JSONObject(resquestPayload);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyRequester volleyRequester = new VolleyRequester(getActivity());
        String url = "https://booking.example/sa-service/getBookingDetails";
        volleyRequester.sendRequest(new ApiCallback() {
            @Override
            public void onSuccess(String requestTag, JSONObject response) {
                Log.e("Response :", response.toString());
                // Dismissed before rendering because showBookingDetail leads to fetchWeather,
                // which replaces progressDialog with a new dialog.
                progressDialog.dismiss();
                // Any exception in parsing or rendering, including in showBookingDetail, lands in
                // the catch below and shows the network toast.
                try {

                    bookingDetail = new Gson().fromJson(response.toString(), BookingResponse.class);
                    if (bookingDetail != null) {

                        scrollView.setVisibility(View.VISIBLE);
                        // An inbound flight marks a return trip and wins over the outbound one;
                        // with no inbound flight the outbound one must be present, or the call
                        // below throws into the catch.
                        if (bookingDetail.getInboundFlight() != null) {
                            passengers = bookingDetail.getInboundFlight().getPaxList();
                            isReturnTrip = true;
                        } else {
                            passengers = bookingDetail.getOutboundFlight().getPaxList();
                            isReturnTrip = false;
                        }

                        Log.e("myBookingDetail ===: ", response.toString());

                        showBookingDetail(bookingDetail);
                    } else {
                        // Gson yields null for a null JSON body; the details area is then hidden.
                        scrollView.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    AppUtils.showToastMessage(getActivity(), "Network problem please try later.", false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String requestTag, VolleyError error) {
                // Only dismisses the dialog; unlike the weather call, no toast is shown.
                progressDialog.dismiss();
            }
        }, "getBookingDetails", url, AppUtils.createHeadersWithQk("YOUR_API_CREDENTIALS", request, url, System.currentTimeMillis()), request);
    }

    /**
     * Fills one segment container and hides the other, then the fare block. buildLocations also
     * starts the weather request, so weather arrives after this method returns.
     */
    public final void showBookingDetail(BookingResponse bookingDetail) {
        if (isReturnTrip) {
            llOneWay.setVisibility(View.GONE);
            populateSegment(llReturn, bookingDetail.getInboundFlight());

            // Both arguments are the inbound flight, and buildLocations reads its second argument
            // in the return case, so the weather places match the shown segment.
            buildLocations(bookingDetail.getInboundFlight(), bookingDetail.getInboundFlight());
        } else {
            llReturn.setVisibility(View.GONE);
            buildLocations(bookingDetail.getOutboundFlight(), bookingDetail.getInboundFlight());
            populateSegment(llOneWay, bookingDetail.getOutboundFlight());
        }
        populateFare(bookingDetail.getFareBreakUp());

    }

    /**
     * Makes two LocationInfo entries, departure first then arrival, from retunFlight when
     * isReturnTrip is set and from flight otherwise, then sends them for weather.
     */
    public final void buildLocations(BookedFlight flight, BookedFlight retunFlight) {
        locations = new ArrayList<>();

        if (isReturnTrip) {
            locations.add(createLocation(retunFlight, true));
            locations.add(createLocation(retunFlight, false));
        } else {
            locations.add(createLocation(flight, true));
            locations.add(createLocation(flight, false));
        }
        fetchWeather(locations);
    }

    /**
     * Builds one weather place from a flight: code and name are uppercased, and date is the
     * reformatted flight date, a space and the departure or arrival time. The entry is stored in
     * locationsByKey under getKey() so the weather reply can later be merged into it.
     */
    public final LocationInfo createLocation(BookedFlight flight, boolean isDeparture) {

        LocationInfo info = new LocationInfo();
        info.setCode((isDeparture ? flight.getDepartureLocCode() : flight.getArrivalLocCode()).toUpperCase());
        info.setName((isDeparture ? flight.getDeparture() : flight.getArrival()).toUpperCase());
        info.setDate(AppUtils.reformatFlightDate(flight.getFlightDate()) + " " + (isDeparture ? flight.getDepartTime() : flight.getArrivalTime()));

        locationsByKey.put(info.getKey(), info);
        return info;
    }

    /**
     * Bolds the first seven characters; text shorter than seven makes setSpan throw and the catch
     * returns it unstyled. Example: 'AB - FLEX' bolds 'AB - FL'.
     */
    public SpannableString boldHeader(String lableText) {

        SpannableString boldHeaderText = new SpannableString(lableText);
        try {
            boldHeaderText.setSpan(new StyleSpan(Typeface.BOLD), 0, 7, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return boldHeaderText;
    }

    /**
     * Bolds from the last space to the end. Example: 'USD 120' has its last space at index 3, so '
     * 120' is bold. Each caller here builds currency, a space and an amount, so a space is
     * present.
     */
    public final SpannableString boldLastWord(String lableText) {

        SpannableString boldHeaderText = new SpannableString(lableText);

        boldHeaderText.setSpan(new StyleSpan(Typeface.BOLD), lableText.lastIndexOf(" "), lableText.length(), 0);

        return boldHeaderText;
    }

    /**
     * Fills the given segment container from one flight and appends one pax row per passenger.
     * Views are looked up inside view, so the same ids serve both the one-way and return
     * containers.
     */
    public final void populateSegment(View view, BookedFlight flight) {

        tvBookingId.setText("Booking ID: " + bookingId);
        tvDepartDate = view.findViewById(R.id.tvDepatDate);
        tvFlightType = view.findViewById(R.id.tvFlightType);
        tvFlightNo = view.findViewById(R.id.tvShreeAirId);
        tvSectorCode = view.findViewById(R.id.tvSectorCode);
        tvTime = view.findViewById(R.id.tvTime);
        tvFare = view.findViewById(R.id.tvFare);
        tvClassAndType = view.findViewById(R.id.tvClassAndType);
        tvDuration = view.findViewById(R.id.tvDuration);
        llPassengers = view.findViewById(R.id.llPassengesNameAndPNR);

        tvDuration.setText(AppUtils.getDurationText(flight.getDepartTime().toString(), flight.getArrivalTime().toString()));
        tvDepartDate.setText(flight.getFlightDate());
        tvFlightType.setText(flight.getTripType());
        tvFlightNo.setText(flight.getFlightNo());
        String sectorCodeTxt = flight.getDepartureLocCode() + "-" + flight.getArrivalLocCode();
        tvSectorCode.setText(sectorCodeTxt);
        tvTime.setText(flight.getDepartTime() + " - " + flight.getArrivalTime());
        // Builds text of the form currency, ' Price ', amount, which colorFareText styles by word
        // positions.
        tvFare.setText(colorFareText(flight.getCurrency() + " Price " + AppUtils.formatAmount((flight.getTotalFare() + ""))));
        tvClassAndType.setText(boldHeader(flight.getClassCode() + " - " + flight.getFlightPolicy()));

        for (int i = 0; i < flight.getPaxList().size(); i++) {

            LayoutInflater inflaterPaxInfo = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the XML root layout params are dropped; the params set
            // below give the row full width and wrapped height.
            View paxView = inflaterPaxInfo.inflate(R.layout.pax_item, null);

            TextView tvPaxName = paxView.findViewById(R.id.tvPaxName);
            TextView tvPaxPnr = paxView.findViewById(R.id.tvPaxPnr);
            Passenger passenger = flight.getPaxList().get(i);
            String lName = passenger.getLastName();
            // Only the exact type 'Adult' gets (A); any other value, including other casing, gets
            // (C). Every row shows the segment's single PNR.
            String paxName = passenger.getFirstName() + " " + lName + (flight.getPaxList().get(i).getPaxType().equals("Adult") ? " (A)" : " (C)");
            tvPaxName.setText(paxName);
            tvPaxPnr.setText(flight.getPnrNo());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paxView.setLayoutParams(params);
            // Rows are appended to any already in llPassengers.
            llPassengers.addView(paxView);
        }

    }

    /**
     * Copies the fare breakdown into fields, writes each amount as currency, space and formatted
     * value with the value bold, and hides rows whose count or amount is zero.
     */
    public final void populateFare(FareBreakdown fareBreakUp) {

        adultCount = fareBreakUp.getAdultCount();
        this.childCount = fareBreakUp.getChildCount();
        this.currency = fareBreakUp.getCurrency();
        this.discount = fareBreakUp.getCashback();
        this.adultBaseFare = fareBreakUp.getTotalBaseFareAdult();
        this.childBaseFare = fareBreakUp.getTotalBaseFareChild();
        this.fuelCharge = fareBreakUp.getTotalFuelSurcharge();
        this.tax = fareBreakUp.getTotalTax();
        this.totalFareInitial = fareBreakUp.getTotalFareInitial();

        Log.e("Adult ===: ", "" + adultCount);
        Log.e("child ===: ", "" + childCount);
        Log.e("currency ===: ", "" + currency);
        Log.e("discount ===: ", "" + discount);
        Log.e("adultBaseFare ===: ", "" + adultBaseFare);
        Log.e("childBaseFare ===: ", "" + childBaseFare);
        Log.e("fuelCharge ===: ", "" + fuelCharge);
        Log.e("tax ===: ", "" + tax);
        Log.e("totalFareInitial ===: ", "" + totalFareInitial);


        // The adults string follows the count directly; the child label is singular only for
        // exactly one child. Example: 2 adults and 1 child give '2' + adults_ + ', 1 ' + child.
        tvTotalTrevllers.setText(adultCount + getResources().getString(R.string.adults_) +
                ", " + childCount + " " + getResources().getString(childCount == 1 ? R.string.child : R.string.children));
        tvTotalFuelCharges.setText(boldLastWord("" + currency + " " + AppUtils.formatAmount(String.valueOf(fuelCharge)) ));
        tvTotalTax.setText(boldLastWord("" + currency + " " + AppUtils.formatAmount(String.valueOf(tax))));
        tvFareAmount.setText(boldLastWord("" + currency + " " + AppUtils.formatAmount("" + totalFareInitial)));

        if (adultCount > 0) {
            tvTotalAdult.setText(getResources().getString(R.string.base_fare) + " (" + getResources().getString(R.string.adults_) + "x" + adultCount + ")");
            tvTotalAdultFare.setText(boldLastWord("" + currency + " " + AppUtils.formatAmount("" + adultBaseFare)));
        } else {
            adultView.setVisibility(View.GONE);
        }

        if (childCount > 0) {
            tvTotalChild.setText(getResources().getString(R.string.base_fare) + " (" + getResources().getString(childCount > 1 ? R.string.children : R.string.child) + "x" + childCount + ")");
            tvTotalChildFare.setText(boldLastWord("" + currency + " " + AppUtils.formatAmount("" + childBaseFare)));
        } else {
            childView.setVisibility(View.GONE);
            dividerChild.setVisibility(View.GONE);
        }

        // discount holds the cashback value; at zero or below, its row and divider are hidden.
        if (discount > 0) {
            tvDiscountAmount.setText(boldLastWord("" + currency + " " + AppUtils.formatAmount("" + discount)));
        } else {
            dividerDiscount.setVisibility(View.GONE);
            cashbackView.setVisibility(View.GONE);
        }

        // Example: an initial total of 5000 with 200 cashback gives 4800. The promo discount read
        // below is not subtracted here.
        totalPayable = totalFareInitial - discount;
        tvTotalAmount.setText(" " + AppUtils.formatAmount("" + totalPayable));
        tvCurrencyuse.setText(currency);

        // The promo block is made visible only for a nonzero getDiscount; otherwise it keeps its
        // layout visibility.
        if (fareBreakUp.getDiscount() != 0) {
            rlshowPromo.setVisibility(View.VISIBLE);
            tvcouponDesc.setText(fareBreakUp.getCouponDesc());
            // The promo amount is appended as is, without formatAmount.
            tvDiscountvalue.setText(boldLastWord("" + currency + " " +fareBreakUp.getDiscount()));
        }


    }

    /**
     * Styles 'CUR Price AMOUNT': first word red, last word red and 1.2 times larger, everything
     * from index 10 bold. Example: 'USD Price 120' has its first space at 3 and last at 9, so
     * 'USD' is red, ' 120' red and larger, and bold starts right after 'USD Price '. If a span
     * call throws, the catch keeps the spans already set.
     */
    public SpannableString colorFareText(String inputText) {

        SpannableString headerText = new SpannableString(inputText);
        try {
            headerText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_text)), 0, (inputText.indexOf(" ")), 0);
            headerText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_text)), inputText.lastIndexOf(" "), inputText.length(), 0);
            headerText.setSpan(new RelativeSizeSpan(1.2f), inputText.lastIndexOf(" "), inputText.length(), 0);
            headerText.setSpan(new StyleSpan(Typeface.BOLD), 10, inputText.length(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return headerText;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        Intent intent;
        // Cancel and reschedule open ActivityFragmentContainer with the same contact bundle and
        // differ only in their Action code; resend passes the whole booking instead.
        switch (v.getId()) {
            case R.id.btnDownloadTicket:
                downloadTicket();
                break;
            case R.id.btnCancle:
                bundle = new Bundle();
                // the contact page address is passed under this bundle key
                bundle.putString("http://usbooking.org/us/UnitedSolutions?wsdl", "https://booking.example/contact-us-mobile.html");
                intent = new Intent(getActivity(), ActivityFragmentContainer.class);
                intent.putExtra("bundle", bundle);
                intent.putExtra("Action", 21);
                startActivity(intent);
                break;
            case R.id.btnReschedule:
                bundle = new Bundle();
                bundle.putString("http://usbooking.org/us/UnitedSolutions?wsdl", "https://booking.example/contact-us-mobile.html");
                intent = new Intent(getActivity(), ActivityFragmentContainer.class);
                intent.putExtra("bundle", bundle);
                intent.putExtra("Action", 20);
                startActivity(intent);
                break;

            case R.id.btnResendEticket:

                bundle = new Bundle();
                // If the details call has not succeeded, bookingDetail is null and null is put in
                // the bundle.
                bundle.putSerializable("booking_detail", bookingDetail);
                intent = new Intent(getActivity(), ActivityFragmentContainer.class);
                intent.putExtra("bundle", bundle);
                intent.putExtra("Action", 27);
                startActivity(intent);

                break;
        }
    }

    /**
     * Prefers the outbound flight's download path and falls back to the inbound one; with neither,
     * or with no booking loaded, it returns without doing anything. The FileDownloader gets this
     * fragment as its MarkerInterface and is not kept.
     */
    public void downloadTicket() {

        String downloadPdfPath = "";
        if (bookingDetail != null) {
            if (bookingDetail.getOutboundFlight() != null && bookingDetail.getOutboundFlight().getDownloadPath() != null) {

                downloadPdfPath = bookingDetail.getOutboundFlight().getDownloadPath();
                new FileDownloader(getActivity(), downloadPdfPath, "flight_ticket.pdf", FragmentMyFlight.this);

            } else if (bookingDetail.getInboundFlight() != null && bookingDetail.getInboundFlight().getDownloadPath() != null) {

                downloadPdfPath = bookingDetail.getInboundFlight().getDownloadPath();
                new FileDownloader(getActivity(), downloadPdfPath, "flight_ticket.pdf", FragmentMyFlight.this);
            } else {
                return;
            }

            Log.d("pdf url== ", downloadPdfPath);
        }
    }

    /**
     * Posts the departure and arrival places for weather, tagged with the logged-in user's id or
     * else the guest user's id; with neither flag set, no user id is set. Opens its own progress
     * dialog.
     */
    public void fetchWeather(ArrayList<LocationInfo> locations) {

        progressDialog = AppUtils.createProgressDialog(getActivity(), "Loading...");
        progressDialog.show();

        final LocationDto locationDto = new LocationDto();
        locationDto.setWeathers(locations);

        if (PrefManager.getInstance(getActivity()).getBoolean("isLogin")) {
            locationDto.setUserId(PrefManager.getInstance(getActivity()).getUser("app_user").getUserId());
        } else if (PrefManager.getInstance(getActivity()).getBoolean("is_login_guest")) {
            locationDto.setUserId(PrefManager.getInstance(getActivity()).getUser("guest_user").getUserId());
        }

        String resquestPayload = new Gson().toJson(locationDto);
        JSONObject request = null;

        try {
            request = new JSONObject(resquestPayload);
            Log.e("DEBUG", "REQUEST=" + request.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyRequester volleyRequester = new VolleyRequester(getActivity());
        String url = "https://booking.example/np-location-service/locations/list/Weather";
        volleyRequester.sendRequest(new ApiCallback() {
            @Override
            public void onSuccess(String requestTag, JSONObject response) {
                Log.e("Response :", response.toString());
                progressDialog.dismiss();
                try {

                    LocationDto weatherResponse = new Gson().fromJson(response.toString(), LocationDto.class);
                    // Only status NP001 updates anything; any other status dismisses the dialog
                    // and leaves the weather views unfilled.
                    if (weatherResponse.getStatusCode().equals("NP001")) {

                        for (int i = 0; i < weatherResponse.getWeathers().size(); i++) {

                            LocationInfo locationInfo = weatherResponse.getWeathers().get(i);
                            // Each returned entry is merged into the stored one with the same key;
                            // a key not in the map gives null and throws into the catch below,
                            // ending the loop.
                            locationsByKey.get(locationInfo.getKey()).setMinTemp(locationInfo.getMinTemp());
                            locationsByKey.get(locationInfo.getKey()).setMaxTemp(locationInfo.getMaxTemp());
                            locationsByKey.get(locationInfo.getKey()).setWeatherType(locationInfo.getWeatherType());
                        }
                        // Called once after all entries are merged, reading the map rather than
                        // the reply.
                        updateWeatherData(locationsByKey);
                    }

                } catch (Exception e) {
                    AppUtils.showToastMessage(getActivity(), "Network problem please try later.", false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String requestTag, VolleyError error) {
                AppUtils.showToastMessage(getActivity(), "Network problem please try later.", false);
                progressDialog.dismiss();
            }
        }, "weathers", url, AppUtils.createHeadersWithQk("YOUR_API_CREDENTIALS", request, url, System.currentTimeMillis()), request);
    }

    /**
     * Picks the container matching isReturnTrip and looks up its departure and arrival entries by
     * the strings createLocation stored as each date: reformatted flight date, a space and the
     * time. An entry is found only when its getKey() equals that string.
     */
    public final void updateWeatherData(HashMap<String, LocationInfo> locationsByKey) {

        boolean isReturn = false;
        View view;
        LocationInfo departureInfo = null;
        LocationInfo arrivalInfo = null;
        if (isReturnTrip) {
            view = llReturn;
            isReturn = true;

            departureInfo = locationsByKey.get(AppUtils.reformatFlightDate(bookingDetail.getInboundFlight().getFlightDate()) + " " + bookingDetail.getInboundFlight().getDepartTime());
            arrivalInfo = locationsByKey.get(AppUtils.reformatFlightDate(bookingDetail.getInboundFlight().getFlightDate()) + " " + bookingDetail.getInboundFlight().getArrivalTime());
        } else {
            view = llOneWay;

            departureInfo = locationsByKey.get(AppUtils.reformatFlightDate(bookingDetail.getOutboundFlight().getFlightDate()) + " " + bookingDetail.getOutboundFlight().getDepartTime());
            arrivalInfo = locationsByKey.get(AppUtils.reformatFlightDate(bookingDetail.getOutboundFlight().getFlightDate()) + " " + bookingDetail.getOutboundFlight().getArrivalTime());
        }

        fillWeatherViews(isReturn, view, departureInfo, arrivalInfo);
    }

    // departure weather stays hidden, arrival weather is shown
    public final void fillWeatherViews(boolean isReturn, View view, LocationInfo departureInfo, LocationInfo arrivalInfo) {
        LinearLayout llWeatherInfoD = view.findViewById(R.id.llWeatherInfoD);
        ImageView ivWeatherIconD = view.findViewById(R.id.ivWeatherIconD);
        TextView tvTempD = view.findViewById(R.id.tvTempD);
        TextView tvWeatherTypeD = view.findViewById(R.id.tvWeatherTypeD);
        llWeatherInfoD.setVisibility(View.GONE);

        // A null departureInfo or arrivalInfo throws here; since this runs inside the weather
        // callback, the catch there shows the network toast.
        ivWeatherIconD.setImageResource(AppUtils.getWeatherIcon(departureInfo.getWeatherType()));
        // Shows min and max separated by a space with a degree-Celsius sign; min 18 and max 25
        // give '18 25°C' when the values print as whole numbers.
        tvTempD.setText(departureInfo.getMinTemp() + " " + departureInfo.getMaxTemp() + "\u00b0C");
        tvWeatherTypeD.setText(departureInfo.getWeatherType());

        LinearLayout llWeatherInfoA = view.findViewById(R.id.llWeatherInfoA);
        ImageView ivWeatherIconA = view.findViewById(R.id.ivWeatherIconA);
        TextView tvTempA = view.findViewById(R.id.tvTempA);
        TextView tvWeatherTypeA = view.findViewById(R.id.tvWeatherTypeA);
        llWeatherInfoA.setVisibility(View.VISIBLE);

        ivWeatherIconA.setImageResource(AppUtils.getWeatherIcon(arrivalInfo.getWeatherType()));
        tvTempA.setText(arrivalInfo.getMinTemp() + " " + arrivalInfo.getMaxTemp() + "\u00b0C");
        tvWeatherTypeA.setText(arrivalInfo.getWeatherType());
    }
}
