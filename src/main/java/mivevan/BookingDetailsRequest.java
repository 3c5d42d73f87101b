/*
 * Request body naming one booking by its id and trip type, both fixed at construction and sent as
 * bookingId and tripType.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingDetailsRequest {

    @SerializedName("bookingId")
    @Expose
    public String bookingId;
    @SerializedName("tripType")
    @Expose
    public String tripType;

    public BookingDetailsRequest(String bookingId, String tripType) {
        this.bookingId = bookingId;
        this.tripType = tripType;
    }
}
