/*
 * Binds the ticket screen's PDF view and print button into a FragmentViewTicket, and unbind clears
 * both again.
 */
package com.np.shreeairlines.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.np.shreeairlines.R;

public class FragmentViewTicket_ViewBinding implements Unbinder {
  public FragmentViewTicket target;

  @UiThread
  public FragmentViewTicket_ViewBinding(FragmentViewTicket target, View source) {
    this.target = target;

    // The lookup fails with the quoted field name if the layout has no PDFView under pdfView.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.btnPrint = Utils.findRequiredViewAsType(source, R.id.btnPrint, "field 'btnPrint'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentViewTicket target = this.target;
    // Calling unbind twice throws here, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.btnPrint = null;
  }
}
