/*
 * Holds a flight's booking and status details as Gson maps them from JSON. Each field's
 * @SerializedName key equals its Java name, and each field carries @Expose. Next to the booking
 * fields it adds pnr, delayedTime and flightStatus. Only delayedTime and flightStatus have
 * setters, so status can be updated after parsing through methods. Serializable lets a whole
 * instance be stored in a Bundle or Intent.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FlightStatusInfo implements Serializable {
    @SerializedName("flightDate")
    @Expose
    public String flightDate;
    /**
     * Boxed Integer, so a missing bookingId stays null instead of 0.
     */
    @SerializedName("bookingId")
    @Expose
    public Integer bookingId;
    @SerializedName("bookingType")
    @Expose
    public String bookingType;
    @SerializedName("delayedTime")
    @Expose
    public String delayedTime;
    @SerializedName("arrivalLocCode")
    @Expose
    public String arrivalLocCode;
    @SerializedName("departLocCode")
    @Expose
    public String departLocCode;
    @SerializedName("pnr")
    @Expose
    public String pnr;
    @SerializedName("orderId")
    @Expose
    public String orderId;
    @SerializedName("departTime")
    @Expose
    public String departTime;
    @SerializedName("duration")
    @Expose
    public String duration;
    @SerializedName("arrival")
    @Expose
    public String arrival;
    /**
     * Declared as String here, unlike the long used for this key in FlightBookingInfo. Gson reads
     * a JSON number into a String field as its text.
     */
    @SerializedName("flightDateTime")
    @Expose
    public String flightDateTime;
    @SerializedName("flightNo")
    @Expose
    public String flightNo;
    @SerializedName("arrivalTime")
    @Expose
    public String arrivalTime;
    @SerializedName("departure")
    @Expose
    public String departure;
    @SerializedName("tripType")
    @Expose
    public String tripType;
    @SerializedName("flightStatus")
    @Expose
    public String flightStatus;

    public String getArrivalLocCode() {
        return arrivalLocCode;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getBookingType() {
        return bookingType;
    }

    public String getDelayedTime() {
        return delayedTime;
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

    public String getFlightStatus() {
        return flightStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPnr() {
        return pnr;
    }

    public String getTripType() {
        return tripType;
    }

    /**
     * Overwrites whatever value Gson parsed, and null is stored as given.
     */
    public void setDelayedTime(String delayedTime){
        this.delayedTime = delayedTime;
    }

    /**
     * Replaces the parsed status, so later getFlightStatus calls return this value.
     */
    public void setFlightStatus(String flightStatus){
        this.flightStatus = flightStatus;
    }
}
