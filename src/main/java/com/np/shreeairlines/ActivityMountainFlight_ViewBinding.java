/*
 * Binds the views of an ActivityMountainFlight screen into that activity's fields and routes taps
 * on its selectable views to the activity's single onViewClicked method, then undoes the binding
 * on unbind. The constructor searches a root view for each resource id, casts the result to the
 * type of the matching activity field, and for each clickable view keeps a private reference here
 * and attaches a debouncing listener that forwards the tapped view. The target field is the shared
 * state: it is non-null only while the bindings are live. unbind relies on that field and on the
 * kept view references, so it must run after the constructor has finished and at most once.
 */
package com.np.shreeairlines;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.np.shreeairlines.custom_view.CenteredToolbar;

/**
 * Holds the bound activity and every clickable view so that unbind can reach them later, and
 * implements Unbinder so a caller can release the bindings without knowing this concrete type.
 */
public class ActivityMountainFlight_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which reads it to detect a second release and then
     * sets it to null.
     */
    public ActivityMountainFlight target;

    /**
     * Each clickable view is kept here as well as in the activity's typed field, because unbind
     * nulls the activity's fields first and still needs these references to remove the click
     * listeners.
     */
    public View departureTextView;
    public View departureDateView;
    public View nepaliView;
    public View indianView;
    public View foreignerView;
    public View foreignerResidentView;
    public View oneAdultView;
    public View twoAdultView;
    public View threeAdultView;
    public View fourAdultView;
    public View fiveAdultView;
    public View sixAdultView;
    public View sevenAdultView;
    public View eightAdultView;
    public View nineAdultView;
    public View tenAdultView;
    public View childZeroView;
    public View childOneView;
    public View childTwoView;
    public View childThreeView;
    public View childFourView;
    public View childFiveView;
    public View childSixView;
    public View childSevenView;
    public View childEightView;
    public View childNineView;
    public View btnDoneView;

    /**
     * source is the root searched for every id, so all ids below must exist inside it. The
     * required lookups fail with an exception carrying their description string when a view is
     * absent, and the cast steps fail when the view has a different type. Bindings run in layout
     * order, so a failure part way leaves the earlier fields assigned and their listeners
     * attached.
     */
    public ActivityMountainFlight_ViewBinding(final ActivityMountainFlight target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one step; the toolbar must be a
        // CenteredToolbar, not just any Toolbar, or binding fails here.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CenteredToolbar.class);
        target.fromHint = Utils.findRequiredViewAsType(source, R.id.from_hint, "field 'fromHint'", TextView.class);
        target.tvSectorCodeFrom = Utils.findRequiredViewAsType(source, R.id.tvSectorCodeFrom, "field 'tvSectorCodeFrom'", TextView.class);
        target.tvSectorNameFrom = Utils.findRequiredViewAsType(source, R.id.tvSectorNameFrom, "field 'tvSectorNameFrom'", TextView.class);
        target.toHint = Utils.findRequiredViewAsType(source, R.id.to_hint, "field 'toHint'", TextView.class);
        target.tvSectorCodeTo = Utils.findRequiredViewAsType(source, R.id.tvSectorCodeTo, "field 'tvSectorCodeTo'", TextView.class);
        target.tvSectorNameTo = Utils.findRequiredViewAsType(source, R.id.tvSectorNameTo, "field 'tvSectorNameTo'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        // The divider is bound as a plain View, so no cast is done and any view type with this id
        // is accepted.
        target.dividerTop = Utils.findRequiredView(source, R.id.divider_top, "field 'dividerTop'");

        // One local is reused for every clickable view, because each needs both the typed activity
        // field and the untyped reference kept for unbind.
        View view;
        // The description names the field and the click method together, so a failed lookup
        // reports that both bindings depend on this id.
        view = Utils.findRequiredView(source, R.id.departure_text, "field 'departureText' and method 'onViewClicked'");
        // castView checks the type of the view already found instead of searching the tree a
        // second time.
        target.departureText = Utils.castView(view, R.id.departure_text, "field 'departureText'", TextView.class);
        // Kept so unbind can clear this view's listener after the activity's field has been
        // nulled.
        departureTextView = view;
        // DebouncingOnClickListener drops a tap that arrives before the main thread re-enables
        // clicks, and that enabled flag is shared by all such listeners, so two quick taps on
        // different views here can also collapse into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The anonymous listener captures the final target parameter and hands over the
                // tapped view, so the single handler must tell the views apart by the view it
                // receives.
                target.onViewClicked(clickedView);
            }
        });

        // The departure date view follows the same pattern as the departure text and forwards its
        // taps to the same handler.
        view = Utils.findRequiredView(source, R.id.departure_date, "field 'departureDate' and method 'onViewClicked'");
        target.departureDate = Utils.castView(view, R.id.departure_date, "field 'departureDate'", TextView.class);
        departureDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // A second divider, bound without a cast and without a listener, like the first.
        target.dividerCenter = Utils.findRequiredView(source, R.id.divider_center, "field 'dividerCenter'");
        // The nationality heading gets a typed field but no listener, so tapping it never reaches
        // onViewClicked.
        target.chooseNationality = Utils.findRequiredViewAsType(source, R.id.chooseNationality, "field 'chooseNationality'", TextView.class);

        // Four nationality options follow, nepali, indian, foreigner and foreignerResident. Each
        // one is bound as a TextView and forwards its taps to onViewClicked.
        view = Utils.findRequiredView(source, R.id.nepali, "field 'nepali' and method 'onViewClicked'");
        target.nepali = Utils.castView(view, R.id.nepali, "field 'nepali'", TextView.class);
        nepaliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.indian, "field 'indian' and method 'onViewClicked'");
        target.indian = Utils.castView(view, R.id.indian, "field 'indian'", TextView.class);
        indianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.foreigner, "field 'foreigner' and method 'onViewClicked'");
        target.foreigner = Utils.castView(view, R.id.foreigner, "field 'foreigner'", TextView.class);
        foreignerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The last nationality option; its field name and its id differ in case style, and the
        // description string uses the field name.
        view = Utils.findRequiredView(source, R.id.foreigner_resident, "field 'foreignerResident' and method 'onViewClicked'");
        target.foreignerResident = Utils.castView(view, R.id.foreigner_resident, "field 'foreignerResident'", TextView.class);
        foreignerResidentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The adults heading gets a field but no listener, like the nationality heading.
        target.adultsTitle = Utils.findRequiredViewAsType(source, R.id.adults_title, "field 'adultsTitle'", TextView.class);

        // Ten adult count options follow, one through ten. Each is a TextView with its own kept
        // reference and listener, and all ten lead to the same handler.
        view = Utils.findRequiredView(source, R.id.one_adult, "field 'oneAdult' and method 'onViewClicked'");
        target.oneAdult = Utils.castView(view, R.id.one_adult, "field 'oneAdult'", TextView.class);
        oneAdultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.two_adult, "field 'twoAdult' and method 'onViewClicked'");
        target.twoAdult = Utils.castView(view, R.id.two_adult, "field 'twoAdult'", TextView.class);
        twoAdultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.three_adult, "field 'threeAdult' and method 'onViewClicked'");
        target.threeAdult = Utils.castView(view, R.id.three_adult, "field 'threeAdult'", TextView.class);
        threeAdultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.four_adult, "field 'fourAdult' and method 'onViewClicked'");
        target.fourAdult = Utils.castView(view, R.id.four_adult, "field 'fourAdult'", TextView.class);
        fourAdultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.five_adult, "field 'fiveAdult' and method 'onViewClicked'");
        target.fiveAdult = Utils.castView(view, R.id.five_adult, "field 'fiveAdult'", TextView.class);
        fiveAdultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.six_adult, "field 'sixAdult' and method 'onViewClicked'");
        target.sixAdult = Utils.castView(view, R.id.six_adult, "field 'sixAdult'", TextView.class);
        sixAdultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.seven_adult, "field 'sevenAdult' and method 'onViewClicked'");
        target.sevenAdult = Utils.castView(view, R.id.seven_adult, "field 'sevenAdult'", TextView.class);
        sevenAdultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.eight_adult, "field 'eightAdult' and method 'onViewClicked'");
        target.eightAdult = Utils.castView(view, R.id.eight_adult, "field 'eightAdult'", TextView.class);
        eightAdultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.nine_adult, "field 'nineAdult' and method 'onViewClicked'");
        target.nineAdult = Utils.castView(view, R.id.nine_adult, "field 'nineAdult'", TextView.class);
        nineAdultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The tenth adult option closes the adult group; a larger count has no view in this
        // binding.
        view = Utils.findRequiredView(source, R.id.ten_adult, "field 'tenAdult' and method 'onViewClicked'");
        target.tenAdult = Utils.castView(view, R.id.ten_adult, "field 'tenAdult'", TextView.class);
        tenAdultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The children heading gets a field but no listener.
        target.childrenTitle = Utils.findRequiredViewAsType(source, R.id.children_title, "field 'childrenTitle'", TextView.class);

        // Ten child count options follow, from zero through nine. Unlike the adult group, this one
        // starts at zero, so choosing no children is an explicit option.
        view = Utils.findRequiredView(source, R.id.child_zero, "field 'childZero' and method 'onViewClicked'");
        target.childZero = Utils.castView(view, R.id.child_zero, "field 'childZero'", TextView.class);
        childZeroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.child_one, "field 'childOne' and method 'onViewClicked'");
        target.childOne = Utils.castView(view, R.id.child_one, "field 'childOne'", TextView.class);
        childOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.child_two, "field 'childTwo' and method 'onViewClicked'");
        target.childTwo = Utils.castView(view, R.id.child_two, "field 'childTwo'", TextView.class);
        childTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.child_three, "field 'childThree' and method 'onViewClicked'");
        target.childThree = Utils.castView(view, R.id.child_three, "field 'childThree'", TextView.class);
        childThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.child_four, "field 'childFour' and method 'onViewClicked'");
        target.childFour = Utils.castView(view, R.id.child_four, "field 'childFour'", TextView.class);
        childFourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.child_five, "field 'childFive' and method 'onViewClicked'");
        target.childFive = Utils.castView(view, R.id.child_five, "field 'childFive'", TextView.class);
        childFiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.child_six, "field 'childSix' and method 'onViewClicked'");
        target.childSix = Utils.castView(view, R.id.child_six, "field 'childSix'", TextView.class);
        childSixView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.child_seven, "field 'childSeven' and method 'onViewClicked'");
        target.childSeven = Utils.castView(view, R.id.child_seven, "field 'childSeven'", TextView.class);
        childSevenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.child_eight, "field 'childEight' and method 'onViewClicked'");
        target.childEight = Utils.castView(view, R.id.child_eight, "field 'childEight'", TextView.class);
        childEightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The highest child option ends the child group; the count stops at nine.
        view = Utils.findRequiredView(source, R.id.child_nine, "field 'childNine' and method 'onViewClicked'");
        target.childNine = Utils.castView(view, R.id.child_nine, "field 'childNine'", TextView.class);
        childNineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The done control is cast to Button rather than TextView, so the layout must hold a
        // Button or a subclass of it under this id.
        view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
        target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
        btnDoneView = view;
        // Its taps go to the same onViewClicked as every option above, so the handler also has to
        // recognise the done button by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken because the field is cleared next, yet the activity's fields still
        // have to be nulled through it.
        ActivityMountainFlight target = this.target;
        // A second call finds target already null and throws, so each release happens at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the other steps, so if a later step throws, this binding is
        // still marked as released.
        this.target = null;

        // Every activity field set by the constructor is nulled here, the headings and dividers
        // with no listener included. After unbind, any code in the activity that reads these
        // fields gets null.
        target.toolbar = null;
        target.fromHint = null;
        target.tvSectorCodeFrom = null;
        target.tvSectorNameFrom = null;
        target.toHint = null;
        target.tvSectorCodeTo = null;
        target.tvSectorNameTo = null;
        target.ivArrow = null;
        target.dividerTop = null;
        target.departureText = null;
        target.departureDate = null;
        target.dividerCenter = null;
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

        // Each listener is removed before the kept reference is dropped, because the listener
        // captured the activity and would otherwise keep it reachable from a view that outlives
        // it.
        departureTextView.setOnClickListener(null);
        departureTextView = null;
        departureDateView.setOnClickListener(null);
        departureDateView = null;
        nepaliView.setOnClickListener(null);
        nepaliView = null;
        indianView.setOnClickListener(null);
        indianView = null;
        foreignerView.setOnClickListener(null);
        foreignerView = null;
        foreignerResidentView.setOnClickListener(null);
        foreignerResidentView = null;
        oneAdultView.setOnClickListener(null);
        oneAdultView = null;
        twoAdultView.setOnClickListener(null);
        twoAdultView = null;
        threeAdultView.setOnClickListener(null);
        threeAdultView = null;
        fourAdultView.setOnClickListener(null);
        fourAdultView = null;
        fiveAdultView.setOnClickListener(null);
        fiveAdultView = null;
        sixAdultView.setOnClickListener(null);
        sixAdultView = null;
        sevenAdultView.setOnClickListener(null);
        sevenAdultView = null;
        eightAdultView.setOnClickListener(null);
        eightAdultView = null;
        nineAdultView.setOnClickListener(null);
        nineAdultView = null;
        tenAdultView.setOnClickListener(null);
        tenAdultView = null;
        childZeroView.setOnClickListener(null);
        childZeroView = null;
        childOneView.setOnClickListener(null);
        childOneView = null;
        childTwoView.setOnClickListener(null);
        childTwoView = null;
        childThreeView.setOnClickListener(null);
        childThreeView = null;
        childFourView.setOnClickListener(null);
        childFourView = null;
        childFiveView.setOnClickListener(null);
        childFiveView = null;
        childSixView.setOnClickListener(null);
        childSixView = null;
        childSevenView.setOnClickListener(null);
        childSevenView = null;
        childEightView.setOnClickListener(null);
        childEightView = null;
        childNineView.setOnClickListener(null);
        childNineView = null;
        // The done button is released last, in the same way as the options, and this completes the
        // release of all clickable views bound in the constructor.
        btnDoneView.setOnClickListener(null);
        btnDoneView = null;
    }
}
