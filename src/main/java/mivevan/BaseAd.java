package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Common part of the app-service bodies: the reply's status and the caller's platform and user.
 */
public class BaseAd extends BaseResponse {

    @SerializedName("platform")
    @Expose
    public String platform;
    @SerializedName("userJson")
    @Expose
    public String userJson;
    @SerializedName("userId")
    @Expose
    public String userId;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUserJson(String userJson) {
        this.userJson = userJson;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
