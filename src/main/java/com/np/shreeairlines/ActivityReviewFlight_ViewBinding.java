/*
 * Fills ActivityReviewFlight's review-screen fields. The constructor looks up each required view
 * by id in the source layout and checks it is of the expected type, and it also reads the tandc
 * string. unbind clears the view fields and detaches the target, and it may be called only once.
 */
package com.np.shreeairlines;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityReviewFlight_ViewBinding implements Unbinder {
  public ActivityReviewFlight target;

  public ActivityReviewFlight_ViewBinding(ActivityReviewFlight target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view has a
    // different type, so a layout change surfaces here when the screen is built.
    target.cbTandC = Utils.findRequiredViewAsType(source, R.id.cbTandC, "field 'cbTandC'", CheckBox.class);
    target.tvTandC = Utils.findRequiredViewAsType(source, R.id.tvTandC, "field 'tvTandC'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field and its id differ: etPromocode is bound to R.id.tvPromocode as an EditText, and
    // tvcoupanDesc is bound to R.id.tvcouponDesc.
    target.etPromocode = Utils.findRequiredViewAsType(source, R.id.tvPromocode, "field 'etPromocode'", EditText.class);
    target.llPromoLayout = Utils.findRequiredViewAsType(source, R.id.llPromoLayout, "field 'llPromoLayout'", LinearLayout.class);
    target.rlAddPromo = Utils.findRequiredViewAsType(source, R.id.rlAddPromo, "field 'rlAddPromo'", RelativeLayout.class);
    target.tvcoupanDesc = Utils.findRequiredViewAsType(source, R.id.tvcouponDesc, "field 'tvcoupanDesc'", TextView.class);
    target.tvPromoPrice = Utils.findRequiredViewAsType(source, R.id.tvPromoPrice, "field 'tvPromoPrice'", TextView.class);
    target.btnApplyCode = Utils.findRequiredViewAsType(source, R.id.btnApplyCode, "field 'btnApplyCode'", Button.class);
    target.tvPromoDesc = Utils.findRequiredViewAsType(source, R.id.tvPromoDesc, "field 'tvPromoDesc'", TextView.class);
    target.tvPromovalue = Utils.findRequiredViewAsType(source, R.id.tvPromovalue, "field 'tvPromovalue'", TextView.class);
    target.tvFareAmount = Utils.findRequiredViewAsType(source, R.id.tvFareAmount, "field 'tvFareAmount'", TextView.class);
    // Not a view: the tandc text is read through the source view's context resources and is left
    // unchanged by unbind.
    target.strTandC = source.getContext().getResources().getString(R.string.tandc);
  }

  @Override
  public void unbind() {
    // target is taken and then nulled before the fields are cleared, so a second unbind fails with
    // the "already cleared" exception.
    ActivityReviewFlight target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbTandC = null;
    target.tvTandC = null;
    target.scrollView = null;
    target.toolbar = null;
    target.etPromocode = null;
    target.llPromoLayout = null;
    target.rlAddPromo = null;
    target.tvcoupanDesc = null;
    target.tvPromoPrice = null;
    target.btnApplyCode = null;
    target.tvPromoDesc = null;
    target.tvPromovalue = null;
    target.tvFareAmount = null;
  }
}
