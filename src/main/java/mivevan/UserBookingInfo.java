package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the past bookings request: the user's email, the booking type ("completed") and the
 * page ("0", "1", ...); a guest also sends mobile number and ISD code.
 */
public class UserBookingInfo {

    @SerializedName("emailId")
    @Expose
    public String emailId;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("page")
    @Expose
    public String page;
    @SerializedName("mobileNo")
    @Expose
    public String mobileNo;
    @SerializedName("isdCode")
    @Expose
    public String isdCode;

    public UserBookingInfo(String emailId, String type, String page) {
        this.emailId = emailId;
        this.type = type;
        this.page = page;
    }

    public UserBookingInfo(String emailId, String type, String page, String mobileNo, String isdCode) {
        this.emailId = emailId;
        this.type = type;
        this.page = page;
        this.mobileNo = mobileNo;
        this.isdCode = isdCode;
    }
}
