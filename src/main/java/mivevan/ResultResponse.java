/*
 * Serializable Gson wrapper that maps the JSON "result" object to a FareDetails value, which
 * getResult returns.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultResponse implements Serializable
{

    @SerializedName("result")
    @Expose
    public FareDetails result;

    public FareDetails getResult() {
        return result;
    }

}
