/*
 * Gson reply that lists current bookings as FlightStatusInfo rows; bookings stays null when the
 * key is absent.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookingListResponse {

    @SerializedName("bookings")
    @Expose
    public List<FlightStatusInfo> bookings = null;

    public List<FlightStatusInfo> getBookings() {
        return bookings;
    }
}
