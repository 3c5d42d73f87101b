package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlightSearchResponse {

    @SerializedName("statusCode")
    @Expose
    public String statusCode;
    @SerializedName("statusDesc")
    @Expose
    public String statusDesc;
    @SerializedName("result")
    @Expose
    public FlightSearchResult result;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public FlightSearchResult getResult() {
        return result;
    }
}
