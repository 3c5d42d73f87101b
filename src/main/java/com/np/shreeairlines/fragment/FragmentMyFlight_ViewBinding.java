/*
 * Binding for the booking-detail screen. The constructor fills twenty-three fragment fields from
 * the inflated layout, and unbind sets the same fields back to null and drops the fragment
 * reference. Every view it binds is required, so a layout lacking one fails when binding happens
 * rather than later, when the field is first used.
 */
package com.np.shreeairlines.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.np.shreeairlines.R;

/**
 * Binds the booking-detail views of FragmentMyFlight: the booking id, the action buttons, the
 * outbound and return containers, the fare breakdown, the promo row and the PDF view.
 */
public class FragmentMyFlight_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; its null value is what tells a repeated unbind from the first one.
   */
  public FragmentMyFlight target;

  /**
   * Each Utils.findRequiredViewAsType call throws if source has no view with that id or the view
   * is not of the named class; the quoted field name appears in that error.
   */
  public FragmentMyFlight_ViewBinding(FragmentMyFlight target, View source) {
    this.target = target;

    // The field tvBookingId is bound to the id tvMyBookingId, so the field name and the layout id
    // differ and must be kept in step separately.
    target.tvBookingId = Utils.findRequiredViewAsType(source, R.id.tvMyBookingId, "field 'tvBookingId'", TextView.class);
    target.btnReschedule = Utils.findRequiredViewAsType(source, R.id.btnReschedule, "field 'btnReschedule'", Button.class);
    target.btnCancle = Utils.findRequiredViewAsType(source, R.id.btnCancle, "field 'btnCancle'", Button.class);
    target.llOneWay = Utils.findRequiredViewAsType(source, R.id.llOneWay, "field 'llOneWay'", LinearLayout.class);
    target.llReturn = Utils.findRequiredViewAsType(source, R.id.llReturn, "field 'llReturn'", LinearLayout.class);
    target.btnDownloadTicket = Utils.findRequiredViewAsType(source, R.id.btnDownloadTicket, "field 'btnDownloadTicket'", Button.class);
    target.btnResendEticket = Utils.findRequiredViewAsType(source, R.id.btnResendEticket, "field 'btnResendEticket'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvTotalTrevllers = Utils.findRequiredViewAsType(source, R.id.tvTotalTrevllers, "field 'tvTotalTrevllers'", TextView.class);
    target.tvTotalFuelCharges = Utils.findRequiredViewAsType(source, R.id.tvTotalFuelCharges, "field 'tvTotalFuelCharges'", TextView.class);
    target.tvTotalTax = Utils.findRequiredViewAsType(source, R.id.tvTotalTax, "field 'tvTotalTax'", TextView.class);
    target.tvFareAmount = Utils.findRequiredViewAsType(source, R.id.tvFareAmount, "field 'tvFareAmount'", TextView.class);
    target.tvTotalAdult = Utils.findRequiredViewAsType(source, R.id.tvTotalAdult, "field 'tvTotalAdult'", TextView.class);
    target.tvTotalAdultFare = Utils.findRequiredViewAsType(source, R.id.tvTotalAdultFare, "field 'tvTotalAdultFare'", TextView.class);
    target.tvTotalChild = Utils.findRequiredViewAsType(source, R.id.tvTotalChild, "field 'tvTotalChild'", TextView.class);
    target.tvTotalChildFare = Utils.findRequiredViewAsType(source, R.id.tvTotalChildFare, "field 'tvTotalChildFare'", TextView.class);
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tvDiscountAmount, "field 'tvDiscountAmount'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvCurrencyuse = Utils.findRequiredViewAsType(source, R.id.tvCurrencyuse, "field 'tvCurrencyuse'", TextView.class);
    target.rlshowPromo = Utils.findRequiredViewAsType(source, R.id.rlshowPromo, "field 'rlshowPromo'", RelativeLayout.class);
    target.tvcouponDesc = Utils.findRequiredViewAsType(source, R.id.tvcouponDesc, "field 'tvcouponDesc'", TextView.class);
    target.tvDiscountvalue = Utils.findRequiredViewAsType(source, R.id.tvDiscountvalue, "field 'tvDiscountvalue'", TextView.class);
    // pdfView is looked up the same way, typed as the library's PDFView class.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    FragmentMyFlight target = this.target;
    // A repeated unbind throws IllegalStateException here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so the fragment holds no views after
    // unbinding; a field added above needs a matching line here.
    target.tvBookingId = null;
    target.btnReschedule = null;
    target.btnCancle = null;
    target.llOneWay = null;
    target.llReturn = null;
    target.btnDownloadTicket = null;
    target.btnResendEticket = null;
    target.scrollView = null;
    target.tvTotalTrevllers = null;
    target.tvTotalFuelCharges = null;
    target.tvTotalTax = null;
    target.tvFareAmount = null;
    target.tvTotalAdult = null;
    target.tvTotalAdultFare = null;
    target.tvTotalChild = null;
    target.tvTotalChildFare = null;
    target.tvDiscountAmount = null;
    target.tvTotalAmount = null;
    target.tvCurrencyuse = null;
    target.rlshowPromo = null;
    target.tvcouponDesc = null;
    target.tvDiscountvalue = null;
    target.pdfView = null;
  }
}
