package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentResponse {

    @SerializedName("statusCode")
    @Expose
    public String statusCode;
    @SerializedName("statusDesc")
    @Expose
    public String statusDesc;
    @SerializedName("paymentURL")
    @Expose
    public String paymentURL;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getPaymentURL() {
        return paymentURL;
    }
}
