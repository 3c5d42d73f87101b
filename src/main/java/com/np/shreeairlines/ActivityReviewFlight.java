/*
 * Shows a booking summary for one or two chosen flight legs and, once the terms box is ticked,
 * reserves the seats and passes on to traveller entry. onCreate reads the chosen flights,
 * fare-option indexes, passenger counts and timestamp from the launching Intent. It fills one card
 * per leg with bindFlightCard, then adds up the selected fare options in bindFareSummary to get
 * grandTotal and finalAmount. A weather request runs alongside; its reply is merged into
 * locationMap and drawn onto the same cards. Continue either reserves at once for a logged-in user
 * or asks guest versus login in a dialog, and request codes 777 and 888 bring the results of those
 * screens back through onActivityResult.
 */
package com.np.shreeairlines;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import mivevan.AppConstants;
import mivevan.ApiCallback;
import mivevan.AppUtils;
import mivevan.FlightGroup;
import mivevan.LocationDto;
import mivevan.LinkSpan;
import mivevan.LocationInfo;
import mivevan.LocaleHelper;
import mivevan.PassengerDetails;
import mivevan.PrefManager;
import mivevan.ReservationRequest;
import mivevan.ReservationResponse;
import mivevan.VolleyRequester;
import mivevan.FareOption;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityReviewFlight extends AppCompatActivity implements View.OnClickListener {
    /**
     * Analytics tracker taken from the application object in onCreate. Being static, every
     * instance shares the one assigned last, and onResume and the Continue click rely on onCreate
     * having set it.
     */
    public static Tracker tracker;
    /**
     * Class codes of the selected fare options, written by bindFlightCard and read once by
     * pickCabin in onCreate; each stays empty until its card is bound, so returnCabin is empty on
     * one-way trips.
     */
    public String departCabin = "", returnCabin = "";
    public boolean twoWay = false;
    public String currency;
    public int adults = 0, children = 0;
    /**
     * grandTotal is base fares plus fuel plus tax over all legs. finalAmount is grandTotal minus
     * the fare-option discount, lowered again by promoDiscount when the apply button is pressed,
     * and it is the amount passed on to traveller entry.
     */
    public double finalAmount = 0.00, grandTotal = 0.00, promoDiscount = 0.00;
    /**
     * Built fresh on each startReservation call and null until then; showContinueDialog passes on
     * whatever it holds at that moment.
     */
    public ReservationRequest reservationRequest;
    public static String TAG = ActivityReviewFlight.class.getSimpleName();
    public Button continueButton;
    public FlightGroup departFlight, returnFlight;
    public Dialog progressDialog;
    /**
     * The per-card views are reassigned each time bindFlightCard runs, so after onCreate they
     * point into the last card bound; the summary views are looked up once in onCreate or
     * bindFareSummary.
     */
    public TextView currencyView, fareView, sectorCodeView, flightTypeView, departDateView,
            shreeAirIdView, timeView, durationView, totalTravellersView, totalAdultView, totalAdultFareView,
            totalChildView, totalChildFareView, totalTaxView, discountAmountView, totalAmountView, fuelChargesView, classAndTypeView;
    public LinearLayout oneWayLayout, returnLayout;
    public View cashbackView, adultView, childView;
    public ImageView divider, childDivider;

    @BindView(R.id.tvPromocode)
    public EditText etPromocode;

    /**
     * Indexes into each leg's fare-option list that pick the fare the user chose; every read of a
     * fare option in this class uses them the same way.
     */
    public int departPosition, returnPosition;
    public String promoCode, nationality;
    /**
     * Weather entries keyed by LocationInfo.getKey, added by createLocationInfo and updated in
     * place when the weather reply arrives.
     */
    public HashMap<String, LocationInfo> locationMap = new HashMap<>();
    public ArrayList<LocationInfo> locationInfos;
    /**
     * Request timestamp from the Intent, 0 when absent, copied into the reservation request and
     * passed unchanged to the next screens.
     */
    public long timestamp = 0;
    public RadioGroup visitorGroup;

    @BindString(R.string.tandc)
    public String strTandC;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.cbTandC)
    public CheckBox cbTandC;
    @BindView(R.id.tvTandC)
    public TextView tvTandC;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.tvFareAmount)
    public TextView tvFareAmount;
    @BindView(R.id.tvPromoDesc)
    public TextView tvPromoDesc;
    @BindView(R.id.tvPromovalue)
    public TextView tvPromovalue;
    @BindView(R.id.tvcouponDesc)
    public TextView tvcoupanDesc;
    @BindView(R.id.tvPromoPrice)
    public TextView tvPromoPrice;
    @BindView(R.id.btnApplyCode)
    public Button btnApplyCode;
    @BindView(R.id.llPromoLayout)
    public LinearLayout llPromoLayout;
    @BindView(R.id.rlAddPromo)
    public RelativeLayout rlAddPromo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyStatusBarStyle(this);
        // Runs before the layout is inflated and before any resource string below is read.
        LocaleHelper.setLocale(this, "en_US");

        setContentView(R.layout.activity_review_flight);
        // Binding has to follow setContentView, because the annotated views are looked up in the
        // inflated layout, and toolbar is used on the very next line.
        butterknife.ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        App application = (App) getApplication();
        tracker = application.getTracker();

        Log.d(TAG, "Setting screen name: ");

        // The applied-promo row starts hidden; pressing the apply button swaps it in for
        // llPromoLayout.
        rlAddPromo.setVisibility(View.GONE);
        // makeSmallSuffix needs a line break in this resource string, because it shrinks the text
        // that starts at the last break.
        btnApplyCode.setText(makeSmallSuffix(getResources().getString(R.string.Apply_disc)));

        // Missing passenger counts default to 0; a missing flight extra leaves the field null.
        children = getIntent().getIntExtra("Child", 0);
        adults = getIntent().getIntExtra("Adult", 0);
        departFlight = (FlightGroup) getIntent().getSerializableExtra("flightDepature");
        departPosition = getIntent().getIntExtra("flightInfoDepart", 0);
        returnFlight = (FlightGroup) getIntent().getSerializableExtra("avaibleityReturn");
        returnPosition = getIntent().getIntExtra("flightInfoReturn", 0);
        timestamp = getIntent().getLongExtra("time_satamp", 0);
        nationality = getIntent().getStringExtra("nationality");
        // Every amount on the page is shown in the departure leg's currency, so departFlight must
        // be present in the Intent.
        currency = departFlight.getCurrency();
        twoWay = getIntent().getBooleanExtra("is_two_way", false);

        oneWayLayout = (LinearLayout) findViewById(R.id.llOneWay);
        returnLayout = (LinearLayout) findViewById(R.id.llReturn);
        cashbackView = findViewById(R.id.cashback_view);
        divider = (ImageView) findViewById(R.id.divider);
        childView = findViewById(R.id.child_view);
        childDivider = (ImageView) findViewById(R.id.divider_child);
        adultView = findViewById(R.id.adult_view);

        // Binding the cards first also fills departCabin and returnCabin, which pickCabin reads
        // further down; a one-way trip hides the return card and never binds it.
        bindFlightCard(oneWayLayout, departFlight, R.string.depart, departPosition);

        if (twoWay) {
            bindFlightCard(returnLayout, returnFlight, R.string.return_, returnPosition);
        } else {
            returnLayout.setVisibility(View.GONE);
        }
        totalTravellersView = (TextView) findViewById(R.id.tvTotalTrevllers);
        totalAdultView = (TextView) findViewById(R.id.tvTotalAdult);
        totalAdultFareView = (TextView) findViewById(R.id.tvTotalAdultFare);
        totalChildView = (TextView) findViewById(R.id.tvTotalChild);
        totalChildFareView = (TextView) findViewById(R.id.tvTotalChildFare);
        totalTaxView = (TextView) findViewById(R.id.tvTotalTax);
        discountAmountView = (TextView) findViewById(R.id.tvDiscountAmount);
        fuelChargesView = (TextView) findViewById(R.id.tvTotalFuelCharges);
        continueButton = (Button) findViewById(R.id.btnContinue);
        continueButton.setOnClickListener(this);


        // Declared final so the fare-policy link span below can capture it. Example: on a one-way
        // trip returnCabin is still empty, the empty string is not in the class list, so the
        // departure class is returned.
        final String cabinClass = pickCabin(departCabin.toLowerCase(), returnCabin.toLowerCase());
        btnApplyCode.setOnClickListener(this);
        // On a one-way trip returnFareOption stays null; bindFareSummary reads it only when twoWay
        // is true.
        FareOption departFareOption = null, returnFareOption = null;
        if (twoWay) {
            departFareOption = departFlight.getFareOptions().get(departPosition);
            returnFareOption = returnFlight.getFareOptions().get(returnPosition);
        } else {
            departFareOption = departFlight.getFareOptions().get(departPosition);
        }
        bindFareSummary(departFareOption, returnFareOption);
        // The links are attached by fixed character offsets into strTandC: 21 to 39, 41 to 52, and
        // 57 to the end. These must be the same ranges that colorTermsText colors, so any change
        // to the resource string means changing both places.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(colorTermsText(strTandC));
        ssb.setSpan(new LinkSpan() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the shared fragment container with a page address in the bundle and an
                // action code; the container decides from these what to show.
                bundle.putString("http://usbooking.org/us/UnitedSolutions?wsdl", "https://booking.example/terms-and-conditions-mobile.html");
                Intent termsConInt = new Intent(ActivityReviewFlight.this, ActivityFragmentContainer.class);
                termsConInt.putExtra("bundle", bundle);
                termsConInt.putExtra("Action", 17);
                startActivity(termsConInt);

            }
        }, 21, 39, 0);
        ssb.setSpan(new LinkSpan() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The page fragment is built from the cabin class picked above, lowercased and
                // followed by _class.
                bundle.putString("http://usbooking.org/us/UnitedSolutions?wsdl", "https://booking.example/fare-policy-mobile.html#" + cabinClass.toLowerCase() + "_class");
                Intent policyConInt = new Intent(ActivityReviewFlight.this, ActivityFragmentContainer.class);
                policyConInt.putExtra("bundle", bundle);
                policyConInt.putExtra("Action", 15);
                startActivity(policyConInt);

            }
        }, 41, 52, 0);
        // This last link runs to the end of the text, so anything added to the end of the resource
        // string becomes part of it.
        ssb.setSpan(new LinkSpan() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("http://usbooking.org/us/UnitedSolutions?wsdl", "https://booking.example/conditions-of-carriage-mobile.html");
                Intent carriageInt = new Intent(ActivityReviewFlight.this, ActivityFragmentContainer.class);
                carriageInt.putExtra("bundle", bundle);
                carriageInt.putExtra("Action", 25);
                startActivity(carriageInt);

            }
        }, 57, ssb.length(), 0);

        // SPANNABLE keeps the spans attached to the text, and LinkMovementMethod passes touches on
        // the text to the click spans.
        tvTandC.setText(ssb, TextView.BufferType.SPANNABLE);
        tvTandC.setMovementMethod(LinkMovementMethod.getInstance());

        // Weather is requested only when a network is present; otherwise the weather blocks are
        // never filled, and nothing here retries.
        if (AppUtils.isNetworkConnected(ActivityReviewFlight.this)) {
            buildLocationInfos();
        }
        boolean isLogin = PrefManager.getInstance(ActivityReviewFlight.this).getBoolean("isLogin");
    }

    // Returns whichever of the two cabin classes comes first in the class order.
    public final String pickCabin(String a, String b) {
        // Position in this array is the ranking, lowest index first; a code that is not listed
        // keeps index -1.
        String[] cabin = new String[]{"h", "i", "b", "e", "s", "t"};
        int ia = -1;
        int ib = -1;
        for (int i = 0; i < cabin.length; i++) {
            if (a.equals(cabin[i])) {
                ia = i;
                break;
            }
        }
        for (int i = 0; i < cabin.length; i++) {
            if (b.equals(cabin[i])) {
                ib = i;
                break;
            }
        }
        // If b is not listed, a wins outright. Otherwise the lower index wins and a tie returns b.
        // An unlisted a has index -1, which is below any listed b, so a is returned in that case
        // too.
        if (ib == -1) {
            return a;
        } else {
            if (ia < ib) {
                return a;
            } else {
                return b;
            }
        }
    }


    /**
     * Builds an origin and a destination entry for the departure leg, plus the same pair for the
     * return leg on round trips, and sends them all in one weather request. List order is depart
     * origin, depart destination, return origin, return destination.
     */
    public final void buildLocationInfos() {
        locationInfos = new ArrayList<>();
        // depart from
        LocationInfo fLoc = createLocationInfo(departFlight, true, false);
        locationInfos.add(fLoc);
        LocationInfo toLoc = createLocationInfo(departFlight, false, false);
        locationInfos.add(toLoc);
        if (twoWay) {
            // return from
            LocationInfo rFlinfo = createLocationInfo(returnFlight, true, true);
            locationInfos.add(rFlinfo);
            //return to
            LocationInfo rTolinfo = createLocationInfo(returnFlight, false, true);
            locationInfos.add(rTolinfo);
        }
        fetchWeathers(locationInfos);
    }

    /**
     * forwardDirection is true for the return leg and switches which stored airport is read.
     * Trace: departure leg with fromDirection true reads airport_from for both code and name;
     * return leg with fromDirection true reads airport_to for both, because the return starts
     * where the outbound ended. The date is the leg date, a space, then the departure time for an
     * origin or the arrival time for a destination. applyWeathers later looks entries up by that
     * same date-and-time string, so its lookups succeed only if getKey yields it. A repeated key
     * replaces the earlier entry in locationMap.
     */
    public final LocationInfo createLocationInfo(FlightGroup departFlight, boolean fromDirection, boolean forwardDirection) {
        LocationInfo fLoc = new LocationInfo();
        fLoc.setCode(AppUtils.getValueBeforeDash(this, (forwardDirection ? !fromDirection : fromDirection) ? "airport_from" : "airport_to").toUpperCase());
        fLoc.setName(AppUtils.getValueAfterDash(this, (forwardDirection ? fromDirection : !fromDirection) ? "airport_to" : "airport_from").toUpperCase());
        fLoc.setDate(departFlight.getDate() + " " + (fromDirection ? departFlight.getDepartureTime() : departFlight.getArrivalTime()));
        locationMap.put(fLoc.getKey(), fLoc);
        return fLoc;
    }

    /**
     * Shrinks the text from the last line break to the end to 80 percent size. Example: for
     * "Apply\nnow", the break and "now" are reduced. With no line break the span start is -1,
     * which SpannableString rejects with an exception.
     */
    public final SpannableString makeSmallSuffix(String s) {
        SpannableString sb = new SpannableString(s);
        int i;
        i = s.lastIndexOf("\n");
        sb.setSpan(new RelativeSizeSpan(.8f), i, s.length(), 0); // set size
        return sb;
    }

    /**
     * Bolds everything before the last space, not only the first word: for "A Class Refundable",
     * "A Class" is bold. With no space the end index is -1 and setSpan throws.
     */
    public SpannableString boldFirstWord(String s) {
        SpannableString sb = new SpannableString(s);
        int i;
        i = s.lastIndexOf(" ");
        sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, i, 0);
        return sb;
    }

    /**
     * Bolds from the last space to the end, space included: for "CUR 1250.00", " 1250.00" is bold.
     * Every caller here builds its string as currency, a space, then the amount, so at least one
     * space is present.
     */
    public final SpannableString boldLastWord(String s) {
        SpannableString sb = new SpannableString(s);
        int i;
        i = s.lastIndexOf(" ");
        sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), i, s.length(), 0);
        return sb;
    }

    /**
     * Fills one leg's card from flight and the fare option at pos, then records that option's
     * class code as departCabin or returnCabin. tag serves both as the label resource and as the
     * direction switch: R.string.depart shows the sector as from-to, and any other tag shows
     * to-from.
     */
    public final void bindFlightCard(View root, FlightGroup flight, int tag, int pos) {
        FareOption fareOption = flight.getFareOptions().get(pos);
        View flightView = root;
        departDateView = (TextView) flightView.findViewById(R.id.tvDepatDate);
        flightTypeView = (TextView) flightView.findViewById(R.id.tvFlightType);
        shreeAirIdView = (TextView) flightView.findViewById(R.id.tvShreeAirId);
        sectorCodeView = (TextView) flightView.findViewById(R.id.tvSectorCode);
        timeView = (TextView) flightView.findViewById(R.id.tvTime);
        fareView = (TextView) flightView.findViewById(R.id.tvFare);
        classAndTypeView = (TextView) flightView.findViewById(R.id.tvClassAndType);
        durationView = (TextView) flightView.findViewById(R.id.tvDuration);
        durationView.setText(AppUtils.getDurationText(flight.getDepartureTime(), flight.getArrivalTime()));
        departDateView.setText(AppUtils.formatDisplayDate(flight.getDate()));
        flightTypeView.setText(getResources().getString(tag));
        shreeAirIdView.setText(flight.getFlightNumber());
        String SectorCode = AppUtils.getValueBeforeDash(this, tag == R.string.depart ? "airport_from" : "airport_to") + " - " + AppUtils.getValueBeforeDash(this, tag == R.string.depart ? "airport_to" : "airport_from");
        // On mountain flights the sector shows the origin airport on both sides, overriding the
        // direction chosen above.
        if (AppConstants.isMountainFlight)
            SectorCode = AppUtils.getValueBeforeDash(ActivityReviewFlight.this, "airport_from") + " - " + AppUtils.getValueBeforeDash(ActivityReviewFlight.this, "airport_from");
        sectorCodeView.setText(SectorCode);
        timeView.setText(flight.getDepartureTime() + " - " + flight.getArrivalTime());
        // Built as currency, "Price", amount so that colorFareText can find the currency as the
        // first word and the amount as the last by their spaces.
        fareView.setText(colorFareText(flight.getCurrency() + " Price " + AppUtils.formatAmount("" + fareOption.getFare())));
        classAndTypeView.setText(boldFirstWord(fareOption.getClassCode() + " Class " + (getResources().getString(fareOption.isRefundable() ? R.string.refundable : R.string.non_refundable))));
        // This is an identity check against the field, so the departure card must be passed as
        // oneWayLayout itself to fill departCabin.
        if (root == oneWayLayout) {
            departCabin = fareOption.getClassCode();
        } else {
            returnCabin = fareOption.getClassCode();
        }

    }


    /**
     * Per-leg values from the fare options are added across legs and used as given, not multiplied
     * by the passenger counts. Round-trip example: adult fares 100 and 120 give 220, child fares
     * 50 and 60 give 110, fuel 30 and tax 40, so grandTotal is 400; a combined discount of 25
     * leaves finalAmount at 375. The adult, child and discount rows are hidden when their count or
     * amount is zero.
     */
    public final void bindFareSummary(FareOption departFareOption, FareOption returnFareOption) {
        // The singular child string is used only for exactly one child; zero children reads as
        // plural.
        totalTravellersView.setText(adults + getResources().getString(R.string.adults_) + ", " + children + " " + ((children == 1) ? getResources().getString(R.string.child) : getResources().getString(R.string.children)));
        double adultsFare = departFareOption.getAdultFare() + (twoWay ? returnFareOption.getAdultFare() : 0);
        if (adults > 0) {
            totalAdultView.setText(getResources().getString(R.string.base_fare) + " (" + getResources().getString(R.string.adults_) + "x" + adults + ")");
            totalAdultFareView.setText(boldLastWord(currency + " " + AppUtils.formatAmount("" + adultsFare)));
        } else {
            adultView.setVisibility(View.GONE);
        }

        double childFare = departFareOption.getChildFare() + (twoWay ? returnFareOption.getChildFare() : 0);
        if (children > 0) {
            totalChildView.setText(getResources().getString(R.string.base_fare) + " (" + getResources().getString(R.string.child) + "x" + children + ")");
            totalChildFareView.setText(boldLastWord(currency + " " + AppUtils.formatAmount("" + childFare)));
        } else {
            childView.setVisibility(View.GONE);
            childDivider.setVisibility(View.GONE);
        }


        double totalFuel = departFareOption.getFuelCharge() + (twoWay ? returnFareOption.getFuelCharge() : 0);
        double totalTax = departFareOption.getTax() + (twoWay ? returnFareOption.getTax() : 0);
        totalTaxView.setText(boldLastWord(currency + " " + AppUtils.formatAmount("" + totalTax)));
        fuelChargesView.setText(boldLastWord(currency + " " + AppUtils.formatAmount("" + totalFuel)));
        double discount = departFareOption.getDiscount() + (twoWay ? returnFareOption.getDiscount() : 0);
        if (discount > 0) {
            discountAmountView.setText(boldLastWord(currency + " " + AppUtils.formatAmount("" + discount)));
        } else {
            cashbackView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        grandTotal = adultsFare + childFare + totalFuel + totalTax;
        finalAmount = grandTotal - discount;
        // Assigned here and reused by the apply-code click, so this method must run before that
        // click can occur; onCreate calls it during setup.
        totalAmountView = (TextView) findViewById(R.id.tvTotalAmount);


        tvFareAmount.setText(boldLastWord(currency + " " + AppUtils.formatAmount("" + grandTotal)));
        // Runs whether or not the discount row was hidden above, so the hidden view still gets the
        // amount.
        discountAmountView.setText(boldLastWord(currency + " " + AppUtils.formatAmount("" + discount)));
        // The total has no currency prefix; the separate tvCurrency view beside it shows the
        // currency.
        totalAmountView.setText(AppUtils.formatAmount("" + finalAmount));
        currencyView = (TextView) findViewById(R.id.tvCurrency);
        currencyView.setText(currency + " ");


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen without setting a result, so the caller gets
        // the default result.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Needs a connection; without one it shows a toast and sends nothing. The request body carries
     * only identifiers, the timestamp and the source tag; the amounts worked out on this screen
     * travel only in the Intent to traveller entry.
     */
    public void startReservation() {
        Log.d("debug:::", "hiiiii");
        if (!AppUtils.isNetworkConnected(ActivityReviewFlight.this)) {
            AppUtils.showToast(ActivityReviewFlight.this, R.string.please_connect_to_the_internet, true);
            return;
        }
        // The dialog is dismissed in both callbacks below, so each reply path closes it.
        progressDialog = AppUtils.createProgressDialog(ActivityReviewFlight.this, "Proceeding...");
        progressDialog.show();

        reservationRequest = new ReservationRequest();


        // A logged-in account takes precedence over a guest session, and the id gets an -E or -G
        // suffix so the two kinds can be told apart. With neither flag set, no user id is put on
        // the request.
        if (PrefManager.getInstance(ActivityReviewFlight.this).getBoolean("isLogin")) {
            reservationRequest.setUserId(PrefManager.getInstance(ActivityReviewFlight.this).getUser("app_user").getUserId() + "-E");
        } else if (PrefManager.getInstance(ActivityReviewFlight.this).getBoolean("is_login_guest")) {
            reservationRequest.setUserId(PrefManager.getInstance(ActivityReviewFlight.this).getUser("guest_user").getUserId() + "-" + "G");
        }

        reservationRequest.setFlightId(departFlight.getFareOptions().get(departPosition).getFlightOptionId());
        reservationRequest.setRequestTimestamp(timestamp);
        // Empty location objects are attached rather than left null, because Gson by default
        // leaves out null fields, so this way all four appear in the serialized request.
        reservationRequest.setOriginInfo(new LocationInfo());
        reservationRequest.setDestinationInfo(new LocationInfo());
        reservationRequest.setOriginReturnInfo(new LocationInfo());
        reservationRequest.setDestinationReturnInfo(new LocationInfo());


        reservationRequest.setSource("android");
        if (twoWay) {
            reservationRequest.setReturnFlightId(returnFlight.getFareOptions().get(returnPosition).getFlightOptionId());
        }

        // The Gson output is parsed again into a JSONObject because the requester takes a
        // JSONObject body; if parsing throws, jsonObject stays null and is still passed on.
        String json = new Gson().toJson(reservationRequest);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyRequester volleyRequester = new VolleyRequester(this);
        // Headers are built from a key, the same body, the endpoint and the current time in
        // milliseconds, so they are made per call.
        volleyRequester.sendRequest(new ApiCallback() {
            @Override
            public void onSuccess(String tag, JSONObject response) {
                Log.e("Response :", response.toString());
                try {


                    // Dismissed first, so every later path, the catch below included, runs with
                    // the dialog already closed.
                    progressDialog.dismiss();

                    Gson gson = new Gson();
                    ReservationResponse reservationResponse = gson.fromJson(response.toString(), ReservationResponse.class);

                    // Only this status code counts as success; any other code shows the server's
                    // message and the user stays on this screen.
                    if (reservationResponse.getStatusCode().equals("SA001")) {

                        ArrayList<PassengerDetails> passengerList = new ArrayList<>();


                        // Adults go in first, then children. Names are numbered only when there is
                        // more than one of a kind: two adults and one child give "Adult 1", "Adult
                        // 2", "Child".
                        for (int i = 0; i < adults; i++) {
                            PassengerDetails adultPassenger = new PassengerDetails("A");
                            adultPassenger.setName("Adult" + (adults > 1 ? " " + (i + 1) : ""));
                            passengerList.add(adultPassenger);
                        }

                        for (int i = 0; i < children; i++) {
                            PassengerDetails childPassenger = new PassengerDetails("C");
                            childPassenger.setName("Child" + (children > 1 ? " " + (i + 1) : ""));
                            passengerList.add(childPassenger);
                        }

                        Intent travellerIntent = new Intent(ActivityReviewFlight.this, ActivityTravellersDetails.class);
                        travellerIntent.putExtra("passenger", passengerList);
                        travellerIntent.putExtra("total_fare", finalAmount);
                        travellerIntent.putExtra("time_satamp", timestamp);
                        travellerIntent.putExtra("nationality", nationality);
                        travellerIntent.putExtra("PromoCode", promoCode);
                        travellerIntent.putExtra("curreny", departFlight.getCurrency());
                        travellerIntent.putExtra("flightIdDepart", departFlight.getFareOptions().get(departPosition).getFlightOptionId());
                        if (twoWay) {
                            travellerIntent.putExtra("flightIdReturn", returnFlight.getFareOptions().get(returnPosition).getFlightOptionId());
                        }
                        // Request code 888 is matched in onActivityResult, which closes this
                        // screen for results 1, 2 or 5.
                        startActivityForResult(travellerIntent, 888);

                    } else {
                        Log.d("debug....", "getStatusCode:: " + reservationResponse.getStatusCode());
                        AppUtils.showToastMessage(ActivityReviewFlight.this, reservationResponse.getMessage(), false);

                    }

                } catch (Exception e) {

                    // Any failure while parsing the reply or building the next screen ends here,
                    // including a reply with no status code, which fails on the equals call above.
                    AppUtils.showToastMessage(ActivityReviewFlight.this, "Network problem please try later.", false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String tag, VolleyError error) {
                // A transport or server error gets the same generic message as a parse failure,
                // and the user stays here to try again.
                AppUtils.showToastMessage(ActivityReviewFlight.this, "Network problem please try later.", false);
                progressDialog.dismiss();
            }

        }, "reservation", "https://booking.example/sa-service/reservation", AppUtils.createHeadersWithQk("YOUR_RESERVATION_API_KEY", jsonObject, "https://booking.example/sa-service/reservation", System.currentTimeMillis()), jsonObject);

    }

    /**
     * Colors the first and last words red and makes the last one 1.2 times larger. The string
     * needs at least one space, because indexOf and lastIndexOf return -1 otherwise and setSpan
     * rejects that.
     */
    public SpannableString colorFareText(String s) {
        SpannableString sb = new SpannableString(s);
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_text)), 0, s.indexOf(" "), 0);
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_text)), s.lastIndexOf(" "), s.length(), 0);
        sb.setSpan(new RelativeSizeSpan(1.2f), s.lastIndexOf(" "), s.length(), 0);
        return sb;
    }

    /**
     * The offsets are fixed character positions in the terms string and must match the link spans
     * set in onCreate; a string shorter than 57 characters makes the last setSpan fail.
     */
    public SpannableString colorTermsText(String t) {
        SpannableString sb = new SpannableString(t);
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_text)), 21, 39, 0);
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_text)), 41, 52, 0);
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_text)), 57, sb.length(), 0);
        return sb;
    }


    /**
     * Looks each leg's entries up by its date plus departure or arrival time. A key not in the map
     * yields null, which bindWeatherCard catches, leaving that leg's weather unfilled.
     */
    public final void applyWeathers(HashMap<String, LocationInfo> locationMap) {
        bindWeatherCard(false, oneWayLayout,
                locationMap.get(departFlight.getDate() + " " + departFlight.getDepartureTime()),
                locationMap.get(departFlight.getDate() + " " + departFlight.getArrivalTime())
        );
        if (twoWay) {
            bindWeatherCard(true, returnLayout,
                    locationMap.get(returnFlight.getDate() + " " + returnFlight.getDepartureTime()),
                    locationMap.get(returnFlight.getDate() + " " + returnFlight.getArrivalTime())
            );
        }

    }

    /**
     * d is the leg origin and a the destination. Mountain flights show only the departure block,
     * and other flights only the arrival block, yet both blocks are filled. The weather type is
     * title-cased part by part around dashes: "heavy-RAIN" becomes "Heavy-Rain". A null entry, a
     * null type or an empty part throws, and the catch stops filling at that point, leaving the
     * later views as they were.
     */
    public final void bindWeatherCard(boolean isReturn, View view, LocationInfo d, LocationInfo a) {
        try {
            LinearLayout weatherInfoD = (LinearLayout) view.findViewById(R.id.llWeatherInfoD);
            ImageView weatherIconD = (ImageView) view.findViewById(R.id.ivWeatherIconD);
            TextView weatherTempD = (TextView) view.findViewById(R.id.tvTempD);
            TextView weatherTypeD = (TextView) view.findViewById(R.id.tvWeatherTypeD);
            LinearLayout weatherInfoA = (LinearLayout) view.findViewById(R.id.llWeatherInfoA);
            ImageView weatherIconA = (ImageView) view.findViewById(R.id.ivWeatherIconA);
            TextView weatherTempA = (TextView) view.findViewById(R.id.tvTempA);
            TextView weatherTypeA = (TextView) view.findViewById(R.id.tvWeatherTypeA);
            if (AppConstants.isMountainFlight) {
                weatherInfoD.setVisibility(View.VISIBLE);
                weatherInfoA.setVisibility(View.GONE);
            } else {
                weatherInfoD.setVisibility(View.GONE);
                weatherInfoA.setVisibility(View.VISIBLE);
            }
            weatherIconD.setImageResource(AppUtils.getWeatherIcon(d.getWeatherType()));
            // Minimum and maximum are joined by a space, and the unit follows only the maximum.
            weatherTempD.setText(d.getMinTemp() + " " + d.getMaxTemp() + "\u00B0C");
            String status = "", status2 = "";
            String[] toppings = d.getWeatherType().split("-");
            for (int i = 0; i < toppings.length; i++) {
                String topping = toppings[i];

                String name = topping.substring(0, 1).toUpperCase() + topping.substring(1).toLowerCase();
                status = (i == toppings.length - 1) ? (status + name) : (status + name + "-");
            }
            weatherTypeD.setText(status);


            weatherIconA.setImageResource(AppUtils.getWeatherIcon(a.getWeatherType()));
            weatherTempA.setText(a.getMinTemp() + " " + a.getMaxTemp() + "\u00B0C");
            String[] toppings2 = a.getWeatherType().split("-");
            for (int i = 0; i < toppings2.length; i++) {
                String topping2 = toppings2[i];
                String name2 = topping2.substring(0, 1).toUpperCase() + topping2.substring(1).toLowerCase();
                status2 = (i == toppings2.length - 1) ? (status2 + name2) : (status2 + name2 + "-");
            }

            weatherTypeA.setText(status2);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one request for every leg's locations; the reply is applied only when it carries the
     * success status code.
     */
    public void fetchWeathers(ArrayList<LocationInfo> locationInfos) {
        LocationDto locationDto = new LocationDto();
        locationDto.setWeathers(locationInfos);
        String json = new Gson().toJson(locationDto);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            Log.e("DEBUG", "request=" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyRequester volleyRequester = new VolleyRequester(this);
        volleyRequester.sendRequest(new ApiCallback() {

            @Override
            public void onSuccess(String tag, JSONObject response) {
                Log.e("Response :", response.toString());
                try {
                    Gson gson = new Gson();
                    LocationDto locationDto = gson.fromJson(response.toString(), LocationDto.class);

                    if (locationDto.getStatusCode().equals("NP001")) {
                        // Each returned entry is matched back by its key to the object built in
                        // createLocationInfo and updated in place. A key missing from locationMap
                        // throws, the catch logs it, and applyWeathers is then skipped for every
                        // leg.
                        for (int i = 0; i < locationDto.getWeathers().size(); i++) {
                            LocationInfo locationInfo = locationDto.getWeathers().get(i);
                            locationMap.get(locationInfo.getKey()).setMinTemp(locationInfo.getMinTemp());
                            locationMap.get(locationInfo.getKey()).setMaxTemp(locationInfo.getMaxTemp());
                            locationMap.get(locationInfo.getKey()).setWeatherType(locationInfo.getWeatherType());
                        }
                        applyWeathers(locationMap);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String tag, VolleyError error) {

            }

        }, "weathers", "https://booking.example/np-location-service/locations/list/Weather", AppUtils.createHeadersWithQk("YOUR_LOCATION_API_KEY", jsonObject, "https://booking.example/np-location-service/locations/list/Weather", System.currentTimeMillis()), jsonObject);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 888) {
            if (resultCode == 1 || resultCode == 2 || resultCode == 5) {
                setResult(resultCode);
                finish();
            }
        } else if (requestCode == 777) {
            if (resultCode == 4) {
                if (PrefManager.getInstance(this).getBoolean("isLogin") || PrefManager.getInstance(this).getBoolean("is_login_guest")) {
                    startReservation();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnApplyCode:
                llPromoLayout.setVisibility(View.GONE);
                rlAddPromo.setVisibility(View.VISIBLE);

                // Subtracts whatever promoDiscount holds at click time; at its initial 0.00 the
                // shown total does not change, and each further press subtracts it again.
                finalAmount = finalAmount - promoDiscount;

                totalAmountView.setText(AppUtils.formatAmount("" + finalAmount));
                break;
            case R.id.btnContinue:
                // The event is sent before any check, so every press is counted, whether or not it
                // leads anywhere.
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Flight Summary")
                        .setAction("Continue")
                        .build());
                // A logged-in user with the terms ticked reserves at once; any other user with the
                // terms ticked gets the guest-or-login dialog.
                if (PrefManager.getInstance(this).getBoolean("isLogin")) {
                    if (cbTandC.isChecked()) {

                        startReservation();

                    } else {
                        // Scrolls to the bottom of the page before the toast asks the user to
                        // accept the terms.
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        AppUtils.showToast(ActivityReviewFlight.this, R.string.please_accept_term_and_condition, false);
                    }
                } else {

                    if (cbTandC.isChecked()) {

                        showContinueDialog();


                    } else {

                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        AppUtils.showToast(ActivityReviewFlight.this, R.string.please_accept_term_and_condition, false);
                    }
                }

                break;
            case R.id.tvTandC:
                // Same destination and action code as the first link span set in onCreate.
                Bundle bundle = new Bundle();
                bundle.putString("http://usbooking.org/us/UnitedSolutions?wsdl", "https://booking.example/terms-and-conditions-mobile.html");
                Intent termsConInt = new Intent(this, ActivityFragmentContainer.class);
                termsConInt.putExtra("bundle", bundle);
                termsConInt.putExtra("Action", 17);
                startActivity(termsConInt);
                break;
        }
    }

    /**
     * Lets a user who is not logged in pick guest checkout or login. The choice takes effect as
     * soon as a radio button is checked, since there is no confirm button. Guest hands the whole
     * booking state to the fragment container under request code 777. Login either reserves
     * straight away when a login already exists or opens the login screen under 777. Both paths
     * check the terms box again before going on.
     */
    public final void showContinueDialog() {
        Log.d("debug##", "continue btn clicked");
        try {
            View promoCodeView = LayoutInflater.from(this).inflate(R.layout.layout_select_continue, null);
            AlertDialog.Builder ticketAlertDialog = new AlertDialog.Builder(this);
            final AlertDialog ad = ticketAlertDialog.create();
            ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ad.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            ad.setView(promoCodeView);
            ad.show();
            // The dialog can be closed by back or by an outside touch without a choice, which
            // leaves the user on this screen.
            ad.setCancelable(true);

            visitorGroup = (RadioGroup) promoCodeView.findViewById(R.id.rgVisitor);
            RadioButton rbGuest = (RadioButton) promoCodeView.findViewById(R.id.rbGuest);
            RadioButton rbLogin = (RadioButton) promoCodeView.findViewById(R.id.rbLogin);
            Log.d("debug##", "sss");
            visitorGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int checkedRadioButtonId = group.getCheckedRadioButtonId();
                    Log.d("debug##", "id===" + checkedRadioButtonId);
                    switch (checkedRadioButtonId) {
                        case R.id.rbGuest:
                            Log.d("debug##", "rbGuest");

                            if (cbTandC.isChecked()) {
                                // These keys are what the guest screen reads to rebuild the
                                // booking, so they must match on both sides.
                                Bundle b = new Bundle();
                                b.putSerializable("flight_depart", departFlight);
                                b.putInt("pos_depart", departPosition);
                                b.putLong("time_stamp", timestamp);
                                b.putBoolean("two_way", twoWay);

                                b.putSerializable("flight_return", returnFlight);
                                b.putInt("pos_return", returnPosition);
                                b.putInt("adult", adults);
                                b.putInt("child", children);
                                b.putDouble("final_amount", finalAmount);
                                b.putString("nationality", nationality);
                                b.putString("coupan", promoCode);
                                // reservationRequest is set only by startReservation, so on a
                                // first guest attempt this holds null.
                                b.putSerializable("reservation_request", reservationRequest);

                                Intent tAndCInt = new Intent(ActivityReviewFlight.this, ActivityFragmentContainer.class);
                                tAndCInt.putExtra("Action", 28);
                                tAndCInt.putExtra("bundle", b);
                                startActivityForResult(tAndCInt, 777);

                            } else {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                AppUtils.showToast(ActivityReviewFlight.this, R.string.please_accept_term_and_condition, false);
                            }
                            break;
                        case R.id.rbLogin:
                            Log.d("debug##", "rbLogin");

                            if (PrefManager.getInstance(ActivityReviewFlight.this).getBoolean("isLogin")) {
                                if (cbTandC.isChecked()) {

                                    startReservation();

                                } else {
                                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                    AppUtils.showToast(ActivityReviewFlight.this, R.string.please_accept_term_and_condition, false);
                                }
                            } else {
                                if (cbTandC.isChecked()) {
                                    Intent loginInt = new Intent(ActivityReviewFlight.this, ActivityFragmentContainer.class);
                                    loginInt.putExtra("Action", 6);
                                    startActivityForResult(loginInt, 777);
                                } else {
                                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                    AppUtils.showToast(ActivityReviewFlight.this, R.string.please_accept_term_and_condition, false);
                                }

                            }
                            break;
                        // Any other id, such as -1 when the check is cleared, returns before
                        // dismissal and leaves the dialog open.
                        default:
                            return;
                    }
                    // Dismisses after either path, whether it started a screen or only showed the
                    // terms toast.
                    ad.dismiss();
                }
            });

        } catch (
                Exception e
                )

        {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        tracker.setScreenName("Flight Summary");
        tracker.send(new HitBuilders.ScreenViewBuilder()
                .build());
    }

}
