/*
 * Lets the user pick an arrival sector from a list and records it in the shared booking store held
 * by AppUtils. onCreate takes the list from the intent extra, or else from the session list, or
 * else fetches it over the network. For a fetch, SectorTask sends a Volley request, and
 * responseListener hands the reply on the UI thread to loadAirports, which parses it, saves it to
 * the session and to preferences, and fills the ListView. A tap calls onAirportSelected, which
 * either finishes back to the caller or opens the date screen, depending on the "is_finish" extra.
 */
package com.np.shreeairlines;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.np.shreeairlines.custom_view.CenteredToolbar;

import mivevan.ApiCallback;
import mivevan.AppUtils;
import mivevan.DateFormatUtils;
import mivevan.ItemClickListener;
import mivevan.PrefManager;
import mivevan.VolleyRequester;
import mivevan.SearchResponse;
import mivevan.Sector;
import mivevan.SectorAdapter;
import mivevan.SectorRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityArrival extends AppCompatActivity implements ItemClickListener {


    @BindView(R.id.toolbar)
    public CenteredToolbar toolbar;
    @BindView(R.id.lvAirportList)
    public ListView listView;
    @BindView(R.id.container)
    public LinearLayout container;

    public Dialog progressDialog;
    /**
     * Holds the list the adapter shows; onAirportSelected indexes it by the tapped position, so it
     * must be replaced together with the adapter.
     */
    public ArrayList<Sector> airports;
    public SectorAdapter airportAdapter;

    /**
     * Comes from the "is_finish" extra and is false when the extra is absent; true makes a
     * selection close this screen instead of opening the calendar.
     */
    public boolean finishOnSelect;
    public int searchMode = 1;
    public VolleyRequester requester = new VolleyRequester(ActivityArrival.this);
    /**
     * Volley calls back here; both branches post to the UI thread because they touch the list view
     * and the dialog.
     */
    public ApiCallback responseListener = new ApiCallback() {


        @Override
        public void onSuccess(String purpose, JSONObject response) {
            Log.e("Response :", response.toString());

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadAirports(response.toString());
                    // The dialog is shown before the request in both startup paths, but the check
                    // still covers it being null or already dismissed.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            });
        }

        @Override
        public void onError(String purpose, VolleyError error) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    AppUtils.showToastMessage(ActivityArrival.this, "Network issue please try later.", false);
                }
            });

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyStatusBarStyle(this);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(R.string.arrival);
        airports = getIntent().getParcelableArrayListExtra("selected_item_list");
        finishOnSelect = getIntent().getBooleanExtra("is_finish", false);

        // There are three sources, tried in order: a list passed in the intent (used unfiltered),
        // a fetch when the session has no list yet, or the session list with "MTN" removed.
        if (airports != null) {
            airportAdapter = new SectorAdapter(this, airports, this);
        } else if (AppUtils.getSessionList() == null) {
            progressDialog = AppUtils.createProgressDialog(this, "Please wait...");
            progressDialog.show();
            // The fetch starts 200 ms later through a Handler on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new SectorTask().execute();
                }
            }, 200);
            // Returns before the adapter is set; loadAirports sets it when the response arrives.
            return;
        } else {
            airports = AppUtils.getSessionList();
            // removeAirportByCode edits the list in place, so the session list itself also loses
            // the "MTN" entry.
            airports = removeAirportByCode(airports, "MTN");
            airportAdapter = new SectorAdapter(this, airports, this);

        }

        listView.setAdapter(airportAdapter);
    }


    public final void loadAirports(String response) {

        try {


            Gson gson = new Gson();

            // The raw reply is saved under "data_location" before parsing, so replies with a
            // failure status are stored too.
            PrefManager.getInstance(this).putString("data_location", response);
            SearchResponse searchResponse = gson.fromJson(response.toString(), SearchResponse.class);
            // Only status "SA001" fills the list; any other status just logs and leaves the screen
            // empty. A missing status throws and ends in the catch below.
            if (searchResponse.getStatusCode().equals("SA001"))// sucess
            {
                // The same list object goes into the session and into airports, so the filtering
                // below also changes the session's list.
                AppUtils.setSessionList(airports = searchResponse.getSectors());
                if (searchMode == 1)
                {
                    PrefManager.getInstance(this).getString("airport_to");
                    airports = searchResponse.getSectors();
                    airports = removeAirportByCode(airports, "MTN");

                }

                airportAdapter = new SectorAdapter(this, airports, this);
                listView.setAdapter(airportAdapter);

            } else {
                Log.e("Response :", "no list");

            }

        } catch (Exception e) {

            e.printStackTrace();
            // Any parse or adapter error lands here and is reported to the user as a connection
            // problem.
            AppUtils.showToast(this, R.string.please_try_later_may_be_connetion_issue, false);

        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The Up arrow behaves as Back; the call still falls through to the superclass.
        if (itemId == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onAirportSelected(int position) {
        DateFormatUtils.enabled = true;

        // In finish mode, if the tapped sector has the session sector's code and the store's
        // origin already has that code, a toast is shown and nothing is stored. For example,
        // session "ABC", tapped "ABC" and origin "ABC" gives the toast.
        if (finishOnSelect) {
            if (AppUtils.getSession().getCode().equalsIgnoreCase(airports.get(position).getCode()) &&
                    AppUtils.getStore().getFromSector().getCode().equalsIgnoreCase(AppUtils.getSession().getCode())) {
                Toast.makeText(this, getString(R.string.cont_same), Toast.LENGTH_SHORT).show();
                return;
            }
            // Codes are compared ignoring case; the origin is replaced by the session sector only
            // when the tapped code differs from it. For example, session "ABC" and tapped "XYZ"
            // sets origin "ABC" and destination "XYZ".
            if (!AppUtils.getSession().getCode().equalsIgnoreCase(airports.get(position).getCode())) {
                AppUtils.getStore().setFromSector(AppUtils.getSession());
            }
            AppUtils.getStore().setToSector(airports.get(position));

            finish();
        } else {
            // Without finish mode the destination is stored and the date screen opens, while this
            // activity stays on the back stack.
            AppUtils.getStore().setToSector(airports.get(position));
            Intent intent = new Intent(this, ActivityMultiDateCalender.class);
            startActivity(intent);
        }

    }

    /**
     * doInBackground only queues the Volley request; the reply arrives through responseListener,
     * which dismisses the dialog, so onPostExecute has nothing to do.
     */
    @SuppressLint("StaticFieldLeak")
    public class SectorTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Reuses the dialog that onCreate already showed and shows it only if it is not
            // visible.
            if (progressDialog == null)
                progressDialog = AppUtils.createProgressDialog(ActivityArrival.this, "Please wait...");
            if (!progressDialog.isShowing())
                progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... arrays) {
            SectorRequest param = new SectorRequest();

            PrefManager.getInstance(ActivityArrival.this).getString("data_location");
            // A logged-in user's token wins over a guest token; with neither flag set, the request
            // goes without a token.
            if (PrefManager.getInstance(ActivityArrival.this).getBoolean("isLogin"))

                param.setToken(PrefManager.getInstance(ActivityArrival.this).getUser("app_user").getToken());

            else if (PrefManager.getInstance(ActivityArrival.this).getBoolean("is_login_guest"))
                param.setToken(PrefManager.getInstance(ActivityArrival.this).getUser("guest_user").getToken());

            String jsons = new Gson().toJson(param);
            JSONObject obj = null;
            try {
                // The request object is turned into JSON text with Gson and parsed back into a
                // JSONObject for Volley; on failure obj stays null and is passed on as null.
                obj = new JSONObject(jsons);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Sent with purpose "SectorCode"; the headers are built from a credential string, the
            // body, the URL and the current time in milliseconds.
            requester.sendRequest(
                    responseListener,
                    "SectorCode",
                    "https://airline.example/service/sector",
                    AppUtils.createHeadersWithQk("API_USER:API_PASSWORD", obj,
                            "https://airline.example/service/sector",
                            System.currentTimeMillis()),
                    obj
            );
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }

    /**
     * Removes sectors whose code equals code (case-sensitive) and returns the same list it was
     * given, not a copy; a null code returns the list untouched.
     */
    public final ArrayList<Sector> removeAirportByCode(ArrayList<Sector> airports, String code) {
        if (code == null) return airports;
        ArrayList<Sector> areaList = airports;
        for (int i = 0; i < areaList.size(); i++) {
            if (areaList.get(i).getCode().equals(code)) {
                areaList.remove(i);
            }
        }

        return areaList;
    }

}
