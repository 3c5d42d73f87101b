/*
 * Applies one fixed set of WebView settings and keeps the configured view in a static field for
 * other code. configure registers a WebAppInterface under the JavaScript name "app" and turns on
 * JavaScript and DOM storage. It also disables caching and pop-up windows, and allows file and
 * content access while stopping pages loaded from file URLs from reading other files or origins.
 */
package mivevan;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewConfigurator {
  /**
   * Holds only the last view passed to configure; each call replaces it.
   */
  public static WebView webView;

  public static void configure(Activity activity, WebView webView, View progressView) {
    WebViewConfigurator.webView = webView;
     webView.addJavascriptInterface(new WebAppInterface(activity, progressView), "app");
     webView.setPadding(0, 0, 0, 0);

     webView.getSettings().setDomStorageEnabled(true);

    webView.getSettings().setLoadWithOverviewMode(true);

    webView.getSettings().setAppCacheEnabled(false);
    webView.getSettings().setAllowFileAccess(true);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setTextZoom(100);

    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
    webView.getSettings().setSupportMultipleWindows(false);

    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    webView.setWebChromeClient(new WebChromeClient());
    webView.getSettings().setAllowContentAccess(true);
    webView.getSettings().setAllowFileAccessFromFileURLs(false);
    webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
  }

}
