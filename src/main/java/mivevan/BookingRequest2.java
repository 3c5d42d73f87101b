package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingRequest2 {

    @SerializedName("bookingId")
    @Expose
    public String bookingId;
    @SerializedName("tripType")
    @Expose
    public String tripType;

    public BookingRequest2(String bookingId, String tripType) {
        this.bookingId = bookingId;
        this.tripType = tripType;
    }
}
