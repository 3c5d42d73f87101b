/*
 * Reply holding one FlightSearchResult, read by Gson from the "result" key, plus what BaseResponse
 * reads.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlightSearchResponse extends BaseResponse {

    @SerializedName("result")
    @Expose
    public FlightSearchResult result;

    public FlightSearchResult getResult() {
        return result;
    }
}
