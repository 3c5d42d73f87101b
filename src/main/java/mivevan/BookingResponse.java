/*
 * One Gson model serves every bookings reply. Which fields are filled depends on the reply, and
 * any key the reply lacks leaves its field null, so callers check before use.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the bookings services: a page of bookings, or one booking's legs and fare breakdown.
 */
public class BookingResponse implements Serializable {

    /**
     * Only statusCode is mapped here; unlike BaseResponse, this class has no field for statusDesc.
     */
    @SerializedName("statusCode")
    @Expose
    public String statusCode;
    @SerializedName("bookings")
    @Expose
    public List<FlightBookingInfo> bookings = null;
    @SerializedName("outboundFlight")
    @Expose
    public BookedFlight outboundFlight;
    @SerializedName("inboundFlight")
    @Expose
    public BookedFlight inboundFlight;
    @SerializedName("fareBreakUp")
    @Expose
    public FareBreakdown fareBreakUp;

    public String getStatusCode() {
        return statusCode;
    }

    public List<FlightBookingInfo> getBookings() {
        return bookings;
    }

    public BookedFlight getOutboundFlight() {
        return outboundFlight;
    }

    public BookedFlight getInboundFlight() {
        return inboundFlight;
    }

    public FareBreakdown getFareBreakUp() {
        return fareBreakUp;
    }
}
