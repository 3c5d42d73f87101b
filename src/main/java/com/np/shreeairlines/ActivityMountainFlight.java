/*
 * Builds the mountain-flight search screen. On creation it fills the shared store from
 * AppUtils.getStore() with defaults: Kathmandu as both from and to sector, today as the departure
 * date, Nepali nationality, one adult and no children. Taps on the adult, child and nationality
 * options restyle the pickers and write each choice straight back to that store, while the
 * adultCount field mirrors the adult choice. The child options are kept so that adults plus
 * children never exceed ten. The date is picked in a calendar activity and read back from the
 * store in onResume, and Done turns the store into a Bundle for the search screen.
 */
package com.np.shreeairlines;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.np.shreeairlines.custom_view.CenteredToolbar;

import mivevan.AppConstants;
import mivevan.AppUtils;
import mivevan.DateFormatUtils;
import mivevan.PrefManager;
import mivevan.Sector;
import mivevan.DataStore;

import java.util.Date;

public class ActivityMountainFlight extends AppCompatActivity {
    /**
     * Starts at 1 to match the adult count onCreate writes to the store. selectAdult updates it,
     * and selectChild reads it to decide which child options to disable, so it must stay equal to
     * the store's adult count.
     */
    public int adultCount = 1;

    @BindView(R.id.toolbar)
    public CenteredToolbar toolbar;
    @BindView(R.id.from_hint)
    public TextView fromHint;
    @BindView(R.id.tvSectorCodeFrom)
    public TextView tvSectorCodeFrom;
    @BindView(R.id.tvSectorNameFrom)
    public TextView tvSectorNameFrom;
    @BindView(R.id.ivArrow)
    public ImageView ivArrow;
    @BindView(R.id.to_hint)
    public TextView toHint;
    @BindView(R.id.tvSectorCodeTo)
    public TextView tvSectorCodeTo;
    @BindView(R.id.tvSectorNameTo)
    public TextView tvSectorNameTo;
    @BindView(R.id.divider_top)
    public View dividerTop;
    @BindView(R.id.departure_text)
    public TextView departureText;
    @BindView(R.id.departure_date)
    public TextView departureDate;
    @BindView(R.id.divider_center)
    public View dividerCenter;
    @BindView(R.id.adults_title)
    public TextView adultsTitle;
    @BindView(R.id.one_adult)
    public TextView oneAdult;
    @BindView(R.id.two_adult)
    public TextView twoAdult;
    @BindView(R.id.three_adult)
    public TextView threeAdult;
    @BindView(R.id.four_adult)
    public TextView fourAdult;
    @BindView(R.id.five_adult)
    public TextView fiveAdult;
    @BindView(R.id.six_adult)
    public TextView sixAdult;
    @BindView(R.id.seven_adult)
    public TextView sevenAdult;
    @BindView(R.id.eight_adult)
    public TextView eightAdult;
    @BindView(R.id.nine_adult)
    public TextView nineAdult;
    @BindView(R.id.ten_adult)
    public TextView tenAdult;
    @BindView(R.id.children_title)
    public TextView childrenTitle;
    @BindView(R.id.child_zero)
    public TextView childZero;
    @BindView(R.id.child_one)
    public TextView childOne;
    @BindView(R.id.child_two)
    public TextView childTwo;
    @BindView(R.id.child_three)
    public TextView childThree;
    @BindView(R.id.child_four)
    public TextView childFour;
    @BindView(R.id.child_five)
    public TextView childFive;
    @BindView(R.id.child_six)
    public TextView childSix;
    @BindView(R.id.child_seven)
    public TextView childSeven;
    @BindView(R.id.child_eight)
    public TextView childEight;
    @BindView(R.id.child_nine)
    public TextView childNine;
    @BindView(R.id.chooseNationality)
    public TextView chooseNationality;
    @BindView(R.id.nepali)
    public TextView nepali;
    @BindView(R.id.indian)
    public TextView indian;
    @BindView(R.id.foreigner)
    public TextView foreigner;
    @BindView(R.id.foreigner_resident)
    public TextView foreignerResident;
    @BindView(R.id.btnDone)
    public Button btnDone;

    /**
     * Resource ids and resolved colours that every select method passes to setBackgroundResource
     * and setTextColor. They stay 0 until initStyles runs, so no picker may be restyled before
     * onCreate finishes.
     */
    public int unselectedBackground, selectedBackground, textColor, disabledTextColor,
            selectedTextColor, optionBackground, selectedOptionBackground;

    /**
     * Created in onCreate and dismissed in both onResume and onStop, so it is never left on screen
     * once the user navigates away or comes back.
     */
    public Dialog progressDialog;
    /**
     * Cached in onCreate. The colour helpers and the dialog's show listener read it, so none of
     * them may run before it is assigned.
     */
    public Resources resources;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyStatusBarStyle(this);
        // ButterKnife.bind looks the annotated views up in the inflated layout, so it has to
        // follow setContentView; the toolbar used just below is one of those bound views.
        setContentView(R.layout.activity_mountain_flight);
        ButterKnife.bind(this);

        resources = getResources();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(R.string.mountain_flight);

        // Mountain flights always start from Kathmandu
        String sectorJson = "{\"sectorCode\":\"KTM\",\"sectorName\":\"KATHMANDU\"}";
        // The session sector is parsed from a JSON literal with Gson. launchFlightSearch later
        // reads this same session object's code as the departure airport.
        AppUtils.setSession(new Gson().fromJson(sectorJson, Sector.class));
        // From and to share the one session object. The mountain flight's destination is not a
        // sector here; launchFlightSearch sends it as a fixed code instead.
        AppUtils.getStore().setFromSector(AppUtils.getSession());
        AppUtils.getStore().setToSector(AppUtils.getSession());
        AppUtils.getStore().setDepartureDate(new Date());
        AppUtils.getStore().setNationality(getString(R.string.nepali));
        // These defaults must agree with adultCount's starting value of 1, because selectAdult
        // compares store counts against the ten-passenger limit.
        AppUtils.getStore().setAdultCount(1);
        AppUtils.getStore().setChildCount(0);

        // initStyles needs the resources field assigned above, so this call order matters.
        progressDialog = AppUtils.createProgressDialog(this, "Please wait...");
        initStyles();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow behaves like the back button; the superclass result is still
        // returned for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Done button and the date views are disabled before another activity starts, so
        // returning here re-enables them. The date is re-read from the store on every resume, so a
        // date written there while the calendar was open shows up.
        setActionsEnabled(true);
        DataStore store = AppUtils.getStore();
        departureDate.setText(DateFormatUtils.formatDateLocalized(store.getDepartureDate(), this));
        // Closes the progress dialog if it is still showing when the screen comes back into view.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing on stop keeps the dialog from still being attached when the activity is no
        // longer visible.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Resolves the drawable ids and colours once, so the select methods can reuse plain int fields
     * instead of looking up resources on every tap.
     */
    public final void initStyles() {
        disabledTextColor = gray1Color();
        gray4Color();
        textColor = blackColor();
        selectedTextColor = whiteColor();
        selectedOptionBackground = selectedItemDrawable();
        optionBackground = grayTwoDrawableRounded();
        unselectedTextColor();
        unselectedBackground = whiteRadiusDrawable();
        selectedBackground = circleSelectedDrawable();
    }

    /**
     * The helpers below either return a drawable resource id directly or resolve a colour through
     * the cached resources field, so the colour helpers depend on onCreate having set it.
     */
    public final int selectedItemDrawable() {
        return R.drawable.selected_item_rounded;
    }

    public final int grayTwoDrawableRounded() {
        return R.drawable.gray_two_drawable_rounded;
    }

    public final int unselectedTextColor() {
        return resources.getColor(R.color.unselected_text_color);
    }

    public final int whiteColor() {
        return resources.getColor(R.color.white);
    }

    public final int gray1Color() {
        return resources.getColor(R.color.gray1);
    }

    public final int gray4Color() {
        return resources.getColor(R.color.gray4);
    }

    public final int blackColor() {
        return resources.getColor(R.color.full_black);
    }

    public final int whiteRadiusDrawable() {
        return R.drawable.white_radius;
    }

    public final int circleSelectedDrawable() {
        return R.drawable.circle_selected_color;
    }

    /**
     * The same switch guards the search launch and the calendar launch. Turning these views off on
     * tap stops repeated taps from starting several activities before onResume turns them back on.
     */
    public final void setActionsEnabled(boolean enabled) {
        btnDone.setEnabled(enabled);
        departureText.setEnabled(enabled);
        departureDate.setEnabled(enabled);
    }

    @OnClick({R.id.btnDone, R.id.departure_date, R.id.departure_text, R.id.one_adult, R.id.two_adult, R.id.three_adult,
            R.id.four_adult, R.id.five_adult, R.id.six_adult, R.id.seven_adult, R.id.eight_adult, R.id.nine_adult,
            R.id.ten_adult, R.id.child_zero, R.id.child_one, R.id.child_two, R.id.child_three, R.id.child_four,
            R.id.child_five, R.id.child_six, R.id.child_seven, R.id.child_eight, R.id.child_nine, R.id.nepali,
            R.id.indian, R.id.foreigner, R.id.foreigner_resident})
    public void onViewClicked(View v) {
        // Single handler for every bound control. The adult, child and nationality groups each
        // pass the tapped id to one method that restyles the whole group.
        switch (v.getId()) {
            case R.id.btnDone:
                setActionsEnabled(false);
                launchFlightSearch();
                break;
            case R.id.departure_date:
            case R.id.departure_text:
                setActionsEnabled(false);
                // The calendar is opened with boolean flags for a single, mountain-flight
                // departure date. The chosen date comes back through the store, not through a
                // result.
                Intent calendarIntent = new Intent(this, ActivityMultiDateCalender.class);
                calendarIntent.putExtra("is_finish", true);
                calendarIntent.putExtra("is_single", true);
                calendarIntent.putExtra("is_end_date", false);
                calendarIntent.putExtra("is_mountain_date", true);
                startActivity(calendarIntent);
                break;
            case R.id.one_adult:
            case R.id.two_adult:
            case R.id.three_adult:
            case R.id.four_adult:
            case R.id.five_adult:
            case R.id.six_adult:
            case R.id.seven_adult:
            case R.id.eight_adult:
            case R.id.nine_adult:
            case R.id.ten_adult:
                selectAdult(v.getId());
                break;
            case R.id.child_zero:
            case R.id.child_one:
            case R.id.child_two:
            case R.id.child_three:
            case R.id.child_four:
            case R.id.child_five:
            case R.id.child_six:
            case R.id.child_seven:
            case R.id.child_eight:
            case R.id.child_nine:
                // A direct tap always counts as a new selection, so tapping zero really stores
                // zero children.
                selectChild(v.getId(), true);
                break;
            case R.id.nepali:
            case R.id.indian:
            case R.id.foreigner:
            case R.id.foreigner_resident:
                selectNationality(v.getId());
                break;
        }
    }

    /**
     * Every adult option is reset first, then only the tapped one is highlighted. This keeps
     * exactly one adult option styled as selected, and ids outside the ten cases leave none
     * highlighted.
     */
    public final void selectAdult(int id) {
        oneAdult.setBackgroundResource(unselectedBackground);
        twoAdult.setBackgroundResource(unselectedBackground);
        threeAdult.setBackgroundResource(unselectedBackground);
        fourAdult.setBackgroundResource(unselectedBackground);
        fiveAdult.setBackgroundResource(unselectedBackground);
        sixAdult.setBackgroundResource(unselectedBackground);
        sevenAdult.setBackgroundResource(unselectedBackground);
        eightAdult.setBackgroundResource(unselectedBackground);
        nineAdult.setBackgroundResource(unselectedBackground);
        tenAdult.setBackgroundResource(unselectedBackground);

        oneAdult.setTextColor(textColor);
        twoAdult.setTextColor(textColor);
        threeAdult.setTextColor(textColor);
        fiveAdult.setTextColor(textColor);
        fourAdult.setTextColor(textColor);
        sixAdult.setTextColor(textColor);
        sevenAdult.setTextColor(textColor);
        eightAdult.setTextColor(textColor);
        nineAdult.setTextColor(textColor);
        tenAdult.setTextColor(textColor);

        switch (id) {
            case R.id.one_adult:
                oneAdult.setBackgroundResource(selectedBackground);
                oneAdult.setTextColor(selectedTextColor);
                adultCount = 1;
                break;
            case R.id.two_adult:
                twoAdult.setBackgroundResource(selectedBackground);
                twoAdult.setTextColor(selectedTextColor);
                adultCount = 2;
                break;
            case R.id.three_adult:
                threeAdult.setBackgroundResource(selectedBackground);
                threeAdult.setTextColor(selectedTextColor);
                adultCount = 3;
                break;
            case R.id.four_adult:
                fourAdult.setBackgroundResource(selectedBackground);
                fourAdult.setTextColor(selectedTextColor);
                adultCount = 4;
                break;
            case R.id.five_adult:
                fiveAdult.setBackgroundResource(selectedBackground);
                fiveAdult.setTextColor(selectedTextColor);
                adultCount = 5;
                break;
            case R.id.six_adult:
                sixAdult.setBackgroundResource(selectedBackground);
                sixAdult.setTextColor(selectedTextColor);
                adultCount = 6;
                break;
            case R.id.seven_adult:
                sevenAdult.setBackgroundResource(selectedBackground);
                sevenAdult.setTextColor(selectedTextColor);
                adultCount = 7;
                break;
            case R.id.eight_adult:
                eightAdult.setBackgroundResource(selectedBackground);
                eightAdult.setTextColor(selectedTextColor);
                adultCount = 8;
                break;
            case R.id.nine_adult:
                nineAdult.setBackgroundResource(selectedBackground);
                nineAdult.setTextColor(selectedTextColor);
                adultCount = 9;
                break;
            case R.id.ten_adult:
                tenAdult.setBackgroundResource(selectedBackground);
                tenAdult.setTextColor(selectedTextColor);
                adultCount = 10;
                break;
        }

        // Written before the limit check below, because that check reads the adult count back from
        // the store.
        AppUtils.getStore().setAdultCount(adultCount);

        // For example, with 3 children stored and 9 adults chosen, 12 is over ten, so the child
        // count is reset to zero. With 4 adults, 7 fits, so only the styles are refreshed and the
        // stored 3 is kept.
        if (AppUtils.getStore().getChildCount() + AppUtils.getStore().getAdultCount() > 10) {
            selectChild(R.id.child_zero, true);
        } else {
            selectChild(R.id.child_zero, false);
        }
        // Runs after selectChild, which re-enables every child option, so the options over the
        // limit end up disabled. With 9 adults, counts two to nine are disabled and only zero and
        // one remain.
        disableChildOptions(adultCount);
        // selectChild with isNewSelection false leaves no child option highlighted, so the stored
        // count is highlighted again here.
        highlightChildCount();
    }

    /**
     * All ten child options are reset and re-enabled before one is highlighted. This way, options
     * disabled under a larger adult count become available again when adults are reduced.
     */
    public final void selectChild(int id, boolean isNewSelection) {
        childZero.setBackgroundResource(unselectedBackground);
        childOne.setBackgroundResource(unselectedBackground);
        childTwo.setBackgroundResource(unselectedBackground);
        childThree.setBackgroundResource(unselectedBackground);
        childFour.setBackgroundResource(unselectedBackground);
        childFive.setBackgroundResource(unselectedBackground);
        childSix.setBackgroundResource(unselectedBackground);
        childSeven.setBackgroundResource(unselectedBackground);
        childEight.setBackgroundResource(unselectedBackground);
        childNine.setBackgroundResource(unselectedBackground);

        childZero.setTextColor(textColor);
        childOne.setTextColor(textColor);
        childTwo.setTextColor(textColor);
        childThree.setTextColor(textColor);
        childFour.setTextColor(textColor);
        childFive.setTextColor(textColor);
        childSix.setTextColor(textColor);
        childSeven.setTextColor(textColor);
        childEight.setTextColor(textColor);
        childNine.setTextColor(textColor);

        childZero.setEnabled(true);
        childOne.setEnabled(true);
        childTwo.setEnabled(true);
        childThree.setEnabled(true);
        childFour.setEnabled(true);
        childFive.setEnabled(true);
        childSix.setEnabled(true);
        childSeven.setEnabled(true);
        childEight.setEnabled(true);
        childNine.setEnabled(true);

        // Stays 0 for any id that matches no case, so the store then receives zero children.
        int selectedChildCount = 0;
        switch (id) {
            case R.id.child_zero:
                selectedChildCount = 0;
                if (isNewSelection) {
                    childZero.setBackgroundResource(selectedBackground);
                    childZero.setTextColor(selectedTextColor);
                } else {
                    // Keep the current child count; only the styles are reset
                    selectedChildCount = AppUtils.getStore().getChildCount();
                }
                break;
            case R.id.child_one:
                selectedChildCount = 1;
                childOne.setBackgroundResource(selectedBackground);
                childOne.setTextColor(selectedTextColor);
                break;
            case R.id.child_two:
                selectedChildCount = 2;
                childTwo.setBackgroundResource(selectedBackground);
                childTwo.setTextColor(selectedTextColor);
                break;
            case R.id.child_three:
                selectedChildCount = 3;
                childThree.setBackgroundResource(selectedBackground);
                childThree.setTextColor(selectedTextColor);
                break;
            case R.id.child_four:
                selectedChildCount = 4;
                childFour.setBackgroundResource(selectedBackground);
                childFour.setTextColor(selectedTextColor);
                break;
            case R.id.child_five:
                selectedChildCount = 5;
                childFive.setBackgroundResource(selectedBackground);
                childFive.setTextColor(selectedTextColor);
                break;
            case R.id.child_six:
                selectedChildCount = 6;
                childSix.setBackgroundResource(selectedBackground);
                childSix.setTextColor(selectedTextColor);
                break;
            case R.id.child_seven:
                selectedChildCount = 7;
                childSeven.setBackgroundResource(selectedBackground);
                childSeven.setTextColor(selectedTextColor);
                break;
            case R.id.child_eight:
                selectedChildCount = 8;
                childEight.setBackgroundResource(selectedBackground);
                childEight.setTextColor(selectedTextColor);
                break;
            case R.id.child_nine:
                selectedChildCount = 9;
                childNine.setBackgroundResource(selectedBackground);
                childNine.setTextColor(selectedTextColor);
                break;
        }
        // Applied after the highlight, so a count over the limit is shown disabled rather than
        // selected. In practice onViewClicked cannot reach such a count, because disabled views
        // receive no taps.
        disableChildOptions(adultCount);
        AppUtils.getStore().setChildCount(selectedChildCount);
    }

    // Disables the child counts that would take the party above ten passengers
    public final void disableChildOptions(int adultCount) {
        // For n adults, the early returns disable child options from nine down to 11 minus n. For
        // n = 4 that disables nine, eight and seven, leaving six as the largest allowed count. n =
        // 1 returns at once, and any value matching none of the checks, such as ten, disables one
        // to nine so that only zero remains.
        if (adultCount == 1) return;
        childNine.setBackgroundResource(unselectedBackground);
        childNine.setTextColor(disabledTextColor);
        childNine.setEnabled(false);

        if (adultCount == 2) return;
        childEight.setBackgroundResource(unselectedBackground);
        childEight.setTextColor(disabledTextColor);
        childEight.setEnabled(false);

        if (adultCount == 3) return;
        childSeven.setBackgroundResource(unselectedBackground);
        childSeven.setTextColor(disabledTextColor);
        childSeven.setEnabled(false);

        if (adultCount == 4) return;
        childSix.setBackgroundResource(unselectedBackground);
        childSix.setTextColor(disabledTextColor);
        childSix.setEnabled(false);

        if (adultCount == 5) return;
        childFive.setBackgroundResource(unselectedBackground);
        childFive.setTextColor(disabledTextColor);
        childFive.setEnabled(false);

        if (adultCount == 6) return;
        childFour.setBackgroundResource(unselectedBackground);
        childFour.setTextColor(disabledTextColor);
        childFour.setEnabled(false);

        if (adultCount == 7) return;
        childThree.setBackgroundResource(unselectedBackground);
        childThree.setTextColor(disabledTextColor);
        childThree.setEnabled(false);

        if (adultCount == 8) return;
        childTwo.setBackgroundResource(unselectedBackground);
        childTwo.setTextColor(disabledTextColor);
        childTwo.setEnabled(false);

        if (adultCount == 9) return;
        childOne.setBackgroundResource(unselectedBackground);
        childOne.setTextColor(disabledTextColor);
        childOne.setEnabled(false);
    }

    /**
     * The four options are reset to the option background and then one is highlighted. The stored
     * nationality is the string resource for that choice, so it is locale-dependent text, and
     * launchFlightSearch passes it on unchanged.
     */
    public final void selectNationality(int id) {
        foreigner.setBackgroundResource(optionBackground);
        foreigner.setTextColor(textColor);
        foreignerResident.setBackgroundResource(optionBackground);
        foreignerResident.setTextColor(textColor);
        nepali.setBackgroundResource(optionBackground);
        nepali.setTextColor(textColor);
        indian.setBackgroundResource(optionBackground);
        indian.setTextColor(textColor);

        switch (id) {
            case R.id.nepali:
                nepali.setBackgroundResource(selectedOptionBackground);
                nepali.setTextColor(selectedTextColor);
                AppUtils.getStore().setNationality(getString(R.string.nepali));
                break;
            case R.id.indian:
                indian.setBackgroundResource(selectedOptionBackground);
                indian.setTextColor(selectedTextColor);
                AppUtils.getStore().setNationality(getString(R.string.indian));
                break;
            case R.id.foreigner:
                foreigner.setBackgroundResource(selectedOptionBackground);
                foreigner.setTextColor(selectedTextColor);
                AppUtils.getStore().setNationality(getString(R.string.Foreigner));
                break;
            case R.id.foreigner_resident:
                foreignerResident.setBackgroundResource(selectedOptionBackground);
                foreignerResident.setTextColor(selectedTextColor);
                AppUtils.getStore().setNationality(getString(R.string.Foreigner_resident));
                // Only the foreign-resident choice opens the explanatory dialog; the other three
                // choices are stored silently.
                showForeignerResidentDialog();
                break;
        }
    }

    public final void launchFlightSearch() {
        // Disabled here as well as by setActionsEnabled, so the button stays off while the search
        // activity starts; onResume turns it back on.
        btnDone.setEnabled(false);
        Bundle args = new Bundle();

        // The departure date goes under the key "flight_To_date". A return date is added only when
        // the store already holds one, because onCreate never sets it and is_two_way is always
        // false.
        args.putString("flight_To_date", DateFormatUtils.formatDateShort(AppUtils.getStore().getDepartureDate()));
        if (AppUtils.getStore().getReturnDate() != null) {
            args.putString("flight_From_date", DateFormatUtils.formatDateShort(AppUtils.getStore().getReturnDate()));
        }

        args.putInt("Adult", AppUtils.getStore().getAdultCount());
        args.putInt("Child", AppUtils.getStore().getChildCount());
        // The origin comes from the session sector set in onCreate, while the destination is the
        // fixed code "MTN".
        args.putString("airport_from", AppUtils.getSession().getCode());
        args.putString("airport_to", "MTN");
        args.putBoolean("is_two_way", false);
        args.putString("nationality", AppUtils.getStore().getNationality());
        args.putInt("Class", 1);
        // A static flag that is set here and never cleared in this class, so it stays true after
        // this screen has been used.
        AppConstants.isMountainFlight = true;

        // Stored under the same key names as the bundle entries, but as "code - name" labels
        // rather than bare codes.
        PrefManager.getInstance(this).putString("airport_from", "KTM - Kathmandu");
        PrefManager.getInstance(this).putString("airport_to", "MTN - Mountain");

        Intent searchIntent = new Intent(this, ActivityFragmentContainer.class);
        searchIntent.putExtra("Action", 4);
        searchIntent.putExtra("bundle", args);
        startActivity(searchIntent);
    }

    /**
     * Highlights only the option matching the stored child count and does not clear the others. It
     * relies on selectChild having reset the group first. A stored count below 0 or above 9 hits
     * the default branch and leaves every option unhighlighted.
     */
    public final void highlightChildCount() {
        TextView childView;
        switch (AppUtils.getStore().getChildCount()) {
            case 0:
                childZero.setBackgroundResource(selectedBackground);
                childView = childZero;
                break;
            case 1:
                childOne.setBackgroundResource(selectedBackground);
                childView = childOne;
                break;
            case 2:
                childTwo.setBackgroundResource(selectedBackground);
                childView = childTwo;
                break;
            case 3:
                childThree.setBackgroundResource(selectedBackground);
                childView = childThree;
                break;
            case 4:
                childFour.setBackgroundResource(selectedBackground);
                childView = childFour;
                break;
            case 5:
                childFive.setBackgroundResource(selectedBackground);
                childView = childFive;
                break;
            case 6:
                childSix.setBackgroundResource(selectedBackground);
                childView = childSix;
                break;
            case 7:
                childSeven.setBackgroundResource(selectedBackground);
                childView = childSeven;
                break;
            case 8:
                childEight.setBackgroundResource(selectedBackground);
                childView = childEight;
                break;
            case 9:
                childNine.setBackgroundResource(selectedBackground);
                childView = childNine;
                break;
            default:
                return;
        }
        childView.setTextColor(selectedTextColor);
    }

    // Colours fixed character ranges of the notice text black
    public SpannableString styleForeignerText(String input) {
        // The span offsets are fixed, so the notice string must be at least 271 characters long.
        // SpannableString.setSpan throws an IndexOutOfBoundsException when an end offset passes
        // the text length.
        SpannableString spannable = new SpannableString(input);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 147, 211, 0);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 221, 235, 0);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 239, 250, 0);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 267, 271, 0);
        return spannable;
    }

    /**
     * Shows the foreign-resident notice with its styled text. OK only closes the dialog, and Fare
     * Policy opens the fragment container with action 15 before closing it.
     */
    public final void showForeignerResidentDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getResources().getString(R.string.Foreigner_resident));

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(styleForeignerText(getResources().getString(R.string.Foreigner_resident_text)));
        alertDialog.setMessage(spannable);

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Fare Policy", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The page address is passed in a bundle under a literal key, and the container
                // receives it through the "bundle" extra together with the action number.
                Bundle args = new Bundle();
                args.putString("http://usbooking.org/us/UnitedSolutions?wsdl", "https://airline.example/fare-policy-mobile.html");
                Intent policyIntent = new Intent(ActivityMountainFlight.this, ActivityFragmentContainer.class);
                policyIntent.putExtra("bundle", args);
                policyIntent.putExtra("Action", 15);
                startActivity(policyIntent);
                dialog.dismiss();
            }
        });

        // The button colours are set in the show listener because AlertDialog.getButton returns
        // null until the dialog has been shown and its buttons created.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.red_text));
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.red_text));
            }
        });

        alertDialog.show();
    }
}
