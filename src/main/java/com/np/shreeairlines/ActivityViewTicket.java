/*
 * Shows the booking summary layout with a centred toolbar. Back always finishes with result 1, and
 * ActivityTravellersDetails handles that code under request 888 by finishing with 1 as well.
 */
package com.np.shreeairlines;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.np.shreeairlines.custom_view.CenteredToolbar;

import mivevan.AppUtils;
import mivevan.LocaleHelper;

public class ActivityViewTicket extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.applyStatusBarStyle(this);
        LocaleHelper.setLocale(this, "en_US");
        setContentView(R.layout.activity_view_ticket);
        CenteredToolbar toolbar = (CenteredToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setTitle(R.string.booking_summary);

    }

    @Override
    public void onBackPressed() {
        setResult(1);
        finish();
    }
}
