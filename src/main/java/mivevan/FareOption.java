package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One fare class of a flight. fare is the price per adult; adultFare, childFare, fuelCharge, tax
 * and discount are totals for the searched passenger counts.
 */
public class FareOption implements Serializable {

    @SerializedName("flightOptionId")
    @Expose
    public String flightOptionId;
    /**
     * One of H, I, B, E, S, T.
     */
    @SerializedName("classCode")
    @Expose
    public String classCode;
    @SerializedName("fare")
    @Expose
    public double fare;
    @SerializedName("refundable")
    @Expose
    public boolean refundable;
    @SerializedName("adultFare")
    @Expose
    public double adultFare;
    @SerializedName("childFare")
    @Expose
    public double childFare;
    @SerializedName("fuelCharge")
    @Expose
    public double fuelCharge;
    @SerializedName("tax")
    @Expose
    public double tax;
    @SerializedName("discount")
    @Expose
    public double discount;
    /**
     * Whether the list shows this class's detail panel.
     */
    public boolean expanded;

    public String getFlightOptionId() {
        return flightOptionId;
    }

    public String getClassCode() {
        return classCode;
    }

    public double getFare() {
        return fare;
    }

    public boolean isRefundable() {
        return refundable;
    }

    public double getAdultFare() {
        return adultFare;
    }

    public double getChildFare() {
        return childFare;
    }

    public double getFuelCharge() {
        return fuelCharge;
    }

    public double getTax() {
        return tax;
    }

    public double getDiscount() {
        return discount;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
