/*
 * Request body mapped to JSON by Gson under the given keys. The constructor sets only user,
 * leaving lat, lng and maxResults null.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FlightStatusRequest implements Serializable {

    @SerializedName("lat")
    @Expose
    public String lat;
    @SerializedName("lng")
    @Expose
    public String lng;
    @SerializedName("maxResults")
    @Expose
    public String maxResults;
    @SerializedName("user")
    @Expose
    public String user;

    public FlightStatusRequest(String fsRef) {

        this.user = fsRef;
    }
}
