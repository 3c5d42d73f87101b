/*
 * Gson model of one flight in the search results. Java names differ from the JSON keys:
 * flightNumber is read from flightNo and date from flightDate. Dates and times stay strings, so
 * they must be parsed before they can be compared.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One flight of a search result with its fare classes. The date is "dd-MMM-yyyy" and the times
 * are "HH:mm".
 */
public class FlightGroup implements Serializable {

    @SerializedName("flightNo")
    @Expose
    public String flightNumber;
    @SerializedName("flightDate")
    @Expose
    public String date;
    @SerializedName("departureTime")
    @Expose
    public String departureTime;
    @SerializedName("arrivalTime")
    @Expose
    public String arrivalTime;
    @SerializedName("currency")
    @Expose
    public String currency;
    /**
     * fareOptions stays null when the key is missing. getFareOptions returns this very list, so
     * changes made through it, such as setting a FareOption's expanded flag, change this object.
     */
    @SerializedName("fareOptions")
    @Expose
    public ArrayList<FareOption> fareOptions = null;

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getDate() {
        return date;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getCurrency() {
        return currency;
    }

    public ArrayList<FareOption> getFareOptions() {
        return fareOptions;
    }
}
