/*
 * Reply carrying the URL string Gson reads from "paymentURL", on top of BaseResponse.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentResponse extends BaseResponse {

    @SerializedName("paymentURL")
    @Expose
    public String paymentURL;

    public String getPaymentURL() {
        return paymentURL;
    }
}
