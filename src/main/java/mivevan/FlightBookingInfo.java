/*
 * Holds one flight booking as Gson maps it from JSON. Each field's @SerializedName key equals its
 * Java name, and @Expose keeps each field included when Gson is set to handle only exposed fields.
 * Serializable lets a whole instance go into an Intent or Bundle. Getters cover ten of the string
 * fields, and the rest are read directly as public fields.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FlightBookingInfo implements Serializable {
    @SerializedName("bookingType")
    @Expose
    public String bookingType;
    @SerializedName("departTime")
    @Expose
    public String departTime;
    @SerializedName("departLocCode")
    @Expose
    public String departLocCode;
    @SerializedName("duration")
    @Expose
    public String duration;
    @SerializedName("tripType")
    @Expose
    public String tripType;
    @SerializedName("flightDate")
    @Expose
    public String flightDate;
    @SerializedName("arrival")
    @Expose
    public String arrival;
    @SerializedName("arrivalLocCode")
    @Expose
    public String arrivalLocCode;
    @SerializedName("orderId")
    @Expose
    public String orderId;
    @SerializedName("flightNo")
    @Expose
    public String flightNo;
    @SerializedName("arrivalTime")
    @Expose
    public String arrivalTime;
    @SerializedName("departure")
    @Expose
    public String departure;
    /**
     * Boxed Integer, so it stays null when the JSON has no bookingId.
     */
    @SerializedName("bookingId")
    @Expose
    public Integer bookingId;
    /**
     * Primitive long, so a missing key leaves 0. FlightStatusInfo declares the same JSON key as a
     * String.
     */
    @SerializedName("flightDateTime")
    @Expose
    public long flightDateTime;
    /**
     * Declared as Object, so Gson fills it with whatever generic structure it builds for the JSON
     * value, such as maps, lists, strings or numbers.
     */
    @SerializedName("inBoundBooking")
    @Expose
    public Object inBoundBooking;
    @SerializedName("outBoundBooking")
    @Expose
    public Object outBoundBooking;

    public String getArrivalLocCode() {
        return arrivalLocCode;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getBookingType() {
        return bookingType;
    }

    public String getDepartLocCode() {
        return departLocCode;
    }

    public String getDepartTime() {
        return departTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTripType() {
        return tripType;
    }
}
