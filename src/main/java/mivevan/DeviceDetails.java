/*
 * Mutable record of one device and its user. Each setter stores its value in the field that Gson
 * writes under the JSON key named on it; a field never set stays null.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The device part of DeviceRegistration. */
public class DeviceDetails implements Serializable {
    @SerializedName("deviceId")
    @Expose
    public String deviceId;
    @SerializedName("deviceToken")
    @Expose
    public String deviceToken;
    /**
     * appId appears here and again on DeviceRegistration; the two values are set separately and
     * nothing keeps them equal.
     */
    @SerializedName("appId")
    @Expose
    public String appId;
    @SerializedName("osVersion")
    @Expose
    public String osVersion;
    @SerializedName("deviceName")
    @Expose
    public String deviceName;
    /**
     * userId is sent inside the device block, alongside the device fields.
     */
    @SerializedName("userId")
    @Expose
    public String userId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
