/*
 * Uses the ButterKnife library to connect the ActivityBookFlight screen's fields to views in its
 * layout and to send their clicks back to it. The constructor looks up each view by resource id
 * under a root view, casts it to the field's type and stores it straight into the activity's
 * field. For the clickable views it also keeps its own reference and installs a
 * DebouncingOnClickListener that forwards to the activity's single onViewClicked(View). unbind()
 * reverses this once: it nulls every activity field it set, then detaches each listener through
 * the references this object kept. The constructor must run before the activity reads those
 * fields, and unbind may be called at most once per binding.
 */
package com.np.shreeairlines;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.np.shreeairlines.custom_view.CenteredToolbar;

/**
 * Holds the bound activity plus one View reference per clickable view. Those references are the
 * only way unbind can reach the views to remove their listeners, because it has already nulled the
 * matching activity fields by then.
 */
public class ActivityBookFlight_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null here marks the binding as already
     * released, so a second unbind fails instead of acting on stale references.
     */
    public ActivityBookFlight target;
    /**
     * The 39 fields from here on mirror the activity's clickable views but are typed as plain
     * View, since unbind only needs setOnClickListener on them. Each one is filled in the
     * constructor right after its activity field is cast, and is set back to null in unbind.
     */
    public View btnLogin;
    public View btnRegister;
    public View tvSectorCodeFrom;
    public View tvSectorNameFrom;
    public View tvSectorCodeTo;
    public View tvSectorNameTo;
    public View ivArrow;
    public View departureText;
    public View departureDate;
    public View returnText;
    public View returnDate;
    public View nepali;
    public View indian;
    public View foreigner;
    public View foreignerResident;
    public View oneAdult;
    public View twoAdult;
    public View threeAdult;
    public View fourAdult;
    public View fiveAdult;
    public View sixAdult;
    public View sevenAdult;
    public View eightAdult;
    public View nineAdult;
    public View tenAdult;
    public View childrenTitle;
    public View childZero;
    public View childOne;
    public View childTwo;
    public View childThree;
    public View childFour;
    public View childFive;
    public View childSix;
    public View childSeven;
    public View childEight;
    public View childNine;
    public View btnDone;
    public View oneWay;
    public View roundTrip;

    /**
     * Binds views in layout order, searching under the root view source. Each required lookup
     * throws IllegalStateException naming the field if the id is missing or the view has another
     * class. A layout change that drops or retypes one of these ids therefore fails here, at bind
     * time, rather than later as a null or mistyped field. If a lookup throws partway through, the
     * fields assigned before it stay set.
     */
    public ActivityBookFlight_ViewBinding(ActivityBookFlight target, View source) {
        // Stored first so unbind can later find the same activity. The anonymous listeners below
        // capture the constructor parameter, not this field, so they keep calling this activity
        // whatever happens to the field.
        this.target = target;

        // findRequiredViewAsType does the lookup and the checked cast in one step. The quoted text
        // is used only in the exception message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CenteredToolbar.class);
        target.ivPadding = Utils.findRequiredViewAsType(source, R.id.ivPadding, "field 'ivPadding'", ImageView.class);
        // Each clickable view takes two steps: find the view untyped, then cast it separately.
        // This lets the same raw View be kept in this object's field and given a listener. The
        // description names both the field and the method, so an error for a missing id reports
        // both.
        View view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
        // Kept here because unbind nulls target.btnLogin before it detaches this view's listener.
        btnLogin = view;
        // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled after
        // the previous one, which it does by posting to the main thread. Its enabled flag is
        // shared by all listeners of that class, so a near-simultaneous tap on a second bound view
        // is dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every clickable view here calls the same activity method with the clicked View.
                // That View is the only thing onViewClicked receives to tell the 39 sources apart.
                target.onViewClicked(clicked);
            }
        });
        // textView2 is bound without a listener, so clicks on it are not forwarded to the
        // activity.
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        // The local variable view is reused for each clickable lookup. Each block finishes
        // casting, storing and wiring it before the next assignment overwrites it.
        view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
        target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
        btnRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llDoLogin = Utils.findRequiredViewAsType(source, R.id.llDoLogin, "field 'llDoLogin'", LinearLayout.class);
        target.llLoginDone = Utils.findRequiredViewAsType(source, R.id.llLoginDone, "field 'llLoginDone'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvEmailId = Utils.findRequiredViewAsType(source, R.id.tvEmailId, "field 'tvEmailId'", TextView.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
        target.ivBottom = Utils.findRequiredViewAsType(source, R.id.ivBottom, "field 'ivBottom'", ImageView.class);
        target.lvMenuItem = Utils.findRequiredViewAsType(source, R.id.lvMenuItem, "field 'lvMenuItem'", ListView.class);
        // The navigation view, drawer and menu list are bound as plain fields only. This binding
        // attaches no drawer or menu behaviour to them.
        target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
        target.fromHint = Utils.findRequiredViewAsType(source, R.id.from_hint, "field 'fromHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSectorCodeFrom, "field 'tvSectorCodeFrom' and method 'onViewClicked'");
        target.tvSectorCodeFrom = Utils.castView(view, R.id.tvSectorCodeFrom, "field 'tvSectorCodeFrom'", TextView.class);
        tvSectorCodeFrom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSectorNameFrom, "field 'tvSectorNameFrom' and method 'onViewClicked'");
        target.tvSectorNameFrom = Utils.castView(view, R.id.tvSectorNameFrom, "field 'tvSectorNameFrom'", TextView.class);
        tvSectorNameFrom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // toHint, like fromHint, is bound without a listener. Only the sector code and name views
        // around it forward clicks.
        target.toHint = Utils.findRequiredViewAsType(source, R.id.to_hint, "field 'toHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSectorCodeTo, "field 'tvSectorCodeTo' and method 'onViewClicked'");
        target.tvSectorCodeTo = Utils.castView(view, R.id.tvSectorCodeTo, "field 'tvSectorCodeTo'", TextView.class);
        tvSectorCodeTo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSectorNameTo, "field 'tvSectorNameTo' and method 'onViewClicked'");
        target.tvSectorNameTo = Utils.castView(view, R.id.tvSectorNameTo, "field 'tvSectorNameTo'", TextView.class);
        tvSectorNameTo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // ivArrow is cast to ImageView rather than TextView. Its listener is attached the same way
        // as the text views' listeners.
        view = Utils.findRequiredView(source, R.id.ivArrow, "field 'ivArrow' and method 'onViewClicked'");
        target.ivArrow = Utils.castView(view, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        ivArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The divider is looked up with no cast because the activity field holds a plain View. It
        // gets no listener and no reference of its own here.
        target.dividerTop = Utils.findRequiredView(source, R.id.divider_top, "field 'dividerTop'");
        // The departure label and the departure date are bound separately and both forward clicks.
        // A tap on either one reaches onViewClicked, each time with a different View.
        view = Utils.findRequiredView(source, R.id.departure_text, "field 'departureText' and method 'onViewClicked'");
        target.departureText = Utils.castView(view, R.id.departure_text, "field 'departureText'", TextView.class);
        departureText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.departure_date, "field 'departureDate' and method 'onViewClicked'");
        target.departureDate = Utils.castView(view, R.id.departure_date, "field 'departureDate'", TextView.class);
        departureDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.dividerCenter = Utils.findRequiredView(source, R.id.divider_center, "field 'dividerCenter'");
        // Follows the same pattern as departure: the return label and the return date both forward
        // clicks on their own.
        view = Utils.findRequiredView(source, R.id.return_text, "field 'returnText' and method 'onViewClicked'");
        target.returnText = Utils.castView(view, R.id.return_text, "field 'returnText'", TextView.class);
        returnText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.return_date, "field 'returnDate' and method 'onViewClicked'");
        target.returnDate = Utils.castView(view, R.id.return_date, "field 'returnDate'", TextView.class);
        returnDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // chooseNationality heads the nationality options but takes no clicks. Only the four
        // option views below it do.
        target.chooseNationality = Utils.findRequiredViewAsType(source, R.id.chooseNationality, "field 'chooseNationality'", TextView.class);
        // The four nationality options each forward clicks individually. Nothing in this binding
        // groups them or limits the user to a single choice.
        view = Utils.findRequiredView(source, R.id.nepali, "field 'nepali' and method 'onViewClicked'");
        target.nepali = Utils.castView(view, R.id.nepali, "field 'nepali'", TextView.class);
        nepali = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.indian, "field 'indian' and method 'onViewClicked'");
        target.indian = Utils.castView(view, R.id.indian, "field 'indian'", TextView.class);
        indian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.foreigner, "field 'foreigner' and method 'onViewClicked'");
        target.foreigner = Utils.castView(view, R.id.foreigner, "field 'foreigner'", TextView.class);
        foreigner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.foreigner_resident, "field 'foreignerResident' and method 'onViewClicked'");
        target.foreignerResident = Utils.castView(view, R.id.foreigner_resident, "field 'foreignerResident'", TextView.class);
        foreignerResident = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // adultsTitle is bound without a listener, unlike childrenTitle further down, which does
        // forward clicks.
        target.adultsTitle = Utils.findRequiredViewAsType(source, R.id.adults_title, "field 'adultsTitle'", TextView.class);
        // Ten adult-count views follow, one per count, and each is wired to onViewClicked. No
        // count value is attached to them here, so the handler learns which one was tapped only
        // from the View it receives.
        view = Utils.findRequiredView(source, R.id.one_adult, "field 'oneAdult' and method 'onViewClicked'");
        target.oneAdult = Utils.castView(view, R.id.one_adult, "field 'oneAdult'", TextView.class);
        oneAdult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.two_adult, "field 'twoAdult' and method 'onViewClicked'");
        target.twoAdult = Utils.castView(view, R.id.two_adult, "field 'twoAdult'", TextView.class);
        twoAdult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.three_adult, "field 'threeAdult' and method 'onViewClicked'");
        target.threeAdult = Utils.castView(view, R.id.three_adult, "field 'threeAdult'", TextView.class);
        threeAdult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.four_adult, "field 'fourAdult' and method 'onViewClicked'");
        target.fourAdult = Utils.castView(view, R.id.four_adult, "field 'fourAdult'", TextView.class);
        fourAdult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.five_adult, "field 'fiveAdult' and method 'onViewClicked'");
        target.fiveAdult = Utils.castView(view, R.id.five_adult, "field 'fiveAdult'", TextView.class);
        fiveAdult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.six_adult, "field 'sixAdult' and method 'onViewClicked'");
        target.sixAdult = Utils.castView(view, R.id.six_adult, "field 'sixAdult'", TextView.class);
        sixAdult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.seven_adult, "field 'sevenAdult' and method 'onViewClicked'");
        target.sevenAdult = Utils.castView(view, R.id.seven_adult, "field 'sevenAdult'", TextView.class);
        sevenAdult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.eight_adult, "field 'eightAdult' and method 'onViewClicked'");
        target.eightAdult = Utils.castView(view, R.id.eight_adult, "field 'eightAdult'", TextView.class);
        eightAdult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.nine_adult, "field 'nineAdult' and method 'onViewClicked'");
        target.nineAdult = Utils.castView(view, R.id.nine_adult, "field 'nineAdult'", TextView.class);
        nineAdult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tenAdult is the highest adult count bound. Adding another count would need a new field,
        // a lookup block here and matching lines in both halves of unbind.
        view = Utils.findRequiredView(source, R.id.ten_adult, "field 'tenAdult' and method 'onViewClicked'");
        target.tenAdult = Utils.castView(view, R.id.ten_adult, "field 'tenAdult'", TextView.class);
        tenAdult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // childrenTitle, unlike adultsTitle, gets a listener and a reference of its own, so unbind
        // also detaches it.
        view = Utils.findRequiredView(source, R.id.children_title, "field 'childrenTitle' and method 'onViewClicked'");
        target.childrenTitle = Utils.castView(view, R.id.children_title, "field 'childrenTitle'", TextView.class);
        childrenTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Child counts start at zero. This gives ten views from childZero to childNine, against
        // ten adult views from oneAdult to tenAdult.
        view = Utils.findRequiredView(source, R.id.child_zero, "field 'childZero' and method 'onViewClicked'");
        target.childZero = Utils.castView(view, R.id.child_zero, "field 'childZero'", TextView.class);
        childZero = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.child_one, "field 'childOne' and method 'onViewClicked'");
        target.childOne = Utils.castView(view, R.id.child_one, "field 'childOne'", TextView.class);
        childOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.child_two, "field 'childTwo' and method 'onViewClicked'");
        target.childTwo = Utils.castView(view, R.id.child_two, "field 'childTwo'", TextView.class);
        childTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.child_three, "field 'childThree' and method 'onViewClicked'");
        target.childThree = Utils.castView(view, R.id.child_three, "field 'childThree'", TextView.class);
        childThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.child_four, "field 'childFour' and method 'onViewClicked'");
        target.childFour = Utils.castView(view, R.id.child_four, "field 'childFour'", TextView.class);
        childFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.child_five, "field 'childFive' and method 'onViewClicked'");
        target.childFive = Utils.castView(view, R.id.child_five, "field 'childFive'", TextView.class);
        childFive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.child_six, "field 'childSix' and method 'onViewClicked'");
        target.childSix = Utils.castView(view, R.id.child_six, "field 'childSix'", TextView.class);
        childSix = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.child_seven, "field 'childSeven' and method 'onViewClicked'");
        target.childSeven = Utils.castView(view, R.id.child_seven, "field 'childSeven'", TextView.class);
        childSeven = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.child_eight, "field 'childEight' and method 'onViewClicked'");
        target.childEight = Utils.castView(view, R.id.child_eight, "field 'childEight'", TextView.class);
        childEight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.child_nine, "field 'childNine' and method 'onViewClicked'");
        target.childNine = Utils.castView(view, R.id.child_nine, "field 'childNine'", TextView.class);
        childNine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // btnDone forwards through the same onViewClicked as the option views, with no separate
        // handler.
        view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
        target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
        btnDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // oneWay and roundTrip are clickable. The similarly named oneWayy and roundTripp bound
        // below use separate ids and have no listener.
        view = Utils.findRequiredView(source, R.id.one_way, "field 'oneWay' and method 'onViewClicked'");
        target.oneWay = Utils.castView(view, R.id.one_way, "field 'oneWay'", TextView.class);
        oneWay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.round_trip, "field 'roundTrip' and method 'onViewClicked'");
        target.roundTrip = Utils.castView(view, R.id.round_trip, "field 'roundTrip'", TextView.class);
        roundTrip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These last three fields are bound without listeners and have no reference of their own
        // here, so unbind only nulls them on the activity.
        target.oneWayy = Utils.findRequiredViewAsType(source, R.id.one_wayy, "field 'oneWayy'", TextView.class);
        target.roundTripp = Utils.findRequiredViewAsType(source, R.id.round_tripp, "field 'roundTripp'", TextView.class);
        target.headerr = Utils.findRequiredViewAsType(source, R.id.headerr, "field 'headerr'", LinearLayout.class);
    }

    /**
     * Releases the binding and may run at most once. Afterwards the activity's bound fields are
     * null, so any code that still reads them sees null.
     */
    @Override
    public void unbind() {
        // Read into a local before the field is cleared, so the rest of the method can still null
        // the activity's fields.
        ActivityBookFlight target = this.target;
        // A null target means unbind already ran. Throwing stops a second call from dereferencing
        // this object's View fields, which are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the work below, so if a later step throws, a retry fails at the check
        // above instead of repeating partial work.
        this.target = null;

        // Every activity field assigned in the constructor is nulled, including the non-clickable
        // ones, so the activity keeps no view references after release.
        target.toolbar = null;
        target.ivPadding = null;
        target.btnLogin = null;
        target.textView2 = null;
        target.btnRegister = null;
        target.llDoLogin = null;
        target.llLoginDone = null;
        target.tvName = null;
        target.tvEmailId = null;
        target.rlHeader = null;
        target.ivBottom = null;
        target.lvMenuItem = null;
        target.navView = null;
        target.drawerLayout = null;
        target.header = null;
        target.fromHint = null;
        target.tvSectorCodeFrom = null;
        target.tvSectorNameFrom = null;
        target.toHint = null;
        target.tvSectorCodeTo = null;
        target.tvSectorNameTo = null;
        target.ivArrow = null;
        // dividerTop and dividerCenter are nulled on the activity only, since they never had
        // listeners or references of their own.
        target.dividerTop = null;
        target.departureText = null;
        target.departureDate = null;
        target.dividerCenter = null;
        target.returnText = null;
        target.returnDate = null;
        target.chooseNationality = null;
        target.nepali = null;
        target.indian = null;
        target.foreigner = null;
        target.foreignerResident = null;
        target.adultsTitle = null;
        target.oneAdult = null;
        target.twoAdult = null;
        target.threeAdult = null;
        target.fourAdult = null;
        target.fiveAdult = null;
        target.sixAdult = null;
        target.sevenAdult = null;
        target.eightAdult = null;
        target.nineAdult = null;
        target.tenAdult = null;
        target.childrenTitle = null;
        target.childZero = null;
        target.childOne = null;
        target.childTwo = null;
        target.childThree = null;
        target.childFour = null;
        target.childFive = null;
        target.childSix = null;
        target.childSeven = null;
        target.childEight = null;
        target.childNine = null;
        target.btnDone = null;
        target.oneWay = null;
        target.roundTrip = null;
        target.oneWayy = null;
        target.roundTripp = null;
        target.headerr = null;

        // Listeners are removed through this object's own references, because the activity fields
        // were nulled above. Removing them stops taps from reaching onViewClicked after release,
        // and nulling the references drops this object's hold on the views.
        btnLogin.setOnClickListener(null);
        btnLogin = null;
        btnRegister.setOnClickListener(null);
        btnRegister = null;
        tvSectorCodeFrom.setOnClickListener(null);
        tvSectorCodeFrom = null;
        tvSectorNameFrom.setOnClickListener(null);
        tvSectorNameFrom = null;
        tvSectorCodeTo.setOnClickListener(null);
        tvSectorCodeTo = null;
        tvSectorNameTo.setOnClickListener(null);
        tvSectorNameTo = null;
        ivArrow.setOnClickListener(null);
        ivArrow = null;
        departureText.setOnClickListener(null);
        departureText = null;
        departureDate.setOnClickListener(null);
        departureDate = null;
        returnText.setOnClickListener(null);
        returnText = null;
        returnDate.setOnClickListener(null);
        returnDate = null;
        nepali.setOnClickListener(null);
        nepali = null;
        indian.setOnClickListener(null);
        indian = null;
        foreigner.setOnClickListener(null);
        foreigner = null;
        foreignerResident.setOnClickListener(null);
        foreignerResident = null;
        oneAdult.setOnClickListener(null);
        oneAdult = null;
        twoAdult.setOnClickListener(null);
        twoAdult = null;
        threeAdult.setOnClickListener(null);
        threeAdult = null;
        fourAdult.setOnClickListener(null);
        fourAdult = null;
        fiveAdult.setOnClickListener(null);
        fiveAdult = null;
        sixAdult.setOnClickListener(null);
        sixAdult = null;
        sevenAdult.setOnClickListener(null);
        sevenAdult = null;
        eightAdult.setOnClickListener(null);
        eightAdult = null;
        nineAdult.setOnClickListener(null);
        nineAdult = null;
        tenAdult.setOnClickListener(null);
        tenAdult = null;
        // childrenTitle is detached here because the constructor gave it a listener. adultsTitle
        // has no entry in this second half.
        childrenTitle.setOnClickListener(null);
        childrenTitle = null;
        childZero.setOnClickListener(null);
        childZero = null;
        childOne.setOnClickListener(null);
        childOne = null;
        childTwo.setOnClickListener(null);
        childTwo = null;
        childThree.setOnClickListener(null);
        childThree = null;
        childFour.setOnClickListener(null);
        childFour = null;
        childFive.setOnClickListener(null);
        childFive = null;
        childSix.setOnClickListener(null);
        childSix = null;
        childSeven.setOnClickListener(null);
        childSeven = null;
        childEight.setOnClickListener(null);
        childEight = null;
        childNine.setOnClickListener(null);
        childNine = null;
        btnDone.setOnClickListener(null);
        btnDone = null;
        oneWay.setOnClickListener(null);
        oneWay = null;
        // This releases the last clickable view. The order of these pairs does not matter, because
        // each pair touches only its own view and field.
        roundTrip.setOnClickListener(null);
        roundTrip = null;
    }
}
