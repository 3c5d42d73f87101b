/*
 * Displays a page in a WebView, with the URL taken from the fragment arguments in onCreate and
 * loaded in onViewCreated. For URLs containing "https", a custom client is installed that cancels
 * loading on any certificate error and tells the user which kind of error it was.
 */
package com.np.shreeairlines.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.np.shreeairlines.R;

import androidx.appcompat.app.AlertDialog;

public class FragmentFarePolicy extends Fragment {

  @BindView(R.id.webviewFarePolicy)
  public WebView webViewFarePolicy;
  /**
   * Read from the arguments in onCreate; stays null when the fragment has no arguments or the key
   * is absent.
   */
  public String url;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      url = getArguments().getString("http://usbooking.org/us/UnitedSolutions?wsdl");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_fare_policy, container, false);
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);

    // This is a plain substring test: a URL with "https" anywhere in it gets the certificate-error
    // client, while other URLs keep the default WebView behaviour.
    if(url.contains("https")){
      webViewFarePolicy.setWebViewClient(new SslErrorWebViewClient());
    }

    webViewFarePolicy.loadUrl(url);
    webViewFarePolicy.getSettings().setJavaScriptEnabled(true);


  }

  /**
   * An inner class, so it can reach getActivity() for the dialog's context.
   */
  public class SslErrorWebViewClient extends WebViewClient {

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
      // Stop loading and tell the user about the certificate error
      handler.cancel();
      final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      AlertDialog alertDialog = builder.create();

      String message = "SSL Certificate error.";
      // Error kinds not listed keep the generic text set just above, for example SSL_INVALID gives
      // "SSL Certificate error.".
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
      alertDialog.setTitle("SSL Certificate Error");
      alertDialog.setMessage(message);
      // OK only closes the dialog; the page stays unloaded because the handler was already
      // cancelled.
      alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      });
      alertDialog.show();
    }
  }
}
