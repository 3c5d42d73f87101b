/*
 * Declares a TextView and a ListView, with ids tvNoItemInList and lvCancelledBooking, that its
 * view binder assigns.
 */
package com.np.shreeairlines.fragment;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.np.shreeairlines.R;

public class FragmentCanclledBooking extends Fragment {

    @BindView(R.id.tvNoItemInList)
    public TextView tvNoItemInList;
    @BindView(R.id.lvCancelledBooking)
    public ListView lvCancelledBooking;
}
