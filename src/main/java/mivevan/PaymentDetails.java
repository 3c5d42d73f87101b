/*
 * Gson body describing a payment; every field has a setter and no getter, and each is written
 * under its annotated key.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentDetails implements Serializable {

    /**
     * This is a primitive double, so an unset amount is still sent as 0.0; likewise an unset
     * status is sent as 0.
     */
    @SerializedName("amount")
    @Expose
    public double amount;
    @SerializedName("refId")
    @Expose
    public String refId;
    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("status")
    @Expose
    public int status;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
