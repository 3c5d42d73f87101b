/*
 * Fragment that shows one web page in a WebView. The address is read from the arguments when the
 * fragment is created and loaded once the view has been inflated and bound.
 */
package com.np.shreeairlines.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.np.shreeairlines.R;

/**
 * Shows the contact-us page in a WebView. The URL comes from the arguments under "webview_url".
 */
public class FragmentContactUs extends Fragment {

    @BindView(R.id.webviewContactUs)
    public WebView webviewContactUs;
    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments url is left null. Nothing reads it before onViewCreated.
            url = getArguments().getString("webview_url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_us, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run before the WebView is used, since webviewContactUs is null until
        // ButterKnife binds it.
        ButterKnife.bind(this, view);

        // Links open inside this WebView rather than in a browser.
        webviewContactUs.setWebViewClient(new WebViewClient());
        webviewContactUs.loadUrl(url);
    }
}
