/*
 * Wraps a DeviceDetails with the app id and IP address. The DeviceDetails is held by reference and
 * written as a nested JSON object under deviceDetails, so changes made to it before serialization
 * still appear in the body.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Body of the device registration (genericApi/manage/NpAppDevices). */
public class DeviceRegistration implements Serializable {
    @SerializedName("deviceDetails")
    @Expose
    public DeviceDetails deviceDetails;
    @SerializedName("appId")
    @Expose
    public String appId;
    @SerializedName("ipAddress")
    @Expose
    public String ipAddress;

    public void setDeviceDetails(DeviceDetails deviceDetails) {
        this.deviceDetails = deviceDetails;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
