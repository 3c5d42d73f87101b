/*
 * Reply holding the "flights" list; the field stays null when the JSON has no such key, so callers
 * must check for null.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlightStatusResponse extends BaseResponse {

    @SerializedName("flights")
    @Expose
    public List<FlightInfo> flights = null;

    public List<FlightInfo> getFlights() {
        return flights;
    }
}
