/*
 * Shows a fixed reschedule-and-cancel message above a WebView that loads a URL taken from the
 * fragment arguments. onCreate reads the URL. onViewCreated binds the views, sets the text and,
 * when the URL contains "https", installs SslErrorWebViewClient before loading. That client
 * cancels any load that hits an SSL error and explains the primary error in a dialog.
 */
package com.np.shreeairlines.fragment;

import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.np.shreeairlines.R;

import android.app.AlertDialog;

public class FragmentContactForCancle extends Fragment {

    public String url;
    @BindView(R.id.webviewContactforCancle)
    public WebView webviewContactforCancle;
    @BindView(R.id.tvtext)
    public TextView tvtext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The bundle key is itself a URL-shaped string, so callers have to store the page
            // address under exactly this key.
            url = getArguments().getString("http://usbooking.org/us/UnitedSolutions?wsdl");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_for_cancle, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        tvtext.setText(getResources().getString(R.string.reshedule_cancle_ticket));

        // This is a substring test anywhere in url, so "https" appearing anywhere in it, not only
        // in the scheme, installs the custom client.
        if (url.contains("https")) {
            webviewContactforCancle.setWebViewClient(new SslErrorWebViewClient());
        }
        webviewContactforCancle.loadUrl(url);
    }


    /**
     * An inner class, so it can reach the fragment's getActivity() to build the dialog.
     */
    public class SslErrorWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {


            // Kept as the message for any primary error code not matched below, such as
            // SSL_DATE_INVALID or SSL_INVALID.
            String message = "SSL Certificate error.";

            AlertDialog appDialog = new AlertDialog.Builder(getActivity()).create();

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
            // Every SSL error, whatever its type, stops the load. The dialog only informs, and its
            // OK button just dismisses it.
            handler.cancel();

            appDialog.setTitle("SSL Certificate Error");
            appDialog.setMessage(message);
            appDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            appDialog.show();

        }
    }
}
