/*
 * Runs the flight search form: each tap on a sector, trip type, date, passenger count or
 * nationality either updates the shared store from AppUtils.getStore() directly or opens a picker
 * screen that writes into it. Sector and date taps disable part of the form first, and onResume
 * enables it again, clamps the return date and repaints the form. The adult and child rows work
 * together through selectAdultCount, selectChildCount, updateChildrenAvailability and
 * highlightChildCount, so the enabled child counts follow the chosen adults. Done turns the store
 * into a search bundle and opens ActivityFragmentContainer with action 4. The side drawer list
 * opens other screens through the same container with other action numbers.
 */
package com.np.shreeairlines;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.np.shreeairlines.custom_view.CenteredToolbar;

import mivevan.AdminUser;
import mivevan.AppConstants;
import mivevan.DataStore;
import mivevan.AppUtils;
import mivevan.DateFormatUtils;
import androidx.appcompat.app.ActionBarDrawerToggle;
import mivevan.MenuAdapter;
import mivevan.MenuEntry;
import mivevan.PrefManager;
import android.animation.ObjectAnimator;
import mivevan.Sector;

import java.util.Calendar;
import java.util.Date;

/**
 * Flight search form. All selections live in the shared DataStore, picker screens write into it,
 * and onResume redraws dates, trip type, sectors and login state from it. Adults plus children
 * never exceed ten.
 */
public class ActivityBookFlight extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{

    /**
     * Last translate animation built for the trip-type selector; each animate call replaces it.
     */
    public TranslateAnimation slideAnimation = null;
    /**
     * Stays true until showForeignerResidentDialog has run once in this activity instance, so the
     * notice is offered only on the first foreigner-resident selection.
     */
    public boolean firstForeignerPrompt = true;
    @BindView(R.id.headerr)
    public LinearLayout headerr;
    @BindView(R.id.header)
    public LinearLayout header;
    @BindView(R.id.lvMenuItem)
    public ListView lvMenuItem;
    @BindView(R.id.llDoLogin)
    public LinearLayout llDoLogin;
    @BindView(R.id.llLoginDone)
    public LinearLayout llLoginDone;
    @BindView(R.id.btnLogin)
    public Button btnLogin;
    @BindView(R.id.btnRegister)
    public Button btnRegister;
    @BindView(R.id.rlHeader)
    public RelativeLayout rlHeader;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvEmailId)
    public TextView tvEmailId;
    @BindView(R.id.toolbar)
    public CenteredToolbar toolbar;
    @BindView(R.id.ivBottom)
    public ImageView ivBottom;
    @BindView(R.id.ivPadding)
    public ImageView ivPadding;
    @BindView(R.id.nav_view)
    public NavigationView navView;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.textView2)
    public TextView textView2;
    @BindView(R.id.tvSectorNameFrom)
    public TextView tvSectorNameFrom;
    @BindView(R.id.tvSectorCodeFrom)
    public TextView tvSectorCodeFrom;
    @BindView(R.id.tvSectorNameTo)
    public TextView tvSectorNameTo;
    @BindView(R.id.tvSectorCodeTo)
    public TextView tvSectorCodeTo;
    @BindView(R.id.ivArrow)
    public ImageView ivArrow;
    @BindView(R.id.one_way)
    public TextView oneWay;
    @BindView(R.id.round_trip)
    public TextView roundTrip;
    @BindView(R.id.departure_text)
    public TextView departureText;
    @BindView(R.id.departure_date)
    public TextView departureDate;
    @BindView(R.id.return_text)
    public TextView returnText;
    @BindView(R.id.return_date)
    public TextView returnDate;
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
    /**
     * View that the animate methods slide from its own position onto roundTripp's position to mark
     * the chosen trip type.
     */
    @BindView(R.id.one_wayy)
    public TextView oneWayy;
    @BindView(R.id.divider_top)
    public View dividerTop;
    /**
     * Only its position is read, as the target of the one-way-to-round-trip slide.
     */
    @BindView(R.id.round_tripp)
    public TextView roundTripp;
    @BindView(R.id.from_hint)
    public TextView fromHint;
    @BindView(R.id.to_hint)
    public TextView toHint;
    @BindView(R.id.btnDone)
    public Button btnDone;
    @BindView(R.id.foreigner)
    public TextView foreigner;
    @BindView(R.id.foreigner_resident)
    public TextView foreignerResident;
    @BindView(R.id.nepali)
    public TextView nepali;
    @BindView(R.id.indian)
    public TextView indian;
    @BindView(R.id.chooseNationality)
    public TextView chooseNationality;
    @BindView(R.id.divider_center)
    public View dividerCenter;
    /**
     * Adapter for the drawer list; the click listener reads entries back from it by position.
     */
    public MenuAdapter menuAdapter;
    /**
     * Shown by proceedToResults and dismissed by onResume or onStop, whichever runs first.
     */
    public Dialog progressDialog;
    /**
     * Built once in onCreate and shown on each back press that does not close the drawer.
     */
    public Snackbar exitSnackbar;
    /**
     * Back presses since the last reset; every press schedules a reset to zero 1600 ms later.
     */
    public int backPressCount = 0;
    /**
     * View id of the trip type shown as selected, either R.id.one_way or R.id.round_trip.
     * onViewClicked compares taps against it, and onResume uses it to decide whether the selector
     * still has to move.
     */
    public int tripTypeId = R.id.one_way;
    /**
     * Local copy of the adult count set by selectAdultCount; selectChildCount passes this field,
     * not the store value, to updateChildrenAvailability.
     */
    public int adultCount = 1;
    /**
     * Assigned in onCreate and used by the colour getters and the dialog button colours.
     */
    public Resources resources;
    /**
     * This field and the next three through selectedTextColor hold resolved colour values, filled
     * by initColors.
     */
    public int lightGrayColor;
    public int grayTextColor;
    public int blackColor;
    public int selectedTextColor;
    /**
     * This field and the following fields hold drawable resource ids, not colours, and are passed
     * to setBackgroundResource.
     */
    public int selectedRoundedBackground;
    public int grayRoundedBackground;
    public int unselectedTextColor;
    public int unselectedBackground;
    public int selectedCircleBackground;



    // Disables the child counts that would bring the passenger total above ten
    public final void updateChildrenAvailability(int adultCount)
    {
        // With one adult all nine child counts fit, since 1 + 9 = 10, so nothing is disabled. The
        // method only disables; selectChildCount enables all ten counts before calling it.
        if (adultCount == 1)
        {
            return;
        }

        // Each further adult disables the next-highest child count. Two adults disable nine,
        // because 2 + 9 = 11, and three adults disable nine and eight.
        childNine.setBackgroundResource(unselectedBackground);
        childNine.setTextColor(lightGrayColor);
        childNine.setEnabled(false);

        if (adultCount == 2)
        {
            return;
        }

        childEight.setBackgroundResource(unselectedBackground);
        childEight.setTextColor(lightGrayColor);
        childEight.setEnabled(false);

        if (adultCount == 3)
        {
            return;
        }

        childSeven.setBackgroundResource(unselectedBackground);
        childSeven.setTextColor(lightGrayColor);
        childSeven.setEnabled(false);

        if (adultCount == 4)
        {
            return;
        }

        childSix.setBackgroundResource(unselectedBackground);
        childSix.setTextColor(lightGrayColor);
        childSix.setEnabled(false);

        if (adultCount == 5)
        {
            return;
        }

        childFive.setBackgroundResource(unselectedBackground);
        childFive.setTextColor(lightGrayColor);
        childFive.setEnabled(false);

        if (adultCount == 6)
        {
            return;
        }

        childFour.setBackgroundResource(unselectedBackground);
        childFour.setTextColor(lightGrayColor);
        childFour.setEnabled(false);

        if (adultCount == 7)
        {
            return;
        }

        childThree.setBackgroundResource(unselectedBackground);
        childThree.setTextColor(lightGrayColor);
        childThree.setEnabled(false);

        if (adultCount == 8)
        {
            return;
        }

        childTwo.setBackgroundResource(unselectedBackground);
        childTwo.setTextColor(lightGrayColor);
        childTwo.setEnabled(false);

        if (adultCount == 9)
        {
            return;
        }

        // Reached for ten adults, or any count outside one to nine, which leaves zero as the only
        // enabled child count.
        childOne.setBackgroundResource(unselectedBackground);
        childOne.setTextColor(lightGrayColor);
        childOne.setEnabled(false);
    }

    /**
     * Returns a drawable resource id rather than a colour, for use with setBackgroundResource.
     */
    public final int getSelectedCircleDrawable()
    {
        return R.drawable.circle_selected_color;
    }

    /**
     * Resolves through the resources field, so it must not run before onCreate assigns it.
     */
    public final int getBlackColor()
    {
        return resources.getColor(R.color.full_black);
    }

    public final int getGrayTextColor()
    {
        return resources.getColor(R.color.gray4);
    }

    public final int getWhiteColor()
    {
        return resources.getColor(R.color.white);
    }

    public final int getLightGrayColor()
    {
        return resources.getColor(R.color.gray1);
    }

    /**
     * Also returns a drawable id; the nationality buttons use it as their selected background.
     */
    public final int getSelectedRoundedDrawable()
    {
        return R.drawable.selected_item_rounded;
    }

    public final int getGrayRoundedDrawable()
    {
        return R.drawable.gray_two_drawable_rounded;
    }

    public final int getUnselectedTextColor()
    {
        return resources.getColor(R.color.unselected_text_color);
    }

    /**
     * Used as the unselected background of every adult and child count.
     */
    public final int getWhiteRadiusDrawable()
    {
        return R.drawable.white_radius;
    }

    /**
     * Caches every colour and drawable used by the select, highlight and trip-type methods.
     * onCreate calls it after resources is set, and before onResume first paints the form with
     * these values.
     */
    public final void initColors()
    {
        lightGrayColor = getLightGrayColor();
        grayTextColor = getGrayTextColor();
        blackColor = getBlackColor();
        selectedTextColor = getWhiteColor();
        selectedRoundedBackground = getSelectedRoundedDrawable();
        grayRoundedBackground = getGrayRoundedDrawable();
        unselectedTextColor = getUnselectedTextColor();
        unselectedBackground = getWhiteRadiusDrawable();
        selectedCircleBackground = getSelectedCircleDrawable();
    }



    /**
     * Moves oneWayy from its layout position onto roundTripp over 300 ms. The deltas are the
     * differences of the two views' current X and Y. Fill-after keeps it there, because a view
     * animation does not change the layout position itself.
     */
    public final void animateOneWayToRoundTrip()
    {

        slideAnimation = new TranslateAnimation(
                0,
                roundTripp.getX() - oneWayy.getX(),
                0,
                roundTripp.getY() - oneWayy.getY());

        slideAnimation.setRepeatMode(0);
        slideAnimation.setDuration(300);
        slideAnimation.setFillAfter(true);
        oneWayy.startAnimation(slideAnimation);

    }

    /**
     * Same move in 50 ms. It is used when restoring a round trip on create or resume, rather than
     * when the user taps the label.
     */
    public final void animateOneWayToRoundTripQuick()
    {

        slideAnimation = new TranslateAnimation(
                0,
                roundTripp.getX() - oneWayy.getX(),
                0,
                roundTripp.getY() - oneWayy.getY());

        slideAnimation.setRepeatMode(0);
        slideAnimation.setDuration(50);
        slideAnimation.setFillAfter(true);
        oneWayy.startAnimation(slideAnimation);

    }


    /**
     * Starts the view shifted right and slides it back to its layout position over 300 ms. This
     * replaces the fill-after translation left by the round-trip move, so oneWayy returns under
     * the one-way label. A view with height 0 uses half of headerr's width as the start offset
     * instead of its own width.
     */
    public void slidefromRightToLeft (View view)
    {
        TranslateAnimation animation;
        if (view.getHeight() == 0)
        {
            headerr.getHeight();
            animation = new TranslateAnimation(headerr.getWidth() / 2, 0, 0, 0);
        }
        else
        {
            animation = new TranslateAnimation(view.getWidth(), 0, 0, 0);
        }
        animation.setDuration(300);
        animation.setFillAfter(true);
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }


    /**
     * Spins the arrow half a turn, exchanges the from and to sectors in the store, and repaints
     * all four sector labels from the store. Both sectors must already be set before this runs.
     */
    public void swapSectors()
    {

        ObjectAnimator animator = ObjectAnimator.ofFloat(ivArrow, "rotation", 180f, 0f);
        animator.setDuration(500);
        animator.start();


        // Holds the old destination so that the store ends with the two sectors exchanged.
        Sector sv = AppUtils.getStore().getToSector();
        AppUtils.getStore().setToSector(AppUtils.getStore().getFromSector());
        AppUtils.getStore().setFromSector(sv);

        DataStore store = AppUtils.getStore();
        tvSectorNameFrom.setText(store.getFromSector().getName());
        tvSectorCodeFrom.setText(store.getFromSector().getCode());
        tvSectorNameTo.setText(store.getToSector().getName());
        tvSectorCodeTo.setText(store.getToSector().getCode());



    }




    /**
     * Marks only the tapped adult count, stores it, then reconciles the child row. Example: with
     * five children stored, tapping six adults gives a total of 11, so children drop to zero.
     * Tapping five adults gives 10, so the five children stay and highlightChildCount marks them
     * again.
     */
    public final void selectAdultCount(int id)
    {
        // All ten are cleared before one is marked. An id matching no case leaves none marked and
        // keeps the previous adultCount.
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

        oneAdult.setTextColor(blackColor);
        twoAdult.setTextColor(blackColor);
        threeAdult.setTextColor(blackColor);
        fiveAdult.setTextColor(blackColor);
        fourAdult.setTextColor(blackColor);
        sixAdult.setTextColor(blackColor);
        sevenAdult.setTextColor(blackColor);
        eightAdult.setTextColor(blackColor);
        nineAdult.setTextColor(blackColor);
        tenAdult.setTextColor(blackColor);

        switch (id)
        {
            case R.id.one_adult:
                oneAdult.setBackgroundResource(selectedCircleBackground);
                oneAdult.setTextColor(selectedTextColor);
                adultCount = 1;
                break;

            case R.id.two_adult:
                twoAdult.setBackgroundResource(selectedCircleBackground);
                twoAdult.setTextColor(selectedTextColor);
                adultCount = 2;
                break;

            case R.id.three_adult:
                threeAdult.setBackgroundResource(selectedCircleBackground);
                threeAdult.setTextColor(selectedTextColor);
                adultCount = 3;
                break;

            case R.id.four_adult:
                fourAdult.setBackgroundResource(selectedCircleBackground);
                fourAdult.setTextColor(selectedTextColor);
                adultCount = 4;
                break;

            case R.id.five_adult:
                fiveAdult.setBackgroundResource(selectedCircleBackground);
                fiveAdult.setTextColor(selectedTextColor);
                adultCount = 5;
                break;

            case R.id.six_adult:
                sixAdult.setBackgroundResource(selectedCircleBackground);
                sixAdult.setTextColor(selectedTextColor);
                adultCount = 6;
                break;

            case R.id.seven_adult:
                sevenAdult.setBackgroundResource(selectedCircleBackground);
                sevenAdult.setTextColor(selectedTextColor);
                adultCount = 7;
                break;

            case R.id.eight_adult:
                eightAdult.setBackgroundResource(selectedCircleBackground);
                eightAdult.setTextColor(selectedTextColor);
                adultCount = 8;
                break;

            case R.id.nine_adult:
                nineAdult.setBackgroundResource(selectedCircleBackground);
                nineAdult.setTextColor(selectedTextColor);
                adultCount = 9;
                break;

            case R.id.ten_adult:
                tenAdult.setBackgroundResource(selectedCircleBackground);
                tenAdult.setTextColor(selectedTextColor);
                adultCount = 10;
                break;

        }

        // The check below reads both counts back from the store, so it has to be written first.
        AppUtils.getStore().setAdultCount(adultCount);

        // A total above ten resets children to zero and highlights zero.
        if (AppUtils.getStore().getChildCount() + AppUtils.getStore().getAdultCount() > 10)
        {
            selectChildCount(R.id.child_zero, true);
        }
        else
        {
            // With alwaysClicked false, child_zero keeps the stored child count and only resets
            // the row's look, leaving the highlight to highlightChildCount below.
            selectChildCount(R.id.child_zero, false);
        }

        // Must follow selectChildCount, which re-enables every child count. In this order the
        // over-limit counts end up disabled and the kept count highlighted.
        updateChildrenAvailability(adultCount);
        highlightChildCount();
    }

    /**
     * Resets the whole child row to unselected and enabled, marks the chosen count, reapplies the
     * limit for the adultCount field, and stores the count. alwaysClicked only matters for
     * child_zero. True selects zero; false marks nothing and keeps whatever count the store
     * already holds.
     */
    public final void selectChildCount(int id, boolean alwaysClicked)
    {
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


        childZero.setTextColor(blackColor);
        childOne.setTextColor(blackColor);
        childTwo.setTextColor(blackColor);
        childThree.setTextColor(blackColor);
        childFour.setTextColor(blackColor);
        childFive.setTextColor(blackColor);
        childSix.setTextColor(blackColor);
        childSeven.setTextColor(blackColor);
        childEight.setTextColor(blackColor);
        childNine.setTextColor(blackColor);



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

        // Every branch below assigns this value, so the initial 1 is never stored; an unknown id
        // reaches default and stores zero.
        int childCount = 1;
        switch (id)
        {
            case R.id.child_zero:
                if (alwaysClicked)
                {
                    childZero.setBackgroundResource(selectedCircleBackground);
                    childZero.setTextColor(selectedTextColor);
                    childCount = 0;
                }
                else
                {
                    childCount = AppUtils.getStore().getChildCount();
                }

                break;

            case R.id.child_one:
                childOne.setBackgroundResource(selectedCircleBackground);
                childOne.setTextColor(selectedTextColor);
                childCount = 1;
                break;

            case R.id.child_two:
                childTwo.setBackgroundResource(selectedCircleBackground);
                childTwo.setTextColor(selectedTextColor);
                childCount = 2;
                break;

            case R.id.child_three:
                childThree.setBackgroundResource(selectedCircleBackground);
                childThree.setTextColor(selectedTextColor);
                childCount = 3;
                break;

            case R.id.child_four:
                childFour.setBackgroundResource(selectedCircleBackground);
                childFour.setTextColor(selectedTextColor);
                childCount = 4;
                break;

            case R.id.child_five:
                childFive.setBackgroundResource(selectedCircleBackground);
                childFive.setTextColor(selectedTextColor);
                childCount = 5;
                break;

            case R.id.child_six:
                childSix.setBackgroundResource(selectedCircleBackground);
                childSix.setTextColor(selectedTextColor);
                childCount = 6;
                break;

            case R.id.child_seven:
                childSeven.setBackgroundResource(selectedCircleBackground);
                childSeven.setTextColor(selectedTextColor);
                childCount = 7;
                break;

            case R.id.child_eight:
                childEight.setBackgroundResource(selectedCircleBackground);
                childEight.setTextColor(selectedTextColor);
                childCount = 8;
                break;

            case R.id.child_nine:
                childNine.setBackgroundResource(selectedCircleBackground);
                childNine.setTextColor(selectedTextColor);
                childCount = 9;
                break;

            default:
                childCount = 0;
                break;
        }

        // Runs after the enable step, so the counts above ten minus adultCount end up disabled
        // even though one of them may have just been marked.
        updateChildrenAvailability(adultCount);
        AppUtils.getStore().setChildCount(childCount);
    }

    /**
     * Greys all four options, highlights the tapped one, and stores its localized label as the
     * nationality. Foreigner resident stores its label at once, shows the notice only while
     * firstForeignerPrompt is true, and returns. An unknown id leaves every option grey and the
     * stored nationality unchanged.
     */
    public final void selectNationality(int id)
    {
        String nationality;
        foreigner.setBackgroundResource(grayRoundedBackground);
        foreigner.setTextColor(blackColor);
        foreignerResident.setBackgroundResource(grayRoundedBackground);
        foreignerResident.setTextColor(blackColor);
        nepali.setBackgroundResource(grayRoundedBackground);
        nepali.setTextColor(blackColor);
        indian.setBackgroundResource(grayRoundedBackground);
        indian.setTextColor(blackColor);

        switch (id)
        {
            case R.id.foreigner:
                foreigner.setBackgroundResource(selectedRoundedBackground);
                foreigner.setTextColor(selectedTextColor);
                nationality = getString(R.string.Foreigner);
                break;

            case R.id.foreigner_resident:
                foreignerResident.setBackgroundResource(selectedRoundedBackground);
                foreignerResident.setTextColor(selectedTextColor);
                nationality = getString(R.string.Foreigner_resident);
                AppUtils.getStore().setNationality(nationality);

                if (firstForeignerPrompt)
                {
                    showForeignerResidentDialog();
                }

                return;

            case R.id.indian:
                indian.setBackgroundResource(selectedRoundedBackground);
                indian.setTextColor(selectedTextColor);
                nationality = getString(R.string.indian);
                break;

            case R.id.nepali:
                nepali.setBackgroundResource(selectedRoundedBackground);
                nepali.setTextColor(selectedTextColor);
                nationality = getString(R.string.nepali);
                break;

            default:
                return;
        }

        AppUtils.getStore().setNationality(nationality);
    }

    public final void proceedToResults()
    {
        // A search from this form is not a mountain flight, even after one was searched before.
        AppConstants.isMountainFlight = false;

        // adult and child are read back from the store, so they reflect the last selectAdultCount
        // and selectChildCount calls.
        int adult, child;
        String ote = null;

        Bundle bundle = new Bundle();
        // The departure date goes under flight_To_date and the return date under flight_From_date.
        // The return key is left out of the bundle when no return date is stored.
        bundle.putString("flight_To_date", DateFormatUtils.formatDateShort(AppUtils.getStore().getDepartureDate()));

        if (AppUtils.getStore().getReturnDate() != null)
        {
            ote = DateFormatUtils.formatDateShort(AppUtils.getStore().getReturnDate());
            bundle.putString("flight_From_date", ote);
        }

        adult = AppUtils.getStore().getAdultCount();
        child = AppUtils.getStore().getChildCount();

        // Adult and child counts are sent as separate ints.
        bundle.putInt("Adult", adult);
        bundle.putInt("Child", child);
        bundle.putString("airport_from", AppUtils.getStore().getFromSector().getCode());
        bundle.putString("airport_to",  AppUtils.getStore().getToSector().getCode());
        // is_two_way follows the trip type only, independent of whether a return date was put in
        // the bundle.
        bundle.putBoolean("is_two_way", AppUtils.getStore().getTripType() > 0);
        bundle.putString("nationality", AppUtils.getStore().getNationality());
        // The travel class is always sent as 1; this form offers no class choice.
        bundle.putInt("Class", 1);

        // Reset on every search request from this form.
        AppConstants.searchResultsLoaded = false;

        // Both sectors are saved as code, hyphen, name. For example, code ABC with name Alpha is
        // saved as ABC-Alpha.
        PrefManager.getInstance(this).putString("airport_from", AppUtils.getStore().getFromSector().getCode() + "-" + AppUtils.getStore().getFromSector().getName());
        PrefManager.getInstance(this).putString("airport_to", AppUtils.getStore().getToSector().getCode() + "-" + AppUtils.getStore().getToSector().getName());

        // Stays up until onResume or onStop dismisses it.
        progressDialog.show();

        Intent intent = new Intent(this, ActivityFragmentContainer.class);
        intent.putExtra("Action", 4);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    /**
     * Marks the stored child count without clearing the others, so it relies on selectChildCount
     * having just reset the row. A stored count outside 0 to 9 marks nothing.
     */
    public final void highlightChildCount()
    {
        int selectedChildCount = AppUtils.getStore().getChildCount();
        TextView txtSelected = null;
        switch (selectedChildCount)
        {
            case 0:
                this.childZero.setBackgroundResource(selectedCircleBackground);
                txtSelected = this.childZero;
                break;

            case 1:
                childOne.setBackgroundResource(selectedCircleBackground);
                txtSelected = childOne;
                break;

            case 2:
                childTwo.setBackgroundResource(selectedCircleBackground);
                txtSelected = childTwo;
                break;

            case 3:
                childThree.setBackgroundResource(selectedCircleBackground);
                txtSelected = childThree;
                break;

            case 4:
                childFour.setBackgroundResource(selectedCircleBackground);
                txtSelected = childFour;
                break;

            case 5:
                childFive.setBackgroundResource(selectedCircleBackground);
                txtSelected = childFive;
                break;

            case 6:
                childSix.setBackgroundResource(selectedCircleBackground);
                txtSelected = childSix;
                break;

            case 7:
                childSeven.setBackgroundResource(selectedCircleBackground);
                txtSelected = childSeven;
                break;

            case 8:
                childEight.setBackgroundResource(selectedCircleBackground);
                txtSelected = childEight;
                break;

            case 9:
                childNine.setBackgroundResource(selectedCircleBackground);
                txtSelected = childNine;
                break;
        }

        if (txtSelected != null)
        {
            txtSelected.setTextColor(selectedTextColor);
        }
    }

    // Colours fixed character ranges of the foreigner-resident notice black
    public SpannableString colorizeForeignerText(String name) {
        // The span bounds are fixed character offsets, so the text must be at least 271 characters
        // long or setSpan throws IndexOutOfBoundsException. The offsets have to be moved whenever
        // the string resource changes.
        SpannableString spannableText = new SpannableString(name);
        spannableText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),
                              147,
                              211,
                              0);

        spannableText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),
                              221,
                              235,
                              0);

        spannableText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),
                              239,
                              250,
                              0);

        spannableText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),
                              267,
                              271,
                              0);

        return spannableText;
    }

    /**
     * Switches the sector, date and Done controls on or off together. Pickers and Done turn them
     * off before starting another screen, and onResume turns them on again, so taps on these views
     * do nothing until this screen is back. Trip type, passenger and nationality controls are not
     * affected.
     */
    public final void setFormEnabled(boolean status)
    {
        btnDone.setEnabled(status);

        departureText.setEnabled(status);
        departureDate.setEnabled(status);

        tvSectorCodeFrom.setEnabled(status);
        tvSectorNameFrom.setEnabled(status);

        tvSectorCodeTo.setEnabled(status);
        tvSectorNameTo.setEnabled(status);

        returnDate.setEnabled(status);
        returnText.setEnabled(status);
    }

    /**
     * Shows the foreigner-resident notice with parts coloured by colorizeForeignerText. OK only
     * closes it; Fare Policy opens ActivityFragmentContainer with action 15 and then closes it.
     * Clearing firstForeignerPrompt after show keeps selectNationality from opening it again for
     * this activity instance.
     */
    public final void showForeignerResidentDialog()
    {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        String title = getResources().getString(R.string.Foreigner_resident);
        dialog.setTitle(title);

        SpannableStringBuilder spTemp = new SpannableStringBuilder();

        String info = getResources().getString(R.string.Foreigner_resident_text);
        spTemp.append(colorizeForeignerText(info));

        dialog.setMessage(spTemp);

        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Fare Policy", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // The page address is passed in the bundle under a fixed key string, with the
                // dialog's own button handling closing the notice afterwards.
                Bundle bundle = new Bundle();
                bundle.putString("http://usbooking.org/us/UnitedSolutions?wsdl", "https://carrier.example/fare-policy-mobile.html");
                Intent intent = new Intent(ActivityBookFlight.this, ActivityFragmentContainer.class);
                intent.putExtra("bundle", bundle);
                intent.putExtra("Action", 15);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        // getButton only returns the buttons once the dialog is shown, so their text colour is set
        // in the show listener rather than before show.
        dialog.setOnShowListener(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow(DialogInterface dialoginterface)
            {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.red_text));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.red_text));
            }
        });

        dialog.show();
        firstForeignerPrompt = false;
    }

    /**
     * Colours the two trip labels and stores 0 for one way or 1 for round trip. One way greys the
     * return labels but leaves them enabled, so tapping them still opens the date picker, which
     * switches back to round trip. Round trip enables and darkens them; other ids change nothing.
     */
    public final void selectTripType(int id)
    {
        switch (id)
        {
            case R.id.one_way:
                oneWay.setTextColor(selectedTextColor);
                roundTrip.setTextColor(unselectedTextColor);
                this.returnText.setTextColor(lightGrayColor);
                returnDate.setTextColor(lightGrayColor);
                AppUtils.getStore().setTripType(0);
                break;

            case R.id.round_trip:
                oneWay.setTextColor(unselectedTextColor);
                roundTrip.setTextColor(selectedTextColor);
                this.returnText.setEnabled(true);
                returnDate.setEnabled(true);
                returnText.setTextColor(grayTextColor);
                returnDate.setTextColor(blackColor);
                AppUtils.getStore().setTripType(1);
                break;
        }
    }

    /**
     * An open drawer is closed first. Otherwise each press shows the exit snackbar and schedules a
     * counter reset 1600 ms later. Only a second press before that reset reaches the default back
     * handling. Example: presses at 0 ms and 1000 ms leave the screen; presses at 0 ms and 2000 ms
     * do not, since the counter was reset at 1600 ms.
     */
    @Override
    public void onBackPressed()
    {
            if (drawerLayout.isDrawerOpen(GravityCompat.START))
            {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
            else
            {
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        backPressCount = 0;
                    }
                }, 1600);

                backPressCount++;
                exitSnackbar.show();

                if (backPressCount > 1)
                {
                    super.onBackPressed();
                }
            }
    }

    /**
     * Binds views, wires the drawer and its menu, and resets nationality to Nepali, children to
     * zero and adults to one in the store on every creation. Trip type, dates and sectors are kept
     * from before.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppUtils.applyStatusBarStyle(this);
        setContentView(R.layout.activity_book_flight);
        // Fills the @BindView fields and attaches onViewClicked, so no view field may be used
        // before this line.
        ButterKnife.bind(this);

        // Must be set before initColors and before any dialog reads colours through it.
        resources = getResources();

        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        toolbar.setNavigationIcon(R.drawable.ic_menu_white);
        actionBarDrawerToggle.setHomeAsUpIndicator(R.drawable.ic_menu_white);
        navView.setNavigationItemSelectedListener(this);
        AppUtils.getStore().setNationality(getString(R.string.nepali));
        AppUtils.getStore().setChildCount(0);
        AppUtils.getStore().setAdultCount(1);
        // Built once and reused by every search started from this screen.
        progressDialog = AppUtils.createProgressDialog(this, "Please wait...");
        exitSnackbar = Snackbar.make(drawerLayout, getString(R.string.press_back_again), Snackbar.LENGTH_SHORT);


        // The menu entries depend on the isLogin flag as it reads at this moment.
        menuAdapter = new MenuAdapter(this, AppUtils.getMenuItems(PrefManager.getInstance(this).getBoolean("isLogin")));
        lvMenuItem.setAdapter(menuAdapter);

        initColors();

        // Entries are matched by their label string resource, not their position in the list.
        lvMenuItem.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (drawerLayout.isDrawerOpen(GravityCompat.START))
                {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }

                MenuEntry menuEntry = menuAdapter.getItem(position);

                if (menuEntry.getNameRes() == R.string.my_bookings)
                {
                    // Marks the session as not a guest login, then opens bookings with action 14,
                    // expecting a result under request code 888.
                    PrefManager.getInstance(ActivityBookFlight.this).putBoolean("is_login_guest", false);
                    Intent intent = new Intent(ActivityBookFlight.this, ActivityFragmentContainer.class);
                    intent.putExtra("Action", 14);
                    startActivityForResult(intent, 888);
                }
               else if (menuEntry.getNameRes() == R.string.my_account)
                {
                    Intent intent = new Intent(ActivityBookFlight.this, ActivityFragmentContainer.class);
                    intent.putExtra("Action", 7);
                    startActivity(intent);
                }
                else if (menuEntry.getNameRes() == R.string.our_destinations)
                {
                    Intent intent = new Intent(ActivityBookFlight.this, ActivityFragmentContainer.class);
                    intent.putExtra("Action", 10);
                    startActivity(intent);
                }
                else if (menuEntry.getNameRes()== R.string.book_mountain_flight)
                {
                    Intent intent = new Intent(ActivityBookFlight.this, ActivityMountainFlight.class);
                    startActivity(intent);
                }
                else if (menuEntry.getNameRes()==R.string.flight_status)
                {
                    Intent intent=new Intent(ActivityBookFlight.this,ActivityFragmentContainer.class);
                    intent.putExtra("Action",29);
                    startActivity(intent);

                }
                else if (menuEntry.getNameRes()==R.string.download_e_ticket)
                {
                    Intent intent=new Intent(ActivityBookFlight.this,ActivityFragmentContainer.class);
                    intent.putExtra("Action",30);
                    startActivity(intent);

                }

                else if (menuEntry.getNameRes() == R.string.logout)
                {
                    // The positive button is labelled CANCEL and only dismisses. The negative
                    // button, labelled OK, logs out.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ActivityBookFlight.this);
                    alertDialogBuilder.setTitle("Logout");
                    alertDialogBuilder.setMessage("Are you sure you want to logout?");
                    alertDialogBuilder.setPositiveButton("CANCEL", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int id)
                        {
                            dialog.dismiss();
                        }
                    });

                    alertDialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int id)
                        {
                            // isLogin is written false and then every preference is cleared.
                            PrefManager.getInstance(ActivityBookFlight.this).putBoolean("isLogin", false);
                            PrefManager.getInstance(ActivityBookFlight.this).clear();
                            AppUtils.showToast(ActivityBookFlight.this, R.string.logout_succuss, false);
                        }
                    });
                    alertDialogBuilder.show();
                }

                else if (menuEntry.getNameRes() == R.string.about_us)
                {
                    // About us and contact us both pass their page under webview_url, with actions
                    // 12 and 13.
                    Bundle bundle = new Bundle();
                    bundle.putString("webview_url", "https://carrier.example/about-us-mobile.html");
                    Intent intent = new Intent(ActivityBookFlight.this, ActivityFragmentContainer.class);
                    intent.putExtra("bundle", bundle);
                    intent.putExtra("Action", 12);
                    startActivity(intent);
                }
                else if (menuEntry.getNameRes() == R.string.contact_us)
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("webview_url", "https://carrier.example/contact-us-mobile.html");
                    Intent intent = new Intent(ActivityBookFlight.this, ActivityFragmentContainer.class);
                    intent.putExtra("bundle", bundle);
                    intent.putExtra("Action", 13);
                    startActivity(intent);
                }
            }
        });

        // A stored round trip hides the selector and sets tripTypeId to round trip. This way the
        // first onResume does not move it, and the delayed task below does.
        if (AppUtils.getStore().getTripType() > 0)
        {
            oneWayy.setVisibility(View.INVISIBLE);
            tripTypeId = R.id.round_trip;
        }

        // The move reads view positions with getX and getY, so it is posted to run 150 ms later
        // instead of during onCreate. The selector is shown again whether or not it moved.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (AppUtils.getStore().getTripType() > 0)
                {
                    animateOneWayToRoundTripQuick();
                }

                oneWayy.setVisibility(View.VISIBLE);
            }
        }, 150);
    }

    /**
     * Only closes the drawer; menu actions come from the lvMenuItem click listener instead.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Undoes the setFormEnabled(false) done before a picker, search or the results screen was
        // started.
        setFormEnabled(true);
        DataStore store = AppUtils.getStore();

        departureDate.setText(DateFormatUtils.formatDateLocalized(store.getDepartureDate(), this));

        // A return date earlier than departure is moved up to the departure date. Example:
        // departure on the 12th with return on the 10th leaves both on the 12th.
        if (store.getReturnDate() != null && store.getDepartureDate().getTime() > store.getReturnDate().getTime())
        {
            AppUtils.getStore().setReturnDate(store.getDepartureDate());
        }


        // tripTypeId can lag behind the store. The return-date picker sets round trip in the store
        // while this screen still shows one way, so the else branch moves the selector on resume.
        if (store.getTripType() == 0)
        {
            tripTypeId = R.id.one_way;
            selectTripType(R.id.one_way);
        }
        else
        {
            // Move the selector over to round trip if it is not there yet
            if (tripTypeId != R.id.round_trip)
            {
                animateOneWayToRoundTripQuick();
            }

            // The return date text is only refreshed for round trips; for one way it keeps its old
            // text, greyed by selectTripType.
            returnDate.setText(DateFormatUtils.formatDateLocalized( store.getReturnDate(), this));
            tripTypeId = R.id.round_trip;
            selectTripType(R.id.round_trip);
        }

        tvSectorNameFrom.setText(store.getFromSector().getName());
        tvSectorCodeFrom.setText(store.getFromSector().getCode());

        tvSectorNameTo.setText(store.getToSector().getName());
        tvSectorCodeTo.setText(store.getToSector().getCode());

        // Closes the dialog left over from proceedToResults when the user comes back.
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }

        // The drawer header swaps between the login and register buttons and the saved user's name
        // and email, read from preferences under app_user.
        if (PrefManager.getInstance(this).getBoolean("isLogin"))
        {
            llDoLogin.setVisibility(View.GONE);
            llLoginDone.setVisibility(View.VISIBLE);

            AdminUser user = PrefManager.getInstance(this).getUser("app_user");
            String username = user.getFirstName() + " " + user.getLastName();
            tvName.setText(username);
            tvEmailId.setText(user.getEmailId());
        }
        else
        {
            llDoLogin.setVisibility(View.VISIBLE);
            llLoginDone.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();

        // Dismissed here too, so the dialog does not stay up once another screen covers this one.
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    /**
     * Single handler for every bound tap, dispatched by view id.
     */
    @OnClick({R.id.tvSectorNameFrom, R.id.tvSectorCodeFrom, R.id.tvSectorNameTo, R.id.tvSectorCodeTo, R.id.ivArrow, R.id.one_way, R.id.round_trip, R.id.departure_text, R.id.departure_date, R.id.return_text, R.id.return_date, R.id.one_adult, R.id.two_adult, R.id.three_adult, R.id.four_adult, R.id.five_adult, R.id.six_adult, R.id.seven_adult, R.id.eight_adult, R.id.nine_adult, R.id.ten_adult, R.id.children_title, R.id.child_zero, R.id.child_one, R.id.child_two, R.id.child_three, R.id.child_four, R.id.child_five, R.id.child_six, R.id.child_seven, R.id.child_eight, R.id.child_nine, R.id.btnDone, R.id.foreigner, R.id.foreigner_resident, R.id.nepali, R.id.indian, R.id.btnLogin, R.id.btnRegister})
    public void onViewClicked(View view)
    {
        Intent intent = null;
        switch (view.getId())
        {
            case R.id.ivArrow:
                swapSectors();
                break;

            case R.id.one_way:
            case R.id.round_trip:

                // A tap on the trip type already selected is ignored, which also avoids replaying
                // its animation.
                if (tripTypeId == view.getId())
                {
                    return;
                }

                tripTypeId = view.getId();
                // d is the day after the stored departure, used as the default return date.
                Calendar cal = Calendar.getInstance();
                cal.setTime(AppUtils.getStore().getDepartureDate());
                cal.add(Calendar.DAY_OF_MONTH, 1);
                Date d = new Date(cal.getTimeInMillis());

                if (view.getId() == R.id.round_trip)
                {
                    if (d.getTime() < AppUtils.getStore().getDepartureDate().getTime())
                    {
                        cal = Calendar.getInstance();
                        cal.setTime(AppUtils.getStore().getDepartureDate());
                        cal.add(Calendar.DAY_OF_MONTH, 1);
                        d = new Date(cal.getTimeInMillis());
                    }

                    // An existing return date on or after departure is kept; otherwise d is
                    // stored. Example: departure on the 10th with no return date stores the 11th.
                    if (AppUtils.getStore().getReturnDate() != null && AppUtils.getStore().getReturnDate().getTime() >= AppUtils.getStore().getDepartureDate().getTime())
                    {
                        returnDate.setText(DateFormatUtils.formatDateLocalized(AppUtils.getStore().getReturnDate(), this));
                    }
                    else
                    {
                        AppUtils.getStore().setReturnDate(d);
                        returnDate.setText(DateFormatUtils.formatDateLocalized(d, this));
                    }
                }

                // One way slides the selector back under its label; round trip slides it over to
                // roundTripp.
                if (view.getId() == R.id.one_way)
                {
                    slidefromRightToLeft(oneWayy);
                }
                else
                {
                    animateOneWayToRoundTrip();
                }

                selectTripType(view.getId());
                break;

            case R.id.departure_text:
            case R.id.departure_date:
                // The form stays disabled until onResume. is_single true asks the date screen for
                // the departure date alone.
                setFormEnabled(false);
                intent = new Intent(ActivityBookFlight.this, ActivityDateRange.class);
                intent.putExtra("is_single", true);
                startActivity(intent);
                break;

            case R.id.return_text:
            case R.id.return_date:
                setFormEnabled(false);
                // Tapping the return date switches the store to round trip even from one way;
                // onResume then moves the selector over.
                AppUtils.getStore().setTripType(1);
                intent = new Intent(ActivityBookFlight.this, ActivityDateRange.class);
                intent.putExtra("is_single", false);
                startActivity(intent);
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
                selectAdultCount(view.getId());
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
                // Taps always pass true, so tapping child_zero really selects zero instead of
                // keeping the stored count.
                selectChildCount(view.getId(), true);
                break;

            case R.id.btnDone:
                // Disabled first so a second tap on Done cannot start another search before this
                // screen resumes.
                setFormEnabled(false);
                proceedToResults();
                break;

            case R.id.tvSectorNameFrom:
            case R.id.tvSectorCodeFrom:
                setFormEnabled(false);
                // Departure sector search; is_finish is passed true to both sector screens.
                intent = new Intent(ActivityBookFlight.this, ActivitySearch.class);
                intent.putExtra("is_finish", true);
                startActivity(intent);
                break;

            case R.id.tvSectorNameTo:
            case R.id.tvSectorCodeTo:
                setFormEnabled(false);
                intent = new Intent(ActivityBookFlight.this, ActivityArrival.class);
                // Passes an explicitly null list under selected_item_list.
                intent.putParcelableArrayListExtra("selected_item_list", null);
                intent.putExtra("is_finish", true);
                startActivity(intent);
                break;

            case R.id.foreigner:
            case R.id.foreigner_resident:
            case R.id.nepali:
            case R.id.indian:
                selectNationality(view.getId());
                break;

            case R.id.btnLogin:
                // Login and register open the container with actions 6 and 5 and leave the form
                // enabled.
                intent = new Intent(ActivityBookFlight.this, ActivityFragmentContainer.class);
                intent.putExtra("Action", 6);
                startActivity(intent);
                break;

            case R.id.btnRegister:
                intent = new Intent(ActivityBookFlight.this, ActivityFragmentContainer.class);
                intent.putExtra("Action", 5);
                startActivity(intent);
                break;

            default:
                break;
        }
    }
}
