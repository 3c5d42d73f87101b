package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the date conversion service (getBSDate): the status and the converted date.
 */
public class ApiResponse {

    @SerializedName("statusCode")
    @Expose
    public String statusCode;
    @SerializedName("date")
    @Expose
    public String date;

    public String getStatusCode() {
        return statusCode;
    }

    public String getDate() {
        return date;
    }
}
