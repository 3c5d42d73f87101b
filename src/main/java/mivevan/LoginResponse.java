/*
 * Reply holding one AdminUser, read by Gson from its "user" key, alongside the BaseResponse
 * content.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse extends BaseResponse {
    @SerializedName("user")
    @Expose
    public AdminUser user;

    public AdminUser getUser() {
        return user;
    }
}
