/*
 * Gives WebView JavaScript methods marked @JavascriptInterface that act on one Activity held in a
 * static field. The constructor and setActivity both overwrite that field, so all instances share
 * whichever activity was set last.
 */
package mivevan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.np.shreeairlines.ActivityPayment;
import com.np.shreeairlines.App;

/**
 * Bridge exposing activity actions to JavaScript running in a WebView.
 */
public class WebAppInterface {
    public static Activity activity;
    /** Instantiate the interface and set the context */
    public WebAppInterface(final Activity activity, View progress) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void bookAnotherFlight() {
        // Sets result code 1 before closing, so a caller that started this activity for a result
        // receives 1.
        activity.setResult(1);
        activity.finish();
    }

     @JavascriptInterface
    public void cancelPayment() {
        // Called on the JavaScript bridge thread, which has no Looper: the dialog is built on the UI thread.
        activity.runOnUiThread(new Runnable() {
            // The cast in run assumes the held activity is an ActivityPayment; any other activity
            // throws ClassCastException on the UI thread.
            @Override
            public void run() {
                ((ActivityPayment)activity).showCancelDialog();
            }
        });
    }

    @JavascriptInterface
    public void finish() {
        activity.finish();
    }

    @JavascriptInterface
    public Context getActivity() {
        return activity;
    }

    @JavascriptInterface
    public void openContactUs(String url) {
        Log.e("DEBUG", "url" + url);
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(url));
                myIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector leaves the system to resolve the target from
                // the action, the parsed URL and the browsable category.
                myIntent.setComponent(null);
                myIntent.setSelector(null);
                activity.startActivity(myIntent);
    }


    @JavascriptInterface
    public void setActivity(Activity activity) {
        this.activity = activity;
                        ((App) activity.getApplication()).getTracker();
                        Log.d("Javascriptlog", "Setting screen name: " );
    }
}
