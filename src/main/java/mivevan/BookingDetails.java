/*
 * Holds whether a booking was paid and its source text, set through setters and serialized under
 * the paid and source keys.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookingDetails implements Serializable {

    @SerializedName("paid")
    @Expose
    public boolean paid;
    @SerializedName("source")
    @Expose
    public String source;

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
