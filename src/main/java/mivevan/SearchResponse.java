/*
 * Maps a JSON search response through Gson: each field is bound to the JSON key in its
 * SerializedName and marked with Expose, so it is included when Gson honors exposure annotations.
 * Fields typed Object take whatever JSON shape arrives, such as maps, lists, strings or numbers.
 * Only the sector list and the status code have getters.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchResponse implements Serializable {

    @SerializedName("clientIPAddress")
    @Expose
    public Object clientIPAddress;
    @SerializedName("maxId")
    @Expose
    public Object maxId;
    /**
     * Integer rather than int, so an absent key leaves null instead of 0.
     */
    @SerializedName("maxResults")
    @Expose
    public Integer maxResults;
    @SerializedName("minId")
    @Expose
    public Object minId;
    @SerializedName("password")
    @Expose
    public Object password;
    @SerializedName("recordId")
    @Expose
    public Object recordId;
    @SerializedName("recordIdLong")
    @Expose
    public Object recordIdLong;
    /**
     * Stays null when the JSON has no such key, so callers of getSectors must handle null.
     */
    @SerializedName("sectors")
    @Expose
    public ArrayList<Sector> sectors = null;
    @SerializedName("serverIPAddress")
    @Expose
    public Object serverIPAddress;
    @SerializedName("source")
    @Expose
    public Object source;
    @SerializedName("statusCode")
    @Expose
    public String statusCode;
    @SerializedName("statusDesc")
    @Expose
    public String statusDesc;
    @SerializedName("user")
    @Expose
    public Object user;

    public ArrayList<Sector> getSectors() {
        return sectors;
    }


    public String getStatusCode() {
        return statusCode;
    }
}
