/*
 * Main menu screen that shows the chosen origin and destination airports and routes taps. The
 * airport picks live in the PrefManager store under "airport_from" and "airport_to". onResume
 * copies them into the two fields, and for mountain flights it first overwrites them with fixed
 * values. Tapping a field opens the search activity with a Search_for code. Book a Flight checks
 * both picks before asking the host to show fragment 3, and the other buttons only show an
 * under-construction toast. onViewCreated binds the fields that onResume later reads.
 */
package mivevan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.np.shreeairlines.ActivityFragmentContainer;
import com.np.shreeairlines.ActivitySearch;
import com.np.shreeairlines.R;

public class MainFragment extends Fragment implements View.OnClickListener {

    public Button bookAFlightButton;
    public Button flightStatusButton;
    public Button myBookingButton;
    public Button ourDestinationButton;
    public Button aboutUsButton;
    public Button contactUsButton;
    public Button helpButton;
    public EditText flightFromEdit;
    public EditText flightToEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("Debug Frag Main Act", getActivity().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    /**
     * Checks the origin before the destination and returns false, after a toast, at the first
     * missing airport. Only a null stored value counts as missing, so any non-null string passes.
     */
    public final boolean validateAirports() {

        if (PrefManager.getInstance(getActivity()).getString("airport_from") == null) {
            AppUtils.showToast(getActivity(), R.string.please_select_from_airport, false);
            return false;
        }
        if (PrefManager.getInstance(getActivity()).getString("airport_to") == null) {
            AppUtils.showToast(getActivity(), R.string.please_select_to_airport, false);
            return false;
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // With the mountain flag set, the stored picks are replaced on every resume, so a user's
        // choice for either field does not survive a return to this screen.
        if (AppConstants.isMountainFlight) {
            PrefManager.getInstance(getActivity()).putString("airport_from", "KTM - Kathmandu");
            PrefManager.getInstance(getActivity()).putString("airport_to", "MTN - Mountain");
            flightFromEdit.setText(PrefManager.getInstance(getActivity()).getString("airport_from"));
            flightToEdit.setText(PrefManager.getInstance(getActivity()).getString("airport_to"));
        } else {
            flightFromEdit.setText(PrefManager.getInstance(getActivity()).getString("airport_from"));
            flightToEdit.setText(PrefManager.getInstance(getActivity()).getString("airport_to"));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The two fields act as click targets rather than typed input: tapping either one opens
        // the search screen from onClick.
        flightFromEdit = (EditText) view.findViewById(R.id.etFlightFrom);
        flightFromEdit.setOnClickListener(this);

        flightToEdit = (EditText) view.findViewById(R.id.etFlightTo);
        flightToEdit.setOnClickListener(this);

        bookAFlightButton = (Button) view.findViewById(R.id.btnBookAFilght);
        bookAFlightButton.setOnClickListener(this);
        flightStatusButton = (Button) view.findViewById(R.id.btnFlightStatus);
        flightStatusButton.setOnClickListener(this);

        myBookingButton = (Button) view.findViewById(R.id.btnMyBooking);
        myBookingButton.setOnClickListener(this);

        ourDestinationButton = (Button) view.findViewById(R.id.btnOurDestination);
        ourDestinationButton.setOnClickListener(this);

        aboutUsButton = (Button) view.findViewById(R.id.btnAboutUs);
        aboutUsButton.setOnClickListener(this);

        contactUsButton = (Button) view.findViewById(R.id.btnContactUs);
        contactUsButton.setOnClickListener(this);

        helpButton = (Button) view.findViewById(R.id.btnHelp);
        helpButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        // Only the two field cases leave the switch with an intent and reach startActivity below.
        // Every other case returns early, so intent is never null there.
        switch (view.getId()) {
            case R.id.etFlightFrom:
                intent = new Intent(getActivity(), ActivitySearch.class);
                // Search_for is 0 for the From field and 1 for the To field, telling the search
                // screen which airport is being picked.
                intent.putExtra("Search_for", 0);
                break;
            case R.id.etFlightTo:
                intent = new Intent(getActivity(), ActivitySearch.class);
                intent.putExtra("Search_for", 1);
                break;
            case R.id.btnBookAFilght:
                // Casts the host to ActivityFragmentContainer, so this fragment must be hosted by
                // that activity. The call passes 3 and null to showFragment.
                if (validateAirports()) {
                    ((ActivityFragmentContainer) getActivity()).showFragment(3, null);
                }
                return;

            case R.id.btnContactUs:
            case R.id.btnOurDestination:
            case R.id.btnMyBooking:
            case R.id.btnFlightStatus:
            case R.id.btnAboutUs:
                AppUtils.showToast(getActivity(), R.string.under_construction, false);
                return;
            default:
                return;
        }
        getActivity().startActivity(intent);

    }

}
