package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the sector list request. Every field is optional; unset ones are left out of the JSON.
 */
public class SectorRequest {

    @SerializedName("userId")
    @Expose
    public String userId;
    @SerializedName("token")
    @Expose
    public String token;
    @SerializedName("userJson")
    @Expose
    public String userJson;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserJson(String userJson) {
        this.userJson = userJson;
    }
}
