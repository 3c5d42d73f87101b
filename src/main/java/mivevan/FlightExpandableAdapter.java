/*
 * Adapts a list of flight groups to a two-level expandable list. Each group row shows a flight's
 * number, time range and duration. Each child row shows one of that flight's fare options, with
 * its class, currency, amount and refundability. A child row's arrow toggles an inline class
 * description by flipping the option's expanded flag and redrawing the list. The fare chosen
 * through setSelection is painted grey, and the last fare under each flight gets a rounded bottom;
 * rows are recycled through view holders kept in each view's tag.
 */
package mivevan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.np.shreeairlines.R;

import java.util.ArrayList;

public class FlightExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * This is the caller's list, held by reference and read directly by every count and row
     * lookup, so changes to it show only after notifyDataSetChanged.
     */
    public ArrayList<FlightGroup> groups;
    public final Activity activity;
    public LayoutInflater inflater;
    /**
     * This is the selection marker: while hasSelection is false, selectedGroup and selectedChild
     * are ignored and no row is grey.
     */
    public boolean hasSelection;
    public int selectedGroup, selectedChild;


    public FlightExpandableAdapter(Activity activity,
                                   SearchParams params, ArrayList<FlightGroup> groups, boolean isInboundFlight) {
        this.groups = groups;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Colours the text up to its first space red, so "NPR PRICE" gets "NPR" coloured. The text
     * must contain a space; the only caller guarantees one by appending " PRICE".
     */
    public final SpannableString createColoredSpan(String text) {

        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.red_text)), 0, text.indexOf(" "), 0);

        return span;
    }

    public FareOption getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getFareOptions().get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        View v = convertView;
        ChildViewHolder holder;

        // A fresh view gets a new holder and starts with the class detail hidden, while a recycled
        // view reuses the holder from its tag.
        if (v == null) {

            v = inflater.inflate(R.layout.item_flight_search, parent, false);

            holder = new ChildViewHolder();
            holder.currencyPriceText = v.findViewById(R.id.tvCurrencyPrice);
            holder.fareText = v.findViewById(R.id.tvFare);
            holder.classText = v.findViewById(R.id.tvClass);
            holder.refundableText = v.findViewById(R.id.tvRefundable);

            holder.mainLayout = v.findViewById(R.id.llMain);
            holder.classDetailLayout = v.findViewById(R.id.llClassDetail);
            holder.classDetailText = v.findViewById(R.id.tvClassDetail);
            holder.dropArrowLayout = v.findViewById(R.id.llDropArrow);
            holder.arrowIcon = v.findViewById(R.id.ivdArrow);

            holder.classDetailLayout.setVisibility(View.GONE);
            v.setTag(holder);
        } else {

            holder = (ChildViewHolder) v.getTag();
        }

        // The listener is reattached on every bind so a recycled row toggles the fare at its
        // current position, not the one it was first built for. Toggling only flips the model
        // flag; the panel changes when the list rebinds after notifyDataSetChanged.
        holder.dropArrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (groups.get(groupPosition).getFareOptions().get(childPosition).isExpanded()) {

                    groups.get(groupPosition).getFareOptions().get(childPosition).setExpanded(false);
                } else {

                    groups.get(groupPosition).getFareOptions().get(childPosition).setExpanded(true);
                }
                notifyDataSetChanged();
            }
        });

        // The selected fare gets a grey background and others white, and the last child gets a
        // rounded bottom so the group's card closes. For example, with three fares, child 2 is
        // last and gets the rounded drawable.
        if (hasSelection && groupPosition == selectedGroup && childPosition == selectedChild) {

            int selectedSize = groups.get(selectedGroup).getFareOptions().size();

            if (selectedSize - 1 == selectedChild) {
                holder.mainLayout.setBackgroundResource(R.drawable.rounded_grey_bottom);
            } else {
                holder.mainLayout.setBackgroundResource(R.drawable.square_grey);
            }
        } else {

            int childSize = groups.get(groupPosition).getFareOptions().size();

            if (childSize - 1 == childPosition) {

                holder.mainLayout.setBackgroundResource(R.drawable.rounded_white_bottom);
            } else {

                holder.mainLayout.setBackgroundResource(R.drawable.square_white);
            }
        }

        holder.classText.setText(groups.get(groupPosition).getFareOptions().get(childPosition).getClassCode() + " Class");
        holder.currencyPriceText.setText(createColoredSpan(groups.get(groupPosition).getCurrency() + " PRICE"));
        // The fare is turned into a string because AppUtils.formatAmount is given text.
        holder.fareText.setText(AppUtils.formatAmount(
                "" + groups.get(groupPosition).getFareOptions().get(childPosition).getFare()));

        int refundableTextId = groups.get(groupPosition).getFareOptions().get(childPosition).isRefundable() ? R.string.refundable : R.string.non_refundable;
        holder.refundableText.setText(refundableTextId);

        // Every bind sets both the panel visibility and the arrow icon, so a recycled row never
        // keeps the state of its previous fare.
        if (groups.get(groupPosition).getFareOptions().get(childPosition).isExpanded()) {

            String classDetailType = getClassDetail(groups.get(groupPosition).getFareOptions().get(childPosition).getClassCode());
            holder.classDetailText.setText(classDetailType);
            holder.arrowIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.drop_arrow_down));
            holder.classDetailLayout.setVisibility(View.VISIBLE);
        } else {

            holder.classDetailLayout.setVisibility(View.GONE);
            holder.arrowIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.drop_arrow));
        }
        return v;
    }

    // Unknown class codes are returned unchanged.
    public final String getClassDetail(String classCode) {

        String classDetailType = classCode;

        switch (classCode) {

            case "H":
                classDetailType = activity.getResources().getString(R.string.h_class_detail);
                break;

            case "I":
                classDetailType = activity.getResources().getString(R.string.i_class_detail);
                break;

            case "B":
                classDetailType = activity.getResources().getString(R.string.b_class_detail);
                break;

            case "E":
                classDetailType = activity.getResources().getString(R.string.e_class_detail);
                break;

            case "S":
                classDetailType = activity.getResources().getString(R.string.s_class_detail);
                break;

            case "T":
                classDetailType = activity.getResources().getString(R.string.t_class_detail);
                break;
        }
        return classDetailType;
    }

    /**
     * Counts are read live from the group's fare list, matching the lookups in getChild and
     * getChildView.
     */
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getFareOptions().size();
    }

    public FlightGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public int getGroupCount() {
        return groups.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressLint("SetTextI18n")
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        View v = convertView;
        GroupViewHolder holder;

        FlightGroup group = groups.get(groupPosition);

        if (v == null) {

            v = inflater.inflate(R.layout.item_flight_search_info, parent, false);

            holder = new GroupViewHolder();

            holder.flightNoText = v.findViewById(R.id.tvFlightNo);
            holder.timeText = v.findViewById(R.id.tvTime);
            holder.durationText = v.findViewById(R.id.tvDuration);

            v.setTag(holder);

        } else {
            holder = (GroupViewHolder) v.getTag();
        }

        holder.flightNoText.setText(group.getFlightNumber());

        holder.timeText.setText(group.getDepartureTime() + " - " + group.getArrivalTime());
        holder.durationText.setText(AppUtils.getDurationText(group.getDepartureTime(), group.getArrivalTime()));

        // The parent must be an ExpandableListView or this cast throws. Because the group is
        // expanded on every header bind, a collapsed group reopens the next time its header is
        // drawn.
        ExpandableListView evList = (ExpandableListView) parent;
        evList.expandGroup(groupPosition);


        return v;
    }

    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);

    }

    public static class ChildViewHolder {
        public TextView currencyPriceText, classText, fareText, refundableText;
        public TextView classDetailText;
        public LinearLayout mainLayout;
        public LinearLayout classDetailLayout, dropArrowLayout;
        public ImageView arrowIcon;
    }

    public static class GroupViewHolder {

        public TextView flightNoText, timeText, durationText;
    }

    /**
     * Records the fare to highlight. The grey background appears on the next bind of that child,
     * so callers refresh the list for it to show.
     */
    public void setSelection(int group, int child) {

        this.selectedGroup = group;
        this.selectedChild = child;
        this.hasSelection = true;
    }


}
