package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of the flight status request for a list of bookings: their PNRs.
 */
public class BookingIdsRequest {

    @SerializedName("bookingIds")
    @Expose
    public ArrayList<String> bookingIds;

    public BookingIdsRequest(ArrayList<String> bookingIds) {
        this.bookingIds = bookingIds;
    }
}
