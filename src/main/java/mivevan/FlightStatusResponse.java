package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FlightStatusResponse implements Serializable {

    @SerializedName("statusCode")
    @Expose
    public String statusCode;
    @SerializedName("statusDesc")
    @Expose
    public String message;
    @SerializedName("flights")
    @Expose
    public List<FlightInfo> flights = null;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public List<FlightInfo> getFlights() {
        return flights;
    }
}
