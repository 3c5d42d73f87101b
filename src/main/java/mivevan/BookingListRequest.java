package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the current bookings request: the user's account and the booking type ("upcoming");
 * a guest also sends email and phone.
 */
public class BookingListRequest {

    @SerializedName("accountId")
    @Expose
    public String accountId;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("emailId")
    @Expose
    public String emailId;
    @SerializedName("mobileNo")
    @Expose
    public String mobileNo;

    public BookingListRequest(String accountId, String type) {
        this.accountId = accountId;
        this.type = type;
    }

    public BookingListRequest(String accountId, String type, String emailId, String mobileNo) {
        this.accountId = accountId;
        this.type = type;
        this.emailId = emailId;
        this.mobileNo = mobileNo;
    }
}
