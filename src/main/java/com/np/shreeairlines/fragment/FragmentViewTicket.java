/*
 * Shows a booking's ticket and lets it be printed. onCreate takes the booking from the
 * "booking_detail" argument. onViewCreated binds the print button and PDF view. When the outbound
 * flight has a download path, it hands that URL to a FileDownloader, with this fragment as its
 * MarkerInterface. Printing goes through the webView field, which starts null and is assigned
 * nowhere in this class.
 */
package com.np.shreeairlines.fragment;

import android.content.Context;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.np.shreeairlines.R;

import mivevan.BookingResponse;
import mivevan.FileDownloader;
import mivevan.MarkerInterface;

public class FragmentViewTicket extends Fragment implements View.OnClickListener, MarkerInterface {
    public BookingResponse bookingDetail;
    @BindView(R.id.btnPrint)
    public Button btnPrint;
    @BindView(R.id.pdfView)
    public PDFView pdfView;
    /**
     * The print button does nothing while this is null.
     */
    public WebView webView = null;

    public FragmentViewTicket() {
        // Required empty public constructor
    }

    /**
     * Prints the WebView's content through the system PrintManager, using default print
     * attributes. The job name is the app name followed by " Print Test".
     */
    public final void printWebView(WebView webView) {
        PrintManager printManager = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter();
        String jobName = getString(R.string.app_name) + " Print Test";
        printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btnPrint) {
            // When webView is null, only the outer log line runs.
            if (webView != null) {
                Log.e("DEBUG" ,"printWebView");
                printWebView(webView);
            }
            Log.e("DEBUG" ,"outprintWebView");
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bookingDetail = (BookingResponse) getArguments().getSerializable("booking_detail");
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_view_ticket, viewGroup, false);
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ButterKnife.bind(this, view);
        btnPrint.setOnClickListener(this);
        // bookingDetail and its outbound flight are dereferenced unchecked, so the fragment needs
        // a "booking_detail" argument with an outbound flight.
        if (bookingDetail.getOutboundFlight().getDownloadPath() != null) {
            String url =  bookingDetail.getOutboundFlight().getDownloadPath();
            // The downloader instance is not kept; this fragment is passed as its MarkerInterface
            // together with the file name "shree_air_ticket.pdf".
            new FileDownloader(getActivity(), url, "shree_air_ticket.pdf", this);
            Log.d("pdf url== ", url);
        }
    }
}
