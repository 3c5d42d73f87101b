/*
 * Builds one expandable passenger row whose Context must be an Activity, and must be the
 * travellers screen by the time the header is tapped. init inflates the row, wires its listeners
 * and leaves it collapsed. Header taps, setVisible and setPassengerDetails all go through
 * updateDisplay to redraw the arrow, background, header text and container visibility. The name
 * watchers and the title dialog write straight into the current PassengerDetails, which callers
 * read back with getPassengerDetails. The Done key on the last name passes focus on through the
 * listener set by setManageFocusOnCustomPassenger, keyed by this view's id.
 */
package com.np.shreeairlines.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.np.shreeairlines.ActivityTravellersDetails;
import com.np.shreeairlines.R;

import mivevan.AppUtils;
import mivevan.OnNextFocusListener;
import mivevan.PassengerDetails;

/**
 * Collapsible form row for one passenger: a tappable header plus title and name inputs, all
 * writing into one PassengerDetails.
 */
public class CustomPassenger extends LinearLayout{
    
    public Context context;
    public Activity activity;
    public PassengerDetails passengerDetails;
    public TextView nameText, titleText;
    public EditText firstNameEdit;
    public EditText lastNameEdit;
    public RelativeLayout titleLayout;
    public LinearLayout detailsContainer;
    /**
     * Whether the input container is shown. It starts false, is flipped by header taps and can be
     * forced by setVisible.
     */
    public boolean expanded = false;
    public OnNextFocusListener focusManager;

    /**
     * Every constructor funnels into init, so rows built in code and rows inflated from XML get
     * the same setup.
     */
    public CustomPassenger(Context context) {
        super(context);
        init(context);
    }

    public CustomPassenger(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomPassenger(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context){

        this.context = context;
        // The cast throws if the row is created with a non-Activity Context such as an application
        // context.
        this.activity = (Activity) context;
        // A fresh object gives the watchers and the dialog a target before any caller supplies one
        // through setPassengerDetails.
        passengerDetails = new PassengerDetails();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.passenger_item, this);

        titleLayout = (RelativeLayout) findViewById(R.id.rlTitle);
        // expanded is still false here, so the header starts with all corners rounded.
        titleLayout.setBackgroundResource(expanded? R.drawable.rounded_grey_top:R.drawable.rounded_grey_all_corner);

        nameText = (TextView) findViewById(R.id.tvName);
        nameText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                expanded = !expanded;
                titleLayout.setBackgroundResource(expanded? R.drawable.rounded_grey_top:R.drawable.rounded_grey_all_corner);
                updateDisplay();
                ((ActivityTravellersDetails)context).showPassengerForm((Integer)getTag());
            }

        });

        titleText = findViewById(R.id.tvTitle);
        titleText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The keyboard is hidden first so it is not left open behind the title dialog.
                AppUtils.hideKeyboardSafely(activity);
                openTitleDialog();

            }

        });

        firstNameEdit = (EditText) findViewById(R.id.etFirstName);
        firstNameEdit.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
       
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        
            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke is copied into whichever PassengerDetails is current at that moment,
                // including one handed in later through setPassengerDetails.
                passengerDetails.setFirstName(s.toString());
            }
        });

        lastNameEdit = (EditText) findViewById(R.id.etLastName);
        lastNameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                passengerDetails.setLastName(s.toString());
            }
        });
        lastNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    // This view's id tells the focus listener which row finished, so it can move
                    // on to the next one. Returning true marks Done as handled. Any other action
                    // returns false and keeps the default handling.
                    focusManager.onNextFocus(getId());
                    return true;
                }
                return false;
            }
        });

        detailsContainer = (LinearLayout) findViewById(R.id.llContainer);
        // The container starts hidden, matching the collapsed state. updateDisplay is not called
        // in init, so the arrow drawable and header text keep what the layout defines until the
        // first toggle or setter call.
        detailsContainer.setVisibility(View.GONE);
    }

    /**
     * Redraws the whole row from expanded and the current details. The arrow points down and the
     * container shows only while expanded.
     */
    public void updateDisplay() {

        nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                expanded ? R.drawable.menu_arrow_down : R.drawable.menu_arrow,
                0);
        detailsContainer.setVisibility(expanded ? View.VISIBLE : View.GONE);
        titleLayout.setBackgroundResource(expanded? R.drawable.rounded_grey_top:R.drawable.rounded_grey_all_corner);
        // Without a title this falls back to getDisplayName. With one, missing name parts become
        // empty, so "Mr." with first name "Ram" and no last name shows "Mr. Ram ".
        nameText.setText((passengerDetails.getTitle()==null)? passengerDetails.getDisplayName() : passengerDetails.getTitle() + " " +
                (passengerDetails.getFirstName()==null? "" : passengerDetails.getFirstName()) + " " +
                (passengerDetails.getLastName()==null? "" : passengerDetails.getLastName()));
    }

    public final void openTitleDialog(){

        try {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_select_title, null);
            AlertDialog dialog = new AlertDialog.Builder(context).create();
            // The default title bar is dropped, and the window background is made transparent so
            // only the inflated layout's own drawing shows.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setView(view);
            RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rgTitle);

            if(passengerDetails.getTitle()!=null)
                radioGroup.check(selectedTitleId);

            // Pax type "C" (child) offers only Miss and Master.
            if(passengerDetails.getPaxType().equals("C")){
                view.findViewById(R.id.rbMr).setVisibility(View.GONE);
                view.findViewById(R.id.rbMrs).setVisibility(View.GONE);
                view.findViewById(R.id.rbMs).setVisibility(View.GONE);
            }
            else{
                // Any pax type other than "C" sees only Mr., Mrs. and Ms.
                view.findViewById(R.id.rbMiss).setVisibility(View.GONE);
                view.findViewById(R.id.rbMister).setVisibility(View.GONE);
            }

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    // Each pick sets title and gender together. For example, choosing Ms. stores
                    // "Ms." and "F", closes the dialog and shows "Ms." in titleText. The header
                    // name line changes only on the next updateDisplay.
                    selectedTitleId = checkedId;

                    if(checkedId == R.id.rbMr){
                        passengerDetails.setTitle("Mr.");
                        passengerDetails.setGender("M");
                    }
                    else if(checkedId == R.id.rbMrs){
                        passengerDetails.setTitle("Mrs.");
                        passengerDetails.setGender("F");
                    }
                    else if(checkedId == R.id.rbMs){
                        passengerDetails.setTitle("Ms.");
                        passengerDetails.setGender("F");
                    }
                    else if(checkedId == R.id.rbMiss){
                        passengerDetails.setTitle("Miss");
                        passengerDetails.setGender("F");
                    }
                    else if(checkedId == R.id.rbMister){
                        passengerDetails.setTitle("Master");
                        passengerDetails.setGender("M");
                    }

                    dialog.dismiss();
                    titleText.setText(passengerDetails.getTitle());
                }
            });
            dialog.show();
        }
        catch (Exception e) {
            // Any exception while building the dialog is printed, and no dialog is shown.
            e.printStackTrace();
        }
    }
    
    public PassengerDetails getPassengerDetails() {
        return passengerDetails;
    }

    public void setManageFocusOnCustomPassenger(OnNextFocusListener focusManager) {
        this.focusManager = focusManager;
    }

    public void setPassengerDetails(PassengerDetails passengerDetails){

        // Only the header is refreshed. The name fields keep their text, and later keystrokes and
        // title picks go into this new object.
        this.passengerDetails = passengerDetails;
        updateDisplay();
    }

    public void setVisible(boolean visible){

        // This drives the expanded state, not the view's own visibility, so the header stays
        // visible either way.
        this.expanded = visible;
        updateDisplay();

    }

    /**
     * Radio button id last chosen in this row's dialog. It is used to preselect that button only
     * when the details already hold a title.
     */
    public int selectedTitleId;


}
