/*
 * Serializable container, mapped by Gson, for one booking: the passenger list, booking details and
 * payment details, each bound to its JSON key through @SerializedName and included by @Expose.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BookingData implements Serializable
{

    /**
     * The passenger list stays null, not empty, when neither the JSON nor setPassengerDetial
     * supplies one.
     */
    @SerializedName("passengerDetial")
    @Expose
    public ArrayList<PassengerDetails> passengerDetial = null;
    @SerializedName("bookingDetails")
    @Expose
    public BookingDetails bookingDetails;
    @SerializedName("paymentDetails")
    @Expose
    public PaymentDetails paymentDetails;

    public void setBookingDetails(BookingDetails bookingDetails) {
        this.bookingDetails = bookingDetails;
    }

    public void setPassengerDetial(ArrayList<PassengerDetails> passengerDetial) {
        this.passengerDetial = passengerDetial;
    }

    public void setPaymentDetails(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

}
