/*
 * Supplies rows for a list of Sector items and narrows them by a text query. allItems keeps the
 * full list and filteredItems the visible one; both start as the same list, and the inner filter
 * builds a new list from allItems and swaps it into filteredItems. Row taps report the position
 * within the current filtered list to the ItemClickListener.
 */
package mivevan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.np.shreeairlines.R;

import java.util.ArrayList;

public class SectorAdapter extends BaseAdapter {

    public final Activity activity;
    public ArrayList<Sector> filteredItems, allItems;
    public ItemClickListener itemClickListener;

    public SectorAdapter(Activity activity, ArrayList<Sector> collection, ItemClickListener itemClickListener) {
        new SectorFilter();
        this.filteredItems = collection;
        this.allItems = collection;
        this.activity = activity;
        this.itemClickListener = itemClickListener;
    }
    /**
     * Positions index filteredItems, so they shift whenever a filter result is published.
     */
    @Override
    public Sector getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @SuppressLint({"SetTextI18n", "InflateParams"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();

        View view = null;
        LayoutInflater inflater = LayoutInflater.from(activity);
        // A row is inflated fresh on every call; sectors coded MTN get their own layout and the
        // fixed label MOUNTAIN FLIGHT, with no name set.
        if (getItem(position).getCode().equals("MTN"))
        {
            view = inflater.inflate(R.layout.flight_location_mtn, null);
        } else
        {
            view = inflater.inflate(R.layout.flight_location_update, null);
        }


        viewHolder.sectorCodeView = (TextView) view.findViewById(R.id.tvSecotrCode);
        viewHolder.sectorNameView = (TextView) view.findViewById(R.id.tvSectorName);

        if (getItem(position).getCode().equals("MTN")) {
            viewHolder.sectorCodeView.setText("MOUNTAIN FLIGHT");
        } else
        {
            viewHolder.sectorCodeView.setText(filteredItems.get(position).getCode());
            viewHolder.sectorNameView.setText(getItem(position).getName());
        }
        // The row and its name view both send the same position, so a tap on either ends up in
        // onAirportSelected.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onAirportSelected(position);
            }
        });
        viewHolder.sectorNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onAirportSelected(position);
            }
        });




        return view;
    }



    public static class ViewHolder {
        public TextView sectorCodeView, sectorNameView;
    }



    public class SectorFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            String query = charSequence.toString().toLowerCase();
            final FilterResults oReturn = new FilterResults();
            final ArrayList<Sector> results = new ArrayList<>();
            for (Sector sector : allItems) {
                if ((sector.getName().toLowerCase() + sector.getCode().toLowerCase())
                        .contains(query)) {
                    results.add(sector);
                }
            }

            oReturn.values = results;
            oReturn.count = results.size();
            return oReturn;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Filter calls this on the main thread after performFiltering, and the refresh makes
            // the list reread filteredItems.
            filteredItems = (ArrayList<Sector>) results.values;
            notifyDataSetChanged();
        }


    }
}
