/*
 * Fragment listing destinations in a ListView. A tap packs the tapped item into a Bundle and asks
 * the host activity to show screen 11 with it.
 */
package com.np.shreeairlines.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.np.shreeairlines.ActivityFragmentContainer;
import com.np.shreeairlines.R;

import mivevan.AppUtils;
import mivevan.SliderAdapter;

/**
 * Lists the destinations of AppUtils.getDestinations(). A tap shows that city (Action 11, the
 * CityInfo under "our_destination") in the same container.
 */
public class FragmentOurDestination extends Fragment {

    @BindView(R.id.lvDestination)
    public ListView lvDestination;
    /**
     * Kept as a field so the click listener can look up the tapped item by its position.
     */
    public SliderAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_our_destination, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        adapter = new SliderAdapter(getActivity(), AppUtils.getDestinations());
        lvDestination.setAdapter(adapter);
        lvDestination.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The item is stored under "our_destination". The cast on the next line requires
                // the host to be an ActivityFragmentContainer, or it throws ClassCastException.
                bundle.putSerializable("our_destination", adapter.getItem(position));
                ((ActivityFragmentContainer) getActivity()).showFragment(11, bundle);
            }
        });
    }
}
