/*
 * Gson body of five optional strings; each one is set through its own setter and stays null when
 * unset.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionRequest {

    @SerializedName("deviceType")
    @Expose
    public String deviceType;
    @SerializedName("ipAddress")
    @Expose
    public String ipAddress;
    @SerializedName("appVersion")
    @Expose
    public String appVersion;
    @SerializedName("platform")
    @Expose
    public String platform;
    @SerializedName("userId")
    @Expose
    public String userId;

    /**
     * Each setter only stores its argument and checks neither format nor null.
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
