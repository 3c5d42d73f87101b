/*
 * Sets up a screen that applies the app's status bar style, inflates the calendar layout, installs
 * its toolbar as the action bar and then sets the locale to "en_US"; onResume adds nothing.
 */
package com.np.shreeairlines;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import mivevan.AppUtils;
import mivevan.LocaleHelper;

public class ActivityCalender extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyStatusBarStyle(this);

        setContentView(R.layout.activity_calender);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        LocaleHelper.setLocale(this, "en_US");
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
