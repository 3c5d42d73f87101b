/*
 * Shows the status of one or two flights taken from a FlightStatusResponse passed as a
 * serializable intent extra. The first flight fills the one-way section. A second flight, if
 * present, fills the return section; otherwise that section is hidden. bindFlightDetails looks up
 * the text views inside whichever section it is given and fills them, with the status line bolded
 * from its colon onward.
 */
package com.np.shreeairlines;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.np.shreeairlines.custom_view.CenteredToolbar;

import mivevan.FlightInfo;
import mivevan.FlightStatusResponse;
import mivevan.AppUtils;
import mivevan.LocaleHelper;

import java.util.List;

public class ActivityFlightStatus extends AppCompatActivity implements View.OnClickListener {
    /**
     * Each bindFlightDetails call overwrites these fields, so with two flights they end up
     * pointing at the return section's views.
     */
    public TextView departDateText, flightTypeText, shreeAirIdText, sectorCodeText, timeText, durationText,currentStatusText;
    public LinearLayout oneWayLayout;
    public LinearLayout returnLayout;
    public boolean hasReturnFlight = false;
    public TextView titleText;
    public FlightStatusResponse flightStatusResponse;

    /**
     * Bound by ButterKnife as a Toolbar; onCreate also looks up the same id as a CenteredToolbar
     * to reach its title view.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Both run before the layout is inflated by setContentView.
        AppUtils.applyStatusBarStyle(ActivityFlightStatus.this);
        LocaleHelper.setLocale(ActivityFlightStatus.this, "en_US");

        setContentView(R.layout.activity_flight_status);


        ButterKnife.bind(this);


        // Local CenteredToolbar for the same id, used for its titleView field.
        final CenteredToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.flight_status));

        titleText = toolbar.titleView;

        titleText.setText(getResources().getString(R.string.flight_status));


        // The activity needs this extra with at least one flight; flights.get(0) below assumes a
        // non-empty list.
        flightStatusResponse = (FlightStatusResponse) getIntent().getSerializableExtra("https://booking.example/sa-service/flightStatus");
        List<FlightInfo> flights = flightStatusResponse.getFlights();

        // Only the first two flights are shown; any more are ignored.
        if(flights.size() > 1){
            hasReturnFlight = true;
        }
        else{
            hasReturnFlight = false;
        }

        this.oneWayLayout = (LinearLayout) findViewById(R.id.llOneWay);
        this.returnLayout = (LinearLayout) findViewById(R.id.llReturn);

        bindFlightDetails(this.oneWayLayout, flights.get(0));

        //has second index and return flight
        if(hasReturnFlight){
            bindFlightDetails(this.returnLayout, flights.get(1));
        }else{ //hide Return Flight Status on Screen
            this.returnLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Ids are looked up inside the given container, so the same ids fill either section.
     */
    public final void bindFlightDetails(View view, FlightInfo firstFlight) {
        this.departDateText = (TextView) view.findViewById(R.id.tvDepatDate);
        this.flightTypeText = (TextView) view.findViewById(R.id.tvFlightType);
        this.shreeAirIdText = (TextView) view.findViewById(R.id.tvShreeAirId);
        this.sectorCodeText = (TextView) view.findViewById(R.id.tvSectorCode);
        this.timeText = (TextView) view.findViewById(R.id.tvTime);
        this.durationText = (TextView) view.findViewById(R.id.tvDuration);
        this.currentStatusText = (TextView) view.findViewById(R.id.tvCurrentStatus);

        this.durationText.setText(firstFlight.getDuration());

        this.departDateText.setText(AppUtils.formatDisplayDate(firstFlight.getFlightDate()));
        this.flightTypeText.setText(firstFlight.getFlightType());
        this.shreeAirIdText.setText(firstFlight.getFlightNo());
        this.sectorCodeText.setText(firstFlight.getFromToDestination());
        this.timeText.setText(firstFlight.getDepartureTime() + " - " + firstFlight.getArrivalTime());
        this.durationText.setText(firstFlight.getDuration());

        // The label text is fixed in English; only the status value after it comes from the
        // flight.
        this.currentStatusText.setText(boldAfterColon("Current Status: " + firstFlight.getFlightStatus()));

    }

    /** Function to bold the part after the first colon (:) in a string **/

    public final SpannableString boldAfterColon(String text) {
        // The span starts at the colon itself, so the colon and everything after it are bold. For
        // "Current Status: Delayed" the colon is at index 14, so characters 14 to 23 are bold. The
        // text needs a colon: with none, indexOf returns -1, which setSpan rejects.
        SpannableString spannable = new SpannableString(text);
        int colonIndex = text.indexOf(":");

        spannable.setSpan(new StyleSpan(Typeface.BOLD), colonIndex, text.length(), 0);

        return spannable;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // Finishes the activity and consumes the event, so the superclass never sees the home
            // press.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
