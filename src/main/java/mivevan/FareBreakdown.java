/*
 * Holds fare amounts and passenger counts that Gson fills from the JSON keys named in
 * @SerializedName. Amounts are Double and counts are Integer, so an absent key leaves a field null
 * and callers must check before unboxing. The class does no arithmetic, and nothing checks that
 * the totals agree.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FareBreakdown implements Serializable {
    @SerializedName("adultCount")
    @Expose
    public Integer adultCount;
    @SerializedName("cashback")
    @Expose
    public Double cashback;
    @SerializedName("childCount")
    @Expose
    public Integer childCount;
    @SerializedName("couponDesc")
    @Expose
    public String couponDesc;
    @SerializedName("currency")
    @Expose
    public String currency;
    @SerializedName("discount")
    @Expose
    public Double discount;
    /**
     * totalAmount has no getter, so callers read this public field directly.
     */
    @SerializedName("totalAmount")
    @Expose
    public Double totalAmount;
    @SerializedName("totalBaseFareAdult")
    @Expose
    public Double totalBaseFareAdult;
    @SerializedName("totalBaseFareChild")
    @Expose
    public Double totalBaseFareChild;
    @SerializedName("totalFareInitial")
    @Expose
    public Double totalFareInitial;
    @SerializedName("totalFuelSurcharge")
    @Expose
    public Double totalFuelSurcharge;
    @SerializedName("totalTax")
    @Expose
    public Double totalTax;

    /**
     * Sets nothing, so a newly built instance has every field null.
     */
    public FareBreakdown() {
    }

    public Integer getAdultCount() {
        return adultCount;
    }

    public Double getCashback() {
        return cashback;
    }

    public Integer getChildCount() {
        return childCount;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public String getCurrency() {
        return currency;
    }

    public Double getDiscount() {
        return discount;
    }

    public Double getTotalBaseFareAdult() {
        return totalBaseFareAdult;
    }

    public Double getTotalBaseFareChild() {
        return totalBaseFareChild;
    }

    public Double getTotalFareInitial() {
        return totalFareInitial;
    }

    public Double getTotalFuelSurcharge() {
        return totalFuelSurcharge;
    }

    public Double getTotalTax() {
        return totalTax;
    }
}
