/*
 * Read-only traveller record as a reply gives it: Gson fills the three fields by key and nothing
 * here sets them, so a missing key makes its getter return null.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A traveller of a booked leg. paxType is "Adult" for an adult.
 */
public class Passenger implements Serializable {

    @SerializedName("firstName")
    @Expose
    public String firstName;
    @SerializedName("lastName")
    @Expose
    public String lastName;
    @SerializedName("paxType")
    @Expose
    public String paxType;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPaxType() {
        return paxType;
    }
}
