/*
 * Feeds a ViewPager with fragments built on demand, one per entry of titles; the same titles label
 * the tabs.
 */
package mivevan;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.astuetz.PagerSlidingTabStrip;
import com.np.shreeairlines.R;
import com.np.shreeairlines.fragment.FragmentCurrentBooking;
import com.np.shreeairlines.fragment.FragmentPastBooking;

/**
 * The two My Bookings pages: current bookings, then past bookings. Pages get setUserVisibleHint
 * calls, which is when the past page loads its first page.
 */
public class BookingPagerAdapter extends FragmentPagerAdapter {

    public Activity activity;
    public PagerSlidingTabStrip tabStrip;
    public String[] titles;

    public BookingPagerAdapter(Activity activity, PagerSlidingTabStrip tabStrip, FragmentManager fm) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older lifecycle: off-screen pages are still
        // resumed and learn their visibility only through setUserVisibleHint.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.activity = activity;
        this.tabStrip = tabStrip;
        this.titles = new String[]{activity.getString(R.string.current_booking), activity.getString(R.string.past_booking)};
    }

    @Override
    public Fragment getItem(int position) {
        // getItem runs only when the fragment manager has no fragment for that position yet, so
        // each page is built once and then reused. Position 0 is the current page; any other
        // position gives the past page.
        if (position == 0) {
            return FragmentCurrentBooking.newInstance(position, titles[position]);
        }
        return FragmentPastBooking.newInstance(position, titles[position]);
    }

    @Override
    public int getCount() {
        // The two titles fix the page count at two, so positions are only 0 and 1.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
