package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResponse implements Serializable {
    @SerializedName("statusCode")
    @Expose
    public String statusCode;
    @SerializedName("statusDesc")
    @Expose
    public String message;
    @SerializedName("user")
    @Expose
    public AdminUser user;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public AdminUser getUser() {
        return user;
    }
}
