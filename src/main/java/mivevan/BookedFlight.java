/*
 * One leg of a booking as the bookings service returns it; BookingResponse holds one for the
 * outbound leg and one for the inbound leg. Gson fills each public field from the JSON key named
 * on it, and the getters only return those fields. Nothing here is set or checked, so a key
 * missing from the reply leaves its field null.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BookedFlight implements Serializable {

    @SerializedName("arrival")
    @Expose
    public String arrival;
    @SerializedName("arrivalLocCode")
    @Expose
    public String arrivalLocCode;
    @SerializedName("arrivalTime")
    @Expose
    public String arrivalTime;
    @SerializedName("classCode")
    @Expose
    public String classCode;
    @SerializedName("currency")
    @Expose
    public String currency;
    @SerializedName("departTime")
    @Expose
    public String departTime;
    @SerializedName("departure")
    @Expose
    public String departure;
    @SerializedName("departureLocCode")
    @Expose
    public String departureLocCode;
    @SerializedName("downloadPath")
    @Expose
    public String downloadPath;
    /**
     * duration has no getter and is reached only through the public field.
     */
    @SerializedName("duration")
    @Expose
    public String duration;
    @SerializedName("flightDate")
    @Expose
    public String flightDate;
    @SerializedName("flightNo")
    @Expose
    public String flightNo;
    @SerializedName("flightPolicy")
    @Expose
    public String flightPolicy;
    @SerializedName("orderId")
    @Expose
    public String orderId;
    /**
     * paxList stays null when the reply has no paxList key, so callers must check it before
     * iterating.
     */
    @SerializedName("paxList")
    @Expose
    public List<Passenger> paxList = null;
    @SerializedName("pnrNo")
    @Expose
    public String pnrNo;
    /**
     * totalFare is a boxed Double, so a missing fare gives null rather than 0, and unboxing that
     * null throws a NullPointerException.
     */
    @SerializedName("totalFare")
    @Expose
    public Double totalFare;
    @SerializedName("tripType")
    @Expose
    public String tripType;

    public String getArrival() {
        return arrival;
    }

    public String getArrivalLocCode() {
        return arrivalLocCode;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDepartTime() {
        return departTime;
    }

    public String getDeparture() {
        return departure;
    }

    public String getDepartureLocCode() {
        return departureLocCode;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getFlightPolicy() {
        return flightPolicy;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<Passenger> getPaxList() {
        return paxList;
    }

    public String getPnrNo() {
        return pnrNo;
    }

    public Double getTotalFare() {
        return totalFare;
    }

    public String getTripType() {
        return tripType;
    }
}
