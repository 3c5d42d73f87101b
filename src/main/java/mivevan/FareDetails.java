/*
 * Holds the charges for one fare as strings, which Gson fills from the JSON keys named in the
 * annotations.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FareDetails implements Serializable {

    @SerializedName("confirmationId")
    @Expose
    public String confirmationId;

    @SerializedName("fare")
    @Expose
    public String fare;

    @SerializedName("tax")
    @Expose
    public String tax;

    /**
     * The JSON key is spelled srcharge, and the annotation must keep that spelling for the field
     * to be filled.
     */
    @SerializedName("srcharge")
    @Expose
    public String srcharge;

    @SerializedName("cancellationCharge")
    @Expose
    public String cancellationCharge;

    public String getCancellationCharge() {
        return cancellationCharge;
    }
}
