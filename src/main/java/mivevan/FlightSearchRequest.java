/*
 * Write-only request body built through setters and serialized under the keys shown; it has no
 * getters. Every value is a String, counts included, so callers convert numbers before setting
 * them, for example an adult count of 2 into "2". Fields never set stay null, and Gson by default
 * leaves null fields out of the JSON.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the flight search. toDate is the departure date and fromDate the return date (both
 * "dd-MMM-yyyy" as DateFormatUtils.formatDateShort gives them); the counts are strings.
 */
public class FlightSearchRequest {

    @SerializedName("toDate")
    @Expose
    public String toDate;
    @SerializedName("fromDate")
    @Expose
    public String fromDate;
    /**
     * departDate is a third date key besides toDate and fromDate; each is set through its own
     * setter, and none is derived from another.
     */
    @SerializedName("departDate")
    @Expose
    public String departDate;
    /**
     * tripType is a string here while DataStore keeps it as an int, so the caller converts it to
     * text before setting it.
     */
    @SerializedName("tripType")
    @Expose
    public String tripType;
    @SerializedName("adultCount")
    @Expose
    public String adultCount;
    @SerializedName("childCount")
    @Expose
    public String childCount;
    @SerializedName("origin")
    @Expose
    public String origin;
    @SerializedName("destination")
    @Expose
    public String destination;
    @SerializedName("nationality")
    @Expose
    public String nationality;
    /**
     * deviceType, userId and requestedBy are copied into the body exactly as given; nothing here
     * checks them.
     */
    @SerializedName("deviceType")
    @Expose
    public String deviceType;
    @SerializedName("userId")
    @Expose
    public String userId;
    @SerializedName("requestedBy")
    @Expose
    public String requestedBy;

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public void setAdultCount(String adultCount) {
        this.adultCount = adultCount;
    }

    public void setChildCount(String childCount) {
        this.childCount = childCount;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRequestedBy(String requestedBy) {
        this.requestedBy = requestedBy;
    }
}
