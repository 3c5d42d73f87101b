/*
 * Lists the current user's completed bookings, loading one page at a time as the list is scrolled.
 * The first time the fragment is reported visible, it attaches the endless scroll listener and
 * fetches page 0. Later page numbers come from the listener's onLoadMore. fetchBookings builds the
 * request from the stored app or guest user. Its response callback then creates or extends the
 * adapter, or ends paging by resetting the listener and removing the footer spinner.
 */
package com.np.shreeairlines.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.np.shreeairlines.ActivityFragmentContainer;
import com.np.shreeairlines.R;

import mivevan.ApiCallback;
import mivevan.AppUtils;
import mivevan.BookingAdapter;
import mivevan.BookingResponse;
import mivevan.EndlessScrollListener;
import mivevan.FlightBookingInfo;
import mivevan.PrefManager;
import mivevan.UserBookingInfo;
import mivevan.VolleyRequester;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentPastBooking extends Fragment {

    @BindView(R.id.lvPastBooking)
    public ListView lvPastBooking;

    /**
     * Stays null until a page 0 response with rows creates it; later pages append to its list.
     */
    public BookingAdapter bookingAdapter;

    @BindView(R.id.tvNoItemInList)
    public TextView tvNoItemInList;

    public View loaderView;
    /**
     * Only used for the first fetch; later page numbers come from the scroll listener.
     */
    public int currentPage=0;
    public UserBookingInfo bookingRequest;

    public boolean isLoadRequested=false;

    /**
     * Passes the listener's page number straight to fetchBookings.
     */
    public EndlessScrollListener endlessScrollListener=new EndlessScrollListener() {
        @Override
        public boolean onLoadMore(int page, int totalItemsCount) {
            Log.e("Page ",""+page);

            fetchBookings(page);
        return true;
        }
    };
    public FragmentPastBooking() {
        // Required empty public constructor
    }

   public static FragmentPastBooking newInstance(int sectionNumber, String text) {
        FragmentPastBooking fragment = new FragmentPastBooking();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_past_booking, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ButterKnife must fill lvPastBooking and tvNoItemInList before they are used. The title
        // line below casts the host activity to ActivityFragmentContainer, so that host type is
        // required.
        ButterKnife.bind(this, view);


        ((ActivityFragmentContainer)getActivity()).titleView.setText(getResources().getString(R.string.my_bookings));

        LayoutInflater layoutInflater
                = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loaderView = layoutInflater.inflate(R.layout.loader, null, false);
        // The footer is added before any adapter is set, as older ListView versions require, and
        // it starts hidden.
        lvPastBooking.addFooterView(loaderView);
        loaderView.setVisibility(View.GONE);

        lvPastBooking.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                Bundle bundle = new Bundle();
                // With a footer present, getAdapter() returns ListView's wrapper adapter. There
                // are no headers, so position still indexes the bookings directly.
                bundle.putString("Booking id",((FlightBookingInfo)lvPastBooking.getAdapter().getItem(position)).getOrderId());
                bundle.putString("trip_type",((FlightBookingInfo)lvPastBooking.getAdapter().getItem(position)).getTripType());
                Intent intent = new Intent(getActivity(),ActivityFragmentContainer.class);
                intent.putExtra("bundle",bundle);
                intent.putExtra("Action",18);
                startActivity(intent);
            }
        });

    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first visible hint loads. Attaching the scroll listener here keeps it from
        // requesting pages before page 0 has been asked for.
        if (isVisibleToUser && !isLoadRequested) {
            isLoadRequested=true;
            lvPastBooking.setOnScrollListener(endlessScrollListener);
            fetchBookings(currentPage);
        }

    }

    public final void fetchBookings(int page) {
        loaderView.setVisibility(View.VISIBLE);
        // Logged-in users send only their email, while guests also send mobile number and ISD
        // code. The page goes as a decimal string, e.g. 2 becomes "2".
        if (PrefManager.getInstance(getActivity()).getBoolean("isLogin")) {
            bookingRequest = new UserBookingInfo(PrefManager.getInstance(getActivity()).getUser("app_user").getEmailId(), "completed", page + "");
        } else {
            bookingRequest = new UserBookingInfo(PrefManager.getInstance(getActivity()).getUser("guest_user").getEmailId(), "completed", page + "", PrefManager.getInstance(getActivity()).getUser("guest_user").getMobileNo(), PrefManager.getInstance(getActivity()).getUser("guest_user").getIsdCode());
        }
        // Reparsed into an org.json object for VolleyRequester and the header builder. On
        // JSONException, jsonObject stays null and is sent anyway.
        String json  = new Gson().toJson(bookingRequest);
        JSONObject jsonObject=null;
        try {
          jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new VolleyRequester(getActivity()).sendRequest(new ApiCallback() {
            @Override
            public void onSuccess(String actionName, JSONObject response) {
                Log.e("Response :",""+response.toString());
                loaderView.setVisibility(View.GONE);
                BookingResponse  bookingResponse= new Gson().fromJson(response.toString(), BookingResponse.class);
                try {
                    Log.e("Total  ",""+(bookingResponse.getBookings() == null ? 0 : bookingResponse.getBookings().size()));
                    // Only SA001 with a non-empty list adds rows. SA001 with no rows, SA002 and
                    // any other code all reset the listener and remove the footer, so paging
                    // stops.
                    if (bookingResponse.getStatusCode().equals("SA001")) {
                        if(bookingResponse.getBookings()!=null && bookingResponse.getBookings().size()!=0) {
                            tvNoItemInList.setVisibility(View.GONE);

                            // Page 0 installs a new adapter; later pages need that adapter to
                            // exist and append to its list. For example, 10 rows on page 0 then 5
                            // on page 1 leave 15 rows.
                            if (page == 0) {
                                bookingAdapter = new BookingAdapter(getActivity(), bookingResponse.getBookings());
                                lvPastBooking.setAdapter(bookingAdapter);


                            } else {
                                bookingAdapter.getBookings().addAll(bookingResponse.getBookings());
                                bookingAdapter.notifyDataSetChanged();

                            }
                        }
                        else{
                            endlessScrollListener.resetState();

                            lvPastBooking.removeFooterView(loaderView);


                        }
                    }
                    else if (bookingResponse.getStatusCode().equals("SA002")) {
                        endlessScrollListener.resetState();

                        lvPastBooking.removeFooterView(loaderView);

                    } else {
                        endlessScrollListener.resetState();

                        lvPastBooking.removeFooterView(loaderView);

                    }
                    // An empty first page (no rows, or SA002) shows the no-bookings text.
                    if (page == 0 && bookingAdapter == null) {
                        tvNoItemInList.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    // Any exception while reading the response, such as a null status code, shows
                    // this toast; the loader is already hidden by then.
                    AppUtils.showToastMessage(getActivity(), "Network problem please try later.", false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String actionName, VolleyError error) {
                // Unlike the empty-result paths, an error leaves the footer and the listener state
                // in place.
                AppUtils.showToastMessage(getActivity(), "Network problem please try later.", false);
                loaderView.setVisibility(View.GONE);
            }
        },"completed","https://carrier.example/sa-service/mybookings",AppUtils.createHeadersWithQk("API_USER:API_PASSWORD",jsonObject,"https://carrier.example/sa-service/mybookings",System.currentTimeMillis()),jsonObject);
    }
}
