/*
 * Drives the app's home screen: it plays a timed intro animation, lets the user pick origin and
 * destination airports and start a booking, and routes navigation-drawer items to other screens,
 * mostly through ActivityFragmentContainer with an "Action" code. On create it sends a version
 * check from a worker thread. If the server's current version is above the installed one, it shows
 * an update dialog whose Cancel can end the process when the update is mandatory. When the
 * "isLogin" preference is set, it re-authenticates the stored user with encrypted credentials and
 * fetches the next-flight message for the header banner. Login state, airports and the stored user
 * live in PrefManager, which onResume reads each time to rebuild the panels and drawer menu, so
 * the logout path ends by calling onResume to redraw them.
 */
package com.np.shreeairlines;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.np.shreeairlines.custom_view.CenterLineTextView;
import com.np.shreeairlines.utils.CircleIndicator;

import mivevan.AdminUser;
import mivevan.ApiCallback;
import mivevan.AppUtils;
import mivevan.AppVersionInfo;
import mivevan.CryptoUtils;
import mivevan.Crypto;
import androidx.appcompat.app.ActionBarDrawerToggle;
import mivevan.FlightStatusRequest;
import mivevan.FlightStatusResponse;
import mivevan.LocaleHelper;
import mivevan.LoginRequest;
import mivevan.LoginResponse;
import mivevan.MenuAdapter;
import mivevan.MenuEntry;
import mivevan.PrefManager;
import mivevan.SearchResponse;
import mivevan.SectorFetchTask;
import mivevan.VersionRequest;
import mivevan.VersionResponse;
import mivevan.VolleyRequester;
import mivevan.AppConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own ApiCallback: the onSuccess and onError below serve callers that are handed this
 * activity, while the login, flight-status and version requests each use an anonymous callback of
 * their own.
 */
public class ActivityHome extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, ApiCallback {
    @BindView(R.id.btnBookAFilght)
    public Button btnBookAFlight;
    @BindView(R.id.btnLogin)
    public Button btnLogin;
    @BindView(R.id.btnRegister)
    public Button btnRegister;
    @BindView(R.id.cardView)
    public CardView cardView;
    @BindView(R.id.custom_indicator)
    public CircleIndicator circleIndicator;
    @BindView(R.id.content_activity_home)
    public LinearLayout contentActivityHome;
    @BindView(R.id.copyright)
    public TextView copyright;
    @BindView(R.id.divider)
    public CenterLineTextView divider;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawer;
    /**
     * The doubled-letter views are the tap targets handled by onViewClicked, while etFrom and etTo
     * below display the chosen airports and are compared in validateAirports.
     */
    @BindView(R.id.etFlightFromm)
    public TextView etFlightFromm;
    @BindView(R.id.etFlightToo)
    public TextView etFlightToo;
    @BindView(R.id.etFlightFrom)
    public EditText etFrom;
    @BindView(R.id.etFlightTo)
    public EditText etTo;
    @BindView(R.id.ivBottom)
    public ImageView ivBottom;
    @BindView(R.id.ivFrom)
    public ImageView ivFrom;
    @BindView(R.id.ivFromm)
    public ImageView ivFromm;
    @BindView(R.id.ivPadding)
    public ImageView ivPadding;
    @BindView(R.id.left)
    public ImageView left;
    @BindView(R.id.lvMenuItem)
    public ListView listView;
    @BindView(R.id.llBoxes)
    public RelativeLayout llBoxes;
    @BindView(R.id.llDoLogin)
    public LinearLayout llDoLogin;
    @BindView(R.id.llIndicatore)
    public LinearLayout llIndicatore;
    @BindView(R.id.llLoginDone)
    public LinearLayout llLoginDone;
    @BindView(R.id.map_back)
    public ImageView mapBack;
    @BindView(R.id.mapTop)
    public ImageView mapTop;
    @BindView(R.id.mountainDivider)
    public View mountainDivider;
    @BindView(R.id.nav_view)
    public NavigationView navView;
    @BindView(R.id.newMainView)
    public ConstraintLayout newMainView;
    @BindView(R.id.plane)
    public ImageView plane;
    @BindView(R.id.right)
    public ImageView right;
    @BindView(R.id.rlButton)
    public RelativeLayout rlButton;
    @BindView(R.id.rlCenter)
    public LinearLayout rlCenter;
    @BindView(R.id.rlHeader)
    public RelativeLayout rlHeader;
    @BindView(R.id.rlOurDestination)
    public RelativeLayout rlOurDestination;

    @BindView(R.id.textView2)
    public TextView textView2;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.topView)
    public ConstraintLayout topView;
    @BindView(R.id.tvCenterText)
    public TextView tvCenterText;
    @BindView(R.id.tvEmailId)
    public TextView tvEmailID;
    @BindView(R.id.tvMyUpcomingBookig)
    public TextView tvMyUpcomingBookig;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.slider)
    public ViewPager viewPager;
    /**
     * Shared by all instances; it is assigned in onCreate from the application and used in
     * onResume, so onResume relies on onCreate having run first.
     */
    public static Tracker tracker;
    public static String tag = ActivityHome.class.getSimpleName();
    /**
     * These animations are loaded in onCreate and chained through listeners in the intro sequence;
     * several are played on more than one view, so a listener set on one of them applies wherever
     * it plays.
     */
    public Animation alphaGoneAnim;
    public Animation alphaSplashAnim;
    public Animation bottomToAnim;
    public Animation bottomToHalfAnim;
    /**
     * Latest version number reported by the version API, parsed from its currentVersion string and
     * compared with getAppVersion to decide on the update prompt.
     */
    public float dbVersion;
    @BindView(R.id.etMountFlight)
    public TextView etMountFlight;
    /**
     * Server flag from the version details; together with dbVersion above the installed version,
     * it makes the update dialog's Cancel close the app.
     */
    public boolean mandatory;
    /**
     * Rebuilt on every onResume and after a failed re-login; the drawer click listener reads this
     * field at click time, so lookups use the list built for the current login state.
     */
    public MenuAdapter menuAdapter;
    public Animation moveAndScaleAnim;
    public Animation moveLeftAnim;
    public Animation moveRightAnim;
    /**
     * Shows each "notify" broadcast as a dialog whose message is the intent's "msg" extra, with a
     * single OK button that only dismisses it.
     */
    public BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = intent.getStringExtra("msg");
            AlertDialog.Builder alertDialod = new AlertDialog.Builder(context);
            alertDialod.setTitle("Notification");
            alertDialod.setMessage(msg).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialod.create().show();
        }
    };
    /**
     * Created lazily by dismissWaitDialog, which onResume calls to hide it if it is still showing.
     */
    public Dialog waitDialog;

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // This only closes the drawer, since the menu actions are handled by listView in onResume.
        this.drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Static accessors like this one let the anonymous callbacks in checkAppVersion and
     * showUpdateDialog read and write the activity's version state; the setters return the value
     * they stored.
     */
    public static Float getInstalledVersion(ActivityHome home) {
        return home.getAppVersion();
    }

    public static void promptUpdate(ActivityHome home) {
        home.showUpdateDialog();
    }

    /**
     * Only logs the extras of the new intent; nothing from it is shown to the user or stored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        Log.d("not msg=== ", String.valueOf(extras));
    }

    public static boolean isMandatory(ActivityHome home) {
        return home.mandatory;
    }

    public static boolean setMandatory(ActivityHome home, boolean mandatory) {
        home.mandatory = mandatory;
        return mandatory;
    }

    /**
     * Store page URI opened by the update dialog's OK button through an ACTION_VIEW intent.
     */
    public String storeUrl = "market://details?id=com.example.nimbus";

    /**
     * Attached to the header banner when fetchNextFlightStatus receives a non-empty message.
     */
    public Animation transitionLToRAnim;

    /**
     * Opens the booking flow (Action 3) with request code 888 only after validateAirports passes;
     * onActivityResult also re-runs it in mountain-flight mode.
     */
    public final void bookFlight() {
        if (validateAirports()) {
            Intent intent = new Intent(this, ActivityFragmentContainer.class);
            intent.putExtra("Action", 3);
            startActivityForResult(intent, 888);
        }
    }

    /**
     * Checks in order and stops at the first failure, showing its toast: origin preference set,
     * destination preference set, then, outside mountain-flight mode, different airport texts. For
     * example, with both fields showing the same airport, the third check fails and the "same"
     * toast appears. In mountain-flight mode onResume writes a fixed pair of airports, so the
     * equality check is skipped.
     */
    public final boolean validateAirports() {
        int msg;
        if (PrefManager.getInstance(this).getString("airport_from") == null) {
            msg = R.string.please_select_from_airport;
        } else if (PrefManager.getInstance(this).getString("airport_to") == null) {
            msg = R.string.please_select_to_airport;
        } else if (!AppConstants.isMountainFlight && etFrom.getText().toString().equals(etTo.getText().toString())) {
            msg = R.string.source_and_destination_could_not_be_the_same;
        } else {
            return true;
        }
        AppUtils.showToast(this, msg, false);
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setLocale(this, "en_US");
        // Firebase is initialised before the token request on the next line, because
        // FirebaseInstanceId needs the default app to exist.
        FirebaseApp.initializeApp(this);
        // The returned token is discarded here; the call only triggers token retrieval.
        FirebaseInstanceId.getInstance().getToken();
        this.transitionLToRAnim = AnimationUtils.loadAnimation(this, R.anim.transition_l_to_r);
        this.moveLeftAnim = AnimationUtils.loadAnimation(this, R.anim.move_left);
        this.moveRightAnim = AnimationUtils.loadAnimation(this, R.anim.move_right);
        this.alphaSplashAnim = AnimationUtils.loadAnimation(this, R.anim.alfa_splash);
        this.bottomToAnim = AnimationUtils.loadAnimation(this, R.anim.botttom_to);
        this.alphaGoneAnim = AnimationUtils.loadAnimation(this, R.anim.alph_gone);
        this.bottomToHalfAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_to_half);
        this.moveAndScaleAnim = AnimationUtils.loadAnimation(this, R.anim.move_and_scale);
        // Resets the shared store's hierarchy, password and last name; onViewClicked repeats the
        // same reset before opening the airport search.
        AppUtils.getStore().setHierarchy(0);
        AppUtils.getStore().setPassword(null);
        AppUtils.getStore().setLastName(null);
        setContentView(R.layout.activity_home);
        // The tracker has to be set here because onResume uses it right after onCreate.
        tracker = ((App) getApplication()).getTracker();
        Log.d(tag, "Setting screen name: ");
        AppUtils.getFutureDateString();
        // Binding must follow setContentView, since the bound views are looked up in the inflated
        // layout. It must also precede every use of a bound field, such as toolbar on the next
        // line.
        ButterKnife.bind(this);
        setSupportActionBar(this.toolbar);
        // Intro animation sequence, started after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityHome.this.left.setVisibility(View.VISIBLE);
                ActivityHome.this.right.setVisibility(View.VISIBLE);
                ActivityHome.this.right.startAnimation(ActivityHome.this.moveLeftAnim);
                ActivityHome.this.left.startAnimation(ActivityHome.this.moveRightAnim);
                // The listeners are attached just after the animations are started, in the same
                // message; view animations only begin on the next frame, so their start callbacks
                // still fire.
                ActivityHome.this.moveRightAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Sector loading is started from the animation rather than from onCreate
                        // directly, so it begins about 800 ms after onCreate.
                        SectorFetchTask sectorFetchTask = new SectorFetchTask(ActivityHome.this, ActivityHome.this, false);
                        sectorFetchTask.execute(new Void[0]);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ActivityHome.this.mapBack.startAnimation(ActivityHome.this.alphaSplashAnim);
                        ActivityHome.this.copyright.startAnimation(ActivityHome.this.bottomToAnim);
                        ActivityHome.this.copyright.setVisibility(View.VISIBLE);
                        ActivityHome.this.mapBack.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                ActivityHome.this.bottomToAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivityHome.this.left.startAnimation(ActivityHome.this.alphaGoneAnim);
                                ActivityHome.this.right.startAnimation(ActivityHome.this.alphaGoneAnim);
                                ActivityHome.this.copyright.startAnimation(ActivityHome.this.alphaGoneAnim);
                                ActivityHome.this.mapBack.setVisibility(View.INVISIBLE);
                                ActivityHome.this.mapTop.startAnimation(ActivityHome.this.moveAndScaleAnim);
                                ActivityHome.this.newMainView.startAnimation(ActivityHome.this.bottomToHalfAnim);
                            }
                        }, 1000);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                ActivityHome.this.alphaGoneAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Makes the fade lasting by hiding the three views it was played on.
                        ActivityHome.this.left.setVisibility(View.INVISIBLE);
                        ActivityHome.this.right.setVisibility(View.INVISIBLE);
                        ActivityHome.this.copyright.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                ActivityHome.this.bottomToHalfAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The plane, card and toolbar appear only after the main view has slid to
                        // its half position, so the search controls are the last part of the
                        // intro.
                        ActivityHome.this.plane.startAnimation(ActivityHome.this.alphaSplashAnim);
                        ActivityHome.this.cardView.startAnimation(ActivityHome.this.alphaSplashAnim);
                        ActivityHome.this.plane.setVisibility(View.VISIBLE);
                        ActivityHome.this.cardView.setVisibility(View.VISIBLE);
                        ActivityHome.this.toolbar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }, 800);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState matches the toggle's icon to the drawer's current state; the next two lines
        // then replace that icon with the white menu drawable.
        toggle.syncState();
        this.toolbar.setNavigationIcon(R.drawable.ic_menu_white);
        toggle.setHomeAsUpIndicator(R.drawable.ic_menu_white);
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        // Clicks on these five views go to onClick, while the airport pickers and the mountain
        // field reach onViewClicked through ButterKnife's @OnClick.
        this.btnLogin.setOnClickListener(this);
        this.btnRegister.setOnClickListener(this);
        this.etFrom.setOnClickListener(this);
        this.etTo.setOnClickListener(this);
        this.btnBookAFlight.setOnClickListener(this);
        // Runs on every create, logged in or not; the request carries a user ID only for a
        // logged-in or guest user.
        checkAppVersion();
        // onResume also calls fetchNextFlightStatus when logged in, so on a start with a stored
        // login the status is requested twice.
        if (PrefManager.getInstance(this).getBoolean("isLogin")) {
            loginAdminUser();
            fetchNextFlightStatus();
        } else {
            // The default banner text is set, then read back and restyled through styleHeaderText,
            // so that resource text must satisfy that method's length and newline requirements.
            this.tvMyUpcomingBookig.setText(R.string.cashback_home_screen);
            this.tvMyUpcomingBookig.setText(styleHeaderText((String) this.tvMyUpcomingBookig.getText()));
        }
    }

    /**
     * Re-authenticates the stored "app_user" on a background thread. A single cipher from
     * CryptoUtils.createCipher, which is given the IV map, encrypts both the user ID and the
     * password. The same map then goes to loginUser, which sends its "iv" entry with the request.
     * The hierarchy is fixed at 0. loginUser is called from the background thread, and its
     * response handling switches to the UI thread itself.
     */
    public final void loginAdminUser() {
        AppUtils.createProgressDialog(this, "Logging you in...");
        AppUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                AdminUser adminUser = new AdminUser();
                // Filled through createCipher; both values below are encrypted with the one cipher
                // built from it, matching the single IV the request carries.
                Map<String, byte[]> ivMap = new HashMap<>();
                Crypto.AesCipher cipher = CryptoUtils.createCipher(ivMap);
                String userName = CryptoUtils.encrypt(PrefManager.getInstance(ActivityHome.this).getUser("app_user").getUserId(), cipher);
                String password = CryptoUtils.encrypt(PrefManager.getInstance(ActivityHome.this).getUser("app_user").getPassword(), cipher);
                adminUser.setUserId(userName);
                adminUser.setPassword(password);
                adminUser.setHierarchy(0);
                ActivityHome.this.loginUser(adminUser, ivMap);
            }
        });
    }

    public static float getDbVersion(ActivityHome home) {
        return home.dbVersion;
    }

    public static float setDbVersion(ActivityHome home, float dbVersion) {
        home.dbVersion = dbVersion;
        return dbVersion;
    }

    /**
     * Version details from the last successful version response; they are set in the worker-side
     * callback and read by its UI-thread step.
     */
    public AppVersionInfo versionInfo;

    /**
     * Refreshes everything that depends on preferences. Logout calls this method directly while
     * the activity is already resumed, which is why it unregisters the receiver just before that
     * call.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Clears a wait dialog that was left showing when another screen was opened.
        dismissWaitDialog();
        tracker.setScreenName(ActivityHome.class.getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Paired with unregisterReceiver in onPause. The receiver is not exported, so only "notify"
        // broadcasts from this app reach it.
        registerReceiver(this.notificationReceiver, new IntentFilter("notify"),
                Context.RECEIVER_NOT_EXPORTED);
        if (PrefManager.getInstance(this).getBoolean("isLogin")) {
            fetchNextFlightStatus();
        }
        // Mountain-flight mode overwrites the stored airports with a fixed pair on every resume,
        // so other choices are replaced while the flag is set.
        if (AppConstants.isMountainFlight) {
            PrefManager.getInstance(this).putString("airport_from", "KTM - Kathmandu");
            PrefManager.getInstance(this).putString("airport_to", "MTN - Mountain");
            this.etFrom.setText(PrefManager.getInstance(this).getString("airport_from"));
            this.etTo.setText(PrefManager.getInstance(this).getString("airport_to"));
        } else {
            this.etFrom.setText(PrefManager.getInstance(this).getString("airport_from"));
            this.etTo.setText(PrefManager.getInstance(this).getString("airport_to"));
        }
        // Logged-in users see the panel with their name and email; others see the login and
        // register buttons.
        if (PrefManager.getInstance(this).getBoolean("isLogin")) {
            this.llDoLogin.setVisibility(View.GONE);
            this.llLoginDone.setVisibility(View.VISIBLE);
            AdminUser user = PrefManager.getInstance(this).getUser("app_user");
            this.tvName.setText(user.getFirstName() + " " + user.getLastName());
            this.tvEmailID.setText(user.getEmailId());
        } else {
            this.llDoLogin.setVisibility(View.VISIBLE);
            this.llLoginDone.setVisibility(View.GONE);
        }
        // The drawer menu depends on login state, so it is rebuilt on every resume along with a
        // fresh click listener.
        this.menuAdapter = new MenuAdapter(this, AppUtils.getMenuItems(PrefManager.getInstance(this).getBoolean("isLogin")));
        this.listView.setAdapter(this.menuAdapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (ActivityHome.this.drawer.isDrawerOpen(GravityCompat.START)) {
                    ActivityHome.this.drawer.closeDrawer(GravityCompat.START);
                }
                MenuEntry menuEntry = ActivityHome.this.menuAdapter.getItem(position);
                // Items are matched by their name resource rather than by position, because the
                // list differs by login state. Each match opens a screen with its own Action code;
                // for example, My bookings clears the guest flag and opens Action 14 with request
                // code 888.
                if (menuEntry.getNameRes() == R.string.my_bookings) {
                    PrefManager.getInstance(ActivityHome.this).putBoolean("is_login_guest", false);
                    Intent intent = new Intent(ActivityHome.this, ActivityFragmentContainer.class);
                    intent.putExtra("Action", 14);
                    ActivityHome.this.startActivityForResult(intent, 888);
                } else if (menuEntry.getNameRes() == R.string.my_account) {
                    Intent intent = new Intent(ActivityHome.this, ActivityFragmentContainer.class);
                    intent.putExtra("Action", 7);
                    ActivityHome.this.startActivity(intent);
                } else if (menuEntry.getNameRes() == R.string.our_destinations) {
                    Intent intent = new Intent(ActivityHome.this, ActivityFragmentContainer.class);
                    intent.putExtra("Action", 10);
                    ActivityHome.this.startActivity(intent);
                } else if (menuEntry.getNameRes() == R.string.flight_status) {
                    Intent intent = new Intent(ActivityHome.this, ActivityFragmentContainer.class);
                    intent.putExtra("Action", 29);
                    ActivityHome.this.startActivity(intent);
                } else if (menuEntry.getNameRes() == R.string.download_e_ticket) {
                    Intent intent = new Intent(ActivityHome.this, ActivityFragmentContainer.class);
                    intent.putExtra("Action", 30);
                    ActivityHome.this.startActivity(intent);
                } else if (menuEntry.getNameRes() == R.string.logout) {
                    // The positive button is labelled CANCEL and does nothing, while the negative
                    // button, labelled OK, performs the logout.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivityHome.this);
                    builder.setTitle("Logout");
                    builder.setMessage("Are you sure you want to logout?");
                    builder.setPositiveButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sets isLogin to false before clearing all preferences, then blanks
                            // the banner text.
                            PrefManager.getInstance(ActivityHome.this).putBoolean("isLogin", false);
                            PrefManager.getInstance(ActivityHome.this).clear();
                            AppUtils.showToast(ActivityHome.this, R.string.logout_succuss, false);
                            ActivityHome.this.tvMyUpcomingBookig.setText("");
                            // Calling onResume directly refreshes the airport fields, login panels
                            // and menu for the logged-out state; it registers the receiver again.
                            unregisterReceiver(notificationReceiver);
                            ActivityHome.this.onResume();
                        }
                    });
                    builder.show();
                } else if (menuEntry.getNameRes() == R.string.about_us) {
                    // Web pages are passed to the container inside a nested "bundle" extra under
                    // the key "webview_url".
                    Bundle bundle = new Bundle();
                    bundle.putString("webview_url", "https://nimbus.example/about-us-mobile.html");
                    Intent intent = new Intent(ActivityHome.this, ActivityFragmentContainer.class);
                    intent.putExtra("bundle", bundle);
                    intent.putExtra("Action", 12);
                    ActivityHome.this.startActivity(intent);
                } else if (menuEntry.getNameRes() == R.string.contact_us) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webview_url", "https://nimbus.example/contact-us-mobile.html");
                    Intent intent = new Intent(ActivityHome.this, ActivityFragmentContainer.class);
                    intent.putExtra("bundle", bundle);
                    intent.putExtra("Action", 13);
                    ActivityHome.this.startActivity(intent);
                } else if (menuEntry.getNameRes() == R.string.book_mountain_flight) {
                    // The mountain flight booking opens its own activity with no Action code.
                    Intent intent = new Intent(ActivityHome.this, ActivityMountainFlight.class);
                    ActivityHome.this.startActivity(intent);
                }
            }
        });
    }

    /**
     * Creates the dialog on first use, so waitDialog is non-null after this, then dismisses it
     * only if it is showing, which leaves it hidden either way.
     */
    public final void dismissWaitDialog() {
        if (this.waitDialog == null) {
            this.waitDialog = AppUtils.createProgressDialog(this, "Please wait...");
        }
        if (this.waitDialog.isShowing()) {
            this.waitDialog.dismiss();
        }
    }

    /**
     * Sends an encrypted login for the given user, taking the IV from map's "iv" entry, and
     * applies the reply on the UI thread. On status NP001 the stored user is replaced by the
     * server's user, keeping the stored password. On any other status, a user marked as logged in
     * is logged out and the panels and menu are reset. A failure for a user not marked as logged
     * in changes nothing, and network errors reach the empty onError.
     */
    public void loginUser(AdminUser aAdminUser, Map<String, byte[]> map) {
        // The start time is passed to the requester together with the request.
        long startTime = System.currentTimeMillis();
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setUser(aAdminUser);
        loginRequest.setDeviceType("android");
        loginRequest.setIv(map.get("iv"));
        loginRequest.setAppKey(AppConstants.appKey);
        loginRequest.setIpAddress(AppUtils.getWifiIpAddress(this));
        // The Gson output is re-parsed into a JSONObject for the requester; if that parsing fails,
        // obj stays null and is passed on as null.
        String json = new Gson().toJson(loginRequest);
        JSONObject obj = null;
        try {
            obj = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new VolleyRequester(this).sendEncryptedRequest(new ApiCallback() {
            @Override
            public void onError(String tag, VolleyError error) {
            }

            @Override
            public void onSuccess(String tag, JSONObject response) {
                Log.e("Response :", response.toString());
                ActivityHome.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Gson gson = new Gson();
                            LoginResponse loginResponse = gson.fromJson(response.toString(), LoginResponse.class);
                            if (loginResponse.getStatusCode().equals("NP001")) {
                                PrefManager.getInstance(ActivityHome.this).putBoolean("isLogin", true);
                                AdminUser adminUser = loginResponse.getUser();
                                // The password is copied from the previously stored user, so the
                                // saved record still holds the password that the next
                                // loginAdminUser encrypts.
                                adminUser.setPassword(PrefManager.getInstance(ActivityHome.this).getUser("app_user").getPassword());
                                PrefManager.getInstance(ActivityHome.this).putUser("app_user", adminUser);
                            } else if (PrefManager.getInstance(ActivityHome.this).getBoolean("isLogin")) {
                                PrefManager.getInstance(ActivityHome.this).putBoolean("isLogin", false);
                                PrefManager.getInstance(ActivityHome.this).clear();
                                AppUtils.showToastMessage(ActivityHome.this, loginResponse.getMessage(), false);
                                ActivityHome.this.tvMyUpcomingBookig.setText("");
                                if (PrefManager.getInstance(ActivityHome.this).getBoolean("isLogin")) {
                                    ActivityHome.this.llDoLogin.setVisibility(View.GONE);
                                    AdminUser adminUser = PrefManager.getInstance(ActivityHome.this).getUser("app_user");
                                    ActivityHome.this.tvName.setText(adminUser.getFirstName() + " " + adminUser.getLastName());
                                    ActivityHome.this.tvEmailID.setText(adminUser.getEmailId());
                                } else {
                                    ActivityHome.this.llDoLogin.setVisibility(View.VISIBLE);
                                    ActivityHome.this.llLoginDone.setVisibility(View.GONE);
                                }
                                ActivityHome.this.menuAdapter = new MenuAdapter(ActivityHome.this, AppUtils.getMenuItems(PrefManager.getInstance(ActivityHome.this).getBoolean("isLogin")));
                                ActivityHome.this.listView.setAdapter(ActivityHome.this.menuAdapter);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, "Login", "https://nimbus.example/np-user-service/users/authenticate/AdminUser", "1", loginRequest, obj,
                "https://nimbus.example/np-user-service/users/authenticate/AdminUser".split("-service/")[1], startTime);
    }

    /**
     * Posts the stored user's email to the next-upcoming-flight endpoint, with headers built by
     * AppUtils.createHeadersWithQk. On status SA001 with a non-empty message, the banner shows
     * that message and slides in. With an empty message or any other status, it shows the styled
     * default text. A stored "app_user" is required; both callers check isLogin first.
     */
    public final void fetchNextFlightStatus() {
        String json = new Gson().toJson(new FlightStatusRequest(PrefManager.getInstance(this).getUser("app_user").getEmailId()));
        JSONObject obj = null;
        try {
            obj = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new VolleyRequester(this).sendRequest(new ApiCallback() {
            @Override
            public void onSuccess(String tag, JSONObject response) {
                Log.e("Response :", response.toString());
                try {
                    Gson gson = new Gson();
                    FlightStatusResponse flightStatusResponse = gson.fromJson(response.toString(), FlightStatusResponse.class);
                    if (flightStatusResponse.getStatusCode().equals("SA001")) {
                        Log.e("Next flight msg :", flightStatusResponse.getMessage().toString());
                        if (!flightStatusResponse.getMessage().isEmpty()) {
                            ActivityHome.this.tvMyUpcomingBookig.setText(flightStatusResponse.getMessage());
                            ActivityHome.this.tvMyUpcomingBookig.setAnimation(ActivityHome.this.transitionLToRAnim);
                            ActivityHome.this.transitionLToRAnim.start();
                            // Returning here skips the default-text fallback below.
                            return;
                        }
                        ActivityHome.this.tvMyUpcomingBookig.setText(R.string.cashback_home_screen);
                        ActivityHome.this.tvMyUpcomingBookig.setText(ActivityHome.this.styleHeaderText((String) ActivityHome.this.tvMyUpcomingBookig.getText()));
                    } else {
                        try {
                            ActivityHome.this.tvMyUpcomingBookig.setText(R.string.cashback_home_screen);
                            ActivityHome.this.tvMyUpcomingBookig.setText(ActivityHome.this.styleHeaderText((String) ActivityHome.this.tvMyUpcomingBookig.getText()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String tag, VolleyError error) {
            }
        }, "nextUpcomingFlightStatus", "https://nimbus.example/sa-service/nextUpcomingFlightStatus",
                AppUtils.createHeadersWithQk("REST_USER:REST_PASSWORD", obj,
                "https://nimbus.example/sa-service/nextUpcomingFlightStatus", System.currentTimeMillis()), obj);
    }

    /**
     * Colours the text from character 37 to the end with black_text and enlarges everything before
     * the last newline by 1.3. The text must be at least 37 characters long and contain a newline,
     * because lastIndexOf returns -1 otherwise and setSpan rejects a negative end. For example, a
     * 60-character text whose last newline is at index 25 gets characters 0 to 24 enlarged and 37
     * to 59 coloured.
     */
    public SpannableString styleHeaderText(String text) {
        SpannableString responseString = new SpannableString(text);
        responseString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_text)), 37, responseString.length(), 0);
        responseString.setSpan(new RelativeSizeSpan(1.3f), 0, text.lastIndexOf("\n"), 0);
        return responseString;
    }

    /**
     * Colours the whole text with red_text; used for the update dialog's button labels.
     */
    public SpannableString styleRedText(String text) {
        SpannableString styledString = new SpannableString(text);
        styledString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_text)), 0, text.length(), 0);
        return styledString;
    }

    /**
     * The Back key first closes an open drawer and only leaves the screen when the drawer is
     * already closed.
     */
    @Override
    public void onBackPressed() {
        if (this.drawer.isDrawerOpen(GravityCompat.START)) {
            this.drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles the five views registered in onCreate: book runs validation through bookFlight,
     * Login opens Action 6 and Register opens Action 5. After the switch, the drawer is closed if
     * open, whatever was clicked.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btnAboutUs:
            case R.id.btnContactUs:
            case R.id.btnFlightStatus:
            case R.id.btnOurDestination:
                AppUtils.showToast(this, R.string.under_construction, false);
                break;
            case R.id.btnBookAFilght:
                bookFlight();
                break;
            case R.id.btnLogin:
                intent = new Intent(this, ActivityFragmentContainer.class);
                intent.putExtra("Action", 6);
                startActivity(intent);
                break;
            case R.id.btnRegister:
                intent = new Intent(this, ActivityFragmentContainer.class);
                intent.putExtra("Action", 5);
                startActivity(intent);
                break;
            default:
                break;
        }
        if (this.drawer.isDrawerOpen(GravityCompat.START)) {
            this.drawer.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * The raw response is saved under "data_location" before parsing, so the cached JSON is kept
     * even when the status is not SA001; only SA001 replaces the sector list.
     */
    @Override
    public void onSuccess(String tag, JSONObject response) {
        Gson gson = new Gson();
        PrefManager.getInstance(this).putString("data_location", response.toString());
        SearchResponse searchResponse = gson.fromJson(response.toString(), SearchResponse.class);
        if (searchResponse.getStatusCode().equals("SA001")) {
            AppUtils.setSessionList(searchResponse.getSectors());
        }
    }

    /**
     * Errors for this callback are ignored, so the sector list keeps whatever it held before.
     */
    @Override
    public void onError(String tag, VolleyError error) {
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(tag, "onStart fired ..............");
    }

    /**
     * Balances the registerReceiver in onResume. Unregistering a receiver that is not registered
     * throws IllegalArgumentException, which is why the logout path re-registers through onResume
     * right after its own unregister.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(this.notificationReceiver);
    }

    /**
     * Written on the UI thread by checkAppVersion and read by its worker thread when the request
     * is sent; stays null if the JSON conversion failed.
     */
    public JSONObject versionRequest = null;

    /**
     * Only request 22 with result 11 is acted on: after a 500 ms delay, and only in
     * mountain-flight mode, the booking flow is started again through bookFlight with its usual
     * validation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 22 && resultCode == 11) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (AppConstants.isMountainFlight) {
                        ActivityHome.this.bookFlight();
                    }
                }
            }, 500);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Parses the installed versionName as a float, so "2.5" gives 2.5. It returns null when the
     * package lookup fails. A name that is not a plain number, such as "2.5.1", throws
     * NumberFormatException to the caller.
     */
    public final Float getAppVersion() {
        Float appVersion = null;
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            appVersion = Float.valueOf(Float.parseFloat(versionName));
            Log.d("app version== ", "" + appVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    /**
     * Builds the version request from the device type, IP address, app version and platform "A".
     * It adds the user ID of a logged-in user, or else of a guest user, then stores the JSON form
     * in versionRequest. The request is sent from a new thread, and the response callback posts to
     * the UI thread for the toast or the update prompt.
     */
    public void checkAppVersion() {
        AppUtils.createProgressDialog(this, getResources().getString(R.string.checking_version));
        VersionRequest request = new VersionRequest();
        request.setDeviceType("android");
        request.setIpAddress(AppUtils.getWifiIpAddress(this));
        request.setAppVersion(AppConstants.appVersion);
        request.setPlatform("A");
        if (PrefManager.getInstance(this).getBoolean("isLogin")) {
            request.setUserId(PrefManager.getInstance(this).getUser("app_user").getUserId());
        } else if (PrefManager.getInstance(this).getBoolean("is_login_guest")) {
            request.setUserId(PrefManager.getInstance(this).getUser("guest_user").getUserId());
        }
        String json = new Gson().toJson(request);
        try {
            this.versionRequest = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final VolleyRequester requester = new VolleyRequester(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                requester.sendRequest(new ApiCallback() {
                    @Override
                    public void onSuccess(String tag, JSONObject response) {
                        Log.e("Response :", response.toString());
                        try {
                            Gson gson = new Gson();
                            final VersionResponse versionResponse = gson.fromJson(response.toString(), VersionResponse.class);
                            // On SA001, the server's currentVersion string becomes dbVersion and
                            // isMandate becomes mandatory. The prompt appears only when dbVersion
                            // is strictly greater than the installed version: 2.6 against 2.5
                            // prompts, while 2.5 against 2.5 does not.
                            if (versionResponse.getStatusCode().equals("SA001")) {
                                Log.d("debug....", "getStatusCode:: " + versionResponse.getStatusCode());
                                ActivityHome.setVersionInfo(ActivityHome.this, new AppVersionInfo());
                                ActivityHome.setVersionInfo(ActivityHome.this, versionResponse.getVersionDetails());
                                try {
                                    ActivityHome.setDbVersion(ActivityHome.this,
                                            Float.parseFloat(ActivityHome.getVersionInfo(ActivityHome.this).getCurrentVersion()));
                                    ActivityHome.setMandatory(ActivityHome.this, ActivityHome.getVersionInfo(ActivityHome.this).isMandate());
                                    Log.d("dbVersion== ", "" + ActivityHome.getDbVersion(ActivityHome.this));
                                    Log.d("isMandatory== ", "" + ActivityHome.getVersionInfo(ActivityHome.this).isMandate());
                                    Log.d("version info== ", "" + ActivityHome.getInstalledVersion(ActivityHome.this));
                                    ActivityHome.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (ActivityHome.getDbVersion(ActivityHome.this) > ActivityHome.getInstalledVersion(ActivityHome.this)) {
                                                ActivityHome.promptUpdate(ActivityHome.this);
                                            }
                                        }
                                    });
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Any status other than SA001 shows the server's message as a
                                // toast.
                                ActivityHome.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppUtils.showToastMessage(ActivityHome.this, versionResponse.getMessage(), false);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Any other failure while handling the response is reported to the
                            // user as a network problem.
                            ActivityHome.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppUtils.showToastMessage(ActivityHome.this, "Network problem please try later.", false);
                                }
                            });
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String tag, VolleyError error) {
                    }
                }, "version", "https://nimbus.example/sa-service/versionApi",
                        AppUtils.createHeadersWithQk("REST_USER:REST_PASSWORD", ActivityHome.this.versionRequest,
                        "https://nimbus.example/sa-service/versionApi", System.currentTimeMillis()),
                        ActivityHome.this.versionRequest);
            }
        }).start();
    }

    public static AppVersionInfo getVersionInfo(ActivityHome home) {
        return home.versionInfo;
    }

    public static AppVersionInfo setVersionInfo(ActivityHome home, AppVersionInfo appVersionInfo) {
        home.versionInfo = appVersionInfo;
        return appVersionInfo;
    }

    public static String getStoreUrl(ActivityHome home) {
        return home.storeUrl;
    }

    /**
     * The dialog is not cancelable, so the user has to press a button. OK finishes this activity
     * and opens storeUrl. Cancel only closes the dialog, unless the update is mandatory and still
     * newer than the installed version; then the activity finishes and the process exits. For
     * example, a mandatory 3.0 against an installed 2.0 exits, while a non-mandatory one lets the
     * app continue.
     */
    public final void showUpdateDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("Please update your nimbus app");
        alertDialog.setCancelable(false);
        alertDialog.setTitle("Version update");
        alertDialog.setPositiveButton(styleRedText("OK"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // finish only schedules teardown, so the store intent on the next line is still
                // started from this activity.
                ActivityHome.this.finish();
                ActivityHome.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ActivityHome.getStoreUrl(ActivityHome.this))));
            }
        });
        alertDialog.setNegativeButton(styleRedText("Cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                if (ActivityHome.getDbVersion(ActivityHome.this) > ActivityHome.getInstalledVersion(ActivityHome.this)
                        && ActivityHome.isMandatory(ActivityHome.this)) {
                    ActivityHome.this.finish();
                    System.exit(0);
                }
            }
        });
        alertDialog.create().show();
    }

    /**
     * While the drawer is open, a tap here only closes it. Both airport fields open ActivitySearch
     * with Search_for 0 and reset the shared store as onCreate does; the mountain field opens
     * ActivityMountainFlight.
     */
    @OnClick({R.id.etFlightFromm, R.id.etFlightToo, R.id.etMountFlight})
    public void onViewClicked(View view) {
        if (this.drawer.isDrawerOpen(GravityCompat.START)) {
            this.drawer.closeDrawer(GravityCompat.START);
            return;
        }
        switch (view.getId()) {
            case R.id.etFlightFromm:
                Intent searchActIntent = new Intent(this, ActivitySearch.class);
                searchActIntent.putExtra("Search_for", 0);
                startActivity(searchActIntent);
                AppUtils.getStore().setHierarchy(0);
                AppUtils.getStore().setPassword(null);
                AppUtils.getStore().setLastName(null);
                // overridePendingTransition has to come right after startActivity to apply the
                // slide-up animation to that transition.
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                return;
            case R.id.etFlightToo:
                Intent searchActIntent1 = new Intent(this, ActivitySearch.class);
                searchActIntent1.putExtra("Search_for", 0);
                startActivity(searchActIntent1);
                AppUtils.getStore().setHierarchy(0);
                AppUtils.getStore().setPassword(null);
                AppUtils.getStore().setLastName(null);
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                return;
            case R.id.etMountFlight:
                startActivity(new Intent(this, ActivityMountainFlight.class));
                return;
            default:
                return;
        }
    }
}
