/*
 * Gson model of the confirmation: the amount and reference id as strings, plus a nested product
 * block. A missing productDetails key leaves getProductDetails returning null, so callers must
 * check it before reading code or name. amount arrives as text and has to be parsed before any
 * arithmetic.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The wallet's payment confirmation as ActivityTravellersDetails reads it.
 */
public class EsewaConfirmation {

    @SerializedName("amount")
    @Expose
    public String amount;
    @SerializedName("refId")
    @Expose
    public String refId;
    @SerializedName("productDetails")
    @Expose
    public ProductDetails productDetails;

    public String getAmount() {
        return amount;
    }

    public String getRefId() {
        return refId;
    }

    public ProductDetails getProductDetails() {
        return productDetails;
    }

    public static class ProductDetails {

        @SerializedName("code")
        @Expose
        public String code;
        @SerializedName("name")
        @Expose
        public String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
