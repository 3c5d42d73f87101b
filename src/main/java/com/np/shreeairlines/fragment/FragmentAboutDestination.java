/*
 * Shows one destination city. onCreate reads a serialized CityInfo from the arguments under
 * "our_destination". onViewCreated binds the views and fills in the city's picture resource, its
 * name and a long description rendered as HTML. destination is used without a null check, so the
 * argument has to be supplied before the view is created.
 */
package com.np.shreeairlines.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.np.shreeairlines.R;

import mivevan.CityInfo;

import java.util.Objects;

public class FragmentAboutDestination extends Fragment {

    public CityInfo destination;


    @BindView(R.id.ivDestination)
    public ImageView ivDestination;
    @BindView(R.id.tvCityName)
    public TextView tvCityName;
    @BindView(R.id.tvAboutCity)
    public TextView tvAboutCity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            destination = (CityInfo) getArguments().getSerializable("our_destination");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_destination, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before the fields below are used, since it is what assigns them.
        ButterKnife.bind(this, view);

        ivDestination.setImageResource(destination.getShowResID());
        tvCityName.setText(destination.getCityName());
        // getLongDescription is passed to getString, so it is a string resource id. Html.fromHtml
        // turns markup in that string into styled text.
        tvAboutCity.setText(Html.fromHtml(Objects.requireNonNull(getActivity()).getResources().getString(destination.getLongDescription())));
    }
}
