/*
 * Hosts a payment flow in a WebView. onCreate reads the Payment_url extra, and loadPaymentPage
 * loads it with a client that tracks the current URL, shows a progress dialog until a page
 * finishes, and stops the reservation timer service once a gateway page is reached. While the
 * activity is started, PaymentTimerReceiver takes the timer service's UPDATE_CNT and TIME_UP
 * broadcasts, either to refresh the countdown text or to show the time-up dialog. Back and home go
 * through onBackPressed: on a result page it finishes with result 2, and on any other page it asks
 * for confirmation first. The static timer state in ServiceReservationTimeOut.timer and
 * AppConstants.serviceRunning is shared with the service and is cleared on cancel, on time-up and
 * on gateway pages, and onDestroy stops the service again.
 */
package com.np.shreeairlines;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.np.shreeairlines.Service.ServiceReservationTimeOut;
import com.np.shreeairlines.custom_view.CenteredToolbar;

import mivevan.AppUtils;
import mivevan.WebViewConfigurator;
import mivevan.AppConstants;
import mivevan.WebAppInterface;
import mivevan.LocaleHelper;

public class ActivityPayment extends AppCompatActivity {
    @BindView(R.id.toolbar)
    public CenteredToolbar toolbar;
    @BindView(R.id.webview)
    public WebView webView;

    /**
     * Static, so getTracker and the dialog handlers read it without an instance; onCreate sets it
     * from the App, and until then it is null.
     */
    public static Tracker tracker;
    public static String logTag = ActivityPayment.class.getSimpleName();
    /**
     * False until the first onPageFinished. While false, every resource load reshows the progress
     * dialog, and the gateway and result checks in onLoadResource are skipped.
     */
    public boolean loadingFinished = false;
    /**
     * currentUrl starts as "" so that the contains checks in onBackPressed and onLoadResource
     * return false instead of failing before any page is tracked.
     */
    public String paymentUrl, currentUrl = "";
    public Dialog loadingDialog;
    /**
     * Set when a page URL names an eSewa success or failure page, and consumed once the WebView
     * comes back to the booking home page.
     */
    public boolean returnedFromGateway = false;
    public PaymentTimerReceiver timerReceiver;
    public LinearLayout timerLayout;
    public Intent timerServiceIntent;
    /**
     * confirmButton is the toolbar's own title view, not a separate widget, so setting its text
     * renames the toolbar title.
     */
    public TextView timerText,confirmButton;
    public String timerPrefix, timerSuffix;

    public static Tracker getTracker() {
        return tracker;
    }

    /**
     * Colours the whole string, from index 0 to its length, with red_text; used for the dialog
     * button labels.
     */
    public SpannableString makeRedText(String text) {
        SpannableString spanString = new SpannableString(text);
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(
                getResources().getColor(R.color.red_text));
        spanString.setSpan(foregroundSpan, 0, text.length(), 0);
        return spanString;
    }


    /**
     * Asks before leaving mid-payment. Yes cancels the shared timer, stops the timer service and
     * finishes with result 2; No only closes the dialog.
     */
    public void showCancelDialog() {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle(getResources().getString(R.string.alert));

        // Setting Dialog Message
        alertDialog.setMessage(getResources().getString(R.string.are_sure_you_want));

        alertDialog.setPositiveButton(makeRedText("Yes"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        getTracker().send(new HitBuilders.EventBuilder().setCategory("Payment Cancel").setAction("Cancel").build());
                        dialog.dismiss();
                        // The timer is cancelled and then nulled, so later checks in this class
                        // see no running countdown.
                        if (ServiceReservationTimeOut.timer != null) {
                            ServiceReservationTimeOut.timer.cancel();
                            ServiceReservationTimeOut.timer = null;
                        }
                        timerServiceIntent = new Intent(
                                ActivityPayment.this,
                                ServiceReservationTimeOut.class);
                        stopService(timerServiceIntent);
                        AppConstants.serviceRunning = false;

                        // Result 2 is the same code onBackPressed sets on result pages, so the
                        // caller gets one code for any exit that is not a gateway return.
                        setResult(2);
                        finish();
                    }
                });

        alertDialog.setNegativeButton(makeRedText("No"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });

        alertDialog.show();

    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out; OK stops the timer and service
     * and restarts at ActivityHome.
     */
    public void showTimeUpDialog() {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        // Setting Dialog Title
        alertDialog.setTitle(getResources().getString(R.string.timer_heading));

        // Setting Dialog Message
        alertDialog.setMessage(getResources().getString(R.string.timer_msg));

        alertDialog.setPositiveButton(makeRedText("OK"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        if (ServiceReservationTimeOut.timer != null) {
                            ServiceReservationTimeOut.timer.cancel();
                            ServiceReservationTimeOut.timer = null;
                        }
                        timerServiceIntent = new Intent(
                                ActivityPayment.this,
                                ServiceReservationTimeOut.class);
                        stopService(timerServiceIntent);
                        AppConstants.serviceRunning = false;
                        dialog.dismiss();

                        Intent resultIntent = new Intent(ActivityPayment.this,
                                ActivityHome.class);
                        // NEW_TASK with CLEAR_TASK starts ActivityHome in a fresh task and drops
                        // the whole back stack, this activity included, instead of returning a
                        // result.
                        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(resultIntent);

                    }
                });
        alertDialog.show();

    }

    /**
     * Used only by the hidden WebView built in onCreate. It turns the primary SSL error into a
     * readable message; for any other code it keeps the generic text.
     */
    public class SslErrorWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            final androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(ActivityPayment.this).create();
            String message = "SSL Certificate error.";
            switch (error.getPrimaryError()) {
                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted.";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";
                    break;

            }
            // Appended to every message, the generic default included, e.g. "The certificate has
            // expired. Do you want to continue anyway?".
            message += " Do you want to continue anyway?";

            alertDialog.setTitle("SSL Certificate Error");
            alertDialog.setMessage(message);

            // Both buttons call handler.cancel(), so whichever the user picks, the load that
            // raised the error does not go on.
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
            alertDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyStatusBarStyle(this);
        //Overriding Context to set the desired content language[here, English]
        LocaleHelper.setLocale(ActivityPayment.this,
                "en_US");
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        toolbar.setTitle(R.string.sa_payment);
        // Saved after setTitle so shouldOverrideUrlLoading can later replace the title text.
        confirmButton=toolbar.titleView;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        paymentUrl = getIntent().getStringExtra("Payment_url");

        // Timer views and the text shown around the remaining time
        timerText = (TextView) findViewById(R.id.tvTimer);
        timerPrefix = getResources().getString(R.string.txt_you_have);
        timerSuffix = getResources().getString(R.string.txt_sec);
        timerLayout = (LinearLayout) findViewById(R.id.llTimer);

        // Obtain the shared Tracker instance.
        tracker = ((App) getApplication()).getTracker();
        Log.d(logTag, "Setting screen name: ");


        // Hidden WebView that loads the eSewa home page in the background
        WebView wxv = new WebView(this);
        // Its certificate errors go to SslErrorWebViewClient; the view is a local and is not used
        // again after this block.
        wxv.setWebViewClient(new SslErrorWebViewClient());
        wxv.loadUrl("https://esewa.com.np/home");
        wxv.setVisibility(View.GONE);

        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        // loadPaymentPage installs the page, SSL and chrome clients and starts the first load
        // before WebViewConfigurator is applied with the payment window layout.
        loadPaymentPage(webView, paymentUrl);
        WebViewConfigurator.configure(this, webView, findViewById(R.id.rlPaymentWindow));



    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow is sent through onBackPressed, so it follows the same
            // result-page and cancel-dialog rules as the back key.
            case android.R.id.home:

                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        // A new receiver is made on every start, because onStop unregisters the previous one; both
        // timer actions go to the same receiver.
        timerReceiver = new PaymentTimerReceiver();
        IntentFilter timerIntentFilter = new IntentFilter();
        timerIntentFilter
                .addAction("UPDATE_CNT");
        timerIntentFilter
                .addAction("TIME_UP");
        registerReceiver(timerReceiver, timerIntentFilter);


        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Registered again by every onStart, so it is unregistered here (not in onDestroy).
        unregisterReceiver(timerReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // tracker is set in onCreate, which always runs before onResume, so the screen-view hit
        // has a tracker.
        tracker.setScreenName("Make Payment");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    /**
     * Inner class, so it updates this activity's timer views directly; it is only registered
     * between onStart and onStop.
     */
    public class PaymentTimerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String actionName = intent.getAction();

            if (actionName.equals("UPDATE_CNT")) {
                String timeLeft = intent.getStringExtra("KEY_INT_FROM_SERVICE");

                // The extra is a string used as is; for "45", the text becomes timerPrefix + " 45
                // " + timerSuffix before AppUtils highlights it.
                timerText.setText(AppUtils.highlightDateText(ActivityPayment.this,
                        timerPrefix
                                + " " + timeLeft + " " + timerSuffix));
            } else if (actionName.equals("TIME_UP")) {
                // The running flag is cleared at once, and the dialog's OK then cancels the timer
                // and stops the service.
                AppConstants.serviceRunning = false;
                showTimeUpDialog();
            }

        }
    }

    /**
     * Stops the timer service on every destroy, even after onBackPressed finishes from a result
     * page, which does not stop it itself.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        timerServiceIntent = new Intent(ActivityPayment.this,
                ServiceReservationTimeOut.class);
        stopService(timerServiceIntent);
        AppConstants.serviceRunning = false;

    }

    /**
     * Shows the progress dialog from the first resource load until onPageFinished. It tracks
     * currentUrl and reacts to gateway and result URLs, and it only starts the load while
     * loadingFinished is still false.
     */
    public void loadPaymentPage(final WebView webview, String paymentUrl) {
        loadingDialog = AppUtils.createProgressDialog(this,getString(R.string.proceed_to_payment));

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                Log.e("DEBUG", "onLoadResource");
                Log.e("DEBUG", "isLoadingFinished" + loadingFinished);

                Log.d("wvURLLL=====#### ", currentUrl);
                Log.d("url==== ", url);

                // Refreshed from the WebView on each resource, so it holds the page URL rather
                // than the resource URL passed as url.
                currentUrl = view.getUrl();
                // On the redirect-email page the old dialog is dismissed and a new one is created,
                // and loadingFinished is reset, so the loader shows again until that page
                // finishes.
                if(currentUrl.contains("booking/paymetRedirectEmail")){
                    loadingDialog.dismiss();
                    loadingDialog = AppUtils.createProgressDialog(ActivityPayment.this,getString(R.string.proceed_to_payment));
                    loadingFinished=false;
                }
                if (loadingFinished) {
                    if (currentUrl.contains("paymentFaliure_esewa") ||
                            currentUrl.contains("paymentSuccessPage_esewa")) {

                        returnedFromGateway = true;
                    }

                    // back on the home page after an eSewa result page: close the booking screen
                    if (currentUrl.equals("https://booking.example/") && returnedFromGateway) {
                        returnedFromGateway=false;
                        WebAppInterface.activity.setResult(1);
                        WebAppInterface.activity.finish();
                    } else if (url.contains("https://ir-user.esewa.com.np/epay/main") || url.contains("https://demo2.2c2p.com/2C2PFrontEnd/RedirectV3/payment") || url.contains("https://nabiltest.compassplus.com:8844/") ||
                            url.contains("https://esewa.com.np/epay/main") || url.contains("https://t.2c2p.com/RedirectV3/Payment") || url.contains("http://203.0.113.10:6080/mbank-payment-server-web/merchantPayment") || url.contains("https://demo2.2c2p.com/2C2PFrontEnd/RedirectV3/payment") || url.contains("https://nabilpg.compassplus.com/")) {
                        Log.d("page== ", "restricted urls");
                        if (ServiceReservationTimeOut.timer != null) {
                            ServiceReservationTimeOut.timer.cancel();
                            ServiceReservationTimeOut.timer = null;
                            // Hidden only inside the null check, so if the timer was already gone
                            // the layout keeps its current visibility.
                            timerLayout.setVisibility(View.GONE);  //on a gateway page the timer is hidden
                        }
                        timerServiceIntent = new Intent(
                                ActivityPayment.this,
                                ServiceReservationTimeOut.class);
                        stopService(timerServiceIntent);
                        AppConstants.serviceRunning = false;
                    }


                }

                // Exceptions from show are printed and swallowed, so a failed dialog does not
                // break resource handling.
                try {
                    if (!loadingFinished)
                        loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {


                try {
                    Log.e("DEBUG ", "onPageFinished");
                    // The flag is set before dismiss, so it stays true even if dismiss throws.
                    loadingFinished = true;
                    //Hide loader
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError error) {

                // This dialog is for the visible payment WebView; the hidden page uses
                // SslErrorWebViewClient instead.
                final androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(ActivityPayment.this);

                alertDialogBuilder.setMessage(R.string.notification_error_ssl_cert_invalid);

                alertDialogBuilder.setPositiveButton("continue",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A certificate that fails its checks is never accepted
                                handler.cancel();

                            }
                        });

                alertDialogBuilder.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                handler.cancel();

                            }
                        });

                final androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();


                alertDialog.show();

            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("DEBUG", "shouldOverrideUrlLoading");



                // Loading the link here and returning true keeps every navigation inside this
                // WebView and lets currentUrl update before the page's resources arrive.
                view.loadUrl(url);
                // The followed link, not getUrl, which names the old page until the new one loads.
                currentUrl = url;
                Log.e("DEBUG", "wvURL" + currentUrl);

                // For example, a followed link containing "confirm" sets the title to
                // confirm_payment; nothing here sets it back.
                if (currentUrl.contains("confirm")) {
                    confirmButton.setText(getResources().getString(R.string.confirm_payment));
                    Log.d("confirm== ", "confirm btn clk");
                }


                return true;
            }

        });
        webview.setWebChromeClient(new WebChromeClient() {
        });
        // loadingFinished is still false on the call from onCreate, so the payment URL is loaded
        // then.
        if (!loadingFinished) {


            webview.loadUrl(paymentUrl);

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        // For example, a page URL containing "paymentSuccess" finishes at once with result 2. Any
        // other URL, including the initial "", opens showCancelDialog instead.
        if(currentUrl.contains("paymentSuccess") || currentUrl.contains("paymentFaliure") || currentUrl.contains("paymentCancel") ) {
            setResult(2);
            finish();
        }
        else
            showCancelDialog();
    }
}
