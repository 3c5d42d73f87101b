/*
 * Shows a list of airline sectors so the user can pick a departure or arrival, then records the
 * choice in the shared AppUtils store. The list comes from the AppUtils session cache when one
 * exists. Otherwise SectorLoadTask signs a request and sends it through VolleyRequester, and
 * responseListener passes the reply to parseSectorResponse on the UI thread. That method caches
 * the list and binds it to the adapter. onAirportSelected then either closes this screen or opens
 * ActivityArrival, with the destination chosen by a rule built on the code held in R.string.ktm.
 */
package com.np.shreeairlines;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import mivevan.ApiCallback;
import mivevan.AppUtils;
import mivevan.ItemClickListener;
import mivevan.PrefManager;
import mivevan.SearchResponse;
import mivevan.Sector;
import mivevan.SectorAdapter;
import mivevan.SectorRequest;
import mivevan.VolleyRequester;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySearch extends AppCompatActivity implements ItemClickListener {
    /**
     * The list bound to sectorAdapter, so positions passed to onAirportSelected index straight
     * into it; it must be replaced whenever the adapter is rebuilt.
     */
    public ArrayList<Sector> sectors;
    /**
     * Created in onCreate when nothing is cached, or else lazily in SectorLoadTask.onPreExecute;
     * both responseListener callbacks dismiss it.
     */
    public Dialog progressDialog;

    public SectorAdapter sectorAdapter;
    public ListView sectorListView;
    public Tracker tracker;
    /**
     * Read from the "Search_for" extra: 0 means departure and 1 means arrival, and it picks the
     * toolbar title and which preference key parseSectorResponse reads.
     */
    public int searchMode = 0;
    public boolean isTwoWay = false;
    public VolleyRequester requestHelper = new VolleyRequester(ActivitySearch.this);
    /**
     * From the "is_finish" extra; when true, a selection updates the store and closes this screen
     * instead of opening ActivityArrival, and finish() keeps the default animation.
     */
    public boolean finishOnSelect;
    /**
     * Both callbacks touch views and the dialog, so they hop to the UI thread with runOnUiThread.
     */
    public ApiCallback responseListener = new ApiCallback() {


        @Override
        public void onSuccess(String tag, final JSONObject response) {

            Log.e("Response :", response.toString());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Parsing runs before dismissal; progressDialog is non-null here because
                    // SectorLoadTask.onPreExecute makes sure it exists before the request is sent.
                    parseSectorResponse(response.toString());
                    progressDialog.dismiss();
                }
            });

        }

        @Override
        public void onError(String tag, VolleyError error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    AppUtils.showToastMessage(ActivitySearch.this, "Network issue please try later.", false);
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyStatusBarStyle(ActivitySearch.this);
        setContentView(R.layout.activity_search);

        App application = (App) getApplication();
        tracker = application.getTracker();


        // Set screen name.
        tracker.setScreenName(ActivitySearch.class.getSimpleName());

        // Send a screen view.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // A missing extra falls back to 0, so the screen defaults to departure.
        searchMode = getIntent().getIntExtra("Search_for", 0);
        isTwoWay = getIntent().getBooleanExtra("is_two_way", false);
        finishOnSelect = getIntent().getBooleanExtra("is_finish", false);
        sectorListView = (ListView) findViewById(R.id.lvAirportList);

        if (searchMode == 0) {
            toolbar.setTitle(R.string.departure);
        } else if (searchMode == 1) {
            toolbar.setTitle(R.string.arrival);
        }

        // A cached session list skips the network, so no dialog is shown on this path.
        if (AppUtils.getSessionList() != null) {
            ArrayList<Sector> sectorList = AppUtils.getSessionList();
            sectors = sectorList;
            // Removes code "MTN" from the cached list in place; sectors and sectorList are the
            // same object, so both see the trimmed list.
            removeSector(sectors, "MTN");
            sectors = sectorList;
            sectorAdapter = new SectorAdapter(ActivitySearch.this, sectors, this);
            sectorListView.setAdapter(sectorAdapter);
        } else {
            progressDialog = AppUtils.createProgressDialog(this, "Please wait...");
            progressDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new SectorLoadTask().execute();

                }
            }, 200);

        }

    }


    /**
     * Builds the request body off the UI thread and hands it to Volley; the result comes back
     * through responseListener rather than onPostExecute, which does nothing.
     */
    @SuppressLint("StaticFieldLeak")
    public class SectorLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (progressDialog == null) {
                progressDialog = AppUtils.createProgressDialog(ActivitySearch.this, "Please wait...");

            }
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            SectorRequest sd = new SectorRequest();


            String dataLocation = PrefManager.getInstance(ActivitySearch.this).getString("data_location");

            // A registered user's id takes precedence over a guest's; if neither flag is set, the
            // request carries no user id.
            if (PrefManager.getInstance(ActivitySearch.this).getBoolean("isLogin")) {
                sd.setUserId(PrefManager.getInstance(ActivitySearch.this).getUser("app_user").getUserId());
            } else if (PrefManager.getInstance(ActivitySearch.this).getBoolean("is_login_guest")) {
                sd.setUserId(PrefManager.getInstance(ActivitySearch.this).getUser("guest_user").getUserId());
            }

            // The request object is turned into JSON with Gson and re-parsed into a JSONObject; on
            // a JSONException, param stays null and is still passed on.
            String user = new Gson().toJson(sd);
            JSONObject param = null;
            try {
                param = new JSONObject(user);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url = "https://airline.example/service/sector";
            // The current time in milliseconds is combined with the body and URL to build the
            // headers for this single call.
            long nonce = System.currentTimeMillis();
            java.util.Map<String, String> hmacValue = AppUtils.createHeadersWithQk("API_USER:API_SECRET", param, url, nonce);
            requestHelper.sendRequest(responseListener, "SectorCode", url, hmacValue, param);
            return null;
        }

        @Override
        public void onPostExecute(Void s) {
            super.onPostExecute(s);

        }
    }


    @Override
    public void finish() {
        super.finish();

        // When closing after a selection, the custom slide-out animation is not applied.
        if (finishOnSelect) {
            return;
        }

        overridePendingTransition(R.anim.slide_out_up, R.anim.slide_in_top);
    }

    @Override
    public void onAirportSelected(int position) {

        // Logs each tap as a "Click" event whose action is the sector name.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Click")
                .setAction(sectors.get(position).getName())
                .build());


        if (finishOnSelect) {
            // In finish mode the session sector holds the earlier pick; tapping that same code
            // while the store's destination also equals it would make origin and destination
            // match, so a cont_same toast is shown and the screen stays open.
            if (AppUtils.getSession().getCode().equalsIgnoreCase(sectors.get(position).getCode())
                    && AppUtils.getStore().getToSector().getCode().equalsIgnoreCase(AppUtils.getSession().getCode())) {
                Toast.makeText(ActivitySearch.this, getString(R.string.cont_same), Toast.LENGTH_SHORT).show();
                return;
            }

            // Tapping a different sector moves the session sector to the destination before the
            // tapped one becomes the origin: with session A, tapping B gives to=A and from=B.
            if (!AppUtils.getSession().getCode().equalsIgnoreCase(sectors.get(position).getCode())) {
                AppUtils.getStore().setToSector(AppUtils.getSession());
            }
            AppUtils.getStore().setFromSector(sectors.get(position));
            finish();

            return;
        }


        AppUtils.getStore().setFromSector(sectors.get(position));

        // Picking the R.string.ktm sector makes every other sector an arrival candidate; removing
        // the tapped position from a copy leaves sectors intact for the adapter.
        if (sectors.get(position).getCode().equalsIgnoreCase(getString(R.string.ktm))) {
            ArrayList<Sector> arrivals = new ArrayList<>();
            arrivals.addAll(sectors);
            AppUtils.setSession(sectors.get(position));
            AppUtils.getStore().setFromSector(sectors.get(position));


            arrivals.remove(position);
            Intent intent = new Intent(ActivitySearch.this, ActivityArrival.class);
            intent.putParcelableArrayListExtra("selected_item_list", arrivals);
            startActivity(intent);
        } else {
            // For any other origin, the destination is forced to the first sector matching
            // R.string.ktm; if none matches, no activity starts.
            AppUtils.getStore().setFromSector(sectors.get(position));
            for (int i = 0; i < sectors.size(); i++) {
                final Sector active = sectors.get(i);
                if (active.getCode().equalsIgnoreCase(getString(R.string.ktm))) {
                    AppUtils.getStore().setToSector(active);
                    ArrayList<Sector> arrivals = new ArrayList<>();
                    AppUtils.setSession(active);
                    arrivals.add(active);
                    Intent intent = new Intent(ActivitySearch.this, ActivityArrival.class);
                    intent.putParcelableArrayListExtra("selected_item_list", arrivals);
                    startActivity(intent);
                    break;
                }
            }

        }

    }

    @Override
    public void onBackPressed() {
        AppUtils.hideKeyboardSafely(ActivitySearch.this);
        // Sends result code 11 to the caller when leaving with back.
        setResult(11);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores the raw JSON under "data_location" before parsing and accepts only status "SA001";
     * any exception thrown while parsing or binding ends in a connection-problem toast.
     */
    public final void parseSectorResponse(String result) {

        try {
            Gson gson = new Gson();
            PrefManager.getInstance(this).putString("data_location", result);
            SearchResponse rs = gson.fromJson(result.toString(), SearchResponse.class);


            if (rs.getStatusCode().equals("SA001")) {
                ArrayList<Sector> sectorList = rs.getSectors();
                sectors = sectorList;
                AppUtils.setSessionList(sectorList);
                String deleteItem2End = null;
                if (searchMode == 1) {
                    deleteItem2End = PrefManager.getInstance(ActivitySearch.this).getString("airport_to");
                    sectorList = rs.getSectors();
                    sectors = removeSector(sectorList, "MTN");
                } else if (searchMode == 0) {
                    deleteItem2End = PrefManager.getInstance(ActivitySearch.this).getString("airport_from");
                    if (isTwoWay) {
                        sectorList = rs.getSectors();
                        sectors = removeSector(sectorList, "MTN");
                    }
                }
                // The preference value is cut at its first "-"; a value with no "-" makes
                // substring throw, which the outer catch turns into the toast.
                if (deleteItem2End != null) {
                    String deleteIItem = deleteItem2End.substring(0, deleteItem2End.indexOf("-")).trim();
                }
                // The adapter gets sectorList, which is the MTN-trimmed list in arrival mode and
                // in two-way departure, because removeSector returns the list it was given.
                sectors = sectorList;
                sectorAdapter = new SectorAdapter(ActivitySearch.this, sectors, this);
                sectorListView.setAdapter(sectorAdapter);
            } else {
                Log.e("Response :", "no list");
            }

        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(ActivitySearch.this, R.string.please_try_later_may_be_connetion_issue, false);
        }


    }

    /**
     * Edits the given list in place and returns that same reference; a null code leaves it
     * unchanged, and the match is case-sensitive, unlike the equalsIgnoreCase checks elsewhere.
     */
    public final ArrayList<Sector> removeSector(ArrayList<Sector> sectors, String toBeRemoved) {
        if (toBeRemoved == null) {
            return sectors;
        }

        for (int i = 0; i < sectors.size(); i++) {
            Sector sector = sectors.get(i);
            if (sector.getCode().equals(toBeRemoved)) {
                sectors.remove(i);
            }
        }

        return sectors;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // finishAfterTransition exists only from API 21 (LOLLIPOP), so older devices fall back
            // to a plain finish().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition();
            } else {
                finish();
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
