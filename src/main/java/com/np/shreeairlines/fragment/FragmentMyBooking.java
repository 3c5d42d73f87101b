/*
 * Shows booking tabs to a signed-in or guest user, and a guest form to everyone else.
 * onViewCreated chooses by two preference flags, checking isLogin first and then is_login_guest.
 * Either flag hides the form, clears isUpdate and builds a tab strip over a pager filled by
 * BookingPagerAdapter. With neither flag set, the submit button runs validateGuestForm, stores a
 * guest user and the is_login_guest flag, and restarts the container activity. tabContainer and
 * selectedPosition are shared by the first tab-styling pass and the page listener, which restyles
 * the tabs on each selection. Every path ends by setting the toolbar title.
 */
package com.np.shreeairlines.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.hbb20.CountryCodePicker;
import com.np.shreeairlines.ActivityFragmentContainer;
import com.np.shreeairlines.R;
import com.np.shreeairlines.utils.NonSwipeableViewPager;

import mivevan.AdminUser;
import mivevan.AppUtils;
import mivevan.BookingPagerAdapter;
import mivevan.PrefManager;

public class FragmentMyBooking extends Fragment {

    @BindView(R.id.rlFirst)
    public LinearLayout rlFirst;
    @BindView(R.id.rlSecond)
    public LinearLayout rlSecond;
    @BindView(R.id.etEmailId)
    public EditText etEmailId;
    @BindView(R.id.etMobile)
    public EditText etMobile;
    @BindView(R.id.ccp)
    public CountryCodePicker countryCodePicker;
    @BindView(R.id.btnSubmit)
    public Button btnSubmit;

    @BindView(R.id.pager)
    public NonSwipeableViewPager viewPager;
    @BindView(R.id.slidingPageStip)
    public PagerSlidingTabStrip pagerSlidingTabStrip;
    /**
     * Assigned only after the page listener is registered; it is the strip's first child and holds
     * one tab view per page.
     */
    public LinearLayout tabContainer;
    /**
     * Index of the highlighted tab. It starts at 0, so the first styling pass highlights tab 0,
     * and onPageSelected updates it.
     */
    public double selectedPosition;

    public BookingPagerAdapter pagerAdapter;

    /**
     * Checks email, then mobile, and stops at the first failure: that field gets its error and
     * focus, and the method returns false. Example: a valid email with mobile "98" fails the
     * length check, since 2 is less than 5.
     */
    public final boolean validateGuestForm() {
        View v;
        if (etEmailId.getText().toString().length() == 0) {
            etEmailId.setError(getActivity().getResources().getString(R.string.email_is_required));
            v = etEmailId;
        } else if (!AppUtils.isValidEmail(etEmailId.getText().toString())) {
            etEmailId.setError(getActivity().getResources().getString(R.string.please_enter_valid_email));
            v = etEmailId;
        } else if (etMobile.getText().toString().length() == 0) {
            etMobile.setError(getActivity().getResources().getString(R.string.mobile_no_is_required));
            v = etMobile;
        } else if (etMobile.getText().toString().length() < 5 || etMobile.getText().toString().length() > 15) {
            etMobile.setError(getActivity().getResources().getString(R.string.please_enter_valid_mobile_number));
            v = etMobile;
        } else if (etMobile.getText().toString().startsWith("0")) {
            etMobile.setError(getActivity().getResources().getString(R.string.number_strts_with_zero));
            v = etMobile;
        } else {
            return true;
        }
        v.requestFocus();

        return false;
    }

    public FragmentMyBooking() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_booking, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // isLogin is checked first, so when both flags are set the signed-in branch runs; the two
        // branches then build identical tabs.
        if (PrefManager.getInstance(getActivity()).getBoolean("isLogin")) {
            rlFirst.setVisibility(View.GONE);
            rlSecond.setVisibility(View.VISIBLE);
            PrefManager.getInstance(getActivity()).putBoolean("isUpdate", false);
            //ADD TABBING/PAGER FRAGMENT
            pagerSlidingTabStrip.setShouldExpand(true);
            pagerSlidingTabStrip.setBackgroundColor(Color.parseColor("#EBECF1"));
            pagerSlidingTabStrip.setTextColorResource(R.color.gray3);
            // Keeps up to three pages on each side of the current one alive, so switching tabs
            // does not recreate their fragments.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setPagingEnabled(false);
            // The child fragment manager ties the page fragments to this fragment's lifecycle
            // rather than the activity's.
            pagerAdapter = new BookingPagerAdapter(getActivity(),pagerSlidingTabStrip, getChildFragmentManager());

            viewPager.setAdapter(pagerAdapter);
            // The strip builds its tabs from the pager's adapter, so the adapter must be set
            // before this call.
            pagerSlidingTabStrip.setViewPager(viewPager);
            pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The tab matching the new position gets the gray1 background with gray4 text;
                    // every other tab gets gray2 with gray1 text.
                    selectedPosition = position;
                    for (int b = 0; b < 1; b++) {
                        for (int tabIndex = 0; tabIndex < tabContainer.getChildCount(); tabIndex++) {
                            TextView textView = (TextView) tabContainer.getChildAt(tabIndex);
                            if (tabIndex == position) {
                                textView.setBackgroundColor(getResources().getColor(R.color.gray1));
                                textView.setTextColor(getResources().getColor(R.color.gray4));
                            } else {
                                textView.setBackgroundColor(getResources().getColor(R.color.gray2));
                                textView.setTextColor(getResources().getColor(R.color.gray1));
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Read after setViewPager, once the strip has created its tab views. Each child is
            // cast to TextView, so a tab of any other type throws here.
            tabContainer = (LinearLayout) pagerSlidingTabStrip.getChildAt(0);
            for (int b = 0; b < 1; b++) {
                for (int tabIndex = 0; tabIndex < tabContainer.getChildCount(); tabIndex++) {
                    TextView textView = (TextView) tabContainer.getChildAt(tabIndex);
                    textView.setTypeface(AppUtils.loadTypeface(getActivity(), "Lato_Reg.ttf"));
                    textView.setTextSize(13);
                    // The int index is compared with the double position; at start both are 0, so
                    // the first tab is drawn as selected.
                    if (tabIndex == selectedPosition) {
                        textView.setBackgroundColor(getResources().getColor(R.color.gray1));
                        textView.setTextColor(getResources().getColor(R.color.gray4));
                    } else {
                        textView.setBackgroundColor(getResources().getColor(R.color.gray2));
                        textView.setTextColor(getResources().getColor(R.color.gray1));
                    }
                }
            }

        } else if (PrefManager.getInstance(getActivity()).getBoolean("is_login_guest")) {
            rlFirst.setVisibility(View.GONE);
            rlSecond.setVisibility(View.VISIBLE);
            PrefManager.getInstance(getActivity()).putBoolean("isUpdate", false);
            //ADD TABBING/PAGER FRAGMENT
            pagerSlidingTabStrip.setShouldExpand(true);
            pagerSlidingTabStrip.setBackgroundColor(Color.parseColor("#EBECF1"));
            pagerSlidingTabStrip.setTextColorResource(R.color.gray3);
            viewPager.setOffscreenPageLimit(3);
            viewPager.setPagingEnabled(false);
            pagerAdapter = new BookingPagerAdapter(getActivity(),pagerSlidingTabStrip, getChildFragmentManager());

            viewPager.setAdapter(pagerAdapter);
            pagerSlidingTabStrip.setViewPager(viewPager);
            pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    selectedPosition = position;
                    for (int b = 0; b < 1; b++) {
                        for (int tabIndex = 0; tabIndex < tabContainer.getChildCount(); tabIndex++) {
                            TextView textView = (TextView) tabContainer.getChildAt(tabIndex);
                            if (tabIndex == position) {
                                textView.setBackgroundColor(getResources().getColor(R.color.gray1));
                                textView.setTextColor(getResources().getColor(R.color.gray4));
                            } else {
                                textView.setBackgroundColor(getResources().getColor(R.color.gray2));
                                textView.setTextColor(getResources().getColor(R.color.gray1));
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            tabContainer = (LinearLayout) pagerSlidingTabStrip.getChildAt(0);
            for (int b = 0; b < 1; b++) {
                for (int tabIndex = 0; tabIndex < tabContainer.getChildCount(); tabIndex++) {
                    TextView textView = (TextView) tabContainer.getChildAt(tabIndex);
                    textView.setTypeface(AppUtils.loadTypeface(getActivity(), "Lato_Reg.ttf"));
                    textView.setTextSize(13);
                    if (tabIndex == selectedPosition) {
                        textView.setBackgroundColor(getResources().getColor(R.color.gray1));
                        textView.setTextColor(getResources().getColor(R.color.gray4));
                    } else {
                        textView.setBackgroundColor(getResources().getColor(R.color.gray2));
                        textView.setTextColor(getResources().getColor(R.color.gray1));
                    }
                }
            }

        } else {
            // Neither flag is set, so the guest form is shown and the tabs stay hidden and
            // unbuilt.
            rlFirst.setVisibility(View.VISIBLE);
            rlSecond.setVisibility(View.GONE);
            etEmailId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        // Focusing the email field asks the window to keep the soft keyboard
                        // visible.
                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                }
            });
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (validateGuestForm()) {
                        AdminUser guestUser = new AdminUser();
                        // The email is trimmed before it is stored; the mobile number is stored
                        // exactly as typed.
                        guestUser.setEmailId(etEmailId.getText().toString().trim());
                        guestUser.setMobileNo(etMobile.getText().toString());
                        guestUser.setIsdCode(countryCodePicker.getSelectedCountryCode());

                        // The flag is stored before the restart, so a later creation of this
                        // fragment takes the guest branch instead of showing the form.
                        PrefManager.getInstance(getActivity()).putBoolean("is_login_guest", true);
                        PrefManager.getInstance(getActivity()).putUser("guest_user", guestUser);

                        Intent intent = new Intent(getActivity(), ActivityFragmentContainer.class);
                        Bundle bundle = new Bundle();
                        // The new container activity receives its Action extra in a bundle. The
                        // current activity then finishes, so back does not return to this form.
                        bundle.putInt("Action", 14);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    }
                }
            });
            // The country flag is hidden on the guest form only; the code picker still sets the
            // ISD code.
            countryCodePicker.showFlag(false);
        }
        // Runs after every branch. The cast requires the host to be an ActivityFragmentContainer,
        // or it throws ClassCastException.
        ActivityFragmentContainer activityFragmentContainer = (ActivityFragmentContainer) getActivity();
        activityFragmentContainer.setToolbarTitle("Download e-Ticket");
    }
}
