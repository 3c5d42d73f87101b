/*
 * Binds a mixed booking list into item_booking rows for a ListView and merges fresh flight
 * statuses into it. The constructor keeps the caller's list. getView picks how to fill a row from
 * the row's runtime class. updateStatuses changes matching FlightStatusInfo rows in place, then
 * calls notifyDataSetChanged so the list redraws.
 */
package mivevan;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.np.shreeairlines.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of My Bookings: FlightStatusInfo rows (current bookings, which carry a live status) or
 * FlightBookingInfo rows (past bookings). The list passed in is held directly, not copied.
 */
public class BookingAdapter extends BaseAdapter {

    public Activity activity;
    public final LayoutInflater inflater;
    public List<Object> bookings;

    @SuppressWarnings("unchecked")
    public BookingAdapter(Activity activity, List<?> bookings) {
        this.activity = activity;
        // The unchecked cast changes only the static type; elements are not checked here, and
        // getView casts any element that is not a FlightStatusInfo to FlightBookingInfo.
        this.bookings = (List<Object>) bookings;
        inflater = LayoutInflater.from(activity);
    }

    public List<Object> getBookings() {
        return bookings;
    }

    /**
     * Copies each status onto the current-booking row with the same PNR and flight (the legs of a
     * return booking share their PNR).
     */
    public void updateStatuses(ArrayList<FlightInfo> statuses) {
        for (Object row : bookings) {
            if (!(row instanceof FlightStatusInfo)) {
                continue;
            }
            FlightStatusInfo booking = (FlightStatusInfo) row;
            for (FlightInfo status : statuses) {
                // A row matches only when its PNR equals the status's getPrn value and its flight
                // number equals the status's; a row with a null PNR or flight number never
                // matches. Statuses are applied in list order, so if two match one row, the later
                // one wins.
                if (booking.getPnr() != null && booking.getPnr().equals(status.getPrn())
                        && booking.getFlightNo() != null && booking.getFlightNo().equals(status.getFlightNo())) {
                    booking.setFlightStatus(status.getFlightStatus());
                    booking.setDelayedTime(status.getDelayedTime());
                }
            }
        }
        // Runs once after the loops, even when nothing matched, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bookings.size();
    }

    @Override
    public Object getItem(int position) {
        return bookings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a row when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Recycled views keep their old texts and visibility until overwritten, which is why both
        // branches below set the status view's visibility.
        if (view == null) {
            view = inflater.inflate(R.layout.item_booking, parent, false);
        }
        TextView tvFlightDate = view.findViewById(R.id.tvFlightDate);
        TextView tvFlightNo = view.findViewById(R.id.tvFlightNo);
        TextView tvSector = view.findViewById(R.id.tvSector);
        TextView tvTime = view.findViewById(R.id.tvTime);
        TextView tvFlightStatus = view.findViewById(R.id.tvFlightStatus);

        Object row = bookings.get(position);
        if (row instanceof FlightStatusInfo) {
            FlightStatusInfo booking = (FlightStatusInfo) row;
            tvFlightDate.setText(booking.getFlightDate());
            tvFlightNo.setText(booking.getFlightNo());
            tvSector.setText(booking.getDepartLocCode() + " - " + booking.getArrivalLocCode());
            tvTime.setText(booking.getDepartTime() + " - " + booking.getArrivalTime());
            // Example: status "Delayed" with delayed time "30 min" shows "Delayed (30 min)"; a
            // null status with no delayed time shows an empty text.
            String status = booking.getFlightStatus() == null ? "" : booking.getFlightStatus();
            if (booking.getDelayedTime() != null && booking.getDelayedTime().length() > 0) {
                status = status + " (" + booking.getDelayedTime() + ")";
            }
            tvFlightStatus.setText(status);
            tvFlightStatus.setVisibility(View.VISIBLE);
        } else {
            // Any row that is not a FlightStatusInfo lands here; a row of another type throws
            // ClassCastException.
            FlightBookingInfo booking = (FlightBookingInfo) row;
            tvFlightDate.setText(booking.getFlightDate());
            tvFlightNo.setText(booking.getFlightNo());
            tvSector.setText(booking.getDepartLocCode() + " - " + booking.getArrivalLocCode());
            tvTime.setText(booking.getDepartTime() + " - " + booking.getArrivalTime());
            tvFlightStatus.setVisibility(View.GONE);
        }
        return view;
    }
}
